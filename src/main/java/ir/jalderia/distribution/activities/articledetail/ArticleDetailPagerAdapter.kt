/*
 * Renders a pager of article detail pages, one page per entry of the given list, built as a
 * RecyclerView adapter. The constructor reads display settings once and folds them into visibility
 * gates. Each bind then fills the rows and sections of one page from its article, hiding any row
 * whose value is missing or zero. While binding, every shown row is also appended as a "label +
 * value" line to a per-holder text buffer, which the share button later passes out with the page
 * position. Favorite, image, expiry and price data come through the constructor callbacks and the
 * price helper.
 */
package ir.jalderia.distribution.activities.articledetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.CalcArticleStore
import ir.jalderia.distribution.R
import ir.jalderia.distribution.adapters.ExpireArticle
import ir.jalderia.distribution.adapters.ExpireArticleAdapter
import ir.jalderia.distribution.databinding.ArticleDetailItemBinding
import ir.jalderia.distribution.databinding.ItemArticleDetailBinding
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distribution.utils.DetermineArticlePrice
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.FavoriteArticle
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.enums.DiscountType
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.utils.gone
import ir.jalderia.distributionrestaurantlibrary.utils.toStringThousandPoint
import ir.jalderia.distributionrestaurantlibrary.utils.visible
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings

/**
 * Adapter whose settings gates are fixed at construction, so a settings change takes effect only
 * when a new adapter is created.
 */
class ArticleDetailPagerAdapter(
    /** Context used for inflation, strings and toasts. */
    private val context: Context,
    /** Articles shown one per page. */
    private val articleList: List<Article>,
    /** Whether the unit row should be rendered. */
    private val isShowUnit: Boolean,
    /** Whether the adapter is in viewing mode. */
    private val isViewingMode: Boolean,
    /** Invoice type deciding the discount label, the price mode and the inventory calculation. */
    private val invoiceType: InvoiceType,
    /** Index of the party's price type; its price row gets a marker button. */
    private val partyPriceType: Int,
    /** Loads the favorite row for one article code, or null when there is none. */
    private val getFavoriteArticle: (String) -> FavoriteArticle?,
    /** Inserts (false) or deletes (true) the favorite row of a page item. */
    private val insertOrDeleteFavorite: (FavoriteArticle, Boolean) -> Unit,
    /** Loads the image paths of one article code. */
    private val getImagePathList: (String) -> List<String>,
    /** Called with the page position and the collected share text. */
    private val onShareClick: (Int, String) -> Unit,
    /** Shows the image list of the current page starting at the clicked index. */
    private val onShowArticleImagesDialog: (List<String>, Int) -> Unit,
    /** Loads the expiry rows of one article code. */
    private val getArticleExpireArticle: (String) -> List<ExpireArticle>
) : RecyclerView.Adapter<ArticleDetailPagerAdapter.ArticleDetailPagerVH>() {
    /** Cached display titles for the 10 dynamic article attributes shown as row labels. */
    private val atrTitle1: String
    private val atrTitle2: String
    private val atrTitle3: String
    private val atrTitle4: String
    private val atrTitle5: String
    private val atrTitle6: String
    private val atrTitle7: String
    private val atrTitle8: String
    private val atrTitle9: String
    private val atrTitle10: String
    /** Whether article stock may be shown. */
    private val isAllowShowArticleStockEnabled: Boolean
    /** Helper that resolves the price types and the catalog price of an article. */
    private val determineArticlePrice: DetermineArticlePrice
    /** Whether buy-side prices should be hidden globally. */
    private val isNotShowBuyPrice: Boolean
    /** Whether sale-side prices should be hidden globally. */
    private val isNotShowSalePrice: Boolean
    /** Whether the current invoice type wants sale-side pricing. */
    private val isUsingSalePrice: Boolean
    /** Cached gate controlling whether inventory/price sections may be displayed at all. */
    private val showInventoryAndPrice: Boolean
    /** Cached gate controlling whether price fields are allowed to render. */
    private val showPrice: Boolean
    /** Cached gate controlling whether the box-price row is allowed to render. */
    private val showBoxPrice: Boolean

    /**
     * Reads every setting once here so binds do not query Settings per page; the attribute titles
     * get ": " appended so they can serve directly as row labels and share-text prefixes.
     */
    init {
        atrTitle1 = Settings.getValue("atrTitle1") + ": "
        atrTitle2 = Settings.getValue("atrTitle2") + ": "
        atrTitle3 = Settings.getValue("atrTitle3") + ": "
        atrTitle4 = Settings.getValue("atrTitle4") + ": "
        atrTitle5 = Settings.getValue("atrTitle5") + ": "
        atrTitle6 = Settings.getValue("atrTitle6") + ": "
        atrTitle7 = Settings.getValue("atrTitle7") + ": "
        atrTitle8 = Settings.getValue("atrTitle8") + ": "
        atrTitle9 = Settings.getValue("atrTitle9") + ": "
        atrTitle10 = Settings.getValue("atrTitle10") + ": "
        isAllowShowArticleStockEnabled = Settings.isAllowShowArticleStockEnabled()
        determineArticlePrice = DetermineArticlePrice()
        isNotShowBuyPrice = Settings.isNotShowBuyPrice()
        isNotShowSalePrice = Settings.isNotShowSalePrice()
        isUsingSalePrice = InvoiceTypeDeterminer.isUsingSalePrice(invoiceType)
        // False only when the adapter is in viewing mode and the inventory/price switch preference
        // is on; outside viewing mode the preference has no effect.
        showInventoryAndPrice =
            !(isViewingMode && GlobalClass.sharedpreferences.getBoolean(ConstantValues.SWITCH_NOT_SHOW_INVENTORY_PRICE_PREF, false))
        // Example: not viewing, invoice not using sale price, buy price not hidden gives false &&
        // … || true, so prices show; with buy price also hidden the result is false.
        showPrice = showInventoryAndPrice && ((isViewingMode || isUsingSalePrice) && !isNotShowSalePrice
                || !isNotShowBuyPrice)
        // Requires all four conditions: two-unit database, the inventory/price gate, viewing or
        // sale-price mode, and sale prices not hidden.
        showBoxPrice = DB.isTwoUnit() && showInventoryAndPrice && (isViewingMode || isUsingSalePrice) && !isNotShowSalePrice
    }

    /**
     * Holder that keeps per-page state (favorite row, share text, image list) which bind resets
     * each time the holder is reused for another position.
     */
    inner class ArticleDetailPagerVH(private val binding: ItemArticleDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Favorite row loaded in bind and again at each star click. Null makes the star click insert
         * a new favorite, and non-null makes it delete this row.
         */
        private var favoriteArticle: FavoriteArticle? = null
        /**
         * Rebuilt by each bind and setupPriceTypes; the share click reads it later, so it always
         * holds the lines of the page bound most recently to this holder.
         */
        private val strShareText = StringBuilder()
        /**
         * Read by the slider click lambda, so a tap opens the list loaded for this page, starting
         * at the tapped index.
         */
        private var imagePathList: List<String> = emptyList()

        /**
         * Titles and listeners are set once per holder because they do not depend on the article;
         * the listeners look up the current item through absoluteAdapterPosition instead of
         * capturing a position, since the holder is recycled.
         */
        init {
            binding.txtDetailArticleAtrTitle1.text = atrTitle1
            binding.txtDetailArticleAtrTitle2.text = atrTitle2
            binding.txtDetailArticleAtrTitle3.text = atrTitle3
            binding.txtDetailArticleAtrTitle4.text = atrTitle4
            binding.txtDetailArticleAtrTitle5.text = atrTitle5
            binding.txtDetailArticleAtrTitle6.text = atrTitle6
            binding.txtDetailArticleAtrTitle7.text = atrTitle7
            binding.txtDetailArticleAtrTitle8.text = atrTitle8
            binding.txtDetailArticleAtrTitle9.text = atrTitle9
            binding.txtDetailArticleAtrTitle10.text = atrTitle10
            binding.rightTitleHeader.text = Settings.mExistForOneArtTitr()
            binding.cardDetailsFavorite.setOnClickListener {
                val code = articleList[absoluteAdapterPosition].code
                // The favorite is looked up again at click time rather than trusting the value
                // from bind, so repeated taps toggle against the stored state.
                favoriteArticle = getFavoriteArticle(code)
                if (favoriteArticle == null) {
                    // A new favorite row is built with a null id, the page's article code and the
                    // current company id, and passed with false to insert it.
                    binding.imgDetailsFavorite.setImageResource(R.drawable.vector_star_gold)
                    insertOrDeleteFavorite(
                        FavoriteArticle(null, code, GlobalClass.MyUserDef.companyId),
                        false
                    )
                } else {
                    binding.imgDetailsFavorite.setImageResource(R.drawable.vector_start_transparent)
                    // This branch runs only when the favorite lookup of this click found a row.
                    // The icon flips at once.
                    insertOrDeleteFavorite(favoriteArticle!!, true)
                }
            }
            binding.btnDetailArticleShare.setOnClickListener {
                // Passes the text collected during the last bind, so the share text matches the
                // rows currently visible on the page.
                onShareClick(absoluteAdapterPosition, strShareText.toString())
            }
        }

        /**
         * Fills the page for articleList[position]; visibility is set explicitly in both branches
         * of most rows because the holder may still show the previous article's rows.
         */
        fun bind(position: Int) {
            // Cleared first because the buffer survives recycling; without this, lines from
            // earlier pages would be shared too.
            strShareText.clear()
            val article = articleList[position]
            // Refresh the favorite state of this article on every bind.
            favoriteArticle = getFavoriteArticle(article.code)
            binding.imgDetailsFavorite.setImageResource(
                if (favoriteArticle == null) R.drawable.vector_start_transparent
                else R.drawable.vector_star_gold
            )

            // An article without images still gets one empty slide.
            imagePathList = getImagePathList(article.code)
            // After this line the list is never empty, so the slider always has at least one page
            // and the click callback always gets a non-empty list.
            if (imagePathList.isEmpty()) imagePathList = listOf("")
            // A new picture adapter is created on every bind so it uses this page's image list.
            binding.sliderArticleImg.setAdapter(
                ArticlePictureAdapter(context, imagePathList) { onShowArticleImagesDialog(imagePathList, it) }
            )
            // Count the hidden rows of each section so a section disappears when all its rows are hidden.
            var detailArticle3HiddenCount = 0
            var detailArticle4HiddenCount = 0
            binding.txtDetailArticleTitle.text = article.title

            val articleCustomCode = article.articlecustomcode
            // A null or empty custom code hides the code row and adds no share line.
            if (articleCustomCode.isNullOrEmpty()) {
                binding.linearDetailArticle12.visibility = View.GONE
            } else {
                binding.linearDetailArticle12.visibility = View.VISIBLE
                binding.txtDetailArticleCode.text = articleCustomCode
                strShareText.appendLine(context.getString(R.string.str_colon_article_code) + binding.txtDetailArticleCode.text)
            }

            val articleGroup = article.articleGroup
            // Without a group the whole group section is hidden; with one, the main-group and
            // sub-group rows are each shown only when their own title is non-empty.
            if (articleGroup == null) {
                binding.linearDetailArticle2.visibility = View.GONE
            } else {
                binding.linearDetailArticle2.visibility = View.VISIBLE
                val mgroupTitle = articleGroup.mgrouptitle
                if (mgroupTitle.isNullOrEmpty()) {
                    binding.linearDetailArticle21.visibility = View.GONE
                } else {
                    binding.linearDetailArticle21.visibility = View.VISIBLE
                    binding.txtDetailArticleMainGroup.text = mgroupTitle
                    strShareText.appendLine(context.getString(R.string.str_colon_article_main_group) + binding.txtDetailArticleMainGroup.text)
                }
                val subGroupTitle = articleGroup.title
                if (subGroupTitle.isNullOrEmpty()) {
                    binding.linearDetailArticle22.visibility = View.GONE
                } else {
                    binding.linearDetailArticle22.visibility = View.VISIBLE
                    binding.txtDetailArticleSubGroup.text = subGroupTitle
                    strShareText.appendLine(context.getString(R.string.str_colon_article_sub_group) + binding.txtDetailArticleSubGroup.text)
                }
            }
            // The unit row needs the unit setting on, a unitID other than -1 and a loaded unit; a
            // null unit title shows as empty text.
            if (isShowUnit && article.unitID != -1L && article.unit != null) {
                binding.linearDetailArticle31.visibility = View.VISIBLE
                binding.txtDetailArticleUnit.text = article.unit.title ?: ""
                strShareText.appendLine(context.getString(R.string.str_colon_article_unit) + binding.txtDetailArticleUnit.text)
            } else {
                binding.linearDetailArticle31.visibility = View.GONE
                detailArticle3HiddenCount++
            }
            // When price display is gated off, setupPriceTypes is not called at all and the price
            // part counts as one hidden row.
            if (showPrice) setupPriceTypes(article) else detailArticle3HiddenCount++
            val articleBoxPrice = article.boxSalePrice
            // A box price of zero or less is treated as absent even when the box-price gate allows
            // it.
            if ((articleBoxPrice > 0.0) && showBoxPrice) {
                binding.linearDetailArticle33.visibility = View.VISIBLE
                binding.txtDetailArticleBoxPrice.setText(articleBoxPrice)
                strShareText.appendLine(context.getString(R.string.str_colon_article_box_price) + binding.txtDetailArticleBoxPrice.text)
            } else {
                binding.linearDetailArticle33.visibility = View.GONE
                detailArticle3HiddenCount++
            }
            // The discount row shows a percentage or an amount depending on the invoice type.
            val discountType = DiscountType.getDiscountType(invoiceType)
            // The label is formatted with the discount type's label, and the same label text
            // starts the discount share line.
            binding.lblArtDetailDiscount.text =
                context.getString(R.string.str_colon_article_discount_percent, discountType.label)
            if (discountType == DiscountType.PERCENTAGE) {
                val discountPercent = article.discountpercent
                // Null and 0.0 both count as no discount, so the row is hidden and counted.
                if (discountPercent == null || discountPercent == 0.0) {
                    binding.linearDetailArticle34.visibility = View.GONE
                    detailArticle3HiddenCount++
                } else {
                    binding.linearDetailArticle34.visibility = View.VISIBLE
                    binding.txtDetailArticleDiscountPercent.setText(discountPercent)
                    // The percent sign is appended after the value so both the screen and the
                    // share line show it; the amount branch adds no sign.
                    binding.txtDetailArticleDiscountPercent.append("%")
                    strShareText.appendLine(binding.lblArtDetailDiscount.text.toString() + binding.txtDetailArticleDiscountPercent.text)
                }
            } else {
                val discountPrice = article.discountprice
                if (discountPrice == null || discountPrice == 0.0) {
                    binding.linearDetailArticle34.visibility = View.GONE
                    detailArticle3HiddenCount++
                } else {
                    binding.linearDetailArticle34.visibility = View.VISIBLE
                    binding.txtDetailArticleDiscountPercent.setText(discountPrice)
                    strShareText.appendLine(binding.lblArtDetailDiscount.text.toString() + binding.txtDetailArticleDiscountPercent.text)
                }
            }
            // Hide the commission row whenever configuration prohibits exposing it or
            // the article does not define a positive commission percentage.
            val articleCommissionPercent = article.articleCommissionPercent
            // Negative or zero commission percentages are treated the same as a missing one.
            if (Settings.isMiddlemanCommissionHidden() || articleCommissionPercent == null || articleCommissionPercent <= 0.0) {
                binding.linearDetailArticle35.visibility = View.GONE
                detailArticle3HiddenCount++
            } else {
                binding.linearDetailArticle35.visibility = View.VISIBLE
                binding.txtDetailArticleCommission.setText(articleCommissionPercent)
                strShareText.appendLine(context.getString(R.string.str_colon_article_commission_percent) + binding.txtDetailArticleCommission.text)
            }
            // The section disappears only when all five rows were hidden. Example: unit hidden,
            // prices shown, box price, discount and commission hidden gives 4, so the section
            // stays visible.
            binding.linearDetailArticle3.visibility = if (detailArticle3HiddenCount == 5) View.GONE else View.VISIBLE
            // The package conversion below uses the same inventory value as the main row.
            val articleInventory = CalcArticleStore(invoiceType).getArticleInventory(article, null)
            // Stock needs both the stock setting and the inventory/price gate; otherwise the whole
            // inventory block is hidden in the else branch.
            if (isAllowShowArticleStockEnabled && showInventoryAndPrice) {
                binding.linearDetailArticle41.visibility = View.VISIBLE
                binding.txtDetailArticleInventory.setText(articleInventory)
                strShareText.appendLine(context.getString(R.string.str_colon_article_inventory) + binding.txtDetailArticleInventory.text)
                if (!Utils.shouldShowPackageStore()) {
                    binding.linearDetailArticle42.visibility = View.GONE
                } else {
                    binding.linearDetailArticle42.visibility = View.VISIBLE
                    binding.txtDetailArticlePackageInventory.setText(
                        if (Utils.shouldShowPackageStore() && (article.articlecountpackage != null) && (article.articlecountpackage != 0.0)) {
                            articleInventory.div(article.articlecountpackage!!)
                        } else
                        {
                            0.0
                        }
                    )
                    strShareText.appendLine(context.getString(R.string.str_colon_article_package_inventory) + binding.txtDetailArticlePackageInventory.text)
                }
                if (!Utils.shouldShowBoxStore()) {
                    binding.linearDetailArticle43.visibility = View.GONE
                } else {
                    binding.linearDetailArticle43.visibility = View.VISIBLE
                    // The box figure comes from Utils.getAmountOfBoxStore rather than from the
                    // inventory value computed above.
                    binding.txtDetailArticleBoxInventory.setText(Utils.getAmountOfBoxStore(article))
                    strShareText.appendLine(context.getString(R.string.str_colon_article_box_inventory) + binding.txtDetailArticleBoxInventory.text)
                }
                // When amount-in-box is enabled, the box row always shows (a null box count as
                // 0.0), and the per-package row shows only if amount-in-package is also enabled.
                if (Utils.showAmountInBox()) {
                    if (Utils.showPackageInBox())
                            // Switches the box row label to package-in-box; the share line below
                            // reads this label, so it follows the switch.
                            binding.txtLblAmountInBox.setText(R.string.lbl_package_in_box)
                    if (Utils.showAmountInPackage()){
                        binding.linearDetailArticle422.visibility = View.VISIBLE
                        binding.txtDetailArticleInventoryIntoPerPackage.setText(article.articlecountpackage ?: 0.0)
                        strShareText.appendLine(context.getString(R.string.lbl_amount_in_package) + binding.txtDetailArticleInventoryIntoPerPackage.text)
                    } else
                        binding.linearDetailArticle422.visibility = View.GONE
                    binding.linearDetailArticle44.visibility = View.VISIBLE
                    binding.txtDetailArticleInventoryIntoPerBox.setText(article.articlecountbox ?: 0.0)
                    strShareText.appendLine(binding.txtLblAmountInBox.text.toString() + binding.txtDetailArticleInventoryIntoPerBox.text)
                } else {
                    // Both the box and the per-package rows are hidden together when amount-in-box
                    // is disabled.
                    binding.linearDetailArticle44.visibility = View.GONE
                    binding.linearDetailArticle422.visibility = View.GONE
                }
            } else {
                // The four inventory rows are hidden as one unit and counted as a single hidden
                // part, matching the three-part total checked below.
                binding.linearDetailArticle41.visibility = View.GONE
                binding.linearDetailArticle42.visibility = View.GONE
                binding.linearDetailArticle43.visibility = View.GONE
                binding.linearDetailArticle44.visibility = View.GONE
                detailArticle4HiddenCount++
            }

            val mincount = article.mincount
            // A minimum of zero is treated the same as no minimum; the maximum row below follows
            // the same rule.
            if ((mincount == null) || (mincount == 0.0)) {
                binding.linearDetailArticle45.visibility = View.GONE
                detailArticle4HiddenCount++
            } else {
                binding.linearDetailArticle45.visibility = View.VISIBLE
                binding.txtDetailArticleMinInventory.setText(mincount)
                strShareText.appendLine(context.getString(R.string.str_colon_article_min_number) + binding.txtDetailArticleMinInventory.text)
            }
            val maxcount = article.maxcount
            if ((maxcount == null) || (maxcount == 0.0)) {
                binding.linearDetailArticle46.visibility = View.GONE
                detailArticle4HiddenCount++
            } else {
                binding.linearDetailArticle46.visibility = View.VISIBLE
                binding.txtDetailArticleMaxInventory.setText(maxcount)
                strShareText.appendLine(context.getString(R.string.str_colon_article_max_number) + binding.txtDetailArticleMaxInventory.text)
            }
            // Example: inventory block hidden, minimum 5, maximum 0 gives a count of 2, so the
            // section stays visible with only the minimum row.
            binding.linearDetailArticle4.visibility = if (detailArticle4HiddenCount == 3) View.GONE else View.VISIBLE
            val atr1 = article.atr1
            val atr2 = article.atr2
            val atr3 = article.atr3
            val atr4 = article.atr4
            val atr5 = article.atr5
            val atr6 = article.atr6
            val atr7 = article.atr7
            val atr8 = article.atr8
            val atr9 = article.atr9
            val atr10 = article.atr10
            // Hide the entire attribute section when every value is empty.
            if (atr1.isNullOrEmpty() &&
                atr2.isNullOrEmpty() &&
                atr3.isNullOrEmpty() &&
                atr4.isNullOrEmpty() &&
                atr5.isNullOrEmpty() &&
                atr6.isNullOrEmpty() &&
                atr7.isNullOrEmpty() &&
                atr8.isNullOrEmpty() &&
                atr9.isNullOrEmpty() &&
                atr10.isNullOrEmpty()
            ) {
                binding.linearDetailArticle5.visibility = View.GONE
            } else {
                binding.linearDetailArticle5.visibility = View.VISIBLE
                // Each attribute row is shown only for a non-empty value; its share line uses the
                // label view's text, which already ends with ": ".
                if (atr1.isNullOrEmpty()) binding.linearDetailArticle51.visibility = View.GONE else {
                    binding.linearDetailArticle51.visibility = View.VISIBLE
                    binding.txtDetailArticleAtr1.text = atr1
                    strShareText.appendLine(binding.txtDetailArticleAtrTitle1.text.toString() + binding.txtDetailArticleAtr1.text)
                }
                if (atr2.isNullOrEmpty()) binding.linearDetailArticle52.visibility = View.GONE else {
                    binding.linearDetailArticle52.visibility = View.VISIBLE
                    binding.txtDetailArticleAtr2.text = atr2
                    strShareText.appendLine(binding.txtDetailArticleAtrTitle2.text.toString() + binding.txtDetailArticleAtr2.text)
                }
                if (atr3.isNullOrEmpty()) binding.linearDetailArticle53.visibility = View.GONE else {
                    binding.linearDetailArticle53.visibility = View.VISIBLE
                    binding.txtDetailArticleAtr3.text = atr3
                    strShareText.appendLine(binding.txtDetailArticleAtrTitle3.text.toString() + binding.txtDetailArticleAtr3.text)
                }
                if (atr4.isNullOrEmpty()) binding.linearDetailArticle54.visibility = View.GONE else {
                    binding.linearDetailArticle54.visibility = View.VISIBLE
                    binding.txtDetailArticleAtr4.text = atr4
                    strShareText.appendLine(binding.txtDetailArticleAtrTitle4.text.toString() + binding.txtDetailArticleAtr4.text)
                }
                if (atr5.isNullOrEmpty()) binding.linearDetailArticle55.visibility = View.GONE else {
                    binding.linearDetailArticle55.visibility = View.VISIBLE
                    binding.txtDetailArticleAtr5.text = atr5
                    strShareText.appendLine(binding.txtDetailArticleAtrTitle5.text.toString() + binding.txtDetailArticleAtr5.text)
                }
                if (atr6.isNullOrEmpty()) binding.linearDetailArticle56.visibility = View.GONE else {
                    binding.linearDetailArticle56.visibility = View.VISIBLE
                    binding.txtDetailArticleAtr6.text = atr6
                    strShareText.appendLine(binding.txtDetailArticleAtrTitle6.text.toString() + binding.txtDetailArticleAtr6.text)
                }
                if (atr7.isNullOrEmpty()) binding.linearDetailArticle57.visibility = View.GONE else {
                    binding.linearDetailArticle57.visibility = View.VISIBLE
                    binding.txtDetailArticleAtr7.text = atr7
                    strShareText.appendLine(binding.txtDetailArticleAtrTitle7.text.toString() + binding.txtDetailArticleAtr7.text)
                }
                if (atr8.isNullOrEmpty()) binding.linearDetailArticle58.visibility = View.GONE else {
                    binding.linearDetailArticle58.visibility = View.VISIBLE
                    binding.txtDetailArticleAtr8.text = atr8
                    strShareText.appendLine(binding.txtDetailArticleAtrTitle8.text.toString() + binding.txtDetailArticleAtr8.text)
                }
                if (atr9.isNullOrEmpty()) binding.linearDetailArticle59.visibility = View.GONE else {
                    binding.linearDetailArticle59.visibility = View.VISIBLE
                    binding.txtDetailArticleAtr9.text = atr9
                    strShareText.appendLine(binding.txtDetailArticleAtrTitle9.text.toString() + binding.txtDetailArticleAtr9.text)
                }
                if (atr10.isNullOrEmpty()) binding.linearDetailArticle60.visibility = View.GONE else {
                    binding.linearDetailArticle60.visibility = View.VISIBLE
                    binding.txtDetailArticleAtr10.text = atr10
                    strShareText.appendLine(binding.txtDetailArticleAtrTitle10.text.toString() + binding.txtDetailArticleAtr10.text)
                }
            }
            // Expiry rows of this article; the card is hidden when there are none.
            val articleExpire = getArticleExpireArticle(article.code)
            if (articleExpire.isEmpty()) {
                binding.cvExpireDetails.gone()
            } else {
                binding.cvExpireDetails.visible()
                // A fresh layout manager and ExpireArticleAdapter are attached on each bind, so no
                // expiry rows carry over from a previous article.
                binding.rcvExpiredDetails.layoutManager = LinearLayoutManager(context)
                val expireArticleAdapter = ExpireArticleAdapter()
                binding.rcvExpiredDetails.adapter = expireArticleAdapter
                expireArticleAdapter.submitList(articleExpire)
            }
        }

        /**
         * Fills the buy price row and either the single price row or one row per
         * price type from [DetermineArticlePrice.getPriceTypesList], and adds every
         * shown price to the share text.
         */
        private fun setupPriceTypes(article: Article) {
            // The list is fetched before any early return, even though the first branch does not
            // use it.
            val priceTypeList = determineArticlePrice.getPriceTypesList(article)
            // The price type rows are added dynamically, so clear the ones of the previous bind.
            binding.linearDetailArticle6.removeAllViews()

            // The separate buy price row appears only in viewing or sale-price mode; in the other
            // mode the default cost goes into the single price row below instead.
            if (!isNotShowBuyPrice && (isViewingMode || isUsingSalePrice)) {
                binding.linearDetailArticle315.visibility = View.VISIBLE
                binding.txtDetailArticleBuyPrice.setText(article.defaultCost)
                strShareText.appendLine(binding.txtDetailArticleBuyPriceTitle.text.toString() + binding.txtDetailArticleBuyPrice.text)
            } else
                binding.linearDetailArticle315.visibility = View.GONE
            // Outside viewing mode and without sale pricing only the single price row is used.
            if (!isUsingSalePrice && !isViewingMode) {
                if (!isNotShowBuyPrice) {
                    binding.linearDetailArticle32.visibility = View.VISIBLE
                    binding.txtDetailArticlePrice.setText(article.defaultCost)
                    strShareText.appendLine(binding.txtDetailArticlePriceTitle.text.toString() + binding.txtDetailArticlePrice.text)
                } else
                    binding.linearDetailArticle32.visibility = View.GONE
                return
            }
            // From here on the single price row starts hidden and is re-shown only for the
            // catalog-price case.
            binding.linearDetailArticle32.visibility = View.GONE
            // With sale prices hidden, only the buy price row set above can remain visible.
            if (isNotShowSalePrice) return
            if (priceTypeList.isEmpty()) {
                // Without price types, show the catalog price in the single price row.
                val priceToShowInCatalog =
                    determineArticlePrice.getPriceToShowInCatalog(article, true)
                binding.linearDetailArticle32.visibility = View.VISIBLE
                binding.txtDetailArticlePrice.setText(priceToShowInCatalog.value)
                strShareText.appendLine(binding.txtDetailArticlePriceTitle.text.toString() + binding.txtDetailArticlePrice.text)
                return
            }
            binding.linearDetailArticle32.visibility = View.GONE
            // One row per price type; the party's price type gets a marker button.
            priceTypeList.forEach {
                // Each price type gets its own inflated row added to the container, so the number
                // of rows equals the size of the price type list.
                val priceItemBinding = ArticleDetailItemBinding.inflate(LayoutInflater.from(context))
                priceItemBinding.txtDetailTitle.text = it.title
                // The marker button is shown only on the row whose index equals the party's price
                // type; tapping it shows a fixed toast and changes nothing else.
                if (it.index == partyPriceType)
                    with(priceItemBinding.btnPartyPrice) {
                        visibility = View.VISIBLE
                        setOnClickListener { _ ->
                            Messages.showToast(
                                this@ArticleDetailPagerAdapter.context,
                                "قیمت فروش طرف\u200cحساب انتخاب شده"
                            )
                        }
                    }
                else
                    priceItemBinding.btnPartyPrice.visibility = View.GONE

                with(priceItemBinding.txtDetailValue) {
                    // The value is formatted with thousand separators, and the share line below
                    // reuses this formatted text.
                    text = it.value.toStringThousandPoint()
                }
                binding.linearDetailArticle6.addView(priceItemBinding.root)
                strShareText.appendLine(priceItemBinding.txtDetailTitle.text.toString() + priceItemBinding.txtDetailValue.text)
            }
        }
    }

    /**
     * Inflates without attaching to the parent, as RecyclerView attaches holder views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ArticleDetailPagerVH(
            ItemArticleDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * One page per article, so the pager's page count follows the list given at construction.
     */
    override fun getItemCount() = articleList.size

    override fun onBindViewHolder(holder: ArticleDetailPagerVH, position: Int) {
        // All page logic lives in the holder; the adapter only forwards the position.
        holder.bind(position)
    }
}
