package ir.jalderia.distribution.design.invoicelogic.gallery

import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ir.jalderia.distribution.design.invoicelogic.CatalogInvoiceSVM
import ir.jalderia.distribution.design.invoicelogic.search.OnSearchArticleSelectedListener
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import uk.co.deanwild.materialshowcaseview.GuideMaterialShowcase

class CatalogFragment : Fragment(),
    CatalogGroupListAdapter.OnGalleryGroupClickListener,
    OnSearchArticleSelectedListener,
    GuideMaterialShowcase {

    private var galleryInteractor: GalleryInteractor? = null
    lateinit var sharedViewModel: CatalogInvoiceSVM

    var invoiceType: InvoiceType = InvoiceType.NONE
    private lateinit var viewModel: CatalogFragmentViewModel

    interface GalleryInteractor {
        fun onGoToInvoiceFragmentClick(articleCode: String)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        //read the arguments, set the viewmodel and set the interactor
        val isView = requireArguments().getInt("ARG_MODE", 0) == 0

        // API 33 adds a typed getSerializable, while older versions only have the cast form. A
        // missing ARG_INVOICE_TYPE throws on both paths.
        invoiceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requireArguments().getSerializable("ARG_INVOICE_TYPE", InvoiceType::class.java)!!
        else
            requireArguments().getSerializable("ARG_INVOICE_TYPE") as InvoiceType

        val entityId = requireArguments().getLong("ARG_ENTITY_ID", -1L)

        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CatalogFragmentViewModel(isView, this@CatalogFragment, entityId) as T
            }
        }
        // The factory only runs when this fragment's store has no CatalogFragmentViewModel yet. An
        // existing instance keeps its first isView and entityId.
        viewModel = ViewModelProvider(this, factory).get(CatalogFragmentViewModel::class.java)

        val activity = requireActivity()
        // This is scoped to the activity, so it is shared with other fragments of that activity.
        sharedViewModel = ViewModelProvider(activity).get(CatalogInvoiceSVM::class.java)
        // If the host does not implement GalleryInteractor, galleryInteractor stays null.
        if (context is GalleryInteractor) {
            galleryInteractor = context
        }

        sharedViewModel.invoiceType = invoiceType

        sharedViewModel.setViewingMode(isView)
    }


}
