/*
 * Shows the about-us screen under the shared toolbar base and titles it from a string resource. It
 * wires two buttons, and each one passes a fixed address to UIUtils.openLink when tapped.
 */
package ir.jalderia.distribution.activities

import android.os.Bundle

import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ActivityAboutUsBinding
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils

class AboutUsActivity : BaseToolbarActivity<ActivityAboutUsBinding>() {
    /**
     * Supplies the binding whose views onCreate wires below.
     */
    override fun createBindingInstance(): ActivityAboutUsBinding {
        return ActivityAboutUsBinding.inflate(layoutInflater)
    }

    /**
     * Both icon hooks return false, so this screen opts out of the settings and date icons the
     * toolbar base may offer.
     */
    override fun hasSettingsIcon(): Boolean {
        return false
    }

    override fun hasDateIcon(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(R.string.aboutUs))
        binding.btnGotoMyHoloo.setOnClickListener {
            with(UIUtils) { openLink("www.account-portal.example/auth/login") }
        }
        binding.btnGotoBDok.setOnClickListener {
            with(UIUtils) { openLink("www.online-store.example/product/فروشگاه-ساز-آنلاین-بیدک") }
        }
    }
}
