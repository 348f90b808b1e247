/*
 * Configures the shared header views of a screen rather than acting as a screen itself. Each
 * constructor looks up views inside an already-built Dialog or Activity and sets the title,
 * operation bar, optional serial title, menu button and company block. The show mode decides
 * whether the operation bar is visible, and the header title decides whether the menu button
 * appears. The menu button opens a reusable popup whose Refresh entry starts the activity class
 * stored in a static field, so setClassName must be called before Refresh is tapped.
 */
package ir.jalderia.tncFramework.basegui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.component.HButton;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HTextView;
import ir.jalderia.tncFramework.dataprovider.BaseDB;
import ir.jalderia.tncFramework.dataprovider.Settings;

import java.io.File;

public class HeaderActivity extends SimpleBaseActivity {
    /**
     * Static, so the last setClassName call on any instance decides what every Refresh entry
     * launches.
     */
    private static Class<?> className;
    HTextView lbl_AppTitle;
    Activity CurActivity;
    ViewGroup.LayoutParams aLayParam;
    LinearLayout lay_Operation;
    HTextView lblCompanyTitle;
    private Context mContext;
    /**
     * Created on the first menu tap and reused for later taps on the same header.
     */
    private PopupWindow pWindo = null;
    private HButton buttonMenu;
    LinearLayout laySelectSerialTitle;
    HTextView tvCurSerial;
    HImageView btnAppIcon, btnCompanyIcon;
    LinearLayout layHeaderCompany;
    Dialog curDialog;

    /**
     * Dialog variant: views are looked up in the dialog, the icon comes from resId, and the menu
     * button is always hidden, so the popup and mContext are never used here.
     */
    public HeaderActivity(Dialog mContext, String headerTitle
            , GlobalClass.ActivityShowMode showMode
            , int resId) {
        curDialog = mContext;
        lay_Operation = (LinearLayout) curDialog.findViewById(
                R.id.layOperation);
        lbl_AppTitle = (HTextView) curDialog.findViewById(R.id.lblAppTitle);
        this.btnAppIcon = (HImageView) curDialog.findViewById(R.id.btnAppIcon);
        // findViewById returns null when the layout lacks the view, so the bar is toggled only
        // when present; it shows only in insert and search modes.
        if (lay_Operation != null) {
            if (showMode == GlobalClass.ActivityShowMode.aInsertMode
                    || showMode == GlobalClass.ActivityShowMode.aSearchMode)
                lay_Operation.setVisibility(View.VISIBLE);
            else
                lay_Operation.setVisibility(View.GONE);
        }
        GlobalClass.setViewProp(lbl_AppTitle, headerTitle
                , -1, GlobalClass.FontSizeType.fLarge);
        if (this.btnAppIcon != null)
            btnAppIcon.setImageResource(resId);

        buttonMenu = (HButton) curDialog.findViewById(R.id.buttonMenu);
        if (buttonMenu != null)
            buttonMenu.setVisibility(View.GONE);

    }

    /**
     * Activity variant: mContext must be an Activity, since it is cast to one to find the header
     * views in its current content.
     */
    public HeaderActivity(Context mContext, String headerTitle
            , GlobalClass.ActivityShowMode showMode
            , boolean hasSerialTitle) {
        this.mContext = mContext;
        CurActivity = (Activity) this.mContext;
        lay_Operation = CurActivity.findViewById(
                R.id.layOperation);
        lbl_AppTitle = CurActivity.findViewById(R.id.lblAppTitle);
        if (lay_Operation != null) {
            if (showMode == GlobalClass.ActivityShowMode.aInsertMode
                    || showMode == GlobalClass.ActivityShowMode.aSearchMode)
                lay_Operation.setVisibility(View.VISIBLE);
            else
                lay_Operation.setVisibility(View.GONE);
        }
        GlobalClass.setViewProp(lbl_AppTitle, headerTitle
                , -1, GlobalClass.FontSizeType.fLarge);
        tvCurSerial = CurActivity.findViewById(R.id.tvCurSerial);
        laySelectSerialTitle = CurActivity.findViewById(R.id.laySelectSerialTitle);
        // The serial title is shown only for the sysHolooPack subsystem, when the caller asks for
        // it, both views exist and a serial title is set; otherwise the layout's own visibility
        // stays.
        if (GlobalClass.MyUserDef.mainSubSys == GlobalClass.SubSystems.sysHolooPack
                && hasSerialTitle
                && tvCurSerial != null
                && laySelectSerialTitle != null
                && !GlobalClass.MyUserDef.packCurSerialTitle.equals("")) {
            GlobalClass.setViewProp(tvCurSerial, GlobalClass.MyUserDef.packCurSerialTitle
                    , 0, GlobalClass.FontSizeType.fLarge);
            laySelectSerialTitle.setVisibility(View.VISIBLE);
        }

        buttonMenu = (HButton) CurActivity.findViewById(R.id.buttonMenu);
        // The menu button is shown and wired only when the title equals one of four string
        // resources; headerTitle must be non-null for these comparisons.
        if (buttonMenu != null && (headerTitle.equals(this.mContext.getResources().getString(R.string.checkTitle1))
                || headerTitle.equals(this.mContext.getResources().getString(R.string.checkTitle2))
                || headerTitle.equals(this.mContext.getResources().getString(R.string.partyEntryTitle))
                || headerTitle.equals(this.mContext.getResources().getString(R.string.publicSetting_title))
        )) {
            buttonMenu.setVisibility(View.VISIBLE);

            buttonMenu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showPopUpMenuWindow(buttonMenu);
                }
            });

        }

        // لوگوی شرکت در کنار نام آن در عنوان ظاهر می شود
        try {
            // Any exception in this block, including a null view or a failing settings read, is
            // caught and dropped, leaving the header as built so far.
            Settings softwareSet = BaseDB.getSoftwareSettings();
            layHeaderCompany = CurActivity.findViewById(R.id.layHeaderCompany);
            if (softwareSet.getShowCompanyLogoName()) {
                layHeaderCompany.setVisibility(View.VISIBLE);
                lblCompanyTitle = CurActivity.findViewById(R.id.lblCompanyTitle);
                GlobalClass.setViewProp(lblCompanyTitle,
                        softwareSet.getCompanyName(), -1,
                        GlobalClass.FontSizeType.fLarge);

                btnCompanyIcon = (HImageView) CurActivity.findViewById(R.id.btnCompanyIcon);
                // A non-empty logo path is loaded as a file URI; with no path only the icon is
                // hidden, and the company name still shows.
                if (softwareSet.getCompanyLogoPath() != null && softwareSet.getCompanyLogoPath().length() > 0) {
                    btnCompanyIcon.setImageURI(Uri.fromFile(new File(softwareSet.getCompanyLogoPath())));
                } else {
                    btnCompanyIcon.setVisibility(View.GONE);
                }

            } else {
                layHeaderCompany.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.getMessage();
        }


    }

    public static Class<?> getClassName() {
        return className;
    }

    public void setClassName(Class<?> className) {
        HeaderActivity.className = className;
    }

    /**
     * Reached only from the Activity constructor's menu button, where mContext is set.
     */
    private void showPopUpMenuWindow(View anchorView) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = inflater.inflate(R.layout.popup_menu_update, null);

        // create the popup window
        int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (pWindo == null) {
            pWindo = new PopupWindow(popUpView, popupWidth, popupHeight);

            pWindo.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.transparent_bg));
            pWindo.setOutsideTouchable(true);
            pWindo.setFocusable(true);
            pWindo.setIgnoreCheekPress();
            pWindo.setAnimationStyle(R.style.popup_animation);

        }

        // Pinned to the top-right of the anchor's window, with a 35 px vertical offset on large
        // screens and 110 px otherwise.
        if (isTablet(mContext))
            pWindo.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, 0, 35);
        else
            pWindo.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, 0, 110);

        HButton btnRefresh = (HButton) popUpView.findViewById(R.id.refresh);
        GlobalClass.setViewProp(btnRefresh, mContext.getResources().getString(R.string.popupMenuRefresh)
                , -1, GlobalClass.FontSizeType.fLarge);
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v12) {
                // Starts a new instance of the class recorded by setClassName, then dismisses the
                // popup.
                Intent intent = new Intent(v12.getContext(), HeaderActivity.getClassName());
                v12.getContext().startActivity(intent);
                pWindo.dismiss();
            }
        });


    }

    @Override
    public void initParam() {

    }

    /**
     * Replaces the base setComponents, which would otherwise build another HeaderActivity for this
     * object.
     */
    @Override
    public void setComponents() {

    }

    /**
     * Masks the screen-size bits of screenLayout, so both large and xlarge configurations count as
     * tablets.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


}
