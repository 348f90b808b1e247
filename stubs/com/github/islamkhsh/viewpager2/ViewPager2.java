// Stand-in for CardSlider's own copy of ViewPager2 (com.github.islamkhsh, not served by any
// registry): a horizontal pager of full-size pages. Its first child is the RecyclerView that holds
// the pages; a snap helper settles each swipe on one page.
package com.github.islamkhsh.viewpager2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** Page change events; override the ones needed. */
    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    protected final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;
    private int currentItem;
    /** The page last reported through onPageSelected, or -1. */
    private int selectedReported = -1;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            postSyncSelection();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            postSyncSelection();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            postSyncSelection();
        }
    };

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // Always horizontal: unlike ViewPager2, this stub offers no orientation setting, so pages
        // cannot be laid out vertically.
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Every page fills the pager.
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // A page that does not fill the pager is silently given MATCH_PARENT here, whereas
                // ViewPager2 throws an IllegalStateException for such a page.
                if (lp != null && (lp.width != LayoutParams.MATCH_PARENT || lp.height != LayoutParams.MATCH_PARENT)) {
                    lp.width = LayoutParams.MATCH_PARENT;
                    lp.height = LayoutParams.MATCH_PARENT;
                    view.setLayoutParams(lp);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
                    callback.onPageScrollStateChanged(newState);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapped = snapHelper.findSnapView(layoutManager);
                    if (snapped != null) {
                        int position = layoutManager.getPosition(snapped);
                        if (position != RecyclerView.NO_POSITION) {
                            currentItem = position;
                            syncSelection();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                int first = layoutManager.findFirstVisibleItemPosition();
                View firstView = layoutManager.findViewByPosition(first);
                if (first == RecyclerView.NO_POSITION || firstView == null) return;
                int width = Math.max(1, firstView.getWidth());
                int offsetPixels = -firstView.getLeft();
                float offset = offsetPixels / (float) width;
                for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
                    callback.onPageScrolled(first, offset, offsetPixels);
                }
                onPagesScrolled();
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(dataObserver);
        this.adapter = adapter;
        currentItem = 0;
        selectedReported = -1;
        recyclerView.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
        postSyncSelection();
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // This stub jumps without animation here, unlike ViewPager2, whose one-argument
        // setCurrentItem smooth scrolls to the page.
        setCurrentItem(item, false);
    }

    /** Moves to the page, clamped to the pages there are; smooth scrolls there when asked. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) return;
        item = Math.max(0, Math.min(count - 1, item));
        currentItem = item;
        if (smoothScroll) recyclerView.smoothScrollToPosition(item);
        else recyclerView.scrollToPosition(item);
        syncSelection();
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.remove(callback);
    }

    /** Called after the pages moved; subclasses restyle the visible pages here. */
    protected void onPagesScrolled() {
    }

    private void postSyncSelection() {
        post(this::syncSelection);
    }

    /** Keeps the current page within the pages there are and reports a newly selected page. */
    private void syncSelection() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            selectedReported = -1;
            return;
        }
        if (currentItem >= count) {
            currentItem = count - 1;
            recyclerView.scrollToPosition(currentItem);
        }
        if (currentItem == selectedReported) return;
        selectedReported = currentItem;
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageSelected(currentItem);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(recyclerView, widthMeasureSpec, heightMeasureSpec);
        int width = recyclerView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        int height = recyclerView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        recyclerView.layout(getPaddingLeft(), getPaddingTop(),
                r - l - getPaddingRight(), b - t - getPaddingBottom());
    }
}
