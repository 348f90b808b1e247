package ir.jalderia.distributionrestaurantlibrary.middleman

/**
 * A Persian (Solar Hijri) date; month is 1-based (1 = Farvardin). The time of day is kept with the
 * date when it comes from a Gregorian instant, and is midnight otherwise.
 */
data class PersianDateModel @JvmOverloads constructor(
    val year: Int,
    val month: Int,
    val dayOfMonth: Int,
    val hour: Int = 0,
    val minute: Int = 0,
    val second: Int = 0
)
