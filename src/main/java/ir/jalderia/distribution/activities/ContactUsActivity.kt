/*
 * Shows a contact screen with its toolbar titled from a string resource and its date and settings
 * icons switched off. Its call buttons open the phone dialer through a chooser, and its website
 * buttons open their links through UIUtils.openLink.
 */
package ir.jalderia.distribution.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.LayoutContactUsBinding
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils

class ContactUsActivity : BaseToolbarActivity<LayoutContactUsBinding>() {

	override fun hasDateIcon(): Boolean = false

	override fun hasSettingsIcon(): Boolean = false

	override fun createBindingInstance(): LayoutContactUsBinding =
		LayoutContactUsBinding.inflate(layoutInflater)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setListeners()
		setToolbarTitle(getString(R.string.contactUs))
	}

	private fun setListeners() {
		// Both call buttons dial the same service_tel number, with trim removing stray whitespace
		// from the resource.
		binding.callSales.setOnClickListener {
			onPhonesClick(getString(R.string.service_tel).trim())
		}
		binding.callServices.setOnClickListener {
			onPhonesClick(getString(R.string.service_tel).trim())
		}
		// Each website button opens the trimmed URL from its own string resource.
		binding.visitHoloo.setOnClickListener {
			with(UIUtils) { openLink(getString(R.string.str_holoo_group_website).trim()) }
		}
		binding.visitHolooStore.setOnClickListener {
			with(UIUtils) { openLink(getString(R.string.str_holoo_store_website).trim()) }
		}
		binding.visitHolooAcademy.setOnClickListener {
			with(UIUtils) { openLink(getString(R.string.str_holoo_academy_website).trim()) }
		}
		binding.visitHolooMag.setOnClickListener {
			with(UIUtils) { openLink(getString(R.string.str_holoo_mag_website).trim()) }
		}
		binding.visitSpad.setOnClickListener {
			with(UIUtils) { openLink(getString(R.string.str_spad_website).trim()) }
		}
	}

	/**
	 * ACTION_DIAL only fills in the number in the dialer, so the user still places the call. The
	 * chooser is given an empty title.
	 */
	private fun onPhonesClick(tel: String) {
		// Any exception thrown while starting the activity is caught and ignored, so the tap has
		// no visible effect.
		try {
			startActivity(
				Intent.createChooser(
					Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", tel, null)),
					""
				)
			)
		} catch (ex: Exception) {
		}
	}
}
