/*
 * Feeds a RecyclerView of catalog cards, one per article, for an invoice whose type, viewing mode
 * and unit options are fixed at construction. Unless isRepeat is set, incoming articles are folded
 * by title so each title yields one card, while mapGalleryArticlesForClick keeps every member of
 * that group for later clicks. Display flags are computed once from settings and the invoice type,
 * then read on every bind. galleryArticleList, articleCodeList and selectedItemPos are shared
 * between the adapter and its holders, and holders read positions at click time. Most clicks are
 * passed to ItemInteractor callbacks that open the serial, class, size, metric, attribute or
 * amount dialogs.
 */
package ir.jalderia.distribution.design.invoicelogic.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ir.jalderia.distribution.CalcArticleStore
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ArticleMenuBinding
import ir.jalderia.distribution.databinding.ItemCatalogArticleBinding
import ir.jalderia.distribution.databinding.ItemCatalogDetailsLayoutBinding
import ir.jalderia.distribution.enums.DtlRowStatus
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distribution.utils.DetermineArticlePrice
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.FavoriteArticle
import ir.jalderia.distributionrestaurantlibrary.dataprovider.FavoriteArticleDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtlSerial
import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountCalculatorFactory
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.gallery.AmountModel
import ir.jalderia.distributionrestaurantlibrary.design.utils.DensityUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.NumberUtils
import ir.jalderia.distributionrestaurantlibrary.enums.DiscountType
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings
import java.util.Locale

/**
 * galleryArticleList is a var because the init block and setNewList replace it with the folded
 * list. Every position passed to callbacks indexes that folded list, not the list the caller
 * handed in.
 */
class CatalogArticleListAdapter(
    private val context: FragmentActivity,
    var galleryArticleList: MutableList<GalleryArticle>,
    private val isRepeat: Boolean,
    private val isViewingMode: Boolean,
    private val isOneUnit: Boolean,
    private val showUnitText: Boolean,
    private val invoiceType: InvoiceType,
    private val isArticleSizeEnabled: Boolean,
    private val itemInteractor: ItemInteractor?,
    // لیست نام تگ‌های چیدمان
    private val sortingList: List<String>?,
    private val serials: List<InvoiceDtlSerial>?
) : RecyclerView.Adapter<CatalogArticleListAdapter.GalleryArticleViewHolder>() {

    /**
     * Receives the user actions from the cards. The adapter passes each action on with a
     * DtlRowStatus chosen by the click path: editing an existing row uses NOT_SHOW_DEACTIVE_CHB,
     * and a new row or a gift with no gift amount yet uses NOT_SHOW_ACTIVE_CHB.
     */
    interface ItemInteractor {
        fun onRefreshArticle(galleryArticle: GalleryArticle, position: Int)

        /**
         * position indexes articleCodeList, which is rebuilt whenever galleryArticleList is
         * replaced, so both stay in the same order.
         */
        fun onShowDetails(position: Int, articleCodeList: List<String>)
        fun onShowSerialDialog(galleryArticle: GalleryArticle, dtlRowStatus: DtlRowStatus)
        /**
         * This is the only dialog callback here whose status parameter is nullable; the shown
         * callers always pass a non-null status.
         */
        fun onShowArtClassDialog(galleryArticle: GalleryArticle, dtlRowStatus: DtlRowStatus?)
        fun onShowSizeDialog(galleryArticle: GalleryArticle, dtlRowStatus: DtlRowStatus)
        fun onShowMetricDialog(galleryArticle: GalleryArticle, dtlRowStatus: DtlRowStatus)
        fun onShowAttributesDialog(article: GalleryArticle, dtlRowStatus: DtlRowStatus)
        fun onShowChangeAmountDialog(galleryArticle: GalleryArticle, dtlRowStatus: DtlRowStatus)
        fun onArticleAmountChanged(galleryArticle: GalleryArticle, amountModel: AmountModel)
        fun onShowRepeatArticles(galleryArticles: List<GalleryArticle>)
        fun onGetLatestSalePrice(articleCode: String)
        fun onArticleCountChangeGuide(articleCode: String)
        fun onPriceTypesClicked(view: View?, article: GalleryArticle, position: Int)
        /**
         * isFavoriteAvailable is true when no stored favorite existed and favoriteArticle is a new
         * object with a null id. It is false when favoriteArticle is the row already found in the
         * database.
         */
        fun onFavoriteIconClick(favoriteArticle: FavoriteArticle?, isFavoriteAvailable: Boolean)
        fun onMetricDeliveryDayClick(galleryArticle: GalleryArticle)
    }

    /**
     * Holds every original article for each title, in input order. Only setAdapterList builds it,
     * so it stays null while isRepeat is true. Cards whose repeatCount is above one read their
     * group from here, both for clicks and for the sums shown in bind.
     */
    private var mapGalleryArticlesForClick: MutableMap<String, ArrayList<GalleryArticle>>? = null
    /**
     * Refreshed by refreshVariables from the software settings; bind copies it into each article's
     * notShowPicture.
     */
    private var notShowImages: Boolean = false
    /**
     * Read once at construction, like allowShowArticleStock below. Later changes to these settings
     * are not seen by this adapter.
     */
    private val shouldShowBoxStore: Boolean = Utils.shouldShowBoxStore()
    private val allowShowArticleStock: Boolean = Settings.isAllowShowArticleStockEnabled()
    /**
     * Chosen from the invoice type. getDiscountByType uses it to pick which article field the
     * discount row shows, and its label is put into the discount row's caption.
     */
    private val discountType = DiscountType.getDiscountType(invoiceType)
    private val notShowDiscount: Boolean = discountType.getNotShowDiscount(invoiceType)
    private val discountTypeLabel = discountType.label
    /**
     * Shared by all holders. onCreateViewHolder feeds it the visible row count, and
     * refreshVariables feeds it the current list so it can measure titles.
     */
    private val cardSize: CatalogCardSizes = CatalogCardSizes(context)
    private val calcArticleStore: CalcArticleStore = CalcArticleStore(invoiceType)
    /**
     * Decides whether sale-side or buy-side price rules apply. It is also passed to
     * DetermineArticlePrice when picking the catalog price.
     */
    private var isUsingSalePrice: Boolean = InvoiceTypeDeterminer.isUsingSalePrice(invoiceType)
    /**
     * -1 means no card is selected. At most one card at a time shows the inline amount controls,
     * and bind compares each position with this value.
     */
    private var selectedItemPos: Int = -1
    /**
     * Declared without an initializer. The init block right below assigns it.
     */
    private var showInventoryAndPrice: Boolean

    /**
     * This block must stay above showPrice, showLatestSalePrice and artCountBoxVisibility. Kotlin
     * runs initializers in declaration order, and those properties read showInventoryAndPrice.
     * Outside viewing mode it is always true, whatever the preference says.
     */
    init {
        showInventoryAndPrice =
            if (isViewingMode && GlobalClass.sharedpreferences.getBoolean(
                    ConstantValues.SWITCH_NOT_SHOW_INVENTORY_PRICE_PREF, false
                )
            ) {
                false
            } else {
                true
            }
    }

    /**
     * Parallel to galleryArticleList: index i holds the code of the article on card i.
     * refreshArticle keeps single entries in step.
     */
    private var articleCodeList: MutableList<String> = mutableListOf()
    /**
     * Replaced by refreshArticle(article) after each refresh, so later binds use a new instance.
     */
    private var dPrice: DetermineArticlePrice = DetermineArticlePrice()
    /**
     * In viewing mode, or when the invoice uses sale prices, only the hide-sale-price setting
     * matters. Otherwise only the hide-buy-price setting matters. Example: a buy invoice in edit
     * mode shows the price unless buy prices are hidden.
     */
    private val showPrice: Boolean = showInventoryAndPrice && (
            ((isViewingMode || isUsingSalePrice) && !Settings.isNotShowSalePrice()) ||
                    (!isViewingMode && !isUsingSalePrice && !Settings.isNotShowBuyPrice()))
    /**
     * Only the sale side counts here. It also decides whether the popup menu offers the latest
     * sale price.
     */
    private val showLatestSalePrice: Boolean = showInventoryAndPrice && (isViewingMode || isUsingSalePrice) && !Settings.isNotShowSalePrice()
    /**
     * Box price needs a two-unit database in addition to the latest-sale-price conditions.
     */
    private val showBoxPrice: Boolean = DB.isTwoUnit() && showLatestSalePrice
    /**
     * Public, and counted as one details row in getRowsVisibleCount.
     */
    val artCountBoxVisibility: Boolean =
        Utils.shouldShowOnlyTwoUnitStore() && showInventoryAndPrice

    /**
     * Gifts are offered only where the invoice type allows them and never in viewing mode. Both
     * the gift icon and the menu item check this flag.
     */
    private val showGift: Boolean = InvoiceTypeDeterminer.allowGift(invoiceType) && !isViewingMode

    /**
     * Runs after every property above has been initialised. The list is folded first, because the
     * code list and cardSize.refreshLongestTitle in refreshVariables must see the folded list.
     */
    init {
        galleryArticleList = if (isRepeat) {
            galleryArticleList
        } else {
            setAdapterList(galleryArticleList)
        }

        articleCodeList = galleryArticleList.map { it.article.code }.toMutableList()

        refreshVariables()
    }

    /**
     * Folds articles that share a title into one entry and records every member in
     * mapGalleryArticlesForClick. Example: input titles A(a1), B(b1), A(a2) give the map A→[a1,
     * a2], B→[b1] and the result [clone of a2 with repeatCount 2, b1].
     */
    private fun setAdapterList(galleryArticles: MutableList<GalleryArticle>): MutableList<GalleryArticle> {
        mapGalleryArticlesForClick = HashMap()
        val hashMap = LinkedHashMap<String, GalleryArticle>()
        for (galleryArticle in galleryArticles) {
            var galleryArticlesArrayList = ArrayList<GalleryArticle>()
            val articleTitle = galleryArticle.article.title
            // Later duplicate of a title: the group collected so far is reused, so the new article
            // is appended to it below.
            if (hashMap.containsKey(articleTitle)) {
                galleryArticlesArrayList = mapGalleryArticlesForClick!![articleTitle]!!
                try {
                    // The clone is taken from the current, later duplicate. So the grouped card
                    // shows the most recent duplicate's article, with repeatCount set to the group
                    // size including this article.
                    val clone = galleryArticle.clone()
                    clone.repeatCount = galleryArticlesArrayList.size + 1
                    hashMap[articleTitle] = clone
                } catch (e: CloneNotSupportedException) {
                    e.printStackTrace()
                }
            } else {
                hashMap[articleTitle] = galleryArticle
            }
            // Every article, including the first of its title, goes into the group list. Group
            // sizes therefore match the number of inputs with that title.
            galleryArticlesArrayList.add(galleryArticle)
            mapGalleryArticlesForClick!![articleTitle] = galleryArticlesArrayList
        }
        // LinkedHashMap keeps the order in which each title first appeared. Replacing a value with
        // a clone does not move that title's position.
        return hashMap.values.toMutableList()
    }

    /**
     * Forwards the switch to the stock calculator that bind uses for inventory figures. No card is
     * redrawn here.
     */
    fun settingSwitchResult(isActiveSwitch: Boolean) {
        calcArticleStore.settingSwitchResult(isActiveSwitch)
    }

    /**
     * Card heights are computed for each new holder from the details rows that are currently
     * visible. Holders that are recycled later keep the heights from their creation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryArticleViewHolder {
        val itemArticleBinding =
            ItemCatalogArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = GalleryArticleViewHolder(itemArticleBinding)
        cardSize.calculateHeights(
            holder.itemArticleBinding.catalogDetailsLayout.layCatalogTitle,
            holder.itemArticleBinding.catalogDetailsLayout.lblCatalogPrice,
            getRowsVisibleCount()
        )
        return holder
    }

    override fun onBindViewHolder(holder: GalleryArticleViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Counts folded cards, not the articles passed in.
     */
    override fun getItemCount(): Int {
        return galleryArticleList.size
    }

    /**
     * Only clears the value. Cards already drawn keep their highlight until they are bound again.
     */
    fun resetSelectedItem() {
        selectedItemPos = -1
    }

    /**
     * Goes through the same folding path as construction, then rebuilds the code list and
     * measurements before redrawing every card. selectedItemPos is left unchanged.
     */
    fun setNewList(galleryArticleList: MutableList<GalleryArticle>) {
        this.galleryArticleList = if (isRepeat) {
            galleryArticleList
        } else {
            setAdapterList(galleryArticleList)
        }
        articleCodeList = this.galleryArticleList.map { it.article.code }.toMutableList()
        refreshVariables()
        notifyDataSetChanged()
    }

    /**
     * Must run after galleryArticleList changes: it remeasures the longest title and reloads the
     * image setting that bind reads.
     */
    private fun refreshVariables() {
        cardSize.refreshLongestTitle(galleryArticleList)
        notShowImages = getNotShowImages()
    }

    /**
     * Only the given position is notified. The previously selected card is not redrawn by this
     * call.
     */
    fun setSelectedItemPos(selectedItemPos: Int) {
        this.selectedItemPos = selectedItemPos
        notifyItemChanged(selectedItemPos)
    }

    /**
     * Linear search by article code over the folded list. Returns -1 for a null article or a code
     * with no card. For a grouped title, only the code of the clone's article matches.
     */
    fun getPosition(article: Article?): Int {
        if (article == null)
            return -1

        for (i in galleryArticleList.indices) {
            if (galleryArticleList[i].article.code == article.code) {
                return i
            }
        }
        return -1
    }

    /**
     * The settings object has updateAble switched on only for the moment of the read, then back
     * off. The value returned is its showArticlesWithNoImageInGallery property.
     */
    private fun getNotShowImages(): Boolean {
        GlobalClass.softwareSettings.updateAble = true
        val notShowImages = GlobalClass.softwareSettings.showArticlesWithNoImageInGallery
        GlobalClass.softwareSettings.updateAble = false
        return notShowImages
    }

    /**
     * Stores the setting with the same updateAble switching. The notShowImages field is not
     * updated here; it changes only when refreshVariables runs again, for example through
     * setNewList.
     */
    fun setNotShowImages(notShowImages: Boolean) {
        GlobalClass.softwareSettings.updateAble = true
        GlobalClass.softwareSettings.setShowArticlesWithNoImageInGalleryEnabled(notShowImages)
        GlobalClass.softwareSettings.updateAble = false
    }

    /**
     * NONE yields -1.0. SATRI reads discountprice, and every other type reads discountpercent. The
     * !! throws if the chosen field is null.
     */
    private fun getDiscountByType(article: Article): Double {
        return if (discountType === DiscountType.NONE) -1.0
        else
            (if (discountType === DiscountType.SATRI) article.discountprice else article.discountpercent)!!.toDouble()
    }

    fun getDiscount(article: Article): Double {
        return getDiscountByType(article)
    }

    /**
     * Finds the card by code, then replaces dPrice so that later binds use a new price helper.
     */
    fun refreshArticle(article: Article) {
        val position = getPosition(article)
        refreshArticle(article, position)
        dPrice = DetermineArticlePrice()
    }

    /**
     * -1 is ignored, which also covers a failed getPosition. The article is swapped on the
     * existing GalleryArticle, so its amounts and flags stay, and the code list entry follows.
     */
    fun refreshArticle(article: Article, position: Int) {
        if (position == -1) return
        val ga = galleryArticleList[position]
        ga.article = article
        galleryArticleList[position] = ga
        articleCodeList[position] = ga.article.code
        notifyItemChanged(position)

    }

    // تعداد ردیف‌های قابل نمایش در بخش جزئیات کارت
    private fun getRowsVisibleCount(): Int {
        // Counts the rows that will appear in the card's details area, so cardSize can size the
        // title and price lines. Example: price shown, unit text shown, discount shown and
        // everything else off gives 3. One more row is added when some article has a box price.
        var count = if (showPrice) 1 else 0
        if (showUnitText) count++
        if (allowShowArticleStock && showInventoryAndPrice) count++
        if (shouldShowBoxStore && showInventoryAndPrice) count++
        if (artCountBoxVisibility) count++
        if (!notShowDiscount) count++
        if (isRepeat) count++
        if (ir.jalderia.distributionrestaurantlibrary.utils.Utils.isMetricArticleEnable(invoiceType.ordinal)) count++
        return if (isBoxPriceAvailable()) count + 1 else count
    }

    /**
     * True when box prices may be shown and at least one card's article has boxSalePrice above
     * zero. The !! throws when an article's boxSalePrice is null.
     */
    private fun isBoxPriceAvailable(): Boolean {
        if (!showBoxPrice) return false
        for (i in galleryArticleList.indices) {
            if (galleryArticleList[i].article.boxSalePrice!! > 0.0) {
                return true
            }
        }
        return false
    }

    /**
     * Click listeners are registered once per holder in init. They read absoluteAdapterPosition
     * when clicked, so a recycled holder always acts on the card it currently shows.
     */
    inner class GalleryArticleViewHolder(val itemArticleBinding: ItemCatalogArticleBinding) :
        RecyclerView.ViewHolder(itemArticleBinding.getRoot()) {

        // Cache مپینگ بین نام تگ (String) و آبجکت View در لایه‌ی اصلی
        private val detailsViewMap: Map<String, View> = mapOf(
            "layCatalogTitle" to itemArticleBinding.catalogDetailsLayout.layCatalogTitle,
            "layCatalogUnit" to itemArticleBinding.catalogDetailsLayout.layCatalogUnit,
            "layCatalogWidth" to itemArticleBinding.catalogDetailsLayout.layCatalogWidth,
            "layCatalogPrice" to itemArticleBinding.catalogDetailsLayout.layCatalogPrice,
            "layCatalogBoxPrice" to itemArticleBinding.catalogDetailsLayout.layCatalogBoxPrice,
            "layCatalogInStock" to itemArticleBinding.catalogDetailsLayout.layCatalogInStock,
            "layCatalogBoxInStock" to itemArticleBinding.catalogDetailsLayout.layCatalogBoxInStock,
            "layCatalogAmountIntBox" to itemArticleBinding.catalogDetailsLayout.layCatalogAmountInBox,
            "layCatalogDiscount" to itemArticleBinding.catalogDetailsLayout.layCatalogDiscount,
            "layCatalogSubGroup" to itemArticleBinding.catalogDetailsLayout.layCatalogSubGroup,
            "layCatalogLastFee" to itemArticleBinding.catalogDetailsLayout.layCatalogLastFee
        )

        /**
         * A second binding over the same details view. Both this binding and
         * itemArticleBinding.catalogDetailsLayout reach the same child views.
         */
        private val detailsLayout: ItemCatalogDetailsLayoutBinding =
            ItemCatalogDetailsLayoutBinding.bind(itemArticleBinding.root.findViewById(R.id.catalogDetailsLayout))

        /**
         * Listeners set here outlive any single bind. They must not capture the position passed to
         * bind.
         */
        init {
            itemArticleBinding.iconGiftAdded.setOnClickListener {
                if (showGift) {
                    setGift()
                }
            }

            // Passes the clicked button, the card and its current position, so the interactor can
            // anchor a price-type chooser.
            detailsLayout.btnCatalogPrice
                .setOnClickListener {
                    itemInteractor?.let { interactor ->
                        val itemPos = absoluteAdapterPosition
                        interactor.onPriceTypesClicked(
                            it,
                            galleryArticleList[itemPos], itemPos
                        )
                    }
                }

            // The star image is changed at once from a fresh database lookup by code and company.
            // The interactor receives the outcome and decides whether to store or remove the
            // favorite.
            itemArticleBinding.cardItemArticleFavorite.setOnClickListener {
                val articleCode = galleryArticleList[absoluteAdapterPosition].article.code
                var isFavoriteAvailable = false
                var favoriteArticle: FavoriteArticle? =
                    DB.favoriteArticleDao.queryBuilder().where(
                        FavoriteArticleDao.Properties.ArticleCode.eq(articleCode),
                        FavoriteArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
                    ).list().firstOrNull()
                // No stored favorite: the star turns gold and a new FavoriteArticle with a null id
                // is built for the interactor.
                if (favoriteArticle == null) {
                    isFavoriteAvailable = true
                    itemArticleBinding.imgItemArticleFavorite.setImageResource(R.drawable.vector_star_gold)
                    favoriteArticle = FavoriteArticle(
                        null,
                        articleCode,
                        GlobalClass.MyUserDef.companyId
                    )
                } else {
                    itemArticleBinding.imgItemArticleFavorite.setImageResource(R.drawable.vector_start_transparent)
                }
                itemInteractor!!.onFavoriteIconClick(favoriteArticle, isFavoriteAvailable)
            }

            // Edit mode wires the amount controls and the popup menu. Viewing mode only hides the
            // menu and opens details.
            if (!isViewingMode) {
                initNotViewingMode(itemInteractor)
            } else {
                itemArticleBinding.btnArticleMenu.visibility = View.GONE
                itemArticleBinding.root.setOnClickListener {
                    val itemPos = absoluteAdapterPosition
                    val galleryArticle = galleryArticleList[itemPos]
                    // A single article opens its details. A grouped title opens the list of its
                    // duplicates. A repeatCount of zero or below does nothing.
                    if (galleryArticle.repeatCount == 1) {
                        itemInteractor?.onShowDetails(itemPos, articleCodeList)
                    } else if (galleryArticle.repeatCount > 1) {
                        itemInteractor?.onShowRepeatArticles(mapGalleryArticlesForClick!![galleryArticle.article.title]!!)
                    }
                }

            }
            // Registered after initNotViewingMode. setOnClickListener makes the field clickable
            // again, even though that method cleared isClickable.
            itemArticleBinding.catalogOneUnitCountLayout.edtTotalAmount.setOnClickListener {
                val galleryArticle = galleryArticleList[absoluteAdapterPosition]
                // The guide is shown only for a one-unit card that spans more than one row and
                // needs none of the size, metric, class or serial dialogs. Any other case selects
                // the card by clicking its root, unless it is already selected.
                if (!(isOneUnit &&
                            galleryArticleList[absoluteAdapterPosition].isMoreThanOneRow && !isSizeEnabled(
                        galleryArticle
                    ) && !isMetricEnabled(galleryArticle) && !isArtClassEnabled(galleryArticle) && !isSerialEnabled(
                        galleryArticle
                    ))
                ) {
                    if (absoluteAdapterPosition != selectedItemPos) itemArticleBinding.root.performClick()
                } else {
                    itemInteractor?.onArticleCountChangeGuide(galleryArticle.article.code)
                }
                // Redraws the card even when the selection did not change, so the field's state
                // follows bind again.
                notifyItemChanged(absoluteAdapterPosition)
            }

            // The delivery-day button is wired only when Utils.isHolooMetric is true; bind decides
            // whether the button is visible.
            if (ir.jalderia.distributionrestaurantlibrary.utils.Utils.isHolooMetric())
                itemArticleBinding.btnDeliveryDayCatalog.setOnClickListener {
                    val galleryArticle = galleryArticleList[absoluteAdapterPosition]
                    val article = galleryArticle.article
                    val metricList = article.metricDeliveryDayList
                    // An article without delivery days makes the button do nothing.
                    if (metricList == null || metricList.isEmpty()) {
                        return@setOnClickListener
                    }
                    val spinnerData = metricList.size

                    itemInteractor?.onMetricDeliveryDayClick(galleryArticle)
                }
        }

        /**
         * Sets up the edit-mode controls. The one-unit buttons, the root click and the popup menu
         * all route into the dialog callbacks or into addAmount.
         */
        private fun initNotViewingMode(itemInteractor: ItemInteractor?) {
            if (isOneUnit) {
                itemArticleBinding.catalogOneUnitCountLayout.let {
                    // The watcher is added once per holder. Each bind calls setText on this field,
                    // which fires the watcher with the holder's current card.
                    it.edtTotalAmount.addTextChangedListener(
                        GalleryArticleAmountWatcher(
                            this,
                            this@CatalogArticleListAdapter,
                            itemInteractor
                        )
                    )
                    it.btnAddArticle
                        .setOnClickListener {
                            val galleryArticle =
                                galleryArticleList[absoluteAdapterPosition]
                            // When attributes are forced, the plus and minus buttons open the
                            // attributes dialog instead of changing the amount.
                            if (Settings.isForcedUseAttr() && shouldShowAttributes(
                                    galleryArticle
                                )
                            ) {
                                itemInteractor?.onShowAttributesDialog(
                                    galleryArticle,
                                    DtlRowStatus.NOT_SHOW_DEACTIVE_CHB
                                )
                                return@setOnClickListener
                            }
                            // Writes amount plus one into the text field; the watcher then handles
                            // the change.
                            addAmount(1)
                        }
                    it.btnReduceArticle
                        .setOnClickListener {

                            val galleryArticle =
                                galleryArticleList[absoluteAdapterPosition]
                            if (Settings.isForcedUseAttr() && shouldShowAttributes(
                                    galleryArticle
                                )
                            ) {
                                itemInteractor?.onShowAttributesDialog(
                                    galleryArticle,
                                    DtlRowStatus.NOT_SHOW_DEACTIVE_CHB
                                )
                                return@setOnClickListener
                            }
                            addAmount(-1)
                        }
                    // This is undone by the later assignment in the same method, so the field
                    // starts non-focusable. bind makes it focusable only on the selected editable
                    // card.
                    it.edtTotalAmount.isFocusable = true
                }

            }

            // In edit mode, a single article either becomes the selected inline-edit card or opens
            // a dialog. A grouped title opens its duplicate list.
            itemArticleBinding.root.setOnClickListener {
                val galleryArticle = galleryArticleList[absoluteAdapterPosition]
                if (galleryArticle.repeatCount == 1) {
                    // Inline editing needs one-unit mode and no attribute, size, metric, class or
                    // serial dialog for the article.
                    val isEditableOnCard =
                        isOneUnit && !shouldShowAttributes(
                            galleryArticle
                        ) && !isSizeEnabled(galleryArticle) && !isMetricEnabled(
                            galleryArticle
                        ) && !isArtClassEnabled(galleryArticle) && !isSerialEnabled(
                            galleryArticle
                        )
                    if (isEditableOnCard) {
                        // The old and new selected positions are both redrawn, so the previous
                        // card loses its controls and the new card gains them.
                        val tmp = selectedItemPos
                        selectedItemPos = absoluteAdapterPosition
                        if (tmp != -1) notifyItemChanged(tmp)
                        notifyItemChanged(selectedItemPos)
                    } else {
                        // Multi-row articles cannot be edited from the card, so only the
                        // count-change guide is shown.
                        if (galleryArticleList[absoluteAdapterPosition].isMoreThanOneRow) {
                            itemInteractor!!.onArticleCountChangeGuide(galleryArticle.article.code)
                        } else {
                            // isGift is cleared before the dialog opens, so the dialog treats this
                            // as a normal row rather than a gift.
                            galleryArticle.isGift = false
                            val status = DtlRowStatus.NOT_SHOW_DEACTIVE_CHB
                            // Dialog priority on this path: serial, then class, size, metric,
                            // attributes, and finally the plain amount dialog.
                            if (isSerialEnabled(galleryArticle)) {
                                itemInteractor?.onShowSerialDialog(
                                    galleryArticle,
                                    status,
                                )
                            } else if (isArtClassEnabled(
                                    galleryArticle
                                )
                            ) {
                                itemInteractor?.onShowArtClassDialog(
                                    galleryArticle,
                                    status
                                )
                            } else if (isSizeEnabled(galleryArticle)) {
                                itemInteractor?.onShowSizeDialog(
                                    galleryArticle,
                                    status
                                )
                            } else if (isMetricEnabled(galleryArticle)) {
                                itemInteractor?.onShowMetricDialog(
                                    galleryArticle,
                                    status
                                )
                            } else if (shouldShowAttributes(galleryArticle)) {
                                itemInteractor?.onShowAttributesDialog(
                                    galleryArticle,
                                    status
                                )
                            } else {
                                itemInteractor?.onShowChangeAmountDialog(
                                    galleryArticle,
                                    status
                                )
                            }
                        }
                    }
                } else if (galleryArticle.repeatCount > 1) {
                    // The !! calls throw if there is no interactor or no group map, for example
                    // when isRepeat is true.
                    itemInteractor!!.onShowRepeatArticles(mapGalleryArticlesForClick!![galleryArticle.article.title]!!)
                }
            }

            // Comes after the one-unit setup above, so the field is non-focusable until bind
            // enables it on the selected card.
            itemArticleBinding.catalogOneUnitCountLayout.edtTotalAmount.isFocusable = false

            // Cleared here, but the listener registered later in init makes the field clickable
            // again.
            itemArticleBinding.catalogOneUnitCountLayout.edtTotalAmount.isClickable = false

            // A new popup menu is built on every click. Each item calls the interactor and then
            // dismisses the popup.
            itemArticleBinding.btnArticleMenu
                .setOnClickListener { view ->
                    val articleMenuBinding = ArticleMenuBinding
                        .inflate(LayoutInflater.from(context))
                    // The popup is created focusable and given a background drawable, so a touch
                    // outside the popup dismisses it.
                    val pw = PopupWindow(
                        articleMenuBinding.root,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true
                    )
                    pw.setBackgroundDrawable(
                        ResourcesCompat.getDrawable(
                            view.resources,
                            R.drawable.bg_round_rectangle_white,
                            null
                        )
                    )
                    pw.elevation = DensityUtils.dpToPx(10).toFloat()
                    articleMenuBinding.showArticleDetails
                        .setOnClickListener {
                            itemInteractor?.onShowDetails(
                                absoluteAdapterPosition,
                                articleCodeList
                            )
                            pw.dismiss()
                        }
                    // The card's article is captured when the menu opens. Refresh, latest price
                    // and gift use this snapshot, while the refresh position is read again when
                    // the item is tapped.
                    val galleryArticle = galleryArticleList[absoluteAdapterPosition]
                    articleMenuBinding.btnRefreshArticle.let {
                        // Refresh is hidden for articles already spread over more than one row.
                        it.showOrGone(!galleryArticle.isMoreThanOneRow)
                        it.setOnClickListener {
                            itemInteractor?.onRefreshArticle(
                                galleryArticle,
                                absoluteAdapterPosition
                            )
                            pw.dismiss()
                        }
                    }
                    articleMenuBinding.btnLatestSalePrice.let {
                        it.showOrGone(showLatestSalePrice)
                        it.setOnClickListener {
                            itemInteractor?.onGetLatestSalePrice(galleryArticle.article.code)
                            pw.dismiss()
                        }
                    }

                    articleMenuBinding.addGift.let {
                        it.showOrGone(showGift)
                        if (showGift) {
                            it.setOnClickListener {
                                setGift()
                                pw.dismiss()
                            }
                        }
                    }

                    // Adding another row is offered only after the card has some amount, for
                    // example a total of 2; a total of 0 hides it.
                    val isNewRowVisible = galleryArticle.totalAmount > 0

                    articleMenuBinding.addNewRowArticle.let {
                        it.showOrGone(isNewRowVisible)
                        if (isNewRowVisible) {
                            articleMenuBinding.addNewRowArticle.setOnClickListener {
                                addNewArticleRow()
                                pw.dismiss()
                            }
                        }
                    }

                    // Drops the menu just below the button, with no offset.
                    pw.showAsDropDown(view, 0, 0)
                }

        }

        /**
         * Art classes apply only to buy, sale, return-from-sale and wastage invoices, and only
         * when the article has at least one class.
         */
        private fun isArtClassEnabled(galleryArticle: GalleryArticle): Boolean {
            if (invoiceType === InvoiceType.BUY || invoiceType === InvoiceType.SALE || invoiceType === InvoiceType.RETURN_FROM_SALE || invoiceType === InvoiceType.WASTAGE) {
                val articleArtClasses = galleryArticle.article.articleArtClasses
                return articleArtClasses.isNotEmpty()
            }
            return false
        }

        /**
         * Serials apply to sale, return-from-sale and order-sale invoices. Either the article
         * carries serials itself, or the serials list passed to the constructor has an entry with
         * a non-null serial for the same article code.
         */
        private fun isSerialEnabled(galleryArticle: GalleryArticle): Boolean {
            if (invoiceType === InvoiceType.SALE || invoiceType === InvoiceType.RETURN_FROM_SALE || invoiceType === InvoiceType.ORDER_SALE) {
                val articleSerials = galleryArticle.article.articleSerials
                if (articleSerials != null && articleSerials.isNotEmpty()) return true
                else {
                    val list =
                        serials?.filter { s -> s.serial != null && s.article.code == galleryArticle.article.code }
                    return list!=null && list.isNotEmpty()
                }
            }
            return false
        }

        /**
         * Sizes need the adapter flag and one of the two order types, buy, sale or
         * return-from-sale, plus at least one size on the article.
         */
        private fun isSizeEnabled(galleryArticle: GalleryArticle): Boolean {
            if (this@CatalogArticleListAdapter.isArticleSizeEnabled && (invoiceType === InvoiceType.ORDER_SALE || invoiceType === InvoiceType.ORDER_BUY || invoiceType === InvoiceType.BUY || invoiceType === InvoiceType.SALE || invoiceType === InvoiceType.RETURN_FROM_SALE)) {
                val articleSizes = galleryArticle.article.articleSizes
                return articleSizes.isNotEmpty()
            }
            return false
        }

        /**
         * Metric applies when metric articles are enabled for this invoice type's ordinal and the
         * article's type is above zero. The !! throws when articleType is null.
         */
        private fun isMetricEnabled(galleryArticle: GalleryArticle): Boolean {
            if (ir.jalderia.distributionrestaurantlibrary.utils.Utils.isMetricArticleEnable(invoiceType.ordinal)) {
                return galleryArticle.article.articleType!! > 0
            }
            return false
        }

        /**
         * True for the -1.0 marker, for a total equal to the current amount, or for a multi-row
         * article. Example: amount 3 and totalAmount 3 gives true.
         */
        internal fun totalAmountChangeForbidden(
            galleryArticle: GalleryArticle,
            totalAmount: Double
        ): Boolean {
            return totalAmount == -1.0 || galleryArticle.amount == totalAmount || galleryArticle.isMoreThanOneRow
        }

        /**
         * Works on a clone flagged isNewRow with isGift false, so the card's own article is
         * untouched until the dialog reports back. Nothing happens without an interactor.
         */
        private fun addNewArticleRow() {
            if (itemInteractor == null) return
            val galleryArticle = galleryArticleList[absoluteAdapterPosition]
            val copyOfGalleryArticle = galleryArticle.clone()
            copyOfGalleryArticle.isGift = false
            copyOfGalleryArticle.isNewRow = true
            // Priority on this path differs from the card click: serial, class, attributes, size,
            // metric, then the amount dialog.
            if (isSerialEnabled(galleryArticle)) {
                itemInteractor?.onShowSerialDialog(
                    copyOfGalleryArticle,
                    DtlRowStatus.NOT_SHOW_ACTIVE_CHB
                )
            } else if (isArtClassEnabled(galleryArticle)) {
                itemInteractor?.onShowArtClassDialog(
                    copyOfGalleryArticle,
                    DtlRowStatus.NOT_SHOW_ACTIVE_CHB
                )
            } else if (shouldShowAttributes(galleryArticle)) {
                itemInteractor?.onShowAttributesDialog(
                    copyOfGalleryArticle,
                    DtlRowStatus.NOT_SHOW_ACTIVE_CHB
                )
            } else if (isSizeEnabled(galleryArticle)) {
                itemInteractor?.onShowSizeDialog(
                    copyOfGalleryArticle,
                    DtlRowStatus.NOT_SHOW_ACTIVE_CHB
                )
            } else if (isMetricEnabled(galleryArticle)) {
                itemInteractor?.onShowMetricDialog(
                    copyOfGalleryArticle,
                    DtlRowStatus.NOT_SHOW_ACTIVE_CHB
                )
            } else {
                itemInteractor?.onShowChangeAmountDialog(
                    copyOfGalleryArticle,
                    DtlRowStatus.NOT_SHOW_ACTIVE_CHB
                )
            }
        }

        /**
         * Without an interactor the card is only redrawn. Otherwise a gift dialog opens with
         * priority serial, class, attributes, size, then amount; there is no metric branch.
         */
        private fun setGift() {
            if (itemInteractor == null) {
                notifyItemChanged(absoluteAdapterPosition)
                return
            }
            val galleryArticle = galleryArticleList[absoluteAdapterPosition]
            // An existing gift total above zero means an existing gift row is being edited
            // (DEACTIVE). Zero or a null gift model means a new gift (ACTIVE).
            val giftSum = galleryArticle.giftAmountModel?.totalAmount ?: 0.0
            val status =
                if (giftSum > 0.0) DtlRowStatus.NOT_SHOW_DEACTIVE_CHB else DtlRowStatus.NOT_SHOW_ACTIVE_CHB
            // Unlike addNewArticleRow, the flag is set on the card's own article rather than on a
            // clone.
            galleryArticle.isGift = true
            if (isSerialEnabled(galleryArticle)) {
                itemInteractor?.onShowSerialDialog(
                    galleryArticle,
                    status
                )
            } else if (isArtClassEnabled(galleryArticle)) {
                itemInteractor?.onShowArtClassDialog(galleryArticle, status)
            } else if (shouldShowAttributes(
                    galleryArticle
                )
            ) {
                itemInteractor?.onShowAttributesDialog(
                    galleryArticle,
                    status
                )
                // Only the attributes and amount-dialog branches redraw the card here.
                notifyItemChanged(absoluteAdapterPosition)
            } else if (isSizeEnabled(galleryArticle)) {
                itemInteractor?.onShowSizeDialog(
                    galleryArticle,
                    status
                )
            } else {
                itemInteractor?.onShowChangeAmountDialog(
                    galleryArticle,
                    status
                )
                notifyItemChanged(absoluteAdapterPosition)
            }
        }

        /**
         * Rebuilds the whole card from galleryArticleList and the adapter flags. Every visibility
         * that can change must be set on each bind, because holders are recycled.
         */
        fun bind(position: Int) {
            // پاک‌سازی و بازچینی لایه بر اساس لیست sortingList
            itemArticleBinding.catalogDetailsLayout.layoutCatalogDetails.removeAllViews()
            // Only tags that are keys of detailsViewMap are added, in sortingList order. Unknown
            // tags are skipped, and a null sortingList leaves the details container empty.
            sortingList?.forEach { tag ->
                detailsViewMap[tag]?.let { view ->
                    itemArticleBinding.catalogDetailsLayout.layoutCatalogDetails.addView(view)
                }
            }

            val galleryArticle = galleryArticleList[position]
            val article = galleryArticle.article
            // The last-fee row shows defaultCost as text. Its visibility is decided further down
            // from the buy-price setting.
            itemArticleBinding.catalogDetailsLayout.txtCatalogLastFee.setText(article.defaultCost.toString())
            val repeatCount = galleryArticle.repeatCount
            // Grouped cards need all duplicates for stock sums and for the same-code and
            // same-price checks below. The !! later throws if the map has no entry for the title.
            val galleryArticles = if (repeatCount > 1)
                mapGalleryArticlesForClick!![article.title]
            else null

            // تصاویر
            itemArticleBinding.cardArticleImage
                .showOrGone(!notShowImages)
            // Stored on the article so setTopMarginToDetails can read it after this bind.
            galleryArticle.notShowPicture = notShowImages
            if (!galleryArticle.notShowPicture) {
                // Memory and disk caching are both off, so each bind reloads the image from its
                // file path.
                Glide.with(context).load(galleryArticle.imageFilePath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.vector_grey_camera)
                    .error(R.drawable.vector_grey_camera)
                    .into(itemArticleBinding.imgArticleImage)
            }

            // Both modes pick the same height rule. Viewing mode also hides the one-unit count
            // layout.
            val layoutParams = itemArticleBinding.root.layoutParams

            if (isViewingMode) {
                if (galleryArticle.notShowPicture) {
                    layoutParams.height = cardSize.calculateNoImageParams()
                } else {
                    layoutParams.height = cardSize.calculateImageParams()
                }
                itemArticleBinding.catalogOneUnitCountLayout.root.visibility = View.GONE
            } else {
                if (galleryArticle.notShowPicture) {
                    layoutParams.height = cardSize.calculateNoImageParams()
                } else {
                    layoutParams.height = cardSize.calculateImageParams()
                }
            }
            itemArticleBinding.root.layoutParams = layoutParams

            // تنظیم عناوین و اطلاعات فعلی
            if (isRepeat) {
                // Repeat lists show the article group title, or an empty string when there is no
                // group.
                detailsLayout.layCatalogSubGroup.visibility = View.VISIBLE
                detailsLayout.txtCatalogSubGroup.setText(article.articleGroup?.title ?: "")
            }
            // Every title gets the same height from the longest title in the list, so cards line
            // up.
            detailsLayout.layCatalogTitle.let { textView ->
                textView.text = article.title
                textView.height = cardSize.titleMaxHeight
            }
            // The stock row is hidden when inventory is hidden. The block below still computes
            // stock and highlight whenever stock display is allowed.
            detailsLayout.layCatalogInStock.showOrGone(allowShowArticleStock && showInventoryAndPrice)
            if (allowShowArticleStock) {
                // A grouped card shows the sum over all duplicates; example: inventories 4 and 6
                // show 10. A repeatCount of zero shows 0.
                val stock = if (galleryArticle.repeatCount > 1)
                    galleryArticles!!.sumOf { calcArticleStore.getArticleInventory(it.article, null) }
                else if (galleryArticle.repeatCount == 1)
                    calcArticleStore.getArticleInventory(article, null)
                else 0.0
                detailsLayout.txtCatalogInStock.setText(stock)

                // برای هایلایت کردن کارت انتخاب شده
                itemArticleBinding.root.isSelected = selectedItemPos == position

                // هایلایت کردن آیتم کمتر از حداقل موجودی
                val showMinimumRemainOfStocks =
                    GlobalClass.sharedpreferences.getBoolean("ShowMinimumRemainOfStocks", false)
                // Activated marks stock at or below the article's minimum, when the preference is
                // on. The !! throws when minstock is null.
                itemArticleBinding.root.isActivated =
                    showMinimumRemainOfStocks && stock <= article.minstock!!
            }

            // Missing box or package counts are read through NumberUtils.getNoneNullValue before
            // the test below.
            val packageAmount = NumberUtils.getNoneNullValue(article.articlecountpackage)
            val boxAmount = NumberUtils.getNoneNullValue(article.articlecountbox)
            // Box stock applies to two- and three-unit articles. A new-style three-unit article
            // also needs both counts above zero; example: box 12 and package 0 gives false.
            val showBox = if((article.istowunit!! || article.isthreeunit!!))
                !(article.isthreeunitnew && !(boxAmount > 0.0 && packageAmount > 0.0)) else false
            detailsLayout.layCatalogBoxInStock.showOrGone(shouldShowBoxStore && showInventoryAndPrice)
            // Grouped cards sum articlesecondstore over the duplicates, and the !! throws on a
            // null value.
            val boxStock = if (shouldShowBoxStore && showBox) {
                if (galleryArticle.repeatCount > 1) {
                    galleryArticles!!.sumOf { it.article.articlesecondstore!! }
                } else if (galleryArticle.repeatCount == 1) {
                    article.articlesecondstore
                } else 0.0
            } else 0.0
            // Shows 0.0 whenever box stock is not applicable to this article.
            detailsLayout.txtCatalogBoxInStock.setText(if (shouldShowBoxStore && showBox) boxStock else 0.0)
            // مقدار کالای انتخاب شده در سبد خرید و تغییر ماهیت کارت آیتم
            if (!galleryArticle.isMoreThanOneRow) {
                // The computed total is written into the field. The watcher added in
                // initNotViewingMode fires on this setText.
                val amountCalculator = AmountCalculatorFactory.getAmountCalculator(
                        article, galleryArticle.amount,
                        galleryArticle.secondAmount,
                        galleryArticle.thirdAmount
                    )
                // متد بعدی باعث اجرای شدن بایندینگ TextChangedListener می‌شود
                itemArticleBinding.catalogOneUnitCountLayout.edtTotalAmount
                    .setText(amountCalculator.totalAmount)
                ViewUtils.setEnabled(detailsLayout.btnCatalogPrice, true)
            } else {
                // A multi-row article shows a fixed text instead of a number, and its price-type
                // button is disabled.
                itemArticleBinding.catalogOneUnitCountLayout.edtTotalAmount
                    .setText(context.getString(R.string.str_more_than_one_row))
                ViewUtils.setEnabled(detailsLayout.btnCatalogPrice, false)
            }

            // فعال‌سازی کارت آیتم فعلی
            val isCurrentCardItemEnabled = position == selectedItemPos
            // Uses the same comparison as the stock block, so the selection highlight is set even
            // when stock display is off.
            itemArticleBinding.root.isSelected = isCurrentCardItemEnabled

            // اصلاح عکس
            val params = itemArticleBinding.cardArticleImage.layoutParams
            // Image height and the count layout depend on selection, on the amount and on whether
            // the card is grouped.
            if (!isViewingMode) {
                itemArticleBinding.catalogOneUnitCountLayout.let {
                    // The selected card moves the cursor to the end of the amount and allows touch
                    // focus.
                    if (isCurrentCardItemEnabled) {
                        TransitionManager.beginDelayedTransition(it.root)
                        it.edtTotalAmount.setSelection(it.edtTotalAmount.text!!.length)
                        it.edtTotalAmount.isFocusableInTouchMode = true
                        // The image height depends on whether this is a single card.
                        params.height = cardSize.getImageHeight(repeatCount == 1)
                        // Inline plus and minus controls appear only for a one-unit article that
                        // needs no size, metric, class or serial dialog.
                        if (isOneUnit &&
                            !isSizeEnabled(galleryArticle) && !isMetricEnabled(
                                galleryArticle
                            ) && !isArtClassEnabled(galleryArticle) && !isSerialEnabled(
                                galleryArticle
                            )
                        ) {
                            it.root.visibility = View.VISIBLE
                            it.btnReduceArticle.visibility = View.VISIBLE
                            it.btnAddArticle.visibility = View.VISIBLE
                            val amountParams = it.edtTotalAmount.layoutParams as LinearLayoutCompat.LayoutParams
                            amountParams.weight = 1F
                            it.edtTotalAmount.layoutParams = amountParams
                            it.edtTotalAmount.isFocusable = true
                        } else {
                            // Other selected cards show the amount read-only, and only when it is
                            // above zero.
                            if (galleryArticle.totalAmount > 0) {
                                it.root.visibility = View.VISIBLE
                                it.btnReduceArticle.visibility = View.GONE
                                it.btnAddArticle.visibility = View.GONE
                                it.edtTotalAmount.isFocusable = false
                            }
                        }
                    } else {
                        // An unselected single card with an amount keeps a read-only amount strip.
                        if (galleryArticle.totalAmount > 0 && repeatCount == 1) {
                            params.height = cardSize.getImageHeight(true)
                            it.root.visibility = View.VISIBLE
                            it.btnReduceArticle.visibility = View.GONE
                            it.btnAddArticle.visibility = View.GONE
                            it.edtTotalAmount.isFocusable = false
                        } else if (galleryArticle.totalAmount <= 0) {
                            // The strip is hidden with a transition only if it was visible, so an
                            // empty card hides its strip without another animation.
                            if (it.root.visibility == View.VISIBLE) {
                                TransitionManager.beginDelayedTransition(it.root)
                                it.root.visibility = View.GONE
                            }
                            // Cards with no amount use the smaller image height.
                            params.height = cardSize.getImageHeight(false)
                        }
                        it.edtTotalAmount.isFocusable = false
                    }
                    itemArticleBinding.cardArticleImage.layoutParams = params
                    // Multi-row articles never get plus or minus buttons or a focusable amount,
                    // whatever branch ran above.
                    if (galleryArticle.isMoreThanOneRow) {
                        it.btnReduceArticle.visibility = View.GONE
                        it.btnAddArticle.visibility = View.GONE
                        it.edtTotalAmount.isFocusable = false
                    }
                }
            } else {
                // In viewing mode the smaller image height is always used.
                params.height = cardSize.getImageHeight(false)
                itemArticleBinding.cardArticleImage.layoutParams = params
            }

            // حال برای این آیتم چند نوع قیمت وجود دارد؟
            val priceTypes = dPrice.getPriceTypesList(article)
            // A price-type chooser is offered only on the sale side or in viewing mode, and only
            // when the article has more than one price type.
            val showPriceTypeSelection =
                (isUsingSalePrice || isViewingMode) && priceTypes.size > 1

            // محدوده عدم نمایش کالای تکراری
            if (galleryArticle.repeatCount > 1) {
                // Grouped cards hide the per-article controls and show the duplicate count
                // instead.
                itemArticleBinding.btnDeliveryDayCatalog.visibility = View.GONE
                itemArticleBinding.catalogOneUnitCountLayout.root.visibility = View.GONE
                itemArticleBinding.btnArticleMenu.visibility = View.GONE
                detailsLayout.layCatalogDiscount.visibility = View.GONE
                itemArticleBinding.cardItemArticleFavorite.visibility = View.GONE
                itemArticleBinding.txtRepeatCount.let {
                    it.visibility = View.VISIBLE
                    it.text = galleryArticle.repeatCount.toString()
                }
                val articleCustomCode = article.articlecustomcode
                // The code is written only when every duplicate has the same custom code.
                val allSameArticles = galleryArticles!!.all { it.article.articlecustomcode == articleCustomCode }
                if (allSameArticles) {
                    itemArticleBinding.txtArticleCode.text = article.articlecustomcode
                }
                // With a price-type chooser, grouped cards show no price at all.
                if (!showPriceTypeSelection) {
                    val priceToShowInCatalog =
                        dPrice.getPriceToShowInCatalog(article, isUsingSalePrice || isViewingMode)
                    val priceValue = priceToShowInCatalog.value
                    // A common price is shown only when every duplicate resolves to the same
                    // catalog price value, for example all 1200; a 1200 and a 1500 hide the price
                    // row.
                    val allSameArticlePrice =
                        galleryArticles.all { dPrice.getPriceToShowInCatalog((it.article), isUsingSalePrice || isViewingMode).value == priceValue }

                    if (Settings.isNotShowBuyPrice())
                        detailsLayout.layCatalogLastFee.visibility = View.GONE
                    else detailsLayout.layCatalogLastFee.visibility = View.VISIBLE

                    // The chosen price type is stored on the card's article only on the sale side
                    // or in viewing mode.
                    if (allSameArticlePrice && showPrice) {
                        detailsLayout.layCatalogPrice.visibility = View.VISIBLE
                        detailsLayout.txtCatalogPrice.setText(priceValue)
                        if (isUsingSalePrice || isViewingMode) article.selectedPriceType =
                            priceToShowInCatalog
                    } else detailsLayout.layCatalogPrice.visibility = View.GONE
                } else {
                    detailsLayout.layCatalogPrice.visibility = View.GONE
                }

                // A box price is written only when all duplicates share the same boxSalePrice.
                if (showBoxPrice) {
                    val allSameArticleBoxPrice =
                        galleryArticles.all { it.article.boxSalePrice == article.boxSalePrice }
                    if (allSameArticleBoxPrice) {
                        detailsLayout.txtCatalogBoxPrice.setText(article.boxSalePrice)
                    } else {
                        detailsLayout.layCatalogBoxPrice.visibility = View.GONE
                    }
                } else {
                    detailsLayout.layCatalogBoxPrice.visibility = View.GONE
                }
            } else if (galleryArticle.repeatCount == 1) {
                /*
             * محدوده نمایش کالای غیر تکراری
             */
                if (itemArticleBinding.cardArticleImage.visibility == View.VISIBLE)
                    // The listener is set only while the image is visible. It captures the
                    // position from this bind.
                    itemArticleBinding.cardArticleImage.setOnClickListener {
                        itemInteractor?.onShowDetails(
                            position,
                            articleCodeList
                        )
                    }
                // The !! throws when the article has no gift model. The gift icon shows only for a
                // gift amount above zero.
                itemArticleBinding.iconGiftAdded.showOrGone(galleryArticle.giftAmountModel!!.amount > 0)
                // The favorite star is looked up in the database on every bind of a single card,
                // by code and company.
                val favoriteArticle = DB.favoriteArticleDao.queryBuilder().where(
                    FavoriteArticleDao.Properties.ArticleCode.eq(article.code),
                    FavoriteArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
                ).list().firstOrNull()
                val res =
                    if (favoriteArticle == null) R.drawable.vector_start_transparent else R.drawable.vector_star_gold
                itemArticleBinding.imgItemArticleFavorite.setImageResource(res)
                run {
                    detailsLayout.layCatalogUnit
                        .showOrGone(showUnitText)
                    // With unit text on, a missing unit shows the unknown-unit message.
                    if (showUnitText) {
                        // اگر‌کالا واحد ‌نداشته باشد این مورد ‌حتما نباید رخ دهد
                        if (article.unit != null) {
                            detailsLayout.txtCatalogUnit
                                .text = article.unit.title?.toString() ?: ""
                        } else {
                            detailsLayout.txtCatalogUnit.setText(R.string.msg_unknown_unit)
                        }
                    }
                    // The amount-in-box row shows articlecountbox, or 0.0 when it is null. Its
                    // caption changes to package-in-box when that option is on.
                    if (Utils.showAmountInBox()) {
                        if (Utils.showPackageInBox()) {
                            detailsLayout.lblCatalogAmountInBox.setText(R.string.package_in_box)
                        }
                        detailsLayout.layCatalogAmountInBox.visibility = View.VISIBLE
                        detailsLayout.txtCatalogAmountInBox
                            .setText(article.articlecountbox ?: 0.0)
                    } else detailsLayout.layCatalogAmountInBox.visibility = View.GONE
                    val isMetric = isMetricEnabled(galleryArticle)
                    detailsLayout.layCatalogWidth.showOrGone(isMetric)
                    if (isMetric) {
                        detailsLayout.txtCatalogWidth.setText(article.metricWidthAmount)
                    }
                    // The delivery-day button shows for articles with delivery days. It is marked
                    // selected with the chosen time only for a single-row article that has one.
                    if (ir.jalderia.distributionrestaurantlibrary.utils.Utils.isHolooMetric()) {
                        val metricDeliveryDays = article.metricDeliveryDayList
                        val show = !(metricDeliveryDays == null || metricDeliveryDays.isEmpty())
                        itemArticleBinding.btnDeliveryDayCatalog.showOrGone(show)
                        if (show) {
                            val metricDeliveryDay = galleryArticle.metricDeliveryDay
                            if (metricDeliveryDay != null && !galleryArticle.isMoreThanOneRow) {
                                itemArticleBinding.btnDeliveryDayCatalog.isSelected = true
                                itemArticleBinding.txtDeliveryDayCatalog.setText(metricDeliveryDay.deliveryTime)
                            } else {
                                itemArticleBinding.btnDeliveryDayCatalog.isSelected = false
                                itemArticleBinding.txtDeliveryDayCatalog.setText("")
                            }
                        }
                    }
                }
                itemArticleBinding.txtArticleCode.text = article.articlecustomcode
                itemArticleBinding.txtRepeatCount.visibility = View.GONE
                itemArticleBinding.cardItemArticleFavorite.visibility = View.VISIBLE
                itemArticleBinding.btnArticleMenu.showOrGone(!isViewingMode)
                // The caption includes the discount type label. The value comes from getDiscount.
                if (notShowDiscount) detailsLayout.layCatalogDiscount.visibility = View.GONE
                else {
                    detailsLayout.layCatalogDiscount.visibility = View.VISIBLE
                    detailsLayout.lblCatalogDiscount
                        .setText(
                            context.getString(R.string.str_article_discount_percent, discountTypeLabel)
                        )
                    detailsLayout.txtCatalogDiscount
                        .setText(getDiscount(article))
                }
                // Resolves the catalog price for the sale or buy side.
                val priceToShowInCatalog =
                    dPrice.getPriceToShowInCatalog(article, isUsingSalePrice || isViewingMode)
                val updatedPrice = priceToShowInCatalog.value
                if (Settings.isNotShowBuyPrice()) detailsLayout.layCatalogLastFee.visibility =
                    View.GONE
                else detailsLayout.layCatalogLastFee.visibility = View.VISIBLE

                if (!showPrice) detailsLayout.layCatalogPrice.visibility = View.GONE
                else {
                    detailsLayout.layCatalogPrice.visibility = View.VISIBLE
                    detailsLayout.txtCatalogPrice.setText(updatedPrice)
                    // An empty price-type title falls back to the simple per-price label.
                    // Formatting with %s yields the title text itself.
                    val showPriceType = if (priceToShowInCatalog.title.isEmpty()) {
                        itemArticleBinding.root.context.getString(R.string.label_per_price_simple)
                    } else {
                        String.format(Locale.ENGLISH, "%s", priceToShowInCatalog.title)
                    }
                    detailsLayout.lblCatalogPrice
                        .setText(showPriceType)
                }
                if (showBoxPrice) {
                    detailsLayout.layCatalogBoxPrice.visibility = View.VISIBLE
                    detailsLayout.txtCatalogBoxPrice
                        .setText(article.boxSalePrice)
                } else
                    detailsLayout.layCatalogBoxPrice.visibility = View.GONE
                // The chosen price type is stored on the article only on the sale side or in
                // viewing mode, as in the grouped branch.
                if (isUsingSalePrice || isViewingMode)
                    article.selectedPriceType = priceToShowInCatalog
                // The price-type button is shown or hidden only on single cards.
                detailsLayout.btnCatalogPrice.showOrGone(showPriceTypeSelection)
            }

            // Must run last, because it reads the visibility of the count layout that was set
            // earlier in this bind.
            setTopMarginToDetails(galleryArticle)

        }

        /**
         * Cards without an image use their own margin. In edit mode, a visible amount strip
         * reduces the margin to six sevenths, using integer division.
         */
        private fun setTopMarginToDetails(galleryArticle: GalleryArticle) {
            val layoutParams = itemArticleBinding.layArticleInfo.layoutParams
            val marginParams = layoutParams as ConstraintLayout.LayoutParams
            if (galleryArticle.notShowPicture) {
                marginParams.topMargin = cardSize.getCatalogItemTopMarginNoImage()
            } else {
                val catalogItemTopMargin = cardSize.getCatalogItemTopMargin()
                marginParams.topMargin = if (isViewingMode) catalogItemTopMargin
                else
                    if (itemArticleBinding.catalogOneUnitCountLayout.root.visibility == View.VISIBLE)
                        // Example: a margin of 70 becomes 60, and 20 becomes 17.
                        catalogItemTopMargin * 6 / 7
                    else catalogItemTopMargin
            }
            itemArticleBinding.layArticleInfo.layoutParams = marginParams
        }

        /**
         * Attributes matter only in edit mode, never for delivery-article invoices, and only when
         * the article has at least one attribute.
         */
        private fun shouldShowAttributes(galleryArticle: GalleryArticle): Boolean {
            if (!isViewingMode && invoiceType !== InvoiceType.DELIVERY_ARTICLE) {
                val articleAttributes = galleryArticle.article.articleAttributes
                return articleAttributes.isNotEmpty()
            }
            return false
        }

        /**
         * Steps the card's amount by i and writes it into the field, which lets the watcher apply
         * the change. A result below zero is dropped, for example minus on an amount of 0.
         */
        private fun addAmount(i: Int) {
            val amount = galleryArticleList[absoluteAdapterPosition].amount + i
            if (amount < 0.0) return
            itemArticleBinding.catalogOneUnitCountLayout.edtTotalAmount
                .setText(amount)
        }
    }

    /**
     * The id is the position, so ids change whenever the list is refolded or reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
