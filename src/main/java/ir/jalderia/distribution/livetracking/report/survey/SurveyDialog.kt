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
class SurveyDialog() : DialogFragment() {
    // The callbacks hold the calling screen, so they stay out of the arguments Bundle.
    private var onSubmit: ((List<SurveyLabel>, String) -> Unit)? = null
    private var onSkip: (() -> Unit)? = null

    constructor(
        dateTime: Calendar,
        surveyLabels: ArrayList<SurveyLabel>,
        onSubmit: (List<SurveyLabel>, String) -> Unit,
        onSkip: () -> Unit
    ) : this() {
        arguments = Bundle().apply {
            putSerializable("dateTime", dateTime)
            putSerializable("surveyLabels", surveyLabels)
        }
        this.onSubmit = onSubmit
        this.onSkip = onSkip
    }

    private val dateTime get() = requireArguments().getSerializable("dateTime") as Calendar
    private val surveyLabels get() = requireArguments().getSerializable("surveyLabels") as ArrayList<SurveyLabel>
    private lateinit var binding: DialogSurveyBinding
    private val selectedLabels = LinkedHashSet<SurveyLabel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system without its callbacks: the screen shows the survey again from its
        // view model, so this copy goes.
        if (onSubmit == null) dismiss()
    }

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
            onSubmit?.invoke(surveyLabels.filter { it in selectedLabels }, binding.edtDescItem.textNullSafe)
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
            onSkip?.invoke()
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
