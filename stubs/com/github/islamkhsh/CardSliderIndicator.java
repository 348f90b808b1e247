// Stand-in for the CardSlider library (com.github.islamkhsh, not served by any registry): a row
// of dots, one per card of the linked CardSliderViewPager, the current card's dot highlighted.
package com.github.islamkhsh;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.github.islamkhsh.viewpager2.ViewPager2;

public class CardSliderIndicator extends LinearLayout {

    private static final int SELECTED = Color.rgb(0x42, 0x42, 0x42);
    private static final int DEFAULT = Color.rgb(0xBD, 0xBD, 0xBD);

    /** How many dots to show at most; -1 shows one for every card. */
    private int indicatorsToShow = -1;
    private ViewPager2 viewPager;

    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            refresh();
        }
    };
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refresh();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refresh();
        }
    };
    private RecyclerView.Adapter<?> observedAdapter;

    public CardSliderIndicator(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library's indicator, which takes its dot drawables, spacing and number of dots
     * from layout attributes, this stub reads no attributes of its own, so the dots are always
     * fixed grey ovals and indicatorsToShow changes only through its setter.
     */
    public CardSliderIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public int getIndicatorsToShow() {
        return indicatorsToShow;
    }

    public void setIndicatorsToShow(int indicatorsToShow) {
        this.indicatorsToShow = indicatorsToShow;
        refresh();
    }

    /** The pager this indicator follows, or null until one links to it. */
    public ViewPager2 getViewPager() {
        return viewPager;
    }

    void attach(ViewPager2 pager) {
        if (viewPager != pager) {
            if (viewPager != null) viewPager.unregisterOnPageChangeCallback(pageCallback);
            viewPager = pager;
            pager.registerOnPageChangeCallback(pageCallback);
        }
        if (observedAdapter != pager.getAdapter()) {
            if (observedAdapter != null) observedAdapter.unregisterAdapterDataObserver(dataObserver);
            observedAdapter = pager.getAdapter();
            if (observedAdapter != null) observedAdapter.registerAdapterDataObserver(dataObserver);
        }
        refresh();
    }

    private void refresh() {
        removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) return;
        int count = viewPager.getAdapter().getItemCount();
        int current = viewPager.getCurrentItem();
        int shown = indicatorsToShow > 0 ? Math.min(indicatorsToShow, count) : count;
        // A window of dots around the current card when not all of them fit.
        int first = Math.max(0, Math.min(current - shown / 2, count - shown));
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = first; i < first + shown; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == current ? SELECTED : DEFAULT);
            dot.setBackground(shape);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(dot, lp);
        }
    }
}
