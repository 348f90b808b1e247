package ir.jalderia.distribution.activities.finance.settlementValidatiaon

import ir.jalderia.tncFramework.dataprovider.Settings

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object SettlementDateValidator {

    sealed class Result {
        object Allowed : Result()
        /**
         * allowedDays is set only for the two limit reasons and stays 0 otherwise.
         */
        data class Denied(
            val reason: DeniedReason,
            val allowedDate: Date? = null,    // روز مرزی مجاز
            val rangeStart: Date? = null,     // ابتدای بازه‌ی مجاز
            val rangeEnd: Date? = null,       // انتهای بازه‌ی مجاز
            val allowedDays: Int? = 0    // تعداد روزهای مجاز قبل/بعد
        ) : Result()
    }

    /**
     * دلایل رد شدن.
     */
    enum class DeniedReason {
        PRIOR_DATE_NOT_ALLOWED,       // کاربر اجازه‌ی انتخاب تاریخ قبل را ندارد
        BEFORE_LIMIT_EXCEEDED,        // عقب‌تر از آستانه‌ی مجاز
        FUTURE_DATE_NOT_ALLOWED,      // تاریخ آینده کلاً ممنوع
        AFTER_LIMIT_EXCEEDED,         // جلوتر از آستانه‌ی مجاز
        OUTSIDE_ALLOWED_RANGE,        // بازه‌ی تعریف‌شده فعال است و تاریخ بیرون از آن است
        INVALID_CONFIGURATION         // تنظیمات/تاریخ ورودی نامعتبر
    }

    /**
     * سیاست اعتبارسنجی.
     */
    data class Policy(
        // تاریخ‌های قبلی و بعدی
        val enterPriorDateEnabled: Boolean,
        val insSanadBeforeEnabled: Boolean,
        val insSanadBeforeDays: Int,
        val insSanadAfterEnabled: Boolean,
        val insSanadAfterDays: Int,
        // محدودهٔ تاریخ‌های تعریف‌شده
        val insSanadBetweenEnabled: Boolean,
        val startDate: Date?,
        val endDate: Date?,
    )

    /**
     * اعتبارسنجی تاریخ انتخابی بر اساس Policy و چند زمان مرجع.
     *
     * #### الگوریتم:
     * 1) اگر کاربر «سرپرست» (isSupervisor=true باشد) → Allowed.
     * 2) اگر تاریخ انتخابی کوچکتر از تاریخ روز باشد (قبلی):
     *    - اگر EnterPriorDate=false → Denied(PRIOR_DATE_NOT_ALLOWED)
     *    - در غیر این صورت اگر InsSanadBefor=true:
     *         * محاسبه آستانه = today - N روز (N=insSanadBeforeNum)
     *         * اگر selected < آستانه → Denied(BEFORE_LIMIT_EXCEEDED, allowedDate=آستانه)
     *    - در هر دو حالت (چه InsSanadBefor فعال یا نه) → ادامه بررسی «بازه‌ی تعریف‌شده» (Between)
     * 3) اگر تاریخ انتخابی بزرگتر از تاریخ روز باشد (جلوتر):
     *    - اگر InsSanadAfter=false → Denied(FUTURE_DATE_NOT_ALLOWED)
     *    - در غیر این صورت:
     *         * محاسبه آستانه = today + M روز (M=insSanadAfterNum)
     *         * اگر selected > آستانه → Denied(AFTER_LIMIT_EXCEEDED, allowedDate=آستانه)
     *    - ادامه بررسی «بازه‌ی تعریف‌شده» (Between)
     * 4) اگر تاریخ انتخابی «برابر امروز» باشد → مستقیم Between.
     * 5) بازه‌ی تعریف‌شده (Between):
     *    - اگر SanadBeween=false → Allowed
     *    - در غیر اینصورت:
     *         * اگر startDate یا endDate معتبر نباشند یا startDate > endDate → Denied(INVALID_CONFIGURATION)
     *         * اگر selected خارج [start..end] باشد → Denied(OUTSIDE_ALLOWED_RANGE, rangeStart=start, rangeEnd=end)
     *         * در غیر این‌صورت → Allowed
     *
     * @param selectedDate تاریخ انتخابی کاربر (Gregorian Date)
     * @param currentDate  تاریخ مرجع برای مقایسه (به‌طور پیش‌فرض امروز)
     * @param policy       سیاست اعتبارسنجی (نگاشت از تنظیمات اپ)
     */
    fun validate(
        selectedDate: Date?,
        currentDate: Date = Date(),
        policy: Policy = getLoadPolicy(),
    ): Result {
        /**
         * This runs before the null check, so a supervisor is allowed even when selectedDate is
         * null.
         */
        val isSuper = Settings.getBooleanValue("isSupervisor")
        //  سوپروایزر → مجاز
        if (isSuper) return Result.Allowed

        // حذف زمان برای مقایسهٔ روز صرف
        val sel = selectedDate?.startOfDay() ?: return Result.Denied(DeniedReason.INVALID_CONFIGURATION)
        /**
         * Both sides are truncated in the default time zone, so comparisons are by calendar day
         * only.
         */
        val today = currentDate.startOfDay()

        when {
            // ---------- 1) تاریخ قبلی ----------
            sel.before(today) -> {
                if (!policy.enterPriorDateEnabled) {
                    // اجازه‌ی انتخاب تاریخ گذشته نداریم
                    return Result.Denied(DeniedReason.PRIOR_DATE_NOT_ALLOWED)
                }

                // When this flag is off, there is no lower bound on prior dates beyond the Between
                // range.
                if (policy.insSanadBeforeEnabled) {
                    // A negative setting is treated as 0. With n = 0 the limit is today, so every
                    // earlier day is denied. With n = 3 and today D, D-3 passes and D-4 is denied.
                    val n = policy.insSanadBeforeDays.coerceAtLeast(0)
                    val limit = addDays(today, -n)
                    if (sel.before(limit)) {
                        // عقب‌تر از آستانه → رد می‌شود
                        return Result.Denied(
                            reason = DeniedReason.BEFORE_LIMIT_EXCEEDED,
                            allowedDate = limit,
                            allowedDays = n
                        )
                    }
                }
                // ادامه به بررسی بازه‌ی Between
                return validateAllowedRange(sel, policy)
            }

            // ---------- 2) تاریخ آینده ----------
            sel.after(today) -> {
                if (!policy.insSanadAfterEnabled) {
                    // آینده کلاً ممنوع
                    return Result.Denied(DeniedReason.FUTURE_DATE_NOT_ALLOWED)
                }
                // When future dates are enabled, the day limit always applies. With m = 0 any
                // future day fails with AFTER_LIMIT_EXCEEDED rather than FUTURE_DATE_NOT_ALLOWED.
                val m = policy.insSanadAfterDays.coerceAtLeast(0)
                val limit = addDays(today, +m)
                if (sel.after(limit)) {
                    // جلوتر از آستانه → رد
                    return Result.Denied(
                        reason = DeniedReason.AFTER_LIMIT_EXCEEDED,
                        allowedDate = limit,
                        allowedDays = m
                    )
                }
                // در محدوده‌ی مجاز → ادامه به بررسی بازه‌ی Between
                return validateAllowedRange(sel, policy)
            }

            // ---------- 3) تاریخ برابر امروز ----------
            else -> {
                return validateAllowedRange(sel, policy)
            }
        }
    }

    /**
     * بررسی بازه‌ی تعریف‌شده (Between) بر اساس Policy.
     */
    private fun validateAllowedRange(selectedDay: Date, policy: Policy): Result {
        if (!policy.insSanadBetweenEnabled) {
            // بازه‌ای تعریف نشده → مجاز
            return Result.Allowed
        }

        // بازه‌های تعریف‌شده باید معتبر باشند (startDate <= endDate و parsable)
        val s = policy.startDate?.startOfDay()
        val e = policy.endDate?.startOfDay()

        // When Between is enabled, a missing or unparsable bound or a start after the end denies
        // every non-supervisor date.
        if (s == null || e == null || s.after(e)) {
            return Result.Denied(DeniedReason.INVALID_CONFIGURATION)
        }

        // selected باید درون [s..e] باشد
        if (selectedDay.before(s) || selectedDay.after(e)) {
            // Both bounds are inclusive, so selecting s or e is allowed.
            return Result.Denied(
                reason = DeniedReason.OUTSIDE_ALLOWED_RANGE,
                rangeStart = s,
                rangeEnd = e
            )
        }

        return Result.Allowed
    }

    // =====================================================================================
    // -------------------------------  ابزار کمکی تاریخ/زمان  --------------------------------
    // =====================================================================================

    /**
     * حذف بخش زمان (ساعت/دقیقه/ثانیه/میلی‌ثانیه) → مقایسهٔ «روز میلادی» صرف.
     */
    private fun Date.startOfDay(): Date {
        // Calendar.getInstance uses the device's default zone, so the same instant can map to
        // different days on differently configured devices.
        val cal = Calendar.getInstance().apply {
            time = this@startOfDay
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return cal.time
    }

    /**
     * افزودن/کسر روز از یک Date (+ آینده / - گذشته).
     */
    private fun addDays(base: Date, days: Int): Date {
        val cal = Calendar.getInstance().apply {
            time = base
            // Calendar.add rolls over month and year boundaries. Adding -3 to the 2nd of a month
            // gives a day in the previous month.
            add(Calendar.DATE, days)
        }
        return cal.time
    }


    // =====================================================================================
    // ---------------------------------  نگاشت تنظیمات اپ → Policy  -------------------------
    // =====================================================================================

    /**
     * سازندهٔ پالیسی بر مبنای تنظیمات Settings.
     * - تنظیمات تعداد روز «قبل/بعد» را می‌خواند (مقدار نامعتبر → ۰).
     * - تاریخ‌های ابتدا و انتهای بازه را نوع‌دهی می‌کند.
     */
    private fun getLoadPolicy(): Policy {
        // فعال/غیرفعال بودن تاریخ گذشته
        val enterPrior = Settings.isEnterPriorDateEnabled()

        // قبل
        val beforeEnabled = Settings.isSanadBeforeEnabled()
        // A missing or non-numeric value becomes 0. With the flag enabled, this allows no prior
        // days at all.
        val beforeDays = Settings.getSanadTimeInsertValueBefore()?.toIntOrNull() ?: 0

        // بعد
        val afterEnabled = Settings.isSanadAfterEnabled()
        val afterDays = Settings.getSanadTimeInsertValueAfter()?.toIntOrNull() ?: 0

        // Between
        val betweenEnabled = Settings.isSanadBetweenEnabled()

        // نوع‌دهی تاریخ‌ها (عدد یا "yyyy-MM-dd" یا "yyyy-MM-dd HH:mm:ss" ...)
        val start = parsSettingDate(Settings.getStartDateInSettlement())
        val end = parsSettingDate(Settings.getEndDateInSettlement())

        // As a default argument, this is rebuilt on every validate call, so changes to Settings
        // take effect on the next call.
        return Policy(
            enterPriorDateEnabled = enterPrior,
            insSanadBeforeEnabled = beforeEnabled,
            insSanadBeforeDays = beforeDays,
            insSanadAfterEnabled = afterEnabled,
            insSanadAfterDays = afterDays,
            insSanadBetweenEnabled = betweenEnabled,
            startDate = start,
            endDate = end
        )
    }

    // =====================================================================================
    // ---------------------------- نوع‌دهی تنظیمات (String → Date) --------------------------
    // =====================================================================================

    /**
     * تلاش برای تبدیل رشتهٔ تاریخ از تنظیمات به Date.
     * پشتیبانی فُرمت‌های متداول به‌صورت ایمن (بدون crash).
     */
    private fun parsSettingDate(value: String?): Date? {
        val v = value?.trim().orEmpty()
        if (v.isEmpty()) return null
        // Plain numbers count as epoch seconds when below 100_000_000_000 in magnitude and as
        // milliseconds otherwise, so 1_000 becomes Date(1_000_000) while 200_000_000_000 is used
        // as is.
        v.toLongOrNull()?.let { num ->
            // اعداد کوچک‌تر ثانیه و بزرگ‌ترها میلی‌ثانیه در نظر گرفته می‌شوند
            return Date(
                if (num in -99_999_999_999L until 100_000_000_000L) num * 1000 else num
            )

        }
        // چند فُرمت رایج (ISO-like)
        val patterns = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss.S",
            "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd"
        )

        // SimpleDateFormat.parse(String) accepts a matching prefix and ignores trailing text, so
        // the first pattern whose leading part fits wins. Order matters: a shorter pattern placed
        // ahead of a longer one takes the input first. If no pattern fits, the result is null.
        for (p in patterns) {
            try {
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them over. Locale.ENGLISH keeps parsing independent of the device
                // locale. A new instance per pattern avoids sharing SimpleDateFormat, which is not
                // thread-safe.
                val sdf = SimpleDateFormat(p, Locale.ENGLISH).apply {
                    isLenient = false
                    if (p.endsWith("'Z'")) timeZone = TimeZone.getTimeZone("UTC")
                }
                return sdf.parse(v)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // نتوانستیم پارس کنیم
        return null
    }
}
