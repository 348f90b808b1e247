/*
 * Walks through a list of GuideEntity items, placing one Popup_Message view at a time in a bare
 * FrameLayout and moving the index forward each time the popup reports OK. The activity finishes
 * once the index passes the end, or when the list or cancel callback fires. The guides come from
 * the list extra, or from the single-guide extra when the list is absent.
 */
package ir.jalderia.quickguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import ir.jalderia.tncFramework.dataprovider.GuideEntityBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows guides one after another, each in its popup; OK records the guide's "don't show again"
 * choice and goes on to the next one. The result carries the last guide confirmed.
 */
public class QuickGuideActivity extends Activity implements Fragment_Guide_List.GuideListener {
    public static final String EXTRA_GUIDE_MODEL = "EXTRA_GUIDE_MODEL";
    public static final String EXTRA_GUIDE_MODEL_LIST = "EXTRA_GUIDE_MODEL_LIST";

    private ArrayList<GuideEntity> guides;
    private int index;
    private FrameLayout root;

    public static void startActivity(Context context, GuideEntity... guides) {
        Intent intent = new Intent(context, QuickGuideActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_GUIDE_MODEL_LIST, new ArrayList<>(Arrays.asList(guides)));
        // Starting an activity from a context that is not an Activity requires a new task.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new FrameLayout(this);
        setContentView(root);
        guides = getIntent().getParcelableArrayListExtra(EXTRA_GUIDE_MODEL_LIST);
        if (guides == null) {
            guides = new ArrayList<>();
            GuideEntity single = getIntent().getParcelableExtra(EXTRA_GUIDE_MODEL);
            if (single != null)
                guides.add(single);
        }
        // With no guides at all, showGuide(0) finishes at once.
        showGuide(0);
    }

    private void showGuide(int i) {
        index = i;
        if (index >= guides.size()) {
            finish();
            return;
        }
        // The previous popup is removed, so only the current guide is on screen.
        root.removeAllViews();
        root.addView(new Popup_Message(this, guides.get(index), Gravity.CENTER, this, new View(this)).getView());
    }

    @Override
    public void onOK(GuideEntity model) {
        // Each OK replaces the result, so the caller receives the last confirmed guide; before any
        // OK, no result is set.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_GUIDE_MODEL, model));
        showGuide(index + 1);
    }

    @Override
    public void onGuideListOK(List<GuideEntityBase> sourceList) {
        finish();
    }

    @Override
    public void onCancel(List<GuideEntity> sourceList) {
        finish();
    }
}
