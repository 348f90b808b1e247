package ir.jalderia.distribution.livetracking.report.survey

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.DialogSurveyBinding
import ir.jalderia.distribution.databinding.SurveyLabelItemBinding
import ir.jalderia.distribution.design.customviews.TncTimeDateImpl
import ir.jalderia.distributionrestaurantlibrary.dataprovider.SurveyLabel
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import java.util.Calendar

/**
 * After a visit is recorded: shows its date and time, lets the visitor tick survey labels and
 * write a description. Select hands both to onSubmit; cancel skips the survey through onSkip.
 */
class SurveyDialog(
    private val dateTime: Calendar,
    private val surveyLabels: ArrayList<SurveyLabel>,
    private val onSubmit: (List<SurveyLabel>, String) -> Unit,
    private val onSkip: () -> Unit
) : DialogFragment() {
    private lateinit var binding: DialogSurveyBinding
    private val selectedLabels = LinkedHashSet<SurveyLabel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSurveyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textViewDate.text = DateUtils.getPersianSmartDate(dateTime.time)
        binding.textViewTime.text = TncTimeDateImpl.getNormalTime(dateTime)
        binding.recyclerViewLabels.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewLabels.adapter = LabelAdapter()
        binding.btnSelect.setOnClickListener {
            onSubmit(surveyLabels.filter { it in selectedLabels }, binding.edtDescItem.textNullSafe)
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
            onSkip()
        }
    }

    private inner class LabelAdapter : RecyclerView.Adapter<LabelAdapter.LabelViewHolder>() {
        inner class LabelViewHolder(val itemBinding: SurveyLabelItemBinding) : RecyclerView.ViewHolder(itemBinding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            LabelViewHolder(SurveyLabelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = surveyLabels.size

        override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
            val label = surveyLabels[position]
            holder.itemBinding.textView.apply {
                text = label.labelName
                val selected = label in selectedLabels
                setBackgroundColor(if (selected) ContextCompat.getColor(context, R.color.colorPrimary) else Color.TRANSPARENT)
                setTextColor(if (selected) Color.WHITE else Color.BLACK)
                setOnClickListener {
                    if (!selectedLabels.remove(label)) selectedLabels.add(label)
                    notifyItemChanged(holder.bindingAdapterPosition)
                }
            }
        }
    }
}
