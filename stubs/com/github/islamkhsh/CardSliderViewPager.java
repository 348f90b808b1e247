// Stand-in for the CardSlider library (com.github.islamkhsh, not served by any registry): a pager
// of cards that draws the cards beside the current one smaller and fainter, can slide on by
// itself, and drives its CardSliderIndicator.
package com.github.islamkhsh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.islamkhsh.viewpager2.ViewPager2;

/**
 * The indicator comes from the attribute {@code cardSlider_indicator} (an id looked up from the
 * root); without it, the first CardSliderIndicator after the pager among its siblings is used.
 */
public class CardSliderViewPager extends ViewPager2 {

    private float smallScaleFactor = 1f;
    private float smallAlphaFactor = 1f;
    /** Seconds between automatic slides; zero or less turns them off. */
    private int autoSlideTime = -1;
    private int indicatorId = View.NO_ID;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoSlide = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = getAdapter();
            if (adapter != null && adapter.getItemCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getItemCount(), true);
            }
            scheduleAutoSlide();
        }
    };

    public CardSliderViewPager(Context context) {
        this(context, null);
    }

    public CardSliderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Only cardSlider_indicator is read from the layout; the library's other card
                // slider attributes, such as the scale and alpha factors and the auto-slide time,
                // are ignored here, so they keep the defaults above unless the setters are called.
                if ("cardSlider_indicator".equals(attrs.getAttributeName(i))) {
                    indicatorId = attrs.getAttributeResourceValue(i, View.NO_ID);
                }
            }
        }
    }

    public float getSmallScaleFactor() {
        return smallScaleFactor;
    }

    public void setSmallScaleFactor(float smallScaleFactor) {
        this.smallScaleFactor = smallScaleFactor;
        onPagesScrolled();
    }

    public float getSmallAlphaFactor() {
        return smallAlphaFactor;
    }

    public void setSmallAlphaFactor(float smallAlphaFactor) {
        this.smallAlphaFactor = smallAlphaFactor;
        onPagesScrolled();
    }

    public int getAutoSlideTime() {
        return autoSlideTime;
    }

    public void setAutoSlideTime(int seconds) {
        this.autoSlideTime = seconds;
        scheduleAutoSlide();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        super.setAdapter(adapter);
        linkIndicator();
        scheduleAutoSlide();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        linkIndicator();
        scheduleAutoSlide();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoSlide);
        super.onDetachedFromWindow();
    }

    private void scheduleAutoSlide() {
        handler.removeCallbacks(autoSlide);
        if (autoSlideTime > 0 && getAdapter() != null) {
            handler.postDelayed(autoSlide, autoSlideTime * 1000L);
        }
    }

    private void linkIndicator() {
        CardSliderIndicator indicator = null;
        if (indicatorId != View.NO_ID) {
            View view = getRootView().findViewById(indicatorId);
            if (view instanceof CardSliderIndicator) indicator = (CardSliderIndicator) view;
        }
        if (indicator == null && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = parent.indexOfChild(this) + 1; i < parent.getChildCount() && indicator == null; i++) {
                if (parent.getChildAt(i) instanceof CardSliderIndicator) {
                    indicator = (CardSliderIndicator) parent.getChildAt(i);
                }
            }
        }
        if (indicator != null) indicator.attach(this);
    }

    /** Cards shrink and fade with their distance from the middle, down to the small factors. */
    @Override
    protected void onPagesScrolled() {
        int middle = recyclerView.getWidth() / 2;
        if (middle == 0) return;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View card = recyclerView.getChildAt(i);
            float distance = Math.min(1f, Math.abs((card.getLeft() + card.getRight()) / 2f - middle) / (2f * middle));
            float scale = 1f - (1f - smallScaleFactor) * distance;
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setAlpha(1f - (1f - smallAlphaFactor) * distance);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        onPagesScrolled();
    }
}
