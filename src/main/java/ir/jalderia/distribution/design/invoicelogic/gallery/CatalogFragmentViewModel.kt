/*
 * Backs a catalog screen for building an invoice. It loads active articles from the local database
 * and turns them into gallery items that carry the amounts already chosen. It serves filtered,
 * sorted lists of groups, articles, favorites and search results through LiveData. Amount and gift
 * edits enter through onArticleChanged and onGiftChanged, which update two selection maps, patch
 * the matching items in each list and send changed row indices so the view can redraw single rows.
 * List building runs on RxJava's io scheduler and finishes on the main thread. Until
 * setFilteringModel runs, every article passes the filter and lists keep their loaded order.
 */
package ir.jalderia.distribution.design.invoicelogic.gallery

import android.util.Log

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import ir.jalderia.distribution.CalcArticleStore
import ir.jalderia.distribution.design.SelectedMetricDeliveryDay
import ir.jalderia.distribution.utils.getPriceByPartyPriceType
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleGroup
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.FavoriteArticle
import ir.jalderia.distributionrestaurantlibrary.dataprovider.FavoriteArticleDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtlSerial
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricDeliveryDay
import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountCalculatorFactory
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.gallery.AmountModel
import ir.jalderia.distributionrestaurantlibrary.design.utils.Event
import ir.jalderia.distributionrestaurantlibrary.enums.DiscountType
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.domain.SyncError
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.utils.asNullSafe
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.Settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The constructor values are fixed for the model's lifetime. invoiceType chooses price
 * editability, the article query and discount handling. entityId is the saved invoice read by
 * invoiceSerials, where zero or less means none. isViewingMode gates barcode scanning. The model
 * also receives group clicks from the group list adapter through onGalleryGroupClick.
 */
class CatalogFragmentViewModel(
    val isViewingMode: Boolean,
    private val invoiceType: InvoiceType,
    private val entityId: Long
) : ViewModel(), CatalogGroupListAdapter.OnGalleryGroupClickListener {
    /**
     * Set only by onPartySelected, and read when gallery items are rebuilt to give each article
     * its price type.
     */
    var selectedParty: Party? = null
        private set

    /**
     * Worked out once at construction from invoiceType, so changing Settings later does not change
     * it. Wastage is editable only when wastagePriceType returns 2, and any type not listed
     * follows the sale rule.
     */
    val isPriceEditable = when (invoiceType) {
        InvoiceType.SALE -> Settings.isPriceEditableBySaleAndOrderSale()
        InvoiceType.BUY -> Settings.isPriceEditableByBuyAndOrderBuy()
        InvoiceType.ORDER_SALE -> Settings.isPriceEditableBySaleAndOrderSale()
        InvoiceType.ORDER_BUY -> Settings.isPriceEditableByBuyAndOrderBuy()
        InvoiceType.RETURN_FROM_SALE -> Settings.isPriceEditableByReturnFromSale()
        InvoiceType.WASTAGE -> Settings.wastagePriceType() == 2
        InvoiceType.DELIVERY_ARTICLE -> Settings.isPriceEditableByBuyAndOrderBuy()
        else -> Settings.isPriceEditableBySaleAndOrderSale()
    }

    /**
     * Every article that passes the current filter, in the current sort order. It is filled
     * asynchronously by getArticlesForSearch, so it stays empty until setFilteringModel has run
     * once.
     */
    var searchListArticles: List<Article> = ArrayList()
        private set
    /**
     * The group last reported by the group adapter. setFilteringModel reloads the articles of this
     * group.
     */
    private var articleGroupItemSearch: GalleryGroup? = null
    /**
     * The group and main-group title last chosen through onGalleryGroupSelected.
     * articleToGalleryArticle reloads this group once the items are rebuilt, so a party change
     * keeps the current view.
     */
    private var initMainGroupSelected: String? = null
    private var initGalleryGroupItem: GalleryGroup? = null

    /**
     * Becomes 1 once any article has an image file, and is set to 0 after a rebuild when nothing
     * has set it. The view reads it through containsPics.
     */
    private val picCounter = MutableLiveData<Int>()
    private val _selectedArticle = MutableLiveData<Article>()
    /**
     * Holds a list position paired with an article. It is internal rather than private, so code in
     * the same module can set it; the view reads it through refreshedArticle.
     */
    internal val _refreshedArticle = MutableLiveData<Pair<Int, Article>>()
    /**
     * The database rows loaded once by initAllRawArticleList. Every gallery, group and search list
     * is derived from this list.
     */
    private val allRawArticles: MutableList<Article> = ArrayList()
    private val _filteredGroups = MutableLiveData<List<GalleryGroup>>()
    private val _filteredMainGroups = MutableLiveData<List<String>>()
    private val _liveDataFilteredGalleryArticles = MutableLiveData<List<GalleryArticle>>()
    private val _liveDataFilteredFavoriteArticles = MutableLiveData<List<GalleryArticle>>()
    /**
     * Each of these events carries the index of a changed row in the matching list (catalog,
     * favorites, repeat or group list), so the view can redraw a single row. The favorite group
     * value is a plain total instead.
     */
    private val _amountChangedCatalogArticle = MutableLiveData<Event<Int>>()
    private val _amountChangedFavoriteArticle = MutableLiveData<Event<Int>>()
    private val _amountChangedRepeatArticle = MutableLiveData<Event<Int>>()
    private val _amountChangedCatalogGroup = MutableLiveData<Event<Int>>()
    private val _amountChangedFavoriteGroup = MutableLiveData<Double>()

    /**
     * Supplies the inventory figures used by the existing-articles filter and by the inventory
     * sort.
     */
    private val calcArticleStore = CalcArticleStore(invoiceType)

    /**
     * Kept in the same order as the last group list posted, so an index sent in
     * amountChangedCatalogGroup points into both.
     */
    private var filteredGroupList: List<GalleryGroup> = ArrayList()
    var filteringModel: GalleryFilteringModel? = null
        private set
    /**
     * One gallery item per raw article, rebuilt by articleToGalleryArticle. onArticleChanged and
     * onGiftChanged patch items here, so a later group reload shows the new amounts.
     */
    private var allRawGalleryArticles: List<GalleryArticle> = ArrayList()
    /**
     * The lists the view currently shows. Their indices are the ones sent in the amount change
     * events.
     */
    private var filteredGalleryArticles: List<GalleryArticle>? = ArrayList()
    private var filteredFavoriteArticles: List<GalleryArticle>? = ArrayList()
    /**
     * Set from outside by setRepeatArticles. onRepeatDeliveryChange needs it to be non-null.
     */
    private var repeatGalleryArticles: List<GalleryArticle>? = ArrayList()
    /**
     * Maps an article code to the image path with the smallest numeric id. It is refreshed on each
     * rebuild and read by filterArticle.
     */
    private var imagePathsByArticle: Map<String, String> = HashMap()
    /**
     * Chosen amounts keyed by article, with a separate map for gifts. Lookups by code go through
     * mapContainsArticle, so in most paths two Article objects with the same code share one entry.
     * Both maps feed the group and favorite totals.
     */
    private var selectedArticlesMap: MutableMap<Article, AmountModel> = HashMap()
    private var selectedGiftArticlesMap: MutableMap<Article, AmountModel> = HashMap()

    /**
     * Turned on by rebuilds, favorite loads and latest-price requests. The rebuild and favorite
     * paths turn it off in their success handlers.
     */
    internal val _loading = MutableLiveData<Event<Boolean>>()
    val loading: LiveData<Event<Boolean>> = _loading

    internal val _message = MutableLiveData<UiText>()
    val message: LiveData<UiText> = _message

    internal val _showArticleByDuplicateCodeDialog = MutableLiveData<Pair<List<Article>, Boolean>>()
    val showArticleByDuplicateCodeDialog: LiveData<Pair<List<Article>, Boolean>> =
        _showArticleByDuplicateCodeDialog

    internal val _latestSalePrices = MutableLiveData<Double>()
    val latestSalePrices: LiveData<Double> = _latestSalePrices

    internal val _showErrorInDialog = MutableLiveData<SyncError>()
    val showErrorInDialog: LiveData<SyncError> = _showErrorInDialog

    val selectedArticleLiveData: LiveData<Article> get() {
        return _selectedArticle
    }

    /**
     * The running latest-sale-price request; starting a new request cancels it.
     */
    private var job: Job? = null
    val filteredMainGroups: LiveData<List<String>> get() {
        return _filteredMainGroups
    }

    val liveDataFilteredGalleryArticles: LiveData<List<GalleryArticle>> get() {
        return _liveDataFilteredGalleryArticles
    }

    val liveDataFilteredFavoriteArticles: LiveData<List<GalleryArticle>> get() {
        return _liveDataFilteredFavoriteArticles
    }

    val filteredGroups: LiveData<List<GalleryGroup>> get() {
        return _filteredGroups
    }

    val amountChangedCatalogArticle: LiveData<Event<Int>> get() {
        return _amountChangedCatalogArticle
    }

    val amountChangedFavoriteArticle: LiveData<Event<Int>> get() {
        return _amountChangedFavoriteArticle
    }

    val amountChangedRepeatArticle: LiveData<Event<Int>> get() {
        return _amountChangedRepeatArticle
    }

    val amountChangedCatalogGroup: LiveData<Event<Int>> get() {
        return _amountChangedCatalogGroup
    }

    val amountChangedFavoriteGroup: LiveData<Double> get() {
        return _amountChangedFavoriteGroup
    }

    val refreshedArticle: LiveData<Pair<Int, Article>> get() {
        return _refreshedArticle
    }

    val selectedArticle: Article? get() {
        return _selectedArticle.value
    }

    fun containsPics(): LiveData<Int> {
        return picCounter
    }

    /**
     * Both accessors set updateAble to true for the call and leave it false afterwards, whatever
     * it was before.
     */
    var notShowArticlePictures: Boolean
        get() {
            GlobalClass.softwareSettings.updateAble = true
            val result = GlobalClass.softwareSettings.showArticlesWithNoImageInGallery
            GlobalClass.softwareSettings.updateAble = false
            return result
        }
        set(isCheck) {
            GlobalClass.softwareSettings.updateAble = true
            GlobalClass.softwareSettings.setShowArticlesWithNoImageInGalleryEnabled(isCheck)
            GlobalClass.softwareSettings.updateAble = false
        }

    /**
     * Order matters here: the raw list must be filled before the conversion reads it. On this
     * first pass no group is chosen yet, so the visible article list is set to empty.
     */
    init {
        initAllRawArticleList()
        articleToGalleryArticle()
    }

    // The image id is the second-to-last "_"-separated part of the file name
    private fun getIdFromPath(path: String): Int {
        // Example: "/img/A12_3_x.jpg" keeps "/A12_3_x.jpg", which splits into "/A12", "3" and
        // "x.jpg". The second-to-last part, "3", gives 3. Spaces are stripped before parsing, and
        // a part that is not a number yields 0.
        var articleTmp = path.substring(path.lastIndexOf("/"))
        val tmpSplit = articleTmp.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        articleTmp = tmpSplit[tmpSplit.size - 2]
        articleTmp = articleTmp.replace(" ", "")
        var i = 0
        try {
            i = Integer.parseInt(articleTmp)
        } catch (e: NumberFormatException) {
        }

        return i
    }

    /**
     * Keeps one path per article code: the one whose id from getIdFromPath is smallest. On a tie,
     * the first row read stays. Example: rows with ids 5 and then 2 for the same code leave the
     * id-2 path.
     */
    private fun getImagesMapByArticleCode(): Map<String, String> {
        val articleImages = DB.articleImagePathsDao.queryBuilder().list()
        val imagePathsByArticle = HashMap<String, String>()
        for (articleImage in articleImages) {
            var minId = Int.MAX_VALUE
            val path = articleImage.path
            val imagePath = imagePathsByArticle[articleImage.articleCode]

            val id = getIdFromPath(path)
            if (imagePath != null) {
                minId = getIdFromPath(imagePath)
            }
            if (id < minId) {
                imagePathsByArticle[articleImage.articleCode] = path
            }
        }
        return imagePathsByArticle
    }

    private fun articleHasImages(articleCode: String): Boolean {
        return imagePathsByArticle[articleCode] != null
    }

    /**
     * Prices depend on the party, so the whole gallery is rebuilt. The amounts chosen so far carry
     * over through the selection maps.
     */
    fun onPartySelected(party: Party?) {
        selectedParty = party
        articleToGalleryArticle()
    }

    /**
     * Rebuilds allRawGalleryArticles from the raw articles on the io scheduler. On the main thread
     * it then reloads the remembered group and turns loading off. Errors are only logged.
     */
    private fun articleToGalleryArticle() {
        _loading.value = Event(true)
        imagePathsByArticle = getImagesMapByArticleCode()
        // Copies taken on the main thread, so the worker below reads a stable selection.
        val selectedSnapshot = HashMap(selectedArticlesMap)
        val selectedGiftSnapshot = HashMap(selectedGiftArticlesMap)
        Observable.fromIterable(allRawArticles)
            .map { article: Article ->
                val imageFilePath = imagePathsByArticle[article.code]
                val amountModelBuilder = AmountModel.Builder()
                val giftAmountModelBuilder = AmountModel.Builder()
                // Scans the whole snapshot and matches by id. If several keys share the id, the
                // last one scanned wins. With no match, the builder is left as it was.
                for (selectedArticle in selectedSnapshot.keys) {
                    if (selectedArticle.id == article.id) {
                        val selectedAmountModel = selectedSnapshot[selectedArticle]!!
                        amountModelBuilder.isUsingBoxPrice(selectedAmountModel.isUsingBoxPrice)
                            .totalAmount(selectedAmountModel.totalAmount)
                            .amount(selectedAmountModel.amount)
                            .secondAmount(selectedAmountModel.secondAmount)
                            .thirdAmount(selectedAmountModel.thirdAmount)
                            .dtlAttributes(selectedAmountModel.dtlAttributes)
                    }
                }
                // Gift entries copy only the quantities and the total, not the box-price flag or
                // the attributes.
                for (selectedArticle in selectedGiftSnapshot.keys) {
                    if (selectedArticle.id == article.id) {
                        val selectedAmountModel = selectedGiftSnapshot[selectedArticle]!!
                        giftAmountModelBuilder.totalAmount(selectedAmountModel.totalAmount)
                            .amount(selectedAmountModel.amount)
                            .secondAmount(selectedAmountModel.secondAmount)
                            .thirdAmount(selectedAmountModel.thirdAmount)
                    }
                }
                // Posted from the worker thread, so the value reaches observers later, on the main
                // thread.
                if (imageFilePath != null) {
                    picCounter.postValue(1)
                }
                val giftAmountModelBuild = giftAmountModelBuilder.build()
                // Sets the price type on the shared Article object itself, so lists derived from
                // the raw articles see it too.
                article.selectedPriceType =
                    getPriceByPartyPriceType(article, selectedParty, invoiceType)
                // An item counts as a gift when its gift amount is above zero.
                GalleryArticle.Builder(article)
                    .imageFilePath(imageFilePath.asNullSafe())
                    .amountModel(amountModelBuilder.build())
                    .giftAmountModel(giftAmountModelBuild)
                    .isGift(giftAmountModelBuild.amount > 0)
                    .repeatCount(1)
                    .build()
            }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ galleryArticles: List<GalleryArticle> ->
                allRawGalleryArticles = galleryArticles
                // Reapplies the last group chosen through onGalleryGroupSelected. With no group
                // chosen, the visible list becomes empty.
                loadArticlesFromSelectedGroup(initGalleryGroupItem, initMainGroupSelected)
                _loading.value = Event(false)
                // Sets 0 only when nothing has set a value yet.
                if (picCounter.getValue() == null) picCounter.setValue(0)
            }) { throwable: Throwable -> Log.v("TAG1", "throwable: $throwable") }
    }

    val filterArticlesSize: Int get() {
        return if (filteredGalleryArticles != null) filteredGalleryArticles!!.size else 0
    }

    val filterFavoriteArticlesSize: Int get() {
        return if (filteredFavoriteArticles != null) filteredFavoriteArticles!!.size else 0
    }

    /**
     * Reads the stored display type, which defaults to subgroups plus articles. The side bar hides
     * only for the articles-only type, and only when no favorite exists. Each call runs a count
     * query.
     */
    fun hideSideGroupBar(): Boolean {
        val articleDisplayType = GlobalClass.sharedpreferences.getInt(
            "ARTICLE_DISPLAY_TYPE_IN_CATALOG",
            Utils.ArticleDisplayTypeInCatalog.ARE_SUB_GROUP_AND_ARTICLE.ordinal
        )
        return articleDisplayType == Utils.ArticleDisplayTypeInCatalog.IS_ARTICLE.ordinal && !isFavoriteAvailable

    }

    /**
     * Counts every favorite row, of any company, on the calling thread.
     */
    val isFavoriteAvailable: Boolean get() {
        return DB.favoriteArticleDao.queryBuilder().count() > 0
    }

    /**
     * True only when neither the two-unit mode nor the three-unit database mode is on.
     */
    val isSingleUnit: Boolean get() {
        return !DB.isTwoUnit() && !DB.isThreeUnit()

    }

    val isUnitEnabled: Boolean get() {
        return Settings.isUseUnitEnabled()
    }

    val isArticleSizeEnabled: Boolean get() {
        return Settings.isKitShoesEnabled()
    }

    /**
     * 0 means ascending and 1 means descending, as written by setFilteringModel. Returns 0 when
     * nothing has been saved.
     */
    val selectedArrangementStrategyPosition: Int get() {
        return GlobalClass.sharedpreferences.getInt(
            "CatalogSelectedArrangementStrategyPosition",
            0
        )

    }

    /**
     * The ordinal of the sort type saved by setFilteringModel. Returns 0 when nothing has been
     * saved.
     */
    val selectedOrderByPosition: Int get() {
        return GlobalClass.sharedpreferences.getInt(
            "CatalogSelectedOrderByPosition",
            0
        )

    }

    /**
     * Only remembers the group; the articles are reloaded when setFilteringModel runs.
     */
    override fun onGalleryGroupClick(articleGroupItem: GalleryGroup?) {
        this.articleGroupItemSearch = articleGroupItem
    }

    /**
     * These setters save the choice but do not reload any list. filterArticle reads only the
     * GalleryFilteringModel passed to setFilteringModel.
     */
    fun onExistingArticlesFilteringChanged(checked: Boolean) {
        GlobalClass.softwareSettings.setGalleryExistingArticlesFiltering(checked)
    }

    fun onContainingImageFileFilteringChanged(checked: Boolean) {
        GlobalClass.softwareSettings.setGalleryContainingImageFileFiltering(checked)
    }

    fun onNotShowArticlePicturesChanged(checked: Boolean) {
        GlobalClass.softwareSettings.setShowArticlesWithNoImageInGalleryEnabled(checked)
    }

    val existingArticlesFilteringChecked: Boolean get() {
        return GlobalClass.softwareSettings.galleryFilterExistingArticles
    }

    val containingImageFilteringChecked: Boolean get() {
        return GlobalClass.softwareSettings.galleryFilterContainingImageFile
    }

    /**
     * Remembered so that a later rebuild, such as after a party change, reopens the same group.
     */
    fun onGalleryGroupSelected(galleryGroupItem: GalleryGroup?, mainGroupSelected: String?) {
        this.initGalleryGroupItem = galleryGroupItem
        this.initMainGroupSelected = mainGroupSelected
        loadArticlesFromSelectedGroup(galleryGroupItem, mainGroupSelected)
    }

    /**
     * The flag picks the action: true inserts the row and false deletes it. No favorite list is
     * reloaded here; onFavoriteArticleClicked does that.
     */
    fun insertOrDeleteFavoriteArticle(
        favoriteArticle: FavoriteArticle,
        isFavoriteAvailable: Boolean
    ) {
        if (isFavoriteAvailable) DB.favoriteArticleDao.insert(
            favoriteArticle
        ) else DB.favoriteArticleDao.delete(
            favoriteArticle
        )
    }

    fun onFavoriteArticleClicked() {
        getFavoriteArticles()
    }

    fun onArticleSelected(article: Article) {
        _selectedArticle.value = article
    }

    /**
     * Matches by code rather than by object equality and returns the stored key. A remove call
     * therefore hits the existing entry even when given a different Article instance with the same
     * code. Returns null when no key has the code.
     */
    private fun mapContainsArticle(
        selectedArticlesKeys: Set<Article>,
        article: Article
    ): Article? {
        for (article1 in selectedArticlesKeys) {
            if (article.code == article1.code) {
                Log.i("NEWWWW", "mapContainsArticle: $article1")
                return article1
            }
        }
        return null
    }

    /**
     * Returns null when no saved invoice exists, meaning an id of zero or less. Otherwise it loads
     * the invoice, refreshes it from the session and resets its detail list before reading the
     * serial list.
     */
    val invoiceSerials: List<InvoiceDtlSerial>? get() {
        if (entityId <= 0) {
            return null
        }
        val invoice = DB.invoiceDao.load(entityId)
        DB.daoSession.refresh(invoice)
        invoice.resetInvoiceDtlList()
        return invoice.invoiceDtlSerialList
    }

    /**
     * Records new quantities for one article and pushes them to every list that shows it. The
     * total comes from the amount calculator for the article, not from the incoming model. A zero
     * total removes the article. Otherwise its entry is replaced, and when isNewRow is true the
     * old entry is added in through AmountModel.plus, so a second row adds to the first. The
     * master, catalog, favorite and repeat lists are then patched and the group totals updated.
     */
    fun onArticleChanged(
        article: Article,
        amountM: AmountModel,
        isNewRow: Boolean,
        isMoreThanOneRow: Boolean,
        metricDeliveryDay: MetricDeliveryDay?
    ) {
        val quantity1 = amountM.amount
        val quantity2 = amountM.secondAmount
        val quantity3 = amountM.thirdAmount
        val amountCalculator =
            AmountCalculatorFactory.getAmountCalculator(article, quantity1, quantity2, quantity3)
        val newAmountModelBuilder = AmountModel.Builder()
            .isUsingBoxPrice(amountM.isUsingBoxPrice)
            .totalAmount(amountCalculator.totalAmount)
            .amount(quantity1)
            .secondAmount(quantity2)
            .thirdAmount(quantity3)
            .invoiceDtlArtSizes(amountM.invoiceDtlArtSizes)
            .dtlAttributes(amountM.dtlAttributes)
            .artClassRowIndex(amountM.artClassRowIndex)
            .invoiceDtlSerials(amountM.invoiceDtlSerials)
        // Metric data is carried over only when the setting for this invoice type is on and the
        // article type is above 0.
        if (ir.jalderia.distributionrestaurantlibrary.utils.Utils.isMetricArticleEnable(invoiceType.ordinal) && article.articleType > 0) {
            newAmountModelBuilder.metricArticle(amountM.metricArticle)
        }

        var newAmountModel = newAmountModelBuilder.build()

        // An exact zero test. The attribute amounts are cleared too, so they match the empty row.
        if (newAmountModel.totalAmount == 0.0) {
            newAmountModel.setDtlAttributeAmountsToZero()
            // Falls back to the article itself when no key has its code; removing an absent key
            // does nothing.
            selectedArticlesMap.remove(mapContainsArticle(selectedArticlesMap.keys, article) ?: article)
        } else {
            val mapArticle = mapContainsArticle(selectedArticlesMap.keys, article)
            if (mapArticle != null) {
                val removed = selectedArticlesMap.remove(mapArticle)
                if (removed != null && isNewRow) newAmountModel = newAmountModel.plus(removed)
            }
            selectedArticlesMap[article] = newAmountModel
        }
        // With no visible list, only the group totals are refreshed.
        if (filteredGalleryArticles == null) {
            updateGroupAmount(article.articleGroup)
            return
        }
        // Update selected articles list in all
        for (allFilteredEl in allRawGalleryArticles) {
            // Entries visited before the match, and the match itself, lose their gift flag when
            // their gift amount is zero. The loop stops at the match.
            if (allFilteredEl.isGift && allFilteredEl.giftAmountModel?.amount == 0.0) {
                allFilteredEl.isGift = false
            }
            if (allFilteredEl.article.id == article.id) {
                allFilteredEl.isMoreThanOneRow = isMoreThanOneRow
                allFilteredEl.amountModel = newAmountModel
                if (ir.jalderia.distributionrestaurantlibrary.utils.Utils.isHolooMetric()) {
                    allFilteredEl.metricDeliveryDay = metricDeliveryDay
                }
                break
            }
        }
        // Only the index is sent. The visible items are the same objects as in
        // allRawGalleryArticles, because the filter and sort keep the items themselves, so the
        // item already holds the new amounts.
        for (i in 0 until filteredGalleryArticles!!.size) {
            if (filteredGalleryArticles!![i].article.id == article.id) {
                _amountChangedCatalogArticle.setValue(Event(i))
                break
            }
        }
        // Find changed article in favorites
        if (filteredFavoriteArticles != null) {
            // Favorite and repeat items are patched directly as well, and each search stops at the
            // first match.
            for (i in 0 until filteredFavoriteArticles!!.size) {
                val tempAllFilteredEl = filteredFavoriteArticles!![i]
                if (tempAllFilteredEl.article.id == article.id) {
                    tempAllFilteredEl.isMoreThanOneRow = isMoreThanOneRow
                    tempAllFilteredEl.amountModel = newAmountModel
                    if (ir.jalderia.distributionrestaurantlibrary.utils.Utils.isHolooMetric()) {
                        tempAllFilteredEl.metricDeliveryDay = metricDeliveryDay
                    }
                    _amountChangedFavoriteArticle.setValue(Event(i))
                    break
                }
            }
        }
        // Find changed article in repeat
        if (repeatGalleryArticles != null) {
            for (i in 0 until repeatGalleryArticles!!.size) {
                val tempAllFilteredEl = repeatGalleryArticles!![i]
                if (tempAllFilteredEl.article.id == article.id) {
                    tempAllFilteredEl.isMoreThanOneRow = isMoreThanOneRow
                    tempAllFilteredEl.amountModel = newAmountModel
                    if (ir.jalderia.distributionrestaurantlibrary.utils.Utils.isHolooMetric()) {
                        tempAllFilteredEl.metricDeliveryDay = metricDeliveryDay
                    }
                    _amountChangedRepeatArticle.setValue(Event(i))
                    break
                }
            }
        }
        updateGroupAmount(article.articleGroup)
    }

    /**
     * Only the master list is changed, and no event is sent.
     */
    fun onDeliveryChange(selectedMetricDeliveryDay: SelectedMetricDeliveryDay) {
        // Update selected articles list in all
        for (allFilteredEl in allRawGalleryArticles) {
            if (allFilteredEl.article.id == selectedMetricDeliveryDay.article.id) {
                if (ir.jalderia.distributionrestaurantlibrary.utils.Utils.isHolooMetric()) {
                    allFilteredEl.metricDeliveryDay = selectedMetricDeliveryDay.metricDeliveryDay
                }
                break
            }
        }
    }


    /**
     * Sends the row event even when the metric check fails and the day is left unchanged. Does
     * nothing while the favorite list is null.
     */
    fun onFavoriteDeliveryChange(
        selectedMetricDeliveryDay: SelectedMetricDeliveryDay
    ) {
        filteredFavoriteArticles?.let {
            for (i in 0 until it.size) {
                val tempAllFilteredEl = it[i]
                if (tempAllFilteredEl.article.id == selectedMetricDeliveryDay.article.id) {
                    if (ir.jalderia.distributionrestaurantlibrary.utils.Utils.isHolooMetric()) {
                        tempAllFilteredEl.metricDeliveryDay =
                            selectedMetricDeliveryDay.metricDeliveryDay
                    }
                    _amountChangedFavoriteArticle.setValue(Event(i))
                    break
                }
            }
        }
    }

    /**
     * Requires setRepeatArticles to have been called with a list; a null list throws here.
     */
    fun onRepeatDeliveryChange(
        selectedMetricDeliveryDay: SelectedMetricDeliveryDay
    ) {
        repeatGalleryArticles!!.let {
            for (i in 0 until it.size) {
                val tempAllFilteredEl = it[i]
                if (tempAllFilteredEl.article.id == selectedMetricDeliveryDay.article.id) {
                    if (ir.jalderia.distributionrestaurantlibrary.utils.Utils.isHolooMetric()) {
                        tempAllFilteredEl.metricDeliveryDay =
                            selectedMetricDeliveryDay.metricDeliveryDay
                    }
                    _amountChangedRepeatArticle.setValue(Event(i))
                    break
                }
            }
        }
    }


    /**
     * Works on the gift model inside the item itself, so its total is recomputed in place. A zero
     * total removes the article from the gift map by object key. Otherwise any entry with the same
     * code is replaced. The item then becomes a gift in the master list, even at zero, and the
     * same row events and group update as in onArticleChanged follow. giftAmountModel must be
     * non-null.
     */
    fun onGiftChanged(galleryArticle: GalleryArticle) {
        val giftAmountModel = galleryArticle.giftAmountModel!!
        val amountCalculator = AmountCalculatorFactory.getAmountCalculator(
            galleryArticle.article,
            giftAmountModel.amount,
            giftAmountModel.secondAmount,
            giftAmountModel.thirdAmount
        )
        giftAmountModel.totalAmount = amountCalculator.totalAmount
        if (giftAmountModel.totalAmount == 0.0) {
            giftAmountModel.setDtlAttributeAmountsToZero()
            // Removal here uses the Article key itself, not a lookup by code.
            selectedGiftArticlesMap.remove(galleryArticle.article)
        } else {
            val mapArticle = mapContainsArticle(selectedGiftArticlesMap.keys, galleryArticle.article)
            if (mapArticle != null) selectedGiftArticlesMap.remove(mapArticle)
            selectedGiftArticlesMap[galleryArticle.article] = giftAmountModel
        }

        if (filteredGalleryArticles == null) {
            updateGroupAmount(galleryArticle.article.articleGroup)
            return
        }
        // Update selected articles list in all
        for (allFilteredEl in allRawGalleryArticles) {
            if (allFilteredEl.article.id == galleryArticle.article.id) {
                allFilteredEl.giftAmountModel = giftAmountModel
                allFilteredEl.isGift = true
                break
            }
        }
        for (i in 0 until filteredGalleryArticles!!.size) {
            if (filteredGalleryArticles!![i].article.id == galleryArticle.article.id) {
                _amountChangedCatalogArticle.setValue(Event(i))
                break
            }
        }
        // Find changed article in favorites
        if (filteredFavoriteArticles != null) {
            for (i in 0 until filteredFavoriteArticles!!.size) {
                val tempAllFilteredEl = filteredFavoriteArticles!![i]
                if (tempAllFilteredEl.article.id == galleryArticle.article.id) {
                    tempAllFilteredEl.giftAmountModel = giftAmountModel
                    _amountChangedFavoriteArticle.setValue(Event(i))
                    break
                }
            }
        }
        // Find changed article in repeat
        if (repeatGalleryArticles != null) {
            for (i in 0 until repeatGalleryArticles!!.size) {
                val tempAllFilteredEl = repeatGalleryArticles!![i]
                if (tempAllFilteredEl.article.id == galleryArticle.article.id) {
                    tempAllFilteredEl.giftAmountModel = giftAmountModel
                    _amountChangedRepeatArticle.setValue(Event(i))
                    break
                }
            }
        }


        updateGroupAmount(galleryArticle.article.articleGroup)
    }

    /**
     * Stores the model first, because the group, search and article loads that follow all filter
     * and sort by it. The sort type and direction are saved for the two position getters. The
     * article reload uses the group from onGalleryGroupClick.
     */
    fun setFilteringModel(
        filteringModel: GalleryFilteringModel,
        mainGroupSelected: String?
    ) {
        this.filteringModel = filteringModel

        GlobalClass.sharedpreferences.edit {
            putInt(
                "CatalogSelectedOrderByPosition",
                filteringModel.orderByType.ordinal
            )

        }

        GlobalClass.sharedpreferences.edit {
            putInt(
                "CatalogSelectedArrangementStrategyPosition",
                if (filteringModel.isAscending) 0 else 1
            )
        }
        loadGalleryGroups()
        getArticlesForSearch()
        loadArticlesFromSelectedGroup(articleGroupItemSearch, mainGroupSelected)

    }

    /**
     * Reads the active articles of the current company. Outside delivery invoices, they must also
     * be exported. It appends to the list, and init calls it once.
     */
    private fun initAllRawArticleList() {
        val articleQueryBuilder = DB.articleDao.queryBuilder()
        val articleQuery = articleQueryBuilder.where(
            ArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId),
            ArticleDao.Properties.Isactive.eq(1)
        )
        if (invoiceType != InvoiceType.DELIVERY_ARTICLE)
            articleQuery.where(ArticleDao.Properties.IsExported.eq(1))
        allRawArticles.addAll(articleQuery.list())
    }

    private fun getLocalFavoriteArticles(): List<FavoriteArticle> {
        return DB.favoriteArticleDao.queryBuilder()
            .where(FavoriteArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
            .list()
    }

    /**
     * With no favorite rows, the list is emptied at once and loading is not touched. Otherwise the
     * items that match a favorite code and the current filter are sorted on the io scheduler and
     * posted.
     */
    private fun getFavoriteArticles() {
        val favoriteArticles = getLocalFavoriteArticles()
        if (favoriteArticles.isNotEmpty()) {
            _loading.value = Event(true)
            Observable.fromIterable(allRawGalleryArticles).filter { galleryArticle ->
                isFavoriteAvailable(
                    favoriteArticles,
                    galleryArticle.article
                )
            }
                .sorted { o1, o2 ->
                    sortingArticles(
                        o1.article,
                        o2.article
                    )
                }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { articles ->
                    filteredFavoriteArticles = articles
                    _liveDataFilteredFavoriteArticles.postValue(articles)
                    _loading.value = Event(false)
                }
        } else {
            filteredFavoriteArticles = ArrayList()
            _liveDataFilteredFavoriteArticles.value = ArrayList()
        }
    }

    /**
     * A linear scan over the favorites for each article, so a favorite load costs favorites times
     * articles comparisons.
     */
    private fun isFavoriteAvailable(
        favoriteArticles: List<FavoriteArticle>,
        article: Article
    ): Boolean {
        for (favoriteArticle in favoriteArticles) {
            if (filterArticle(article) && favoriteArticle.articleCode == article.code) return true
        }
        return false
    }

    /**
     * Chooses articles by the group's id. Example: an id of 7 keeps only that group's articles.
     * -10 keeps every article that passes the filter. Any other id, such as -11, keeps articles
     * whose group main title equals mainGroupSelected. A null group empties the list at once.
     */
    private fun loadArticlesFromSelectedGroup(
        galleryGroupItem: GalleryGroup?,
        mainGroupSelected: String?
    ) {
        if (galleryGroupItem == null) {
            filteredGalleryArticles = ArrayList()
            _liveDataFilteredGalleryArticles.value = ArrayList()
        } else Observable.fromIterable(allRawGalleryArticles)
            .filter { galleryArticle: GalleryArticle ->
                val article = galleryArticle.article
                if (galleryGroupItem.articleGroup.id > -10)
                    article.articleGroup?.id == galleryGroupItem.articleGroup.id && filterArticle(
                        article
                    )
                else if (galleryGroupItem.articleGroup.id != null && galleryGroupItem.articleGroup.id == -10L) {
                    filterArticle(
                        article
                    )
                }
                else article.articleGroup?.mgrouptitle == mainGroupSelected && filterArticle(
                    article
                )
            }
            .sorted { o1, o2 ->
                sortingArticles(
                    o1.article,
                    o2.article
                )
            }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { articles ->
                filteredGalleryArticles = articles
                _liveDataFilteredGalleryArticles.postValue(articles)
            }
    }

    /**
     * Builds the group list from the distinct groups of articles that pass the filter, sorted by
     * title, and collects the main group titles along the way. The main-thread handler adds a
     * fixed first entry to both lists, the group one with id -10, and fills each group's count
     * from the selection map.
     */
    private fun loadGalleryGroups() {
        val mainGroupTitle: MutableList<String> = ArrayList()
        Observable.fromIterable(allRawArticles)
            .filter { article: Article -> filterArticle(article) }
            .map { obj: Article -> obj.articleGroup }
            .distinct()
            .sorted { o1, o2 -> o1.title.compareTo(o2.title) }
            .map { articleGroup: ArticleGroup ->
                val mGroupTitle = articleGroup.mgrouptitle
                // This runs on the worker thread, but toList finishes before the main-thread
                // handler reads the list.
                if (!mainGroupTitle.contains(mGroupTitle)) mainGroupTitle.add(mGroupTitle)
                // The count is set in subscribe on the main thread, so the worker does not read
                // the selection maps.
                GalleryGroup(
                    articleGroup,
                    articleGroup.title,
                    0.0
                )
            }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { galleryGroups: MutableList<GalleryGroup> ->
                val mainGroupTitleSortedWithAll: MutableList<String> = ArrayList(mainGroupTitle.sorted())
                // The fixed title is placed at index 0 of the main group list.
                mainGroupTitleSortedWithAll.add(0, "همه")
                _filteredMainGroups.postValue(mainGroupTitleSortedWithAll)
                galleryGroups.add(
                    0, GalleryGroup(
                        ArticleGroup(
                            -10L,
                            "همه",
                            "همه",
                            "00000000"
                        ), "همه", getTotalArtAmount(null)
                    )
                )
                // Gifts are not counted here. With existing-articles filtering on, an article
                // whose articlestore is 0 or less adds nothing. Example: amounts 2 and 3 in one
                // group, with stock 5 and 0, give 2 when the filter is on and 5 when it is off.
                var totalAllCounted = 0.0
                for (entry in galleryGroups) {
                    var counted = 0.0
                    for (selectedArticle in selectedArticlesMap) {
                        if (selectedArticle.key.articleGroup?.id == entry.articleGroup.id) {
                            counted += if (filteringModel != null && filteringModel!!.existingArticles && selectedArticle.key.articlestore > 0)
                                selectedArticle.value.totalAmount
                            else if (filteringModel != null && filteringModel!!.existingArticles && selectedArticle.key.articlestore <= 0)
                                0.0
                            else
                                selectedArticle.value.totalAmount
                        }
                    }

                    // Replaces the 0.0 that the map step set.
                    entry.selectedArticlesCount = counted
                    totalAllCounted += counted
                }
                // The -10 entry's starting value from getTotalArtAmount is overwritten with the
                // sum of all per-group counts.
                galleryGroups.find { articleGroup: GalleryGroup -> articleGroup.articleGroup.id == -10L }?.selectedArticlesCount =
                    totalAllCounted
                filteredGroupList = galleryGroups
                _filteredGroups.postValue(galleryGroups)
            }
    }

    /**
     * Without a model, every pair compares equal, which leaves the source order. Descending order
     * swaps the operands, for inventory too. Example: inventories 4 and 9 compare 4 to 9 when
     * ascending and 9 to 4 when descending.
     */
    private fun sortingArticles(o1: Article, o2: Article): Int {
        var catalogSortingType:
                GalleryFilteringModel.FilterType? =
            filteringModel?.orderByType
        if (catalogSortingType == null) {
            return 0
        }
        return when (catalogSortingType) {
            GalleryFilteringModel.FilterType.TITLE -> if (filteringModel!!.isAscending) o1.title.compareTo(
                o2.title
            )
            else o2.title.compareTo(
                o1.title
            )
            GalleryFilteringModel.FilterType.CODE -> if (filteringModel!!.isAscending) o1.articlecustomcode.compareTo(
                o2.articlecustomcode
            )
            else o2.articlecustomcode.compareTo(
                o1.articlecustomcode
            )
            GalleryFilteringModel.FilterType.INVENTORY -> {
                val inventoryA =
                    if (filteringModel!!.isAscending) calcArticleStore.getArticleInventory(
                        o1,
                        null
                    )
                    else calcArticleStore.getArticleInventory(
                        o2,
                        null
                    )
                val inventoryB =
                    if (filteringModel!!.isAscending) calcArticleStore.getArticleInventory(
                        o2,
                        null
                    )
                    else calcArticleStore.getArticleInventory(
                        o1,
                        null
                    )
                inventoryA.compareTo(inventoryB)
            }
        }
    }


    /**
     * Sums the normal and gift totals of every selected article whose group id matches.
     */
    private fun getTotalArticleAmountForGroup(articleGroup: ArticleGroup): Double {
        val selectedArticles = selectedArticlesMap.keys
        val selectedGiftArticles = selectedGiftArticlesMap.keys
        var total = 0.0
        for (article in selectedArticles) {
            if (article.articleGroup?.id == articleGroup.id) {
                val amountModel = selectedArticlesMap[article]
                total += amountModel!!.totalAmount
            }
        }
        for (article in selectedGiftArticles) {
            if (article.articleGroup?.id == articleGroup.id) {
                val amountModel = selectedGiftArticlesMap[article]
                total += amountModel!!.totalAmount
            }
        }
        return total
    }

    /**
     * A null title sums every selection; otherwise only articles whose group's main title equals
     * it are summed.
     */
    private fun getTotalArtAmount(selectedMainGroup: String?): Double {
        val selectedArticles = selectedArticlesMap.keys
        val selectedGiftArticles = selectedGiftArticlesMap.keys
        var total = 0.0
        for (article in selectedArticles) {
            if (selectedMainGroup != null && article.articleGroup?.mgrouptitle != selectedMainGroup) continue
            val amountModel = selectedArticlesMap[article]
            total += amountModel!!.totalAmount
        }
        for (article in selectedGiftArticles) {
            if (selectedMainGroup != null && article.articleGroup?.mgrouptitle != selectedMainGroup) continue
            val amountModel = selectedGiftArticlesMap[article]
            total += amountModel!!.totalAmount
        }
        return total
    }

    /**
     * A filtered and sorted copy of the raw articles for search, assigned on the main thread when
     * done.
     */
    private fun getArticlesForSearch() {
        Observable.fromIterable(allRawArticles).filter { article: Article ->
            filterArticle(
                article
            )
        }.sorted { o1, o2 -> sortingArticles(o1, o2) }
            .toList().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { articles: List<Article> ->
                searchListArticles = articles
            }
    }

    /**
     * A null model passes everything. With existing-articles on, inventory must be above 0. With
     * containing-image on, an image path must be known from the last rebuild.
     */
    private fun filterArticle(article: Article): Boolean {
        if (filteringModel == null) return true
        var result =
            !filteringModel!!.existingArticles || calcArticleStore.getArticleInventory(article, null) > 0
        if (result && filteringModel!!.containingImage) {
            result = articleHasImages(article.code)
        }
        return result
    }

    /**
     * Walks every group. The changed group gets its sum of normal and gift totals, the -10 entry
     * gets the total of all selections, and a -11 entry gets the total for the changed article's
     * main title. Each change sends that group's index. The favorite total is recomputed at the
     * end.
     */
    private fun updateGroupAmount(articleGroup: ArticleGroup) {
        for (i in filteredGroupList.indices) {
            val tempGalleryGroup = filteredGroupList[i]
            if (tempGalleryGroup.articleGroup.id == articleGroup.id) {
                tempGalleryGroup.selectedArticlesCount =
                    getTotalArticleAmountForGroup(tempGalleryGroup.articleGroup)
                _amountChangedCatalogGroup.value = Event(i)
            }
            tempGalleryGroup.let {
                if (it.articleGroup.id != null && it.articleGroup.id == -10L) {
                    tempGalleryGroup.selectedArticlesCount = getTotalArtAmount(null)
                    _amountChangedCatalogGroup.value = Event(i)
                }
            }
            tempGalleryGroup.let {
                if (it.articleGroup.id != null && it.articleGroup.id == -11L) {
                    tempGalleryGroup.selectedArticlesCount =
                        getTotalArtAmount(articleGroup.mgrouptitle)
                    _amountChangedCatalogGroup.value = Event(i)
                }
            }
        }
        getTotalArticleAmountForFavorite()
    }

    /**
     * Queries the favorites of the current company and sums the normal and gift totals of selected
     * articles with those codes. A code listed twice adds its amounts twice. The sum is set
     * synchronously.
     */
    fun getTotalArticleAmountForFavorite() {
        val selectedArticles = selectedArticlesMap.keys
        val selectedGiftArticles = selectedGiftArticlesMap.keys
        var total = 0.0
        val favoriteArticles = getLocalFavoriteArticles()
        for (favoriteArticle in favoriteArticles) {
            for (article in selectedArticles) {
                if (article.code == favoriteArticle.articleCode) {
                    val amountModel = selectedArticlesMap[article]
                    total += amountModel!!.totalAmount
                }
            }
            for (article in selectedGiftArticles) {
                if (article.code == favoriteArticle.articleCode) {
                    val amountModel = selectedGiftArticlesMap[article]
                    total += amountModel!!.totalAmount
                }
            }
        }
        _amountChangedFavoriteGroup.value = total
    }

    /**
     * Loads the amounts of an existing invoice's rows. Null or empty input leaves the current maps
     * as they are; otherwise both maps are replaced. Each row's price and discount are copied onto
     * its attributes, with the discount chosen by the invoice's discount type (0 for any other
     * type). Non-gift rows whose code is already present are merged through AmountModel.plus, and
     * gift rows replace by key. Group totals update after each row.
     */
    fun initSelectedArticleMap(dtlEntities: List<DtlEntity>?) {
        if (dtlEntities == null || dtlEntities.isEmpty()) return
        selectedArticlesMap = HashMap()
        selectedGiftArticlesMap = HashMap()
        for (dtlEntity in dtlEntities) {
            val article: Article = dtlEntity.article
            val amountCalculator = AmountCalculatorFactory.getAmountCalculator(dtlEntity)
            dtlEntity.tmpDtlAttributes?.let {
                for (dtlAttribute in it) {
                    dtlAttribute.selectedPrice = dtlEntity.price
                    dtlAttribute.selectedDiscount =
                        when (DiscountType.getDiscountType(invoiceType)) {
                            DiscountType.SATRI -> dtlEntity.takhfifsatrir
                            DiscountType.PERCENTAGE -> dtlEntity.darsadtakhfif
                            else -> 0.0
                        }
                }
            }
            val newAmountModelBuilder = AmountModel.Builder()
                .totalAmount(amountCalculator.totalAmount)
                .isUsingBoxPrice(dtlEntity.isUsingBoxPrice)
                .amount(dtlEntity.getAmount())
                .secondAmount(dtlEntity.getSecondamount())
                .thirdAmount(dtlEntity.getThirdamount())
                .invoiceDtlArtSizes(dtlEntity.tempInvoiceDtlArticleSizeList)
                .dtlAttributes(dtlEntity.tmpDtlAttributes)
                .invoiceDtlSerials(dtlEntity.tempInvoiceDtlSerialList)

            // A failure to read the metric data is printed, and the row is kept without it.
            if (ir.jalderia.distributionrestaurantlibrary.utils.Utils.isMetricArticleEnable(invoiceType.ordinal) && article.articleType > 0) {
                try {
                    newAmountModelBuilder.metricArticle(dtlEntity.metricArticle)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }
            val newAmountModel = newAmountModelBuilder.build()

            if (!dtlEntity.isGift) {
                val mapArticle = mapContainsArticle(selectedArticlesMap.keys, article)
                if (mapArticle != null) {
                    Log.i(
                        "NEWWWW",
                        "initSelectedArticleMap: $selectedArticlesMap, selectedArticlesMap[article]: $article"
                    )
                    selectedArticlesMap[article] = newAmountModel.plus(selectedArticlesMap.remove(mapArticle)!!)
                } else
                    selectedArticlesMap[article] = newAmountModel
            } else selectedGiftArticlesMap[article] = newAmountModel

            // Update catalog
            updateGroupAmount(article.articleGroup)
        }
    }


    /**
     * Ignored outside viewing mode. The barcode is normalized before the lookup runs in the
     * model's coroutine scope, which is cancelled when the model is cleared.
     */
    fun onBarcodeScannedInViewingMode(barcode: String) {
        if (!isViewingMode) return

        val barcode = ir.jalderia.tncFramework.Utils.normalizeFasterNoNull(barcode)
        viewModelScope.launch {
            scanBarcodeInViewingMode(barcode, this@CatalogFragmentViewModel)
        }
    }


    /**
     * Wraps onError in RefreshArticleCallback and hands the item, this model and the row position
     * to the package-level refreshArticle, launched in the model's scope.
     */
    fun refreshArticle(
        galleryArticle: GalleryArticle,
        position: Int,
        onError: (UiText) -> Unit
    ) {
        val callbackBuilder = Sync.CallbackBuilder(
            onError = RefreshArticleCallback(onError)
        )
        viewModelScope.launch {
            ir.jalderia.distribution.design.invoicelogic.gallery.refreshArticle(
                galleryArticle,
                callbackBuilder,
                this@CatalogFragmentViewModel,
                position
            )
        }
    }

    /**
     * Stored as given, not copied. onArticleChanged, onGiftChanged and onRepeatDeliveryChange
     * modify these items directly.
     */
    fun setRepeatArticles(repeatGalleryArticles: List<GalleryArticle>?) {
        this.repeatGalleryArticles = repeatGalleryArticles
    }

    fun settingSwitchResult(isActiveSwitch: Boolean) {
        calcArticleStore.settingSwitchResult(isActiveSwitch)
    }

    /**
     * True only for order invoice types with the isCalcExistInReqEnabled setting on.
     */
    fun showOrderInventoryNotification(): Boolean {
        return InvoiceTypeDeterminer.isOrder(invoiceType) && Settings.isCalcExistInReqEnabled()
    }

    /**
     * Turns loading on, cancels any request still running and starts a new one on the IO
     * dispatcher, so only the request for the latest article keeps running. Cancellation is
     * cooperative, so a cancelled call stops only at a suspension point.
     */
    fun getLatestSalePrice(articleCode: String, errorCallback: Sync.CallbackBuilder) {
        _loading.value = Event(true)

        job?.cancel()

        job = viewModelScope.launch(Dispatchers.IO) {
            latestSalePriceSync(errorCallback, articleCode, this@CatalogFragmentViewModel)
        }
    }
}
