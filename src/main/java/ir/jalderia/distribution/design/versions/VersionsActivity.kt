package ir.jalderia.distribution.design.versions

import android.os.Bundle
import androidx.fragment.app.Fragment
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ActivityVersionsBinding
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distribution.design.versions.details.VersionDtlFr
import ir.jalderia.distribution.design.versions.main.VersionMainFr

/**
 * ## VersionsActivity
 *
 * Activity برای نمایش صفحه تغییرات نسخه‌ها.
 *
 * ### ویژگی‌ها:
 * - استفاده از Toolbar
 * - مدیریت دو Fragment:
 *   1. **VersionMainFr** → لیست همه نسخه‌ها
 *   2. **VersionDtlFr** → جزئیات نسخه انتخابی
 * - جابه‌جایی بین صفحات در versionContainer
 * - Back Stack فعال در FragmentManager
 *
 * ### نحوه کارکرد:
 * - در onCreate:
 *   - عنوان Toolbar تنظیم می‌شود.
 *   - اگر اولین بار باز شده → VersionMainFr نمایش داده می‌شود.
 *   - اگر EXTRA_OPEN_DETAILS برابر true و EXTRA_VERSION_CODE خالی نباشد → VersionDtlFr برای آن نسخه باز می‌شود.
 * - `showFragment(fragment)`:
 *   - Fragment داده‌شده را جایگزین می‌کند.
 *   - امکان برگشت به صفحه قبلی از طریق Back Stack.
 *
 *
 * ### استفاده:
 *
 * برای نمایش لیست نسخه‌ها:
 * ```kotlin
 * val intent = Intent(context, VersionsActivity::class.java)
 * startActivity(intent)
 * ```
 */
class VersionsActivity : BaseToolbarActivity<ActivityVersionsBinding>()  {

    override fun createBindingInstance() =ActivityVersionsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbarTitle(resources.getString(R.string.msg_versions))

        // اگر اولین بار باز شده، صفحه اصلی رو نمایش بده
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.versionContainer, VersionMainFr())
                .commit()
        }

        // Details open only when the caller sets EXTRA_OPEN_DETAILS and passes a non-empty version
        // code. A null or empty code leaves just the list.
        val openDetails = intent.getBooleanExtra("EXTRA_OPEN_DETAILS", false)
        val versionCode = intent.getStringExtra("EXTRA_VERSION_CODE")
        if (savedInstanceState == null && openDetails && !versionCode.isNullOrEmpty()) {
            // Details are placed on the back stack, so Back returns to the version list instead of
            // closing the activity.
            supportFragmentManager.beginTransaction()
                .replace(R.id.versionContainer, VersionDtlFr.newInstance(versionCode))
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * جابه‌جایی بین Fragmentها و ذخیره در Back Stack
     */
    fun showFragment(fragment: Fragment) {
        // Each call replaces the container and pushes a back-stack entry, so Back pops to
        // whichever fragment was shown before.
        supportFragmentManager.beginTransaction()
            .replace(R.id.versionContainer, fragment)
            .addToBackStack(null)
            .commit()
    }
}
