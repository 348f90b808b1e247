/*
 * Shows an article search screen backed by a shared catalog/invoice view model. An optional
 * main-group picker and sub-group picker narrow the article list, and a free-text box filters that
 * list by an article property the user picks in a spinner. Group choices go from the search views
 * into ArticleSearchVM. The fragment observes that view model's LiveData to rebuild the sub-group
 * picker and the article list. The chosen search property, main-group position and group count
 * persist in shared preferences, while the last query and the picked article are kept in the view
 * models. Typed text reaches the adapters' filters through QueryChangeListener coroutines on a
 * scope that onDestroy cancels, and picking an article hands it to the shared listener and pops
 * the fragment.
 */
package ir.jalderia.distribution.design.invoicelogic.search

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.FragmentArticleSearchBinding
import ir.jalderia.distribution.design.invoicelogic.CatalogInvoiceSVM
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.customviews.NewSpinnerAdapter
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleGroup
import ir.jalderia.distributionrestaurantlibrary.utils.asNullSafe
import ir.jalderia.tncFramework.baseclass.GlobalClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Must be created through newInstance, because onCreate reads the catalog flag with
 * requireArguments. The activity's CatalogInvoiceSVM must already hold filteringModel, invoiceType
 * and onSearchArticleSelectedListener, since each is read with !!.
 */
class ArticleSearchFragment : Fragment() {

    // views
    private lateinit var binding: FragmentArticleSearchBinding

    /**
     * Read from the arguments set by newInstance and passed through unchanged to
     * ArticleSearchAdapter.
     */
    private var fromCatalog = false

    /**
     * True when the shared view model has no current gallery group. In that case the group bar
     * stays hidden and no group code is taken from the gallery.
     */
    private var isFavorite = false

    // Article properties
    private lateinit var strSearchType: String
    private lateinit var spSearchSearchTypeAdapter: NewSpinnerAdapter<String>
    /**
     * Rebuilt by setSearchTypeSpinnerItems; spinner position i maps to entry i here, which
     * onItemSelected relies on.
     */
    private lateinit var spinnerSearchTypeItems: MutableList<String>
    /**
     * Query taken from sharedViewModel.textSearched and restored when the list is built; cleared
     * once the typed text differs from it, so a later rebuild does not bring it back.
     */
    private var strOldSearch: String? = null
    /**
     * Query restored from saved instance state; when non-empty it takes precedence over
     * strOldSearch as the list is rebuilt.
     */
    private var strSearchSaveState: String? = null

    /**
     * Code of the chosen sub group, handed to the listener with the picked article; "00000000" is
     * treated as the all-groups code throughout.
     */
    private var selectedArticleGroup: String? = null

    /**
     * Null until articlesFromSelectedSubGroup first emits; spinner and property changes only touch
     * it once it is set.
     */
    private var articleSearchAdapter:ArticleSearchAdapter? = null

    /**
     * Parent of every query coroutine; once onDestroy cancels it, coroutineScope no longer runs
     * new launches.
     */
    private var queryJob = Job()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + queryJob)

    private lateinit var viewModel: ArticleSearchVM
    private lateinit var sharedViewModel: CatalogInvoiceSVM

    private lateinit var onSearchArticleSelectedListener:OnSearchArticleSelectedListener

    /**
     * Set when the close icon is pressed while the result panel is open, so the reset to all
     * groups is applied later by the focus-loss handler.
     */
    private var isMainGroupCloseButtonClicked = false
    private var isSubGroupCloseButtonClicked = false

    /**
     * Set when focusing one group search view hid the other, so that picking an item knows to
     * slide the hidden view back.
     */
    private var isMainGroupSearchClicked = false
    private var isSubGroupSearchClicked = false

    /**
     * 1-based position of the chosen main group, 0 for the all entry and -1 when nothing was
     * chosen in this view; written to preferences only when an article is picked.
     */
    private var selectedMainGroupPosition = -1

    // for checking that user clicked item in the list view
    private var isClickedMainGroupItem = false
    private var isClickedSubGroupItem = false

    /**
     * Sub group passed to the view model when no specific sub group is chosen; its code is the one
     * getCurrentArticleGroup checks first.
     */
    private val allArticleGroup = ArticleGroup(-10L, "همه", "همه", "00000000")

    /**
     * Keeps the query only when non-empty, so an empty box falls back to strOldSearch on restore;
     * both keys are read back in onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val sSearch = binding.svSearchSearch.query.toString()
        if (sSearch.isNotEmpty()) outState.putString("StrOldKey", sSearch)
        selectedArticleGroup?.let {
            outState.putString("SelectedArticleGroupKey", it)
        }
    }

    /**
     * Gets the shared view model first, because isFavorite and the ArticleSearchVM factory both
     * read from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromCatalog = requireArguments().getBoolean(FROM_CATALOG_EXTRA)
        // Activity-scoped, so this factory runs only when the activity has no CatalogInvoiceSVM
        // yet; otherwise the existing instance and its search state are returned.
        sharedViewModel = ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CatalogInvoiceSVM() as T
            }
        }).get(CatalogInvoiceSVM::class.java)

        isFavorite = sharedViewModel.currentGalleryGroup == null


        // Seeds ArticleSearchVM from the shared state; filteringModel and invoiceType must be set
        // beforehand or the !! throws.
        val viewModelFactory = object : ViewModelProvider.Factory {
             override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(ArticleSearchVM::class.java)) {
                    return ArticleSearchVM(
                        sharedViewModel.articlesForSearch.asNullSafe(),
                        sharedViewModel.filteringModel!!,
                        sharedViewModel.invoiceType!!, isFavorite
                    ) as T
                }
                throw IllegalArgumentException("ViewModel class is different than ArticleSearchVM")
            }
        }

        // Scoped to this fragment, so values such as selectedArticleCodeFromSearch outlive a
        // rebuilt article list.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(ArticleSearchVM::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        binding = FragmentArticleSearchBinding.inflate(LayoutInflater.from(container?.context), container, false)

        // Logs each key action and returns false, so the key event is not consumed and still
        // reaches the view.
        binding.svSearchSubGroup.setOnKeyListener{_, _, keyEvent ->
                Log.v("TAG1", "keyEvent: ${keyEvent.action}")

            return@setOnKeyListener false
        }

        return binding.root
    }

    /**
     * Restoring comes before setupView, so outside favorite mode setupView overwrites the restored
     * group code with the gallery's. handleViewModel runs last because its observers read
     * strSearchType and the group fields set by the calls before it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            strSearchSaveState = savedInstanceState.getString("StrOldKey")
            selectedArticleGroup = savedInstanceState.getString("SelectedArticleGroupKey")
        }

        setupView()
        handleSpinnerSearchType()
        handleViewModel()
    }

    // All Init jobs
    private fun setupView() {
        // Throws if the shared view model has no listener set.
        onSearchArticleSelectedListener = sharedViewModel.onSearchArticleSelectedListener!!

        // Falls back to the article title label when no search property was saved.
        strSearchType =
            GlobalClass.sharedpreferences.getString(
                ConstantValues.ARTICLE_SELECTION, getString(
                    R.string.str_article_title
                )
            )!!

        if (!isFavorite) {
            val currentGalleryGroup = sharedViewModel.currentGalleryGroup

            // A null gallery group or article group leaves this null, which
            // handleSearchViewSubGroup treats as the all code.
            selectedArticleGroup = currentGalleryGroup?.articleGroup?.code
        }

        strOldSearch = sharedViewModel.textSearched
    }

    /**
     * This function handle viewing catalog items separately for viewing main group, sub group, article
     */
    private fun setCatalogDisplay(mCatalogDisplayStatus: Int) {
        // Matches enum ordinals. Main-only shows just the main search view, sub-only shows just
        // the sub one, and both shows the two views plus viewGroups; any other status hides the
        // whole group bar.
        when(mCatalogDisplayStatus) {
            Utils.ArticleDisplayTypeInCatalog.ARE_MAIN_GROUP_AND_ARTICLE.ordinal -> {
                binding.linearGroups.visibility = View.VISIBLE
                binding.viewGroups.visibility = View.GONE
                binding.svSearchMainGroup.visibility = View.VISIBLE
                binding.svSearchSubGroup.visibility = View.GONE
            }
            Utils.ArticleDisplayTypeInCatalog.ARE_SUB_GROUP_AND_ARTICLE.ordinal -> {
                binding.linearGroups.visibility = View.VISIBLE
                binding.viewGroups.visibility = View.GONE
                binding.svSearchMainGroup.visibility = View.GONE
                binding.svSearchSubGroup.visibility = View.VISIBLE
            }
            Utils.ArticleDisplayTypeInCatalog.ARE_MAIN_GROUP_AND_SUB_GROUP_AND_ARTICLE.ordinal -> {
                binding.linearGroups.visibility = View.VISIBLE
                binding.viewGroups.visibility = View.VISIBLE
                binding.svSearchMainGroup.visibility = View.VISIBLE
                binding.svSearchSubGroup.visibility = View.VISIBLE
            }
            else -> binding.linearGroups.visibility = View.GONE
        }
    }

    /**
     * Filtering happens only once the article adapter exists, but the icon is still updated; a
     * null query shows the search icon.
     */
    private suspend fun textChangeExecute(query: String?, searchIcon: ImageView) {
        if (query != null) articleSearchAdapter?.let {
            it.filter.filter(query)
            // E.g. typing "nuts" over a restored "nut" clears strOldSearch, so a later rebuild
            // does not restore "nut".
            if (query != sharedViewModel.textSearched) strOldSearch = null
        }
        setImageToImageView(searchIcon, query?.isNotEmpty() ?: false)
    }

    /**
     * Shows the close icon while there is text and the search icon otherwise; switches to Main
     * because it is called from suspend callbacks.
     */
    private suspend fun setImageToImageView(searchIcon: ImageView, visibility: Boolean) =
        withContext(Dispatchers.Main) {
            if (visibility) {
                searchIcon.setImageResource(R.drawable.ic_close_black_24dp)
            } else {
                searchIcon.setImageResource(R.drawable.ic_search_black_24dp)
            }
        }

    /**
     * Items must exist before the listener is attached, because onItemSelected indexes
     * spinnerSearchTypeItems by position.
     */
    private fun handleSpinnerSearchType() {
        setSearchTypeSpinnerItems()
        binding.spSearchSearchType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                spSearchSearchTypeAdapter.setItemSelection(position)
                strSearchType = spinnerSearchTypeItems[position]

                // Before the article adapter exists, the choice stays only in strSearchType and is
                // not saved; the adapter takes it when it is built.
                articleSearchAdapter?.let {
                    it.changeSearchType(strSearchType)
                    val editor = GlobalClass.sharedpreferences.edit()
                    editor.putString(ConstantValues.ARTICLE_SELECTION, strSearchType)
                    editor.apply()
                    editor.apply()
                    // change hint
                    resetArticleSearchView()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Clearing the query also fires the query listener, which refilters the article list with an
     * empty query.
     */
    private fun resetArticleSearchView() {
        binding.svSearchSearch.apply {
            setQuery("", false)
            setQueryHint(getString(R.string.str_searchView_article_hint, strSearchType))
        }
    }

    /**
     * The title label is always first, then VALUE2, which defaults to the code label, then VALUE3
     * to VALUE7 only when stored non-empty. The spinner therefore holds one to seven entries in
     * that fixed order.
     */
    private fun setSearchTypeSpinnerItems() {

        spinnerSearchTypeItems = ArrayList()
        spinnerSearchTypeItems.add(getString(R.string.str_article_title))
        var value = GlobalClass.sharedpreferences.getString(ConstantValues.ARTICLE_PROPERTY_VALUE2, getString(R.string.str_article_code))
        if (!value.isNullOrEmpty()) spinnerSearchTypeItems.add(value)

        value = GlobalClass.sharedpreferences.getString(ConstantValues.ARTICLE_PROPERTY_VALUE3, null)
        if (!value.isNullOrEmpty()) spinnerSearchTypeItems.add(value)

        value = GlobalClass.sharedpreferences.getString(ConstantValues.ARTICLE_PROPERTY_VALUE4, null)
        if (!value.isNullOrEmpty()) spinnerSearchTypeItems.add(value)

        value = GlobalClass.sharedpreferences.getString(ConstantValues.ARTICLE_PROPERTY_VALUE5, null)
        if (!value.isNullOrEmpty()) spinnerSearchTypeItems.add(value)

        value = GlobalClass.sharedpreferences.getString(ConstantValues.ARTICLE_PROPERTY_VALUE6, null)
        if (!value.isNullOrEmpty()) spinnerSearchTypeItems.add(value)

        value = GlobalClass.sharedpreferences.getString(ConstantValues.ARTICLE_PROPERTY_VALUE7, null)
        if (!value.isNullOrEmpty()) spinnerSearchTypeItems.add(value)

        spSearchSearchTypeAdapter = NewSpinnerAdapter(requireContext(), spinnerSearchTypeItems) { item -> item }
        binding.spSearchSearchType.apply {
            adapter = spSearchSearchTypeAdapter
            // Restores the spinner to strSearchType, or to the first entry when that type is not
            // offered.
            val selectedPosition = getItemSelected(spinnerSearchTypeItems)
            setSelection(selectedPosition, false)
            spSearchSearchTypeAdapter.setItemSelection(selectedPosition)
        }
    }

    /**
     * Returns the first index equal to strSearchType, or 0 when none matches; e.g. items [title,
     * code] with strSearchType equal to code give 1.
     */
    private fun getItemSelected(spinnerSearchTypeItems: List<String>):Int {
        var position = 0
        for (i in spinnerSearchTypeItems.indices) {
            if (strSearchType == spinnerSearchTypeItems[i]) {
                position = i
                break
            }
        }
        return position
    }

    private fun handleViewModel() {

        // May emit more than once; the hasObservers check keeps mainGroupList from gaining a
        // second observer and building the picker twice.
        sharedViewModel.catalogDisplayStatus.observe(viewLifecycleOwner) {
            if (!isFavorite) {
                setCatalogDisplay(it)
                if (!viewModel.mainGroupList.hasObservers()) viewModel.mainGroupList.observe(viewLifecycleOwner) { mainGroupList ->
                    // first handle search  view
                    handleSearchViewMainGroup(mainGroupList)
                }
            } else {
                binding.linearGroups.visibility = View.GONE
            }
        }

        // Forwards the store switch to the view model and, once it is built, to the article
        // adapter.
        sharedViewModel.getIsActiveSettingArticleStoreSwitch().observe(viewLifecycleOwner) {
            viewModel.settingSwitchResult(it)
            articleSearchAdapter?.settingSwitchResult(it)
        }

        viewModel.subGroupsFromSelectedMainGroup.observe(viewLifecycleOwner) { subGroupList ->
            // handle searchView sub group
            handleSearchViewSubGroup(subGroupList)
        }


        // Each emission builds a new article adapter and rewires the search box.
        viewModel.articlesFromSelectedSubGroup.observe(viewLifecycleOwner) { selectedArticles ->
            // handle recyclerView view
            handleSearchRecyclerView(selectedArticles)
        }

        // in this segment retrieve data from sharedPreference to ViewModel and ViewModel to Model Adapter
        viewModel.changeSearchArticleProperties.observe(viewLifecycleOwner) { value ->
            if (value) {
                // Acts only after the article list exists; before that, no change is made.
                if (articleSearchAdapter != null) {
                    setSearchTypeSpinnerItems()
                    // A saved type that is no longer offered falls back to the title label and is
                    // saved, e.g. when VALUE3 was chosen and later cleared.
                    if (!spinnerSearchTypeItems.contains(strSearchType)) {
                        strSearchType = getString(R.string.str_article_title)
                        val editor = GlobalClass.sharedpreferences.edit()
                        editor.putString(ConstantValues.ARTICLE_SELECTION, strSearchType)
                        editor.apply()
                        editor.apply()
                    }
                    articleSearchAdapter!!.apply {
                        changeSearchType(strSearchType)
                        changePropertiesArticleAdapter()
                        notifyDataSetChanged()
                    }

                    resetArticleSearchView()
                }
            }
        }
    }

    /**
     * Wires the main-group picker. Focus on its search view opens a result panel listing
     * mainGroups, typed text filters that list, and a close icon clears the choice. Picking an
     * item closes the panel, stores its position and passes the name to the view model.
     */
    private fun handleSearchViewMainGroup(mainGroups: List<String>) {

        val adapter = SearchMainGroupAdapter(requireContext(), mainGroups) {
            isClickedMainGroupItem = true
            resetArticleSearchView()
            Utils.slideInOutAnimation(binding.linearGroupSearchResult, binding.root, false, Gravity.BOTTOM)
            binding.rcvSelectMainGroup.visibility = View.GONE

            // When focus had hidden the sub-group view, picking an item slides it back and drops
            // any pending close.
            if (isMainGroupSearchClicked) {
                // the item selected by user
                isMainGroupSearchClicked = false
                isMainGroupCloseButtonClicked = false
                binding.viewGroups.visibility = View.VISIBLE
                Utils.slideInOutAnimation(
                    binding.svSearchSubGroup,
                    binding.linearGroups,
                    true,
                    Gravity.LEFT
                )
            }

            // last matching index, or 0 if the group is not in the list
            var index = 0
            mainGroups.forEachIndexed { i, group -> if (group == it) index = i }
            // Shifted by one because position 0 is kept for the all entry, e.g. the third group
            // gives 3.
            selectedMainGroupPosition = index + 1
            // refresh list
            viewModel.onMainGroupSelected(it)
            binding.svSearchMainGroup.apply {
                setQuery(it, false)
                clearFocus()
            }
        }
        // The magnifier icon doubles as the close button; its image swaps with the presence of
        // query text.
        val close =
            binding.svSearchMainGroup.findViewById<ImageView>(R.id.search_mag_icon)

        binding.svSearchMainGroup.setOnQueryTextListener(
            QueryChangeListener(coroutineScope, onQueryTextChanged = { query ->
                mainGroupTextChange(query, close, adapter)
            })
        )

        // Falls back to the saved position when nothing was chosen in this view yet.
        var selectedIndexItem = selectedMainGroupPosition
        if (selectedIndexItem == -1) selectedIndexItem =
            GlobalClass.sharedpreferences.getInt("ARTICLE_MAIN_GROUP_VALUE", 0)

        val mainGroupSize =
            GlobalClass.sharedpreferences.getInt("ARTICLE_MAIN_GROUP_COUNT", 0)

        // The saved position is used only if the saved count, groups plus the all entry, still
        // matches. E.g. with 3 groups, a stored count of 4 and value 2 selects mainGroups[1]. A
        // stored count of 5 resets both preferences and selects all.
        val currentMainGroupName = if (mainGroupSize == mainGroups.size + 1) {
            if (selectedIndexItem != 0) {
                mainGroups[selectedIndexItem - 1]
            } else {
                "همه"
            }
        } else {
            val editor = GlobalClass.sharedpreferences.edit()
            editor.putInt("ARTICLE_MAIN_GROUP_COUNT", mainGroups.size + 1)
            editor.putInt("ARTICLE_MAIN_GROUP_VALUE", 0)
            editor.apply()
            "همه"
        }

        // The all name is shown as an empty box with a hint rather than as text.
        if (currentMainGroupName == "همه") {
            binding.svSearchMainGroup.apply {
                setQuery("", false)
                setQueryHint(getString(R.string.str_article_main_group))
            }
        } else {
            binding.svSearchMainGroup.setQuery(currentMainGroupName, false)
        }
        // Called even without a click, so the view model receives the restored main group.
        viewModel.onMainGroupSelected(currentMainGroupName)

        binding.rcvSelectMainGroup.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            this.adapter = adapter
        }

        // check close button clicking
        close.setOnClickListener {
            // With the panel hidden, the reset to all happens at once; with the panel open, it
            // waits for the focus-loss branch below.
            val query = binding.svSearchMainGroup.query
            if (query.isNotEmpty()) {
                binding.svSearchMainGroup.apply {
                    requestFocus()
                    setQuery("", false)
                    setQueryHint(getString(R.string.str_article_main_group))
                }
                if (binding.linearGroupSearchResult.visibility == View.GONE) {
                    selectedMainGroupPosition = 0
                    viewModel.onMainGroupSelected("همه")

                    // reset Search file
                    resetArticleSearchView()
                } else {
                    isMainGroupCloseButtonClicked = true
                }
            }
        }

        // controlling close button and visibility and holding position in list view
        binding.svSearchMainGroup.setOnQueryTextFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // Opens the result panel, and hides the sub-group view if it was showing; the
                // flags set here let an item click or focus loss slide it back.
                val focusView = view.findFocus()
                showHideSoftKeyboard(focusView, true)

                Utils.slideInOutAnimation(
                    binding.linearGroupSearchResult,
                    binding.root,
                    true,
                    Gravity.BOTTOM
                )
                binding.rcvSelectMainGroup.visibility = View.VISIBLE

                // Navigating main group and sub group visibility
                if (binding.svSearchSubGroup.visibility == View.VISIBLE) {
                    isMainGroupSearchClicked = true
                    isClickedMainGroupItem = false
                    binding.viewGroups.visibility = View.GONE
                    Utils.slideInOutAnimation(
                        binding.svSearchSubGroup,
                        binding.linearGroups,
                        false,
                        Gravity.LEFT
                    )
                }
            } else {
                // Acts only after focus hid the sub-group view and an item was clicked; a close
                // pressed while the panel was open is applied here as a reset to all.
                if (isMainGroupSearchClicked && isClickedMainGroupItem) {
                    isMainGroupSearchClicked = false
                    if (isMainGroupCloseButtonClicked) {
                        isMainGroupCloseButtonClicked = false
                        selectedMainGroupPosition = 0

                        viewModel.onMainGroupSelected("همه")

                        // reset Search file
                        resetArticleSearchView()
                    }
                    binding.viewGroups.visibility = View.VISIBLE
                    Utils.slideInOutAnimation(
                        binding.svSearchSubGroup,
                        binding.linearGroups,
                        true,
                        Gravity.LEFT
                    )
                }
            }
        }
    }

    /**
     * Filters the main-group list and swaps the icon; a null query skips the filter but still
     * shows the search icon.
     */
    private suspend fun mainGroupTextChange(query:String?, close:ImageView, adapter: SearchMainGroupAdapter) {
        query?.let { adapter.filter.filter(query) }
        setImageToImageView(close, !TextUtils.isEmpty(query))
    }

    /**
     * Wires the sub-group picker the same way as the main-group one. An item click passes the
     * whole ArticleGroup to the view model and keeps its code for the picked article. The close
     * icon resets the choice to allArticleGroup.
     */
    private fun handleSearchViewSubGroup(subGroupList: List<ArticleGroup>) {
        val adapter = SearchSubGroupAdapter(requireContext(), subGroupList) { artGroup ->
            isClickedSubGroupItem = true
            resetArticleSearchView()
            Utils.slideInOutAnimation(binding.linearGroupSearchResult, binding.root, false, Gravity.BOTTOM)
            binding.rcvSelectSubGroup.visibility = View.GONE
            if (isSubGroupSearchClicked) {
                // the item selected by user
                isSubGroupSearchClicked = false
                isSubGroupCloseButtonClicked = false

                binding.viewGroups.visibility = View.VISIBLE
                Utils.slideInOutAnimation(
                    binding.svSearchMainGroup,
                    binding.linearGroups,
                    true,
                    Gravity.RIGHT
                )
            }

            // The group object goes to the view model, and its code is what gets handed on with a
            // picked article.
            viewModel.onSubGroupSelected(artGroup)
            selectedArticleGroup = artGroup.code

            binding.svSearchSubGroup.apply {
                setQuery(artGroup.title, false)
                clearFocus()
            }

        }
        val close =
            binding.svSearchSubGroup.findViewById<ImageView>(R.id.search_mag_icon)
        binding.svSearchSubGroup.setOnQueryTextListener(
            QueryChangeListener(coroutineScope, onQueryTextChanged = { query ->
                subGroupTextChange(query, close, adapter)
            })
        )

        // A null code means no sub group was chosen and is handled like the all code.
        val thisGroupCode = (selectedArticleGroup ?: "00000000")
        val selectedGroup: ArticleGroup = getCurrentArticleGroup(subGroupList, thisGroupCode)

        if (thisGroupCode == "00000000") {
            binding.svSearchSubGroup.apply {
                setQuery("", false)
                setQueryHint(getString(R.string.str_article_sub_group))
            }
        } else {
            binding.svSearchSubGroup.setQuery(selectedGroup.title, false)
            // Normalised to the found group's code, which is the first sub group's code when the
            // saved code is not in the list.
            selectedArticleGroup = selectedGroup.code
        }
        viewModel.onSubGroupSelected(selectedGroup)

        binding.rcvSelectSubGroup.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            this.adapter = adapter
        }


        // check close button clicking
        close.setOnClickListener {
            val query = binding.svSearchSubGroup.query
            if (query.isNotEmpty()) {
                binding.svSearchSubGroup.apply {
                    requestFocus()
                    setQuery("", false)
                    setQueryHint(getString(R.string.str_article_sub_group))
                }
                if (binding.linearGroupSearchResult.visibility == View.GONE) {
                    // The same reset to all as in the focus-loss branch below, applied at once
                    // because the panel is closed.
                    viewModel.onSubGroupSelected(allArticleGroup)

                    selectedArticleGroup = "00000000"
                    // reset Search file
                    resetArticleSearchView()
                } else {
                    isSubGroupCloseButtonClicked = true
                }
            }
        }

        // controlling close button and visibility and holding position in list view
        binding.svSearchSubGroup.setOnQueryTextFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                val focusView = view.findFocus()
                showHideSoftKeyboard(focusView, true)

                Utils.slideInOutAnimation(
                    binding.linearGroupSearchResult,
                    binding.root,
                    true,
                    Gravity.BOTTOM
                )
                binding.rcvSelectSubGroup.visibility = View.VISIBLE

                // Navigating main group and sub group visibility
                if (binding.svSearchMainGroup.visibility == View.VISIBLE) {
                    isSubGroupSearchClicked = true
                    isClickedSubGroupItem = false
                    binding.viewGroups.visibility = View.GONE
                    Utils.slideInOutAnimation(
                        binding.svSearchMainGroup,
                        binding.linearGroups,
                        false,
                        Gravity.RIGHT
                    )
                }
            } else {
                // Acts only after focus hid the main-group view and an item was clicked; a pending
                // close becomes a reset to allArticleGroup.
                if (isSubGroupSearchClicked && isClickedSubGroupItem) {
                    isSubGroupSearchClicked = false
                    if (isSubGroupCloseButtonClicked) {
                        isSubGroupCloseButtonClicked = false
                        viewModel.onSubGroupSelected(allArticleGroup)
                        selectedArticleGroup = "00000000"
                        // reset Search file
                        resetArticleSearchView()
                    }
                    binding.viewGroups.visibility = View.VISIBLE
                    Utils.slideInOutAnimation(
                        binding.svSearchMainGroup,
                        binding.linearGroups,
                        true,
                        Gravity.RIGHT
                    )
                }
            }
        }

    }

    /**
     * Filters the sub-group list and swaps the icon; a null query skips the filter.
     */
    private suspend fun subGroupTextChange(query:String?, close:ImageView, adapter:SearchSubGroupAdapter) {
        query?.let { adapter.filter.filter(query) }
        setImageToImageView(close, !TextUtils.isEmpty(query))
    }

    // the selectedSubGroup code is not null
    private fun getCurrentArticleGroup(
        subGroupList: List<ArticleGroup>,
        selectedArticleGroupCode: String
    ): ArticleGroup {
        // Returns the group with the given code, or the first group when none matches. The list
        // must be non-empty unless the code is the all code, since index 0 is read.
        if (selectedArticleGroupCode == "00000000") return allArticleGroup
        var index = 0
        for (i in subGroupList.indices) {
            if (subGroupList[i].code == selectedArticleGroupCode) {
                 index = i
                break
            }
        }
        return subGroupList[index]
    }


    /**
     * Builds a new adapter for each list, so the current search type, viewing mode and invoice
     * type are fixed into it; selectedArticles must not be null.
     */
    private fun handleSearchRecyclerView(selectedArticles: List<Article>?) {
        val isViewing = sharedViewModel.isViewingMode
        val invoiceType = sharedViewModel.invoiceType!!
        articleSearchAdapter =
            ArticleSearchAdapter(
                requireContext(),
                selectedArticles!!.toMutableList(),
                fromCatalog,
                strSearchType,
                isViewing,
                invoiceType,
                { article ->
                    sharedViewModel.textSearched = binding.svSearchSearch.query.toString()

                    // Kept in the fragment-scoped view model so a rebuilt list scrolls back to
                    // this article.
                    viewModel.selectedArticleCodeFromSearch = article.code

                    // -1 means no main group was chosen here, so the saved position is left
                    // unchanged.
                    if (selectedMainGroupPosition != -1) {
                        val editor = GlobalClass.sharedpreferences.edit()
                        editor.putInt("ARTICLE_MAIN_GROUP_VALUE", selectedMainGroupPosition)
                        editor.apply()
                    }

                    // The group code can be null when neither the gallery nor a pick set it.
                    onSearchArticleSelectedListener.onSearchArticleSelected(article,selectedArticleGroup)

                    // pop backstack
                    requireActivity().supportFragmentManager.popBackStack()
                }
            ) { empty: Boolean ->
                binding.txtSearchResult.visibility = if (empty) View.GONE else View.VISIBLE
            }
        val llManager = LinearLayoutManager(requireContext())
        binding.rvSearchArticle.apply {
            layoutManager = llManager
            adapter = articleSearchAdapter
        }
        // Scrolls the last picked article near the top, offset by 2 pixels.
        val code = viewModel.selectedArticleCodeFromSearch
        if (!code.isNullOrEmpty()) {
            val position = articleSearchAdapter!!.getScrollPosition(code)
            llManager.scrollToPositionWithOffset(position, 2)
        }

        val close =
            binding.svSearchSearch.findViewById<ImageView>(R.id.search_mag_icon)
        binding.svSearchSearch.setOnQueryTextListener(
            QueryChangeListener(coroutineScope, onQueryTextChanged = { query ->
                textChangeExecute(query, close)
            })
        )

        binding.svSearchSearch.apply {
            setQueryHint(getString(R.string.str_searchView_article_hint, strSearchType))

            // A saved-state query takes precedence over the shared one. Submitting with true calls
            // onQueryTextSubmit, which does nothing more; the text change refilters the list after
            // the delay.
            if (!strSearchSaveState.isNullOrEmpty()) {
                setQuery(strSearchSaveState, true)
            } else {
                if (!strOldSearch.isNullOrEmpty()) {
                    setQuery(strOldSearch, true)
                    // Selecting the restored text lets the first keystroke replace it.
                    val editText = binding.svSearchSearch.findViewById<EditText>(R.id.search_src_text)
                    editText.selectAll()
                } else {
                    setQuery("", true)
                }
            }
        }

        // Search close button listener
        close.setOnClickListener {
            // Only a non-empty query is reset; the reset also restores the hint for the current
            // search type.
            val query = binding.svSearchSearch.query
            if (query.isNotEmpty()) {
                binding.svSearchSearch.apply {
                    requestFocus()
                    // set query and hint property
                    resetArticleSearchView()
                }
            }
        }

        binding.svSearchSearch.setOnQueryTextFocusChangeListener { v, isFocus ->
            if (isFocus) {
                val focusView = v.findFocus()
                showHideSoftKeyboard(focusView, true)
            }
        }

        // Focusing the box triggers the focus listener above, which asks for the soft keyboard.
        binding.svSearchSearch.requestFocus()
    }

    /**
     * this function for show and hide soft keyboard
     * true for showing, false for hiding
     */
    private fun showHideSoftKeyboard(view:View, appearing: Boolean) {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (appearing) {
            inputMethodManager.showSoftInput(view, 0)
        } else {
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    // runs onQueryTextChanged 200 ms after each text change
    private class QueryChangeListener(
        private val scope: CoroutineScope,
        private val onQueryTextChanged: suspend (String?) -> Unit
    ) : SearchView.OnQueryTextListener {

        /**
         * Submitting is consumed without further action.
         *
         * @param query the query text that has been submitted.
         * @return always true
         */
        override fun onQueryTextSubmit(query: String): Boolean {
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            // Each change launches its own coroutine under queryJob. Earlier ones are not
            // cancelled, so every intermediate text is still applied after its delay.
            scope.launch {
                delay(200)
                onQueryTextChanged(newText)
            }
            return true
        }
    }

    /**
     * Hides the keyboard only if some view in the activity still has focus; cancelling queryJob
     * drops any query callbacks that are still pending.
     */
    override fun onDestroy() {
        super.onDestroy()
        val focusView = activity?.currentFocus
        if (focusView != null) {
            showHideSoftKeyboard(focusView, false)
        }
        // coroutines
        queryJob.cancel()
    }

    companion object {
        private const val FROM_CATALOG_EXTRA = "FROM_CATALOG_EXTRA"
        /**
         * Puts the catalog flag into the arguments that onCreate reads with requireArguments.
         */
        fun newInstance(fromCatalog: Boolean): ArticleSearchFragment {
            val articleSearchFragment = ArticleSearchFragment()
            val extra = Bundle()
            extra.apply {
                putBoolean(FROM_CATALOG_EXTRA, fromCatalog)
            }
            articleSearchFragment.arguments = extra
            return articleSearchFragment
        }
    }

}
