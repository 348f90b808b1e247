// Stand-in for the AutoImageSlider library (com.smarteist.autoimageslider, not served by any
// registry): a horizontally swiped row of pages made by a SliderViewAdapter, with a dot for each
// page under it.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

/**
 * Shows the adapter's pages in a horizontal RecyclerView that snaps to one page at a time, and
 * rebuilds a row of plain dots under it whenever a scroll settles or the adapter reports new data.
 * This class offers no way to make the pages advance on their own, unlike AutoImageSlider, which
 * can cycle through them automatically.
 */
public class SliderView extends FrameLayout {

    private final RecyclerView pages;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final LinearLayout indicator;
    private SliderViewAdapter<?> sliderAdapter;
    private int currentPage;
    private final Runnable onDataChanged = this::onDataChanged;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        pages.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(pages);
        pages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                View snapped = snapHelper.findSnapView(layoutManager);
                if (snapped != null && layoutManager.getPosition(snapped) != RecyclerView.NO_POSITION) {
                    currentPage = layoutManager.getPosition(snapped);
                    updateIndicator();
                }
            }
        });
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(indicator, lp);
    }

    public <VH extends SliderViewAdapter.ViewHolder> void setSliderAdapter(SliderViewAdapter<VH> adapter) {
        if (sliderAdapter != null) sliderAdapter.unregisterObserver(onDataChanged);
        sliderAdapter = adapter;
        currentPage = 0;
        adapter.registerObserver(onDataChanged);
        pages.setAdapter(new PagesAdapter<>(adapter));
        updateIndicator();
    }

    /** Accepted for every type: the dots here change without animation. */
    public void setIndicatorAnimation(IndicatorAnimationType type) {
    }

    /** Index of the page on screen. */
    public int getCurrentPagePosition() {
        return currentPage;
    }

    private void onDataChanged() {
        RecyclerView.Adapter<?> adapter = pages.getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
        int count = sliderAdapter.getCount();
        if (currentPage >= count) currentPage = Math.max(0, count - 1);
        updateIndicator();
    }

    private void updateIndicator() {
        indicator.removeAllViews();
        int count = sliderAdapter == null ? 0 : sliderAdapter.getCount();
        int size = Math.round(7 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The dot colours and size are fixed here, while AutoImageSlider lets callers set the
            // colours of the selected and unselected indicator dots.
            shape.setColor(i == currentPage ? Color.WHITE : Color.argb(0x88, 0xFF, 0xFF, 0xFF));
            shape.setStroke(1, Color.GRAY);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            indicator.addView(dot, lp);
        }
    }

    /** Feeds the slider adapter's pages to the RecyclerView. */
    private static class PagesAdapter<VH extends SliderViewAdapter.ViewHolder> extends RecyclerView.Adapter<PagesAdapter.Holder> {
        private final SliderViewAdapter<VH> adapter;

        PagesAdapter(SliderViewAdapter<VH> adapter) {
            this.adapter = adapter;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VH sliderHolder = adapter.onCreateViewHolder(parent);
            View page = sliderHolder.itemView;
            page.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new Holder(page, sliderHolder);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            adapter.onBindViewHolder((VH) holder.sliderHolder, position);
        }

        @Override
        public int getItemCount() {
            return adapter.getCount();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final SliderViewAdapter.ViewHolder sliderHolder;

            Holder(View itemView, SliderViewAdapter.ViewHolder sliderHolder) {
                super(itemView);
                this.sliderHolder = sliderHolder;
            }
        }
    }
}
