/*
 * Shows the articles that share one custom code and lets the user pick one of them. A caller
 * builds the dialog through newInstance, which packs the list, invoice type, search flag and
 * callback into the arguments Bundle. onCreate unpacks them again. onViewCreated titles the dialog
 * with the shared code and wires up the list and buttons. A tap in the list only records the
 * choice; the accept button hands it to the callback and then closes the dialog.
 */
package ir.jalderia.distribution.design.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.DialogArticlesBySameCodeBinding
import ir.jalderia.distribution.design.dialog.adapters.SelectOneArticleAdapter
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import java.io.Serializable

class ArticlesBySameCodeDialog : BaseDialog<DialogArticlesBySameCodeBinding>() {

    /**
     * Extends Serializable so an instance can travel in the arguments Bundle.
     */
    fun interface OnArticleSelected: Serializable {
        fun onSelect(article: Article)
    }

    private lateinit var articles: Pair<List<Article>, Boolean>
    private lateinit var invoiceType: InvoiceType
    private var onlyForSearch: Boolean = false
    private lateinit var onArticleSelected: OnArticleSelected

    private lateinit var selectedArticle: Article

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The keys param1 to param4 must match those written in newInstance; the casts are
        // unchecked.
        articles = requireArguments().getSerializable("param1") as Pair<List<Article>, Boolean>
        invoiceType = requireArguments().getSerializable("param2") as InvoiceType
        onlyForSearch = requireArguments().getBoolean("param3")
        onArticleSelected = requireArguments().getSerializable("param4") as OnArticleSelected
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the code from the first article, so the list must not be empty or this throws.
        binding.txtRepeatDtlTitle.text =
            getString(R.string.str_select_article_duplicate_code, articles.first[0].articlecustomcode)

        if(onlyForSearch){
            binding.txtAcceptSelectDtl.text = getString(R.string.go_to_article)
        }

        handleRecyclerView()
        handleButtons()
    }

    private fun handleRecyclerView(){
        binding.rvSelectDuplicateArticles.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Each tap in the adapter overwrites the previous choice, so only the last tapped article
        // is kept.
        binding.rvSelectDuplicateArticles.adapter = SelectOneArticleAdapter(requireContext(), articles, invoiceType, {
            selectedArticle = it
        })
    }

    private fun handleButtons() {
        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.btnAcceptSelectDtl.setOnClickListener {
            // Until an article has been tapped, accept does nothing and the dialog stays open.
            if (!::selectedArticle.isInitialized) return@setOnClickListener
            onArticleSelected.onSelect(selectedArticle)

            dismiss()
        }
    }

    override fun createBindingInstance(): DialogArticlesBySameCodeBinding =
        DialogArticlesBySameCodeBinding.inflate(layoutInflater)

    override fun getDialogTitle(): String = getString(R.string.str_invoice_title_guide10)

    override fun getMarginDialogWidth(): Int = resources.getDimensionPixelSize(R.dimen._24sdp)

    companion object {
        // Arguments go into a Bundle rather than constructor parameters, so they are restored when
        // the fragment is recreated.
        fun newInstance(articles: Pair<List<Article>, Boolean>, invoiceType: InvoiceType, onlyForSearch: Boolean,
                        onArticleSelected: OnArticleSelected): ArticlesBySameCodeDialog =
            ArticlesBySameCodeDialog().apply {
                    arguments = Bundle().apply {
                        putSerializable("param1", articles)
                        putSerializable("param2", invoiceType)
                        putSerializable("param3", onlyForSearch)
                        putSerializable("param4", onArticleSelected)
                    }
                }
    }
}
