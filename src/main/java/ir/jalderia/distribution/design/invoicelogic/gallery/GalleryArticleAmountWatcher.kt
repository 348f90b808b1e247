/*
 * Turns edits in a gallery card's amount field into amount-change events. After each edit it looks
 * up the article at the holder's current adapter position and parses the text as a double. Unless
 * the holder forbids that total, it reports a new AmountModel to the interactor.
 */
package ir.jalderia.distribution.design.invoicelogic.gallery

import android.text.Editable
import android.text.TextWatcher

import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.gallery.AmountModel
import ir.jalderia.distributionrestaurantlibrary.design.utils.NumberUtils

class GalleryArticleAmountWatcher(
    private val holder: CatalogArticleListAdapter.GalleryArticleViewHolder,
    private val adapter: CatalogArticleListAdapter,
    private val itemInteractor: CatalogArticleListAdapter.ItemInteractor?
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        val position = holder.absoluteAdapterPosition

        // Articles flagged as more than one row are skipped, and a null interactor makes the
        // change a no-op.
        if (!adapter.galleryArticleList[position].isMoreThanOneRow) {
            val changedArticle = adapter.galleryArticleList[position]
            val amount = NumberUtils.getDoubleValue(s.toString())

            if (!holder.totalAmountChangeForbidden(changedArticle, amount)) {
                itemInteractor?.onArticleAmountChanged(
                    changedArticle,
                    AmountModel.Builder().amount(amount).build()
                )
            }
        }
    }

}
