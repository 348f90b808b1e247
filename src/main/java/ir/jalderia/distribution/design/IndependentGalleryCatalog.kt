/*
 * Hosts a CatalogFragment in view mode, with entity -1, the new-invoice action and no invoice
 * type, and forwards barcode scans, back presses and settings results to it. The fragment is added
 * under FRAGMENT_TAG only on first creation, and every later lookup finds it by that tag. The
 * barcode reader is built in onCreate, registered in onResume and unregistered in onPause, so
 * scans reach scrollToArticle only while the activity is in the foreground.
 */
package ir.jalderia.distribution.design

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ActivityIndependentCatalogBinding
import ir.jalderia.distribution.design.invoicelogic.gallery.CatalogFragment
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distributionrestaurantlibrary.barcode_reader.BarcodeReader
import ir.jalderia.distributionrestaurantlibrary.barcode_reader.BarcodeReaderFactory
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceAction
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.tncFramework.baseclass.GlobalClass
import java.util.Objects

class IndependentGalleryCatalog : BaseToolbarActivity<ActivityIndependentCatalogBinding>() {

    companion object {
        private const val FRAGMENT_TAG = "INDEPENDENT_CATALOG"

        fun getInstance(context: Context): Intent {
            return Intent(context, IndependentGalleryCatalog::class.java)
        }

    }

    private var barcodeReader: BarcodeReader? = null

    override fun createBindingInstance(): ActivityIndependentCatalogBinding {
        return ActivityIndependentCatalogBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores the tagged fragment itself, so adding it
        // again would stack a second CatalogFragment.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(
            R.id.content, CatalogFragment.getInstance(
                mode = CatalogFragment.MODE_VIEW,
                entityId = -1,
                action = InvoiceAction.NEW_INVOICE,
                invoiceType = InvoiceType.NONE
            ), FRAGMENT_TAG
        ).commit()

        barcodeReader = BarcodeReaderFactory.makeBarcodeReader(
            messageCallback = {
                Messages.showMessage(binding.root, it.asString(this))
            }, successCallback = {
                getCatalogFragment().scrollToArticle(it)
            }
        )
    }

    override fun getToolbarTitle(): String = getString(R.string.title_activity_catalog)

    override fun onBackPressed() {

        val fragment: CatalogFragment =
            Objects.requireNonNull(supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)) as CatalogFragment
        // The fragment returns true when it handled the back press itself; only otherwise does the
        // activity close.
        if (!fragment.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun useSettingResultIntent(data: Intent) {
        super.useSettingResultIntent(data)

        // Example: if the settings screen returns the flag true and the stored
        // OFFLINE_DECREASE_ARTICLE_STORE preference is false, the fragment is told the switch is
        // now off.
        val switchOfflineArticleStore =
            data.getBooleanExtra("CHANGE_SWITCH_OFFLINE_ARTICLE_STORE_KEY", false)
        if (switchOfflineArticleStore) {
            val checked =
                GlobalClass.sharedpreferences.getBoolean("OFFLINE_DECREASE_ARTICLE_STORE", false)
            getCatalogFragment().offlineArticleStoreSwitchResult(checked)
        }

        val switchCustomCardSize =
            data.getBooleanExtra("CHANGE_SWITCH_CUSTOM_CARD_SIZE_KEY", false)
        val switchNotShowInventoryPriceSize =
            data.getBooleanExtra("CHANGE_SWITCH_NOT_SHOW_INVENTORY_PRICE", false)
        // Either setting changing leads to one adapter refresh, even when both changed.
        if (switchCustomCardSize || switchNotShowInventoryPriceSize) {
            getCatalogFragment().updateAdapter()
        }
    }

    /**
     * Throws NullPointerException if no fragment carries the tag and ClassCastException if the
     * tagged fragment is another type.
     */
    private fun getCatalogFragment(): CatalogFragment {
        return Objects.requireNonNull(
            supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        ) as CatalogFragment
    }

    override fun onResume() {
        super.onResume()
        barcodeReader?.let { it.register() }
    }

    override fun onPause() {
        super.onPause()
        barcodeReader?.let { it.unregister() }
    }
}
