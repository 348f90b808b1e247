/*
 * Shows a full-screen dialog that pages through a list of image paths, with a horizontal thumbnail
 * strip kept in step with a ViewPager2. newInstance stores the paths and the starting index as
 * fragment arguments, and onCreate reads them back. Both the thumbnail adapter and the page
 * adapter then use those values, and the page adapter builds one image fragment per path.
 * Scrolling the pager moves and highlights the thumbnail strip and dims or colours the previous
 * and next buttons. Tapping a thumbnail sets the pager's current item.
 */
package ir.jalderia.distribution.design.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.DialogShowArticleImagesBinding
import ir.jalderia.distribution.databinding.ItemArticleImageViewpagerBinding
import ir.jalderia.distribution.design.customviews.ZoomOutPageTransformer
import ir.jalderia.distribution.design.dialog.adapters.ShowArticleImagesAdapter
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import java.io.Serializable

/**
 * Bundle keys: the first two are written by newInstance and read in onCreate, and the third
 * carries a single path into each page fragment.
 */
private const val IMAGE_PATHS_LIST = "IMAGE_PATHS_LIST"
private const val IMAGE_POSITION = "IMAGE_POSITION"
private const val ARG_OBJECT = "ARG_OBJECT"

/**
 * A simple [Fragment] subclass.
 * Use the [ShowArticleImagesDialog.newInstance] factory method to
 * create an instance of this fragment.
 */
class ShowArticleImagesDialog : AppCompatDialogFragment() {
    /**
     * Set only from the arguments in onCreate, so the dialog must be built through newInstance;
     * reading this before it is set throws.
     */
    lateinit var articleImagePaths: List<String>
    private var showImagePosition: Int = 0
    private lateinit var binding: DialogShowArticleImagesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme)

        arguments?.let {
            // getSerializable returns a plain Serializable, so this unchecked cast relies on
            // newInstance having stored the list itself under this key.
            @Suppress("UNCHECKED_CAST")
            articleImagePaths =
                it.getSerializable(IMAGE_PATHS_LIST) as List<String>
            // getInt falls back to 0 when the key is absent, so the first image is shown by
            // default.
            showImagePosition = it.getInt(IMAGE_POSITION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DialogShowArticleImagesBinding.inflate(layoutInflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Local copy that the click lambdas and page callback below capture.
        val binding: DialogShowArticleImagesBinding = this.binding
        val imagesAdapter: ShowArticleImagesAdapter = ShowArticleImagesAdapter(
            requireContext(),
            articleImagePaths,
            showImagePosition
        ) {
            // The thumbnail adapter passes a tapped index; setting the pager here triggers
            // onPageScrolled, which re-syncs the strip and buttons.
            binding.vpShowImageDialog.currentItem = it
        }
        binding.rvShowImageDialog.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.HORIZONTAL,
            false
        )

        binding.rvShowImageDialog.adapter = imagesAdapter
        // Brings the starting thumbnail to the strip's start edge before the pager is wired up.
        smoothSnapToPosition(binding.rvShowImageDialog, showImagePosition)

        val viewPagerAdapter: ShowArticleImagePagerAdapter =
            ShowArticleImagePagerAdapter(this)

        val viewpager: ViewPager2 = binding.vpShowImageDialog
        viewpager.adapter = viewPagerAdapter
        viewpager.currentItem = showImagePosition
        viewpager.setPageTransformer(ZoomOutPageTransformer())
        viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // onPageScrolled fires repeatedly during a drag or programmatic move, with
                // position being the leftmost visible page, so the strip follows continuously.
                smoothSnapToPosition(binding.rvShowImageDialog, position)
                imagesAdapter.setImageSelected(position)
                // With 4 paths, currentItem 3 dims Next and currentItem 0 dims Prev; any page in
                // between colours both.
                if (viewpager.currentItem == articleImagePaths.size - 1) {
                    ViewUtils.setViewDarkWhite(binding.btnShowImageDialogNext)
                } else {
                    ViewUtils.setViewColored(binding.btnShowImageDialogNext)
                }
                if (viewpager.currentItem == 0) {
                    ViewUtils.setViewDarkWhite(binding.btnShowImageDialogPrev)
                } else {
                    ViewUtils.setViewColored(binding.btnShowImageDialogPrev)
                }
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })
        binding.btnShowImageDialogPrev.setOnClickListener {
            // ViewPager2 clamps the requested index to its item range, so pressing Prev on page 0
            // or Next on the last page leaves the page unchanged.
            viewpager.currentItem = viewpager.currentItem - 1
        }
        binding.btnShowImageDialogNext.setOnClickListener {
            viewpager.currentItem = viewpager.currentItem + 1
        }
        binding.btnShowImageDialogClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Builds a new scroller per call; SNAP_TO_START aligns the target item's start with the
     * strip's start instead of scrolling the minimum distance, and nothing happens if the strip
     * has no layout manager.
     */
    private fun smoothSnapToPosition(mRecyclerView: RecyclerView, position: Int) {
        val smoothScroller: RecyclerView.SmoothScroller = object :
            LinearSmoothScroller(requireContext()) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }

            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        smoothScroller.targetPosition = position
        mRecyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    companion object {
        @JvmStatic
        fun newInstance(articleImagePaths: List<String>, showImagePosition: Int) =
            ShowArticleImagesDialog().apply {
                arguments = Bundle().apply {
                    // The cast requires the runtime list to implement Serializable; otherwise it
                    // throws here.
                    putSerializable(IMAGE_PATHS_LIST, articleImagePaths as Serializable)
                    putInt(IMAGE_POSITION, showImagePosition)
                }
            }
    }

    /**
     * Applied when the dialog starts, once its window exists: sets the show and hide animation and
     * stretches the window to fill the screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.run {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            window?.apply {
                ((attributes?.apply {
                    windowAnimations = R.style.animShowHideImageDialog
                }))
                setLayout(width, height)
            }
        }
    }

    // Adapter for the viewpager using FragmentStateAdapter
    inner class ShowArticleImagePagerAdapter(val fragment: AppCompatDialogFragment) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            // One page per path, so pager and thumbnail indices refer to the same image.
            return articleImagePaths.size
        }

        override fun createFragment(position: Int): Fragment {
            // Return a new ArticleImageFragment (defined as a static nested class below)
            // with args Bundle used to send data to the fragment
            val fragment: ArticleImageFragment =
                ArticleImageFragment()
            // The path travels in the arguments, which survive when the state adapter recreates
            // the page fragment.
            fragment.arguments = Bundle().apply {
                putString(ARG_OBJECT, articleImagePaths[position])
            }
            return fragment
        }
    }


    /**
     * Nested rather than inner so the framework can recreate it with its no-argument constructor;
     * binding.root is handed to Glide as the image target.
     */
    class ArticleImageFragment : Fragment() {
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {

            val binding: ItemArticleImageViewpagerBinding =
                ItemArticleImageViewpagerBinding.inflate(inflater, container, false)

            // Without the path argument the view keeps its layout default and no load starts.
            val args = arguments?.takeIf {
                it.containsKey(ARG_OBJECT)
            }
            if (args != null)
                Glide.with(requireContext())
                    .load(args.getString(ARG_OBJECT))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .fitCenter()
                    .placeholder(R.drawable.vector_grey_camera)
                    .error(R.drawable.vector_grey_camera)
                    .into(binding.root)

            return binding.root
        }
    }
}
