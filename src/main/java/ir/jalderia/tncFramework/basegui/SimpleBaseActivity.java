/*
 * Base activity that shares setup across screens. onCreate wires the global context, preferences
 * and database, reads an optional sliding-menu id, then calls initParam and setComponents in that
 * order. When a menu id is present, setContentView wraps the layout in the sliding menu registered
 * for that id. onResume, onPause, onSaveInstanceState and onKeyLongPress keep that menu in step
 * with the activity's life cycle. Back-key handling chooses between a save confirmation, ending
 * the process and the default behaviour, and setFontActivity applies the app typeface once to the
 * whole layout.
 */
package ir.jalderia.tncFramework.basegui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ir.jalderia.tncFramework.DialogOkCancel;
import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.baseclass.GlobalInterFace;
import ir.jalderia.tncFramework.dataprovider.BaseDB;
import ir.jalderia.tncFramework.fragments.TNCFragmentManager;

import java.lang.reflect.Method;
import java.util.HashMap;

abstract public class SimpleBaseActivity extends FragmentActivity implements ISimpleBase {


    /**
     * Static map from menu id to sliding menu, shared by every activity; ids with no entry fall
     * back to a plain content view.
     */
    private static HashMap<Integer, SlidingMenu> _MenuHolder;
    public SimpleBaseActivity MyCurActivity;
    public HeaderActivity headeractivity;
    /**
     * Null when no menu id arrived by intent or saved state; every menu path checks it first.
     */
    Integer _MenuID = null;
    protected boolean isSetFontTypeFace = false;
    private GlobalClass.ActivityShowMode acurActivityMode;
    private boolean CheckSaveState = false;
    private String acurActivityTitle;
    private boolean isLongClickOp = false;
    private BaseDB sysDB;

    private TNCFragmentManager mFrgManager = null;
    private GlobalInterFace.IOnActivityResult iOnActivityResult;

    public boolean isCheckSaveState() {
        return CheckSaveState;
    }

    public void setCheckSaveState(boolean CheckSaveState) {
        this.CheckSaveState = CheckSaveState;
    }

    public String getAcurActivityTitle() {
        return acurActivityTitle;
    }

    public void setAcurActivityTitle(String acurActivityTitle) {
        this.acurActivityTitle = acurActivityTitle;
    }

    public GlobalClass.ActivityShowMode getAcurActivityMode() {
        return acurActivityMode;
    }

    public void setAcurActivityMode(GlobalClass.ActivityShowMode acurActivityMode) {
        this.acurActivityMode = acurActivityMode;
    }

    @Override
    public void setComponents() {
        headeractivity = new HeaderActivity(this, getAcurActivityTitle()
                , getAcurActivityMode(), isHasSerialTitle());
        setFontActivity();
    }

    public void setSysDB(BaseDB curSysDB) {
        sysDB = curSysDB;
    }


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        GlobalClass.setContext(this);
        // The entry screens read the app's preferences through GlobalClass from their first step.
        if (GlobalClass.sharedpreferences == null)
            GlobalClass.sharedpreferences = getSharedPreferences("TNCHolooPortableData", MODE_PRIVATE);
        // The database is taken from sysDB only while no global one exists, so the first activity
        // must call setSysDB before super.onCreate.
        if (GlobalClass.TNCCData == null) {
            GlobalClass.TNCCData = sysDB;
            GlobalClass.TNCCData.initDB(this);
        }
        GlobalClass.GetSoftwareSettings();

        // disable the keyboard which is triggered by EditText
        // keyboard will be handled when the user clicks any input which the keyboard required
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        MyCurActivity = this;
        // -1000 marks an absent id: the intent extra is tried first, then the value saved by
        // onSaveInstanceState, and if both are missing _MenuID stays null.
        int _menu_res = getIntent().getIntExtra("menu_id", -1000);
        if (_menu_res == -1000 && savedInstanceState != null)
            _menu_res = savedInstanceState.getInt("menu_id", -1000);
        _MenuID = (_menu_res != -1000) ? _menu_res : null;

        mFrgManager = new TNCFragmentManager(MyCurActivity);

        // Must come before super.onCreate and any setContentView, since window features cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Hook order matters: initParam runs first, so the header that the default setComponents
        // builds can find its views in the layout already set.
        initParam();
        setComponents();

    }

    // ==========================================================

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.simple_base, menu);
        return true;
    }

    @Override
    public boolean onKeyUp(int key, KeyEvent event) {
        boolean actionPerformedOnKey;

        // isLongClickOp is set by onKeyLongPress; the key-up that follows a long press is
        // consumed, so a long back press toggles the menu without also going back or ending the
        // process.
        if (isLongClickOp) {
            isLongClickOp = false;
            return false;
        }
        if (key == KeyEvent.KEYCODE_BACK
                && acurActivityMode == GlobalClass.ActivityShowMode.aInsertMode
                && isCheckSaveState()) {

            actionPerformedOnKey = true;
            // getConfirmExit is a Boolean checked for null; when it is true, leaving waits for the
            // user to accept the dialog, whose accept handler calls finish.
            if (GlobalClass.softwareSettings.getConfirmExit() != null && GlobalClass.softwareSettings.getConfirmExit()) {
                DialogOkCancel dlg = new DialogOkCancel(MyCurActivity
                        , GlobalClass.MessageType.mtConfirm
                        , getString(R.string.cancelConfirm_msg));
                dlg.show();
                dlg.setOnclick_accept(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else {
                actionPerformedOnKey = super.onKeyUp(key, event);
            }
        } else if (key == KeyEvent.KEYCODE_BACK && allowKill()) {
            actionPerformedOnKey = true;
            // Reached only when back is not handled above; allowKill limits this to main-mode
            // screens with no fragments on the back stack, and it ends the whole process, not just
            // this activity.
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            actionPerformedOnKey = super.onKeyUp(key, event);
        }

        return actionPerformedOnKey;
    }

    @Override
    protected void onResume() {
        GlobalClass.setLastShowActivity(this);
        super.onResume();

        // Gives the registered menu the first child of the content root, which is the root that
        // setContentViewContainingMenu set.
        if (_MenuID != null) {
            ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
            SlidingMenu slidingMenu = getSlidingMenu();
            if (slidingMenu != null)
                slidingMenu.callExtendMehod(rootView.getChildAt(0));
        }
    }

    /**
     * Holds one listener; a later call replaces the earlier one, and onActivityResult forwards to
     * it after the default handling.
     */
    public void setiOnActivityResult(GlobalInterFace.IOnActivityResult ionResult) {
        iOnActivityResult = ionResult;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (iOnActivityResult != null)
            iOnActivityResult.onActivityResult(requestCode, resultCode, data);
    }

    protected boolean allowKill() {
        return !isLongClickOp && getSupportFragmentManager().getBackStackEntryCount() <= 0
                && acurActivityMode == GlobalClass.ActivityShowMode.aMainMode;
    }
    // ==========================================================

    public void setFontActivity() {

        // Runs only once per activity, so views added after the first call keep their own
        // typeface.
        if (!isSetFontTypeFace) {
            isSetFontTypeFace = true;

            ViewGroup vg = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            if (vg != null)
                setFontActivity(vg);
        }


    }

    // set the typeface for all views that support setTypeface
    private void setFontActivity(ViewGroup v) {
        for (int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i);

            // Recurses through groups and applies the typeface only to leaf views; the groups
            // themselves are not changed.
            if (child instanceof ViewGroup)
                setFontActivity((ViewGroup) child);
            else
                setFontActivity(child);
        }
    }

    private void setFontActivity(View v) {
        try {
            // Any view class with a public setTypeface(Typeface) method gets the app typeface;
            // others throw NoSuchMethodException, which is ignored.
            Method setTypeface = v.getClass().getMethod("setTypeface", Typeface.class);


            setTypeface.invoke(v, GlobalClass.aSoftwareTypeFace);
        } catch (Exception ignored) {

        }

    }


    @Override
    public void setContentView(int layoutResId) {
        View inflatedView;
        if (_MenuID != null) {
            inflatedView = LayoutInflater.from(this).inflate(layoutResId, null);
            setContentViewContainingMenu(_MenuID, inflatedView);
        } else
            super.setContentView(layoutResId);
    }

    @Override
    public void setContentView(View view) {
        if (_MenuID != null)
            setContentViewContainingMenu(_MenuID, view);
        else
            super.setContentView(view);
    }

    private void setContentViewContainingMenu(int menuLayoutID, View view) {
        boolean _check = false;
        if (_MenuHolder != null) {
            SlidingMenu sliding_menu = _MenuHolder.get(menuLayoutID);
            if (sliding_menu != null) {
                // For a registered menu, the page is attached inside the menu's root, that root
                // becomes the content, the margins are fixed after layout, and the menu handler is
                // told the menu exists.
                ViewGroup _root = sliding_menu.attachMenuToViewResID(MyCurActivity, view);
                super.setContentView(_root);

                setMarginForMenu(_root);

                sliding_menu.getMenuHandler().onCreateMenu(_root);
                _check = true;
            }
        }
        if (!_check)
            super.setContentView(view);
    }

    protected SlidingMenu getSlidingMenu() {
        return (_MenuHolder != null) ? _MenuHolder.get(_MenuID) : null;
    }

    private void setMarginForMenu(final ViewGroup rootView) {
        // Posted so it runs after layout, when the header and footer heights are known; a missing
        // header or footer tag counts as 0, but the view tagged slide_menu_side_tag must exist and
        // use RelativeLayout params.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                View pageTitleTag = rootView.findViewWithTag("page_header_tag");
                int pageTitleTagHeight = (pageTitleTag != null) ? pageTitleTag.getHeight() : 0;

                View footerTag = rootView.findViewWithTag("page_footer_tag");
                int footerHeight = (footerTag != null) ? footerTag.getHeight() : 0;

                View menuTag = rootView.findViewWithTag("slide_menu_side_tag");
                RelativeLayout.LayoutParams menuTagParam = (RelativeLayout.LayoutParams) menuTag.getLayoutParams();
                menuTagParam.topMargin = pageTitleTagHeight;
                menuTagParam.bottomMargin = footerHeight;
            }
        });
    }

    @Override
    protected void onPause() {
        // Unregisters this activity as the last shown one, pairing with setLastShowActivity in
        // onResume.
        GlobalClass.unsetLastShowActivity(this);
        // Skipped if the id has no registered menu.
        if (_MenuID != null && getSlidingMenu() != null)
            getSlidingMenu().closeMenu();

        super.onPause();
    }

    // =========================================================

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated activity restores its menu id through the fallback in onCreate.
        if (_MenuID != null)
            outState.putInt("menu_id", _MenuID);
    }
    // =========================================================

    @Override
    public void initParam() {

    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        isLongClickOp = true;
        // Always returns true to consume the long press; only the back key toggles the menu.
        if (keyCode == KeyEvent.KEYCODE_BACK && _MenuID != null && getSlidingMenu() != null)
            getSlidingMenu().toggleMenuHandle();

        return true;
    }

    protected void putFragmentIntoView(int viewId, Fragment frg) {
        mFrgManager.pushFragment(frg, "contactTNCFrg", viewId, TNCFragmentManager.OnAttachAction.POP_PRE_FRG_GLOBALLY);
    }

    /**
     * False by default; subclasses override it to request the serial title in the header.
     */
    public boolean isHasSerialTitle() {
        return false;
    }
}
