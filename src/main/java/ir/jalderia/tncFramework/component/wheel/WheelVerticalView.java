/*
 * Keeps one child view per visible row and redraws them all through rebuild whenever the adapter,
 * the row count or the current item changes. A short tap reaches the tapped row's click listener.
 * A vertical drag beyond half a row is taken over by onInterceptTouchEvent and turned into
 * whole-row steps in onTouchEvent.
 */
package ir.jalderia.tncFramework.component.wheel;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import ir.jalderia.tncFramework.component.wheel.adapters.NumericWheelAdapter;

/**
 * A vertical wheel of items: it shows visibleItems rows around the current item, the current one
 * in the middle. Dragging up or down by a row's height, or tapping a row above or below, moves
 * the current item.
 */
public class WheelVerticalView extends LinearLayout {
    private NumericWheelAdapter viewAdapter;
    private int visibleItems = 3;
    private int currentItem = 0;
    private float lastY;

    public WheelVerticalView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void setViewAdapter(NumericWheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0)
            return;
        // Clamps the index into the adapter's range; for example, 12 items and index 15 give 11.
        // An empty or missing adapter leaves the current item unchanged.
        currentItem = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        rebuild();
    }

    private void rebuild() {
        if (viewAdapter == null)
            return;
        // Example: visibleItems 3 and currentItem 0 give rows for indexes -1, 0 and 1. The -1 row
        // is fetched as item 0 and hidden, keeping its place so the current item stays in the
        // middle row. With an even count such as 4, the current item sits in the third row.
        int half = visibleItems / 2;
        for (int row = 0; row < visibleItems; row++) {
            final int index = currentItem - half + row;
            View cached = row < getChildCount() ? getChildAt(row) : null;
            View item = viewAdapter.getItem(Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1)), cached, this);
            item.setVisibility(index < 0 || index >= viewAdapter.getItemsCount() ? INVISIBLE : VISIBLE);
            item.setAlpha(index == currentItem ? 1f : 0.4f);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
            // A view the adapter hands back for reuse stays in place; only a new view replaces the
            // row's old child.
            if (item != cached) {
                if (cached != null)
                    removeViewAt(row);
                addView(item, row);
            }
        }
        // Drops rows left over after visibleItems shrinks.
        while (getChildCount() > visibleItems)
            removeViewAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            lastY = ev.getY();
        // Takes the gesture from the rows only after a move of more than half a row, so taps still
        // reach them.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - lastY) > rowHeight() / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            // Returning true on ACTION_DOWN keeps the following MOVE events coming to this view.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Moving the finger up raises the index. Example: with rows of 48 pixels, a 100-pixel
            // upward drag gives 2 steps and lastY moves by 96, so the 4-pixel remainder counts
            // toward the next step.
            int steps = (int) ((lastY - event.getY()) / rowHeight());
            if (steps != 0) {
                lastY -= steps * rowHeight();
                setCurrentItem(currentItem + steps);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private float rowHeight() {
        // Falls back to 48 pixels before any row has been measured.
        return getChildCount() > 0 && getChildAt(0).getHeight() > 0 ? getChildAt(0).getHeight() : 48f;
    }
}
