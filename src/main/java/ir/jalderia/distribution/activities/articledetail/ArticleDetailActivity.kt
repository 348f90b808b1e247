/*
 * Shows a swipeable pager of article detail pages, one page per article code passed in the
 * launching intent, starting at a given article. onCreate reads the intent extras, builds the view
 * model through a custom factory, then observes the view model's article list and pager position
 * and wires up the navigation buttons. Each pager adapter gets callbacks that reach into the view
 * model for favorites, images and expiry, and into the activity for sharing images and opening the
 * image dialog. The display flags read from the intent must be set before the first adapter is
 * built. Both ways out of the screen return RESULT_OK.
 */
package ir.jalderia.distribution.activities.articledetail

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ActivityArticleDetailBinding
import ir.jalderia.distribution.design.dialog.ShowArticleImagesDialog
import ir.jalderia.distribution.design.invoicelogic.gallery.GalleryFilteringModel
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import java.io.File

class ArticleDetailActivity : BaseToolbarActivity<ActivityArticleDetailBinding>() {

    companion object {

        const val ARTICLE_CURRENT_POSITION: String = "ARTICLE_CURRENT_POSITION"
        const val ARTICLE_CODE_LIST_EXTRA: String = "ARTICLE_CODE_LIST_EXTRA"
        const val FILTER_MODEL: String = "FILTER_MODEL"
        const val SHOW_UNIT_EXTRA: String = "SHOW_UNIT_EXTRA"
        const val IS_VIEWING_MODE: String = "IS_VIEWING_MODE"
        const val INVOICE_TYPE_EXTRA: String = "INVOICE_TYPE_EXTRA"
        const val PARTY_PRICE_TYPE: String = "partyPriceType"
    }

    /**
     * Assigned only in getDataFromBundle, so every later use in onCreate depends on that call
     * running first; touching it earlier throws.
     */
    lateinit var viewModel: ArticleDetailVM
    private var isShowUnit = false
    /**
     * Stays -1 when the intent has no PARTY_PRICE_TYPE extra, and is passed unchanged to each
     * adapter.
     */
    private var partyPriceType = -1
    private var isViewingMode = false

    private var invoiceType: InvoiceType = InvoiceType.NONE

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(R.string.article_detail_label))
        // Must run before handleObserve, which builds the adapter from these fields and the view
        // model.
        getDataFromBundle()
        handleObserve()
        setupListeners()
    }

    override fun createBindingInstance(): ActivityArticleDetailBinding {
        return ActivityArticleDetailBinding.inflate(layoutInflater)
    }

    override fun hasDateIcon(): Boolean = false
    override fun hasSettingsIcon(): Boolean = false

    private fun getDataFromBundle() {

        isShowUnit = intent.getBooleanExtra(SHOW_UNIT_EXTRA, false)
        isViewingMode = intent.getBooleanExtra(IS_VIEWING_MODE, false)
        partyPriceType = intent.getIntExtra(PARTY_PRICE_TYPE, -1)
        // The cast is to a non-null type, so launching without INVOICE_TYPE_EXTRA throws here.
        invoiceType = intent.getSerializableExtra(INVOICE_TYPE_EXTRA) as InvoiceType
        // ViewModelProvider hands back the existing instance after a configuration change, so this
        // factory and the extras it reads are used only when no instance exists yet.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(ArticleDetailVM::class.java)) {
                    // Nullable cast: a missing filter extra gives the view model a null filter
                    // instead of failing.
                    val filterModel = intent.getSerializableExtra(FILTER_MODEL) as GalleryFilteringModel?
                    val currentArticle = intent.getStringExtra(ARTICLE_CURRENT_POSITION) ?: ""
                    // Non-null cast: a missing code list throws, and the element type is not
                    // checked at runtime.
                    val articleCodeList = intent.getSerializableExtra(ARTICLE_CODE_LIST_EXTRA) as List<String>
                    return (ArticleDetailVM(articleCodeList, currentArticle, filterModel, invoiceType)) as T
                } else
                    throw IllegalArgumentException("ViewModel class is different than ArticleDetailVM")
            }

        })[ArticleDetailVM::class.java]
    }

    private fun handleObserve() {

        // Each new list replaces the whole pager adapter.
        viewModel.articleList.observe(this)
        {
            setupPagerAdapter(it)
        }

        viewModel.currentPagerPosition.observe(this)
        {
            // Uses the animated scroll, unlike the jump made when an adapter is installed.
            binding.pagerArticleDetail.setCurrentItem(it)
        }

        // Builds the pager right away if the view model already holds a list, instead of waiting
        // for the observer to deliver it.
        viewModel.articleList.value?.let {

            setupPagerAdapter(it)
        }
    }

    private fun setupPagerAdapter(articleList: List<Article>) {

        val adapter = ArticleDetailPagerAdapter(
            context = this,
            articleList = articleList,
            isShowUnit = isShowUnit,
            isViewingMode = isViewingMode,
            invoiceType = invoiceType,
            partyPriceType = partyPriceType,
            getFavoriteArticle = { articleCode ->

                viewModel.getFavoriteResult(articleCode)
            },
            insertOrDeleteFavorite = { favoriteArticle, isFavorite ->

                viewModel.insertOrDeleteFavorite(favoriteArticle, isFavorite)
            },
            getImagePathList = { articleCode ->

                viewModel.getArticleImages(articleCode)
            },
            onShareClick = { position, strShareText ->

                val intent = Intent()
                val imageUris = ArrayList<Uri>()

                val articleCode = viewModel.getArticleCodeFromPosition(position)

                for (imagePath in viewModel.getArticleImages(articleCode)) {

                    // Paths whose file is missing or cannot be decoded, and bitmaps the media
                    // store refuses, are skipped with continue, so imageUris can end up shorter
                    // than the path list, or empty.
                    val imageFile = File(imagePath)

                    if (imageFile.exists()) {

                        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath) ?: continue

                        // Copies the bitmap into the shared media store; the returned content URI
                        // string is what the receiving app reads.
                        val insertImage = MediaStore.Images.Media.insertImage(
                            this@ArticleDetailActivity.contentResolver,
                            bitmap, "title", null
                        ) ?: continue
                        val imageUriAddress = Uri.parse(insertImage)
                        imageUris.add(imageUriAddress)
                    }
                }

                if (imageUris.size > 1) {

                    // Two or more images need the multiple-send action with a list of streams.
                    intent.action = Intent.ACTION_SEND_MULTIPLE
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
                } else {

                    // Covers both zero and one image; with zero, only the text extra is attached.
                    intent.action = Intent.ACTION_SEND

                    if (imageUris.size == 1) {

                        intent.putExtra(Intent.EXTRA_STREAM, imageUris[0])
                    }
                }

                intent.putExtra(Intent.EXTRA_TEXT, strShareText)
                intent.type = "image/png"
                this@ArticleDetailActivity.startActivity(Intent.createChooser(intent, "send to..."))
            },
            onShowArticleImagesDialog = { imagePathList, clickedImagePosition ->

                val articleImagesDialog =
                    ShowArticleImagesDialog.newInstance(imagePathList, clickedImagePosition)
                articleImagesDialog.show(supportFragmentManager, "PartyDisplayTypeDialog")
            },
            getArticleExpireArticle = { articleCode ->

                viewModel.getArticleExpired(articleCode)
            },
        )

        // A new adapter puts the pager back at page 0, so the stored position is restored straight
        // after, without animation.
        binding.pagerArticleDetail.adapter = adapter
        viewModel.currentPagerPosition.value?.let { binding.pagerArticleDetail.setCurrentItem(it, false) }
    }

    private fun setupListeners() {

        binding.pagerArticleDetail.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // Dims the button that has no page in its direction, for example with 5 articles
            // position 4 dims forward and colors backward; middle positions color both.
            override fun onPageSelected(position: Int) {

                if (position == 0) {
                    ViewUtils.setViewDarkWhite(binding.btnArticleBackward)
                    ViewUtils.setViewColored(binding.btnArticleForward)
                } else if (position == viewModel.articleCount - 1) {
                    ViewUtils.setViewDarkWhite(binding.btnArticleForward)
                    ViewUtils.setViewColored(binding.btnArticleBackward)
                } else {
                    ViewUtils.setViewColored(binding.btnArticleForward)
                    ViewUtils.setViewColored(binding.btnArticleBackward)
                }
            }
        })

        binding.btnDetailArticleExit.setOnClickListener {

            // Same result as the back key, so the caller treats both exits alike.
            setResult(RESULT_OK)
            finish()
        }

        binding.btnArticleForward.setOnClickListener {

            // ViewPager2 clamps the index to the item range, so pressing past either end leaves
            // the page unchanged.
            binding.pagerArticleDetail.setCurrentItem(binding.pagerArticleDetail.currentItem + 1)
        }

        binding.btnArticleBackward.setOnClickListener {

            binding.pagerArticleDetail.setCurrentItem(binding.pagerArticleDetail.currentItem - 1)
        }
    }

    override fun onBackPressed() {

        // Set before super.onBackPressed, which finishes the activity and delivers this result.
        setResult(RESULT_OK)
        super.onBackPressed()
    }
}
