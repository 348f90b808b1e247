/*
 * Hosts Fragment_Guide_List in a FrameLayout with a generated id and feeds it the guides from the
 * intent, or an empty list when there are none. When the list is confirmed, each GuideEntity's
 * flag is written to preferences and the whole list is returned. The single-guide OK callback does
 * nothing, and cancel just finishes.
 */
package ir.jalderia.quickguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import ir.jalderia.tncFramework.dataprovider.GuideEntityBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists guides to choose which are shown again. OK stores each guide's choice and returns the
 * list with result code RESULT_GUIDE_LIST; cancel closes without a change.
 */
public class QuickGuideListActivity extends FragmentActivity implements Fragment_Guide_List.GuideListener {
    public static final String EXTRA_HELP_MODEL_LIST = "EXTRA_HELP_MODEL_LIST";
    /**
     * Used both as the request code when the activity is started for a result and as the result
     * code set on OK.
     */
    public static final int RESULT_GUIDE_LIST = 6450;

    public static void startActivity(Context context, List<GuideEntityBase> guides) {
        Intent intent = new Intent(context, QuickGuideListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_HELP_MODEL_LIST, new ArrayList<>(guides));
        // Only an Activity context gets the result back. From any other context, the activity runs
        // in a new task and its result reaches no caller.
        if (context instanceof Activity)
            ((Activity) context).startActivityForResult(intent, RESULT_GUIDE_LIST);
        else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // The generated id is what show receives to place the fragment in this container.
        root.setId(View.generateViewId());
        setContentView(root);
        List<GuideEntityBase> guides = getIntent().getParcelableArrayListExtra(EXTRA_HELP_MODEL_LIST);
        Fragment_Guide_List fragment = Fragment_Guide_List.newInstance(guides != null ? guides : new ArrayList<GuideEntityBase>());
        fragment.setOnHelpListener(this);
        fragment.show(getSupportFragmentManager(), root.getId(), false);
    }

    @Override
    public void onOK(GuideEntity model) {
    }

    @Override
    public void onGuideListOK(List<GuideEntityBase> sourceList) {
        // Entries that are not GuideEntity keep their flag only in the returned list; nothing is
        // written to preferences for them.
        for (GuideEntityBase guide : sourceList)
            if (guide instanceof GuideEntity)
                ((GuideEntity) guide).setDontShow(this, guide.isDontShow());
        setResult(RESULT_GUIDE_LIST, new Intent().putParcelableArrayListExtra(EXTRA_HELP_MODEL_LIST, new ArrayList<>(sourceList)));
        finish();
    }

    @Override
    public void onCancel(List<GuideEntity> sourceList) {
        finish();
    }
}
