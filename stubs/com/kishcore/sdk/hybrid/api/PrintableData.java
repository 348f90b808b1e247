// Stand-in for the KishCore card terminal SDK (com.kishcore.sdk, a vendor library no registry serves):
// something to print, given as a view.
package com.kishcore.sdk.hybrid.api;

import android.content.Context;
import android.view.View;

public interface PrintableData {
    View toView(Context context);

    int getHeight();
}
