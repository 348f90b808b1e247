/*
 * Shows a screen of buttons that lead to related apps and websites. The install button tries an
 * app store's own app and falls back to that app's web listing. The other three buttons open
 * website addresses stored in string resources.
 */
package ir.jalderia.distribution.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.OtherProductsBinding
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils

class OtherProductsActivity : BaseToolbarActivity<OtherProductsBinding>() {

    override fun createBindingInstance(): OtherProductsBinding {
        return OtherProductsBinding.inflate(layoutInflater)
    }

    /**
     * Hides the toolbar's date icon on this screen.
     */
    override fun hasDateIcon(): Boolean {
        return false
    }

    /**
     * Hides the toolbar's settings icon on this screen.
     */
    override fun hasSettingsIcon(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setToolbarTitle(getString(R.string.otherProducts))

        binding.btnInstallHolooAndroid.setOnClickListener {
            installHoloo()
        }

        binding.btnGotoProductsList.setOnClickListener {
            // The address is trimmed of surrounding whitespace before UIUtils opens it.
            with(UIUtils) { openLink(getString(R.string.str_holoo_store_website).trim()) }
        }

        binding.btnGoToHoloo.setOnClickListener {
            with(UIUtils) { openLink(getString(R.string.str_holoo_group_website).trim()) }
        }

        binding.btnGoToSpad.setOnClickListener {
            with(UIUtils) { openLink(getString(R.string.str_spad_website).trim()) }
        }
    }

    /**
     * Opens the app's store page in a specific store app.
     */
    private fun installHoloo() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("bazaar://details?id=com.sunway.holoo")
            // Restricting the intent to this package makes startActivity throw
            // ActivityNotFoundException when that store app is not installed. The catch below
            // turns that case into the fallback.
            intent.setPackage("com.farsitel.bazaar")
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Bazaar is not installed, open the Myket page instead
            with(UIUtils) { openLink("myket.ir/app/com.sunway.holoo") }
        }
    }
}
