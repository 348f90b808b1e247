/*
 * Lists the result names the Sadad app may return, each with a Persian message, and maps a
 * returned string to an entry.
 */
package ir.jalderia.distributionrestaurantlibrary.pos.sadad

enum class SadadResult(val message: String) {
    SUCCEED("تراکنش موفق"),
    TXN_FAILED("تراکنش ناموفق"),
    INVALID_PARAMETER("پارامترها نادرست"),
    TXN_NOT_SUPPORT("تراکنش پشتیبانی نمیشود"),
    UNABLE_CONNECT("عدم ارتباط با مرکز"),
    FATAL_ERROR("خطای ناشناخته");

    companion object {
        fun findByName(result: String?): SadadResult {
            // Matching ignores case, so "succeed" gives SUCCEED; null or unknown strings fall back
            // to FATAL_ERROR.
            return values().firstOrNull { it.name.lowercase() == result?.lowercase() } ?: FATAL_ERROR
        }
    }
}
