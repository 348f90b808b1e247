package ir.jalderia.tncFramework.component;

import android.content.Intent;
import android.view.View;

/**
 * Lets the owner of a lookup field step in before the lookup opens: onBeforeLoadlistForm runs
 * before the list form is chosen, and onBeforeShowActivity may still change the intent (null for a
 * date dialog) or return false to cancel.
 */
public interface OnShowLookupActivity {
    boolean onBeforeShowActivity(View view, Intent intent);

    void onBeforeLoadlistForm(View view);
}
