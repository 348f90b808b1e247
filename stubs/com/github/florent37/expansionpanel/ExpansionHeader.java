// Stand-in for the ExpansionPanel library (com.github.florent37.expansionpanel, not served by
// any registry): a header that expands or collapses its ExpansionLayout when tapped and turns
// its arrow to match.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The layout comes from the attribute {@code expansion_layout} (an id looked up from the root);
 * without it, the first ExpansionLayout after the header among its siblings is used. The optional
 * {@code expansion_headerIndicator} id names a child view turned 180 degrees while expanded.
 */
public class ExpansionHeader extends FrameLayout {

    private int expansionLayoutId = View.NO_ID;
    private int indicatorId = View.NO_ID;
    private ExpansionLayout expansionLayout;

    public ExpansionHeader(Context context) {
        this(context, null);
    }

    public ExpansionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("expansion_layout".equals(name)) {
                    expansionLayoutId = attrs.getAttributeResourceValue(i, View.NO_ID);
                } else if ("expansion_headerIndicator".equals(name)) {
                    indicatorId = attrs.getAttributeResourceValue(i, View.NO_ID);
                }
            }
        }
        setOnClickListener(v -> {
            ExpansionLayout layout = findExpansionLayout();
            if (layout != null) layout.toggle(true);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findExpansionLayout();
    }

    private ExpansionLayout findExpansionLayout() {
        if (expansionLayout != null) return expansionLayout;
        ExpansionLayout found = null;
        if (expansionLayoutId != View.NO_ID) {
            View view = getRootView().findViewById(expansionLayoutId);
            if (view instanceof ExpansionLayout) found = (ExpansionLayout) view;
        }
        if (found == null && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = parent.indexOfChild(this) + 1; i < parent.getChildCount() && found == null; i++) {
                if (parent.getChildAt(i) instanceof ExpansionLayout) {
                    found = (ExpansionLayout) parent.getChildAt(i);
                }
            }
        }
        if (found != null) {
            expansionLayout = found;
            turnIndicator(found.isExpanded());
            found.addIndicatorListener((layout, willExpand) -> turnIndicator(willExpand));
        }
        return found;
    }

    private void turnIndicator(boolean expanded) {
        if (indicatorId == View.NO_ID) return;
        View indicator = findViewById(indicatorId);
        if (indicator != null) indicator.setRotation(expanded ? 180f : 0f);
    }
}
