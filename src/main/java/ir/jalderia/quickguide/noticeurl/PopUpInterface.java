package ir.jalderia.quickguide.noticeurl;

import android.content.Context;
import android.view.View;

import ir.jalderia.quickguide.Fragment_Guide_List;
import ir.jalderia.quickguide.GuideEntity;
import ir.jalderia.tncFramework.dataprovider.GuideEntityBase;

import java.util.List;

/**
 * Builds the popup view that shows a guide or notice next to its anchor view.
 */
public interface PopUpInterface {
    View createView(Context context, GuideEntity guideModel, int gravity, Fragment_Guide_List.GuideListener guideListener,
                    View arcView, List<GuideEntityBase> guidEntityBases);
}
