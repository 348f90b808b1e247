/*
 * Extends SearchView with a drop-down PopupWindow that lists results filtered as the user types,
 * from either a party adapter or an article adapter. Construction reads the styled attributes,
 * builds the popup and wires the listeners, in that order. A caller must then attach a result
 * listener, or text changes have nothing to filter. Gaining focus shows the popup and keyboard.
 * Losing focus or submitting a query dismisses the popup. The flags isClickOutSide, isDisabled and
 * showVisibleIcon are shared by the focus listener, the icon click and setQuery; after a submitted
 * non-empty query with hasDetails set, the icon opens details instead of focusing.
 */
package ir.jalderia.distribution.design.customviews

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ir.jalderia.distribution.R
import ir.jalderia.distribution.adapters.PartySearchAdapter
import ir.jalderia.distribution.adapters.SimpleArticleSearchAdapter
import ir.jalderia.distribution.databinding.PartySearchPopupBinding
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.tncFramework.dataprovider.Party

class TSearchView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SearchView(context, attrs, defStyleAttr) {

    // Lateinit and created by setupPopup during init, so every public method relies on the
    // constructor having finished.
    private lateinit var popupWindow: PopupWindow
    private lateinit var partySearchPopupBinding: PartySearchPopupBinding
    private var searchIcon: ImageView? = null
    private var onPartyAdapterResult: OnPartyAdapterResult? = null
    private var onArticleAdapterResult: OnArticleAdapterResult? = null
    private var partySearchAdapter: PartySearchAdapter? = null
    private var articleSearchAdapter: SimpleArticleSearchAdapter? = null
    // True while the icon shows the visibility drawable; decides whether an icon click asks for
    // details or requests focus.
    private var showVisibleIcon = false
    // One-shot flag set by outSideClick and cleared by the next focus change or text change.
    private var isClickOutSide = false
    private var isDisabled = false
    private var hasDetails = false
    private var hideNewPartyButton = false
    // Popup height in pixels; replaced by the styled attribute at index 0 when that attribute is
    // present.
    private var defaultHeight = context.resources.getDimensionPixelSize(R.dimen._180sdp)
    private var onShowDetailsClick: OnShowDetailsClick? = null

    init {
        initView(context, attrs, defStyleAttr)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Without attributes the defaults are kept, but the popup, icon and listeners are still
        // created.
        if (attrs == null) {
            // searchListener reads searchIcon and popupWindow, so both must exist before it runs.
            searchIcon = findViewById(R.id.search_mag_icon)
            setupPopup()
            searchListener()
            return
        }
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.TSearchView, defStyleAttr, 0)
        try {
            hasDetails = attributes.getBoolean(2, false)
            hideNewPartyButton = attributes.getBoolean(1, false)
            defaultHeight = attributes.getDimensionPixelSize(0, defaultHeight)
        } finally {
            searchIcon = findViewById(R.id.search_mag_icon)
            setupPopup()
            searchListener()

            attributes.recycle()
        }
    }

    private fun setupPopup() {
        partySearchPopupBinding = PartySearchPopupBinding.inflate(LayoutInflater.from(context), this, false)
        // width is read during construction, before layout, so it is 0 here; the getVisibility
        // override later corrects it.
        popupWindow = PopupWindow(partySearchPopupBinding.root, width, defaultHeight, false).apply {
            setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_round_rectangle_white, null))
            // 10dp converted with the system display metrics; for example, a density of 2.0 gives
            // 20px.
            elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics)
        }
    }

    private fun searchListener() {
        setOnQueryTextListener(object : OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Typing clears a pending outside-click flag, so the next focus change is handled
                // normally.
                if (isClickOutSide) isClickOutSide = false
                textChangeExecute(newText ?: "")
                return false
            }

        })
        setOnQueryTextFocusChangeListener { view, b ->
            if (isDisabled) {
                clearFocus()
                return@setOnQueryTextFocusChangeListener
            }
            // A focus change right after outSideClick does not reopen the popup; it only switches
            // to the visibility icon when there is text and hasDetails is set.
            if (isClickOutSide) {
                isClickOutSide = false
                if (!query.isNullOrEmpty() && hasDetails) {
                    showVisibleIcon = true
                    searchIcon?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_visibility))
                }
                return@setOnQueryTextFocusChangeListener
            }
            if (b) {
                showVisibleIcon = false
                searchIcon?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.vector_round_search))
                // Re-filters with the text already present, so the reopened popup matches the
                // existing query.
                textChangeExecute(query?.toString() ?: "")
                showHideSoftKeyboard(view.findFocus(), true)

                // The guard stops a popup that is already showing from being shown a second time.
                if (!popupWindow.isShowing) popupWindow.showAsDropDown(view, 0, 0)
            } else {
                popupWindow.dismiss()
            }
        }
        searchIcon?.setOnClickListener {
            if (isDisabled) return@setOnClickListener
            if (!showVisibleIcon) {
                requestFocus()
            } else {
                // The details callback fires only while the visibility icon is shown and
                // hasDetails is set.
                if (hasDetails) onShowDetailsClick?.onClick()
            }
        }
        findViewById<ImageView>(R.id.search_close_btn).setOnClickListener {
            if (isDisabled) return@setOnClickListener
            // Clearing without submitting leaves the popup state alone. setSelectedItem(null) then
            // submits an empty query, which dismisses the popup, resets the icon and reports null
            // to the party listener. requestFocus reopens the popup.
            setQuery("", false)
            setSelectedItem(null)
            requestFocus()
        }
    }

    fun setSelectedItem(selectedParty: Party?) {
        // Submitting routes through the setQuery override below; a null party gives an empty query
        // and the search icon.
        setQuery(selectedParty?.name ?: "", true)
        onPartyAdapterResult?.onPartySelected(selectedParty)
    }

    fun setOnPartyAdapterResultListener(onPartyAdapterResult: OnPartyAdapterResult) {
        this.onPartyAdapterResult = onPartyAdapterResult
        // On an item click the query is submitted and focus is cleared, and the resulting focus
        // loss dismisses the popup.
        partySearchAdapter = PartySearchAdapter(context, hideNewPartyButton, onPartyAdapterResult) {
            setQuery(it.name, true)
            clearFocus()
        }

        partySearchPopupBinding.rcvSearchParty.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = partySearchAdapter
        }
    }

    fun setOnArticleAdapterResultListener(onArticleAdapterResult: OnArticleAdapterResult) {
        this.onArticleAdapterResult = onArticleAdapterResult
        articleSearchAdapter = SimpleArticleSearchAdapter(context, onArticleAdapterResult) {
            setQuery(it.title, true)
            clearFocus()
        }
        val adapter = SimpleArticleSearchAdapter(context, onArticleAdapterResult) {
            setQuery(it.title, true)
            clearFocus()
        }

        // Replaces whatever adapter the list showed, but partySearchAdapter stays non-null, so
        // textChangeExecute keeps filtering both.
        partySearchPopupBinding.rcvSearchParty.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = articleSearchAdapter
        }
    }

    // Filters every adapter that has been set; when neither is set this does nothing.
    private fun textChangeExecute(query: String) {
        if (partySearchAdapter != null) partySearchAdapter!!.filter.filter(query)
        if (articleSearchAdapter != null) articleSearchAdapter!!.filter.filter(query)
    }

    private fun showHideSoftKeyboard(view: View, isShow: Boolean) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (isShow) inputMethodManager.showSoftInput(view, 0)
        else inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun outSideClick() {
        isClickOutSide = true
        popupWindow.dismiss()
    }

    // Nothing in this class resets the flag. Once it is set, focus is cleared at once, and icon
    // and close clicks are ignored.
    fun disable() {
        isDisabled = true
    }

    // Only a submitted query dismisses the popup and picks the icon. For example, "Ali" with
    // hasDetails set gives the visibility icon and showVisibleIcon = true. An empty or null query
    // gives the search icon.
    override fun setQuery(query: CharSequence?, submit: Boolean) {
        super.setQuery(query, submit)
        if (submit) {
            popupWindow.dismiss()

            val iconResource = if (query.isNullOrEmpty().not() && hasDetails) {
                showVisibleIcon = true
                R.drawable.ic_visibility
            } else {
                showVisibleIcon = false
                R.drawable.vector_round_search
            }
            searchIcon?.setImageDrawable(ContextCompat.getDrawable(context, iconResource))
        }
    }

    // Each query while the view is visible posts a width sync, so the popup tracks the view's
    // laid-out width.
    override fun getVisibility(): Int {
        if (super.getVisibility() == View.VISIBLE) {
            // Keep the popup as wide as the search view once it has been laid out
            post {
                popupWindow.width = width
            }
        }
        return super.getVisibility()
    }

    fun setOnShowDetailsClickListener(onShowDetailsClick: OnShowDetailsClick) {
        this.onShowDetailsClick = onShowDetailsClick
    }

    // This class itself calls only onPartySelected; the whole object is handed to
    // PartySearchAdapter.
    interface OnPartyAdapterResult {
        fun lookupFilter(searchWord: String?, party: Party): Boolean
        fun getList(): List<Party>
        fun onAddPartyClickListener()
        fun onPartySelected(party: Party?)
        fun partySelectedType(strValue: String?, party: Party): Pair<String?, String>
        fun onSearchTypeClickListener()
    }

    // The whole object is handed to SimpleArticleSearchAdapter; this class calls none of its
    // members itself.
    interface OnArticleAdapterResult {
        fun lookupFilter(searchWord: String?, article: Article): Boolean
        fun getList(): List<Article>?
        fun onArticleSelected(item: Article?)
        fun notShowArticleForSearch(articleSelection: String?): Boolean
        fun onSearchTypeClickListener()
        fun isCustomCodeSelected(): Boolean
        fun articleSelectedType(strValue: String?, article: Article): String?
    }

    // A fun interface, so callers can pass a lambda to setOnShowDetailsClickListener.
    fun interface OnShowDetailsClick {
        fun onClick()
    }
}
