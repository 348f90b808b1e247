/*
 * Lets the user toggle which report columns are shown and saves the choices to the shared
 * preferences. The column list and a no-argument callback come in through the arguments Bundle
 * built by newInstance and are read back in onCreate. The list feeds a two-column grid adapter. On
 * accept, each entry's status is written under its prefsKey, then the callback runs and the dialog
 * closes. Cancel closes without writing anything.
 */
package ir.jalderia.distribution.design.dialog

import android.os.Bundle
import android.view.View

import ir.jalderia.distribution.R
import ir.jalderia.distribution.ReportColumnStatus
import ir.jalderia.distribution.adapters.ReportColumnSettingAdapter
import ir.jalderia.distribution.databinding.DialogReportColumnsSettingBinding
import ir.jalderia.distribution.design.customviews.RtlGridLayoutManager
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.tncFramework.baseclass.GlobalClass

import java.io.Serializable

/**
 * Use the [ReportColumnsSettingDialog.newInstance] factory method to
 * create an instance of this fragment.
 */
class ReportColumnsSettingDialog : BaseDialog<DialogReportColumnsSettingBinding>() {
    /**
     * Filled from the arguments in onCreate; accept persists whatever status each entry holds at
     * the moment the button is pressed.
     */
    private var reportColumnsSetting: MutableList<ReportColumnStatus> = ArrayList()
    private var onDialogResult: () -> Unit = {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().let {
            reportColumnsSetting = it.getSerializable(ARG_PARAM1) as MutableList<ReportColumnStatus>
            onDialogResult = it.getSerializable(ARG_PARAM2) as () -> Unit
        }
    }


    override fun createBindingInstance(): DialogReportColumnsSettingBinding =
        DialogReportColumnsSettingBinding.inflate(layoutInflater)

    override fun getDialogTitle(): String =
        getString(R.string.str_columns_add_remove)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvReportColumnSetting.apply {
            layoutManager =
                RtlGridLayoutManager(requireContext(), 2)
            adapter = ReportColumnSettingAdapter(reportColumnsSetting)
        }

        handleButtons()
    }

    private fun handleButtons() {
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnAccept.setOnClickListener {
            val editor = GlobalClass.sharedpreferences.edit()

            // Entries that share a prefsKey overwrite each other in list order, so the last one
            // wins. An empty list writes nothing but still triggers the callback.
            reportColumnsSetting.forEach {
                editor.putBoolean(
                    it.prefsKey,
                    it.status
                )
            }

            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the callback below already reads the new values.
            editor.apply()
            onDialogResult()
            dismiss()
        }
    }

    companion object {

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"


        @JvmStatic
        fun newInstance(
            reportColumnsSetting: MutableList<ReportColumnStatus>,
            onDialogResult: () -> Unit
        ) =
            ReportColumnsSettingDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_PARAM1, reportColumnsSetting as Serializable)
                    putSerializable(ARG_PARAM2, onDialogResult as Serializable)
                }
            }
    }
}
