// Stand-in for the ExpansionPanel library (com.github.florent37.expansionpanel, not served by
// any registry): a container whose content is shown when expanded and hidden when collapsed.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts collapsed unless the layout gives the attribute {@code expansion_expanded="true"}. The
 * animated flag of expand/collapse is accepted; the change is immediate either way.
 */
public class ExpansionLayout extends FrameLayout {

    /** Told after the layout has expanded or collapsed. */
    public interface Listener {
        void onExpansionChanged(ExpansionLayout expansionLayout, boolean expanded);
    }

    /** Told as an expansion or collapse starts, e.g. to turn a header's arrow. */
    public interface IndicatorListener {
        void onStartedExpand(ExpansionLayout expansionLayout, boolean willExpand);
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final List<IndicatorListener> indicatorListeners = new ArrayList<>();
    private boolean expanded;

    public ExpansionLayout(Context context) {
        this(context, null);
    }

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("expansion_expanded".equals(attrs.getAttributeName(i))) {
                    expanded = attrs.getAttributeBooleanValue(i, false);
                }
            }
        }
        setVisibility(expanded ? VISIBLE : GONE);
    }

    boolean isExpanded() {
        return expanded;
    }

    public void addListener(Listener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void addIndicatorListener(IndicatorListener listener) {
        if (listener != null) indicatorListeners.add(listener);
    }

    void toggle(boolean animated) {
        if (expanded) collapse(animated);
        else expand(animated);
    }

    public void expand(boolean animated) {
        setExpanded(true);
    }

    public void collapse(boolean animated) {
        setExpanded(false);
    }

    private void setExpanded(boolean expand) {
        if (expanded == expand) return;
        for (IndicatorListener listener : new ArrayList<>(indicatorListeners)) {
            listener.onStartedExpand(this, expand);
        }
        expanded = expand;
        setVisibility(expand ? VISIBLE : GONE);
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onExpansionChanged(this, expand);
        }
    }
}
