/*
 * Collects a suggestion made of name, job, phone, email and text, plus a mode chosen on a toggle,
 * and sends it through LogSender. sendData validates each field in turn, with each check filling
 * its own slot of suggestMessage, and then checks the required fields. Only when all checks pass
 * does it send the message and close the screen.
 */
package ir.jalderia.distribution.activities

import android.os.Bundle
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ActivitySuggestionsBinding
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.tncFramework.Utils
import ir.jalderia.tncFramework.wsManager.LogSender

class RegisterSuggestionsActivity : BaseToolbarActivity<ActivitySuggestionsBinding>() {
    private var position: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setListeners()
        this.setToolbarTitle(getString(R.string.registerSuggestion))
        // setListeners runs before this call, so any change callback this call raises reaches
        // setPosition.
        binding.toggleSuggestionModes.setCheckedPosition(2)
    }
    override fun hasDateIcon(): Boolean = false
    override fun hasSettingsIcon(): Boolean = false
    override fun createBindingInstance() = ActivitySuggestionsBinding.inflate(layoutInflater)

    fun setListeners() {
        binding.toggleSuggestionModes.setOnChangeListener { position -> setPosition(position) }
        binding.btnSendSuggestions.setOnClickListener { sendData() }
    }

    private fun sendData() {
        val suggestMessage = arrayOfNulls<String>(5)
        // The checks short-circuit, so the first failing field stops the rest. Slots 0 to 4 hold
        // name, job, phone, mail and text, in that order.
        if (
           Utils.checkValidation(binding.suggestName, null, null, null, suggestMessage, 0)
           && Utils.checkValidation(binding.suggestJob, null, null, null, suggestMessage, 1)
           && Utils.checkValidation(binding.suggestPhone, "_tel_", null, null, suggestMessage, 2)
           && Utils.checkValidation(binding.suggestMail, "_email_", resources.getString(R.string.msg_noValidEmail), null, suggestMessage, 3)
           && Utils.checkValidation(binding.suggestText, null, null, null, suggestMessage, 4)
        ) {
            if (ViewUtils.checkRequiredTEditTExt(binding.suggestName, binding.suggestJob, binding.suggestPhone, binding.suggestMail, binding.suggestText)) {
                // The toggle position, sent as a string, goes between the mail and text slots in
                // the argument list.
                LogSender(this).insertContactUs(
                    suggestMessage[0],
                    suggestMessage[1],
                    suggestMessage[2],
                    suggestMessage[3],
                    position.toString(),
                    suggestMessage[4],
                    false
                )
                finish()
            }
        }
    }

    private fun setPosition(position: Int) {
        this.position = position
    }
}
