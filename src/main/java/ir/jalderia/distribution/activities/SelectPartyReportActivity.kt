/*
 * Lets the user choose between the party report screen and a MoeinDialog. SelectReportActivity
 * opens this screen when both of those reports are allowed. onCreate sets the title and then wires
 * the two buttons.
 */
package ir.jalderia.distribution.activities

import android.content.Intent
import android.os.Bundle

import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ActivitySelectPartyReportBinding
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity

class SelectPartyReportActivity : BaseToolbarActivity<ActivitySelectPartyReportBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(R.string.str_invoice_reports_title))
        handleListener();
    }

    override fun createBindingInstance(): ActivitySelectPartyReportBinding {
        return ActivitySelectPartyReportBinding.inflate(layoutInflater)
    }

    private fun handleListener() = binding.apply {
        // Starts PartyReportActivity with an Intent that carries no extras; this chooser stays
        // beneath it on the back stack.
        btnSelectParty.setOnClickListener {
            startActivity(
                Intent(
                    this@SelectPartyReportActivity, PartyReportActivity::class.java
                )
            )
        }
        // Shows the same dialog, with the same arguments and tag, that SelectReportActivity shows
        // when only this report is allowed.
        btnSelectMoein.setOnClickListener {
            val moenDialog = MoeinDialog.getInstance(null, true)
            moenDialog.show(supportFragmentManager, "InvoiceReportDialog")
        }
    }
}
