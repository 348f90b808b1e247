/*
 * Shows a contact screen with tappable website, phone and partner-link rows plus a feedback form,
 * and submits the form through LogSender. onCreateView inflates the layout and calls prepareViews.
 * prepareViews wires click listeners, fills the contact-type spinner, sets phone and website texts
 * according to GlobalClass.MyUserDef.mainSubSys, installs a digits-only input filter and applies
 * GlobalClass view properties to every TextView. onClick routes each view id to a browser intent,
 * a dial intent, sendData or a back-stack pop. An optional IOnClose listener is told when the user
 * submits successfully and when the fragment detaches.
 */
package ir.jalderia.tncFramework.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.Utils;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.component.HEditText;
import ir.jalderia.tncFramework.component.HSpinner;
import ir.jalderia.tncFramework.component.HTextView;
import ir.jalderia.tncFramework.wsManager.LogSender;

import java.util.ArrayList;
import java.util.List;

public class ContactUsFragment extends SimpleBaseFragment {
    TextView tvSaleTel;
    TextView tvWebsite;
    TextView tvServiceTel;
    HEditText tvName;
    HEditText tvJob;
    HEditText tvContent;
    HEditText tvMobile;
    HEditText tvEmail;
    HEditText tvTell;
    HSpinner spinnerType;
    /**
     * Set through setOnClose; it stays null unless a host registers one, and both places that use
     * it check for null.
     */
    private IOnClose iOnClose = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //        Inflate layout for fragment,
        View view = inflater.inflate(R.layout.activity_contact_us, null);
        // prepareViews must run first: it fills the phone and website texts that the click
        // handlers read later, and its per-TextView property pass runs before the typeface pass
        // below.
        prepareViews(view);
        GlobalClass.setBackGround(view.findViewById(R.id.MainContactLay), getResources().getDrawable(R.drawable.main_background));
        setFontFragement(view);

        GlobalClass.setViewProp((HTextView) view.findViewById(R.id.lblAppTitle), getResources().getString(R.string.lbl_contact), -1, GlobalClass.FontSizeType.fNormal);
        // Keeps this fragment instance, and with it iOnClose, across configuration changes;
        // onCreateView still rebuilds the views and reassigns the view fields.
        setRetainInstance(true);

        return view;
    }

    @Override
    public void onClick(View v) {
        // The logo and the website row both open the same website.
        if (v.getId() == R.id.HImg_logo || v.getId() == R.id.tblRowWebsit) {
            LogSender logSender = new LogSender(GlobalClass.getLastShowActivity());
            logSender.insertLog(LogSender.LINK_ACTION_NO);
            String Link;
            // tvWebsite is null only when txtWebsit is missing from the layout; the torfeh_link
            // resource is used instead.
            if (tvWebsite == null) {
                Link = getResources().getString(R.string.torfeh_link);
            } else {
                Link = tvWebsite.getText().toString();
            }
            if (!Link.startsWith("http://")) {
                Link = "http://" + Link;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Link));
            startActivity(intent);
        } else if (v.getId() == R.id.tblRowClub) {
            LogSender logSender = new LogSender(GlobalClass.getLastShowActivity());
            logSender.insertLog(LogSender.LINK_ACTION_NO);

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.cloop_link)));
            startActivity(intent);
        } else if (v.getId() == R.id.tblRowHoloo) {
            LogSender logSender = new LogSender(GlobalClass.getLastShowActivity());
            logSender.insertLog(LogSender.LINK_ACTION_NO);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.holoo_link)));
            startActivity(intent);
        } else if (v.getId() == R.id.tblRowSpad) {
            LogSender logSender = new LogSender(GlobalClass.getLastShowActivity());
            logSender.insertLog(LogSender.LINK_ACTION_NO);

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.spad_link)));
            startActivity(intent);
        } else if (v.getId() == R.id.tblRowFava) {
            LogSender logSender = new LogSender(GlobalClass.getLastShowActivity());
            logSender.insertLog(LogSender.LINK_ACTION_NO);

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.Fava_link)));
            startActivity(intent);
        } else if (v.getId() == R.id.edSaleTell) {
            LogSender logSender = new LogSender(GlobalClass.getLastShowActivity());
            logSender.insertLog(LogSender.LINK_ACTION_NO);
            // Dials whatever text prepareViews placed in the view, falling back to the sale_tel
            // resource only when the view is absent.
            onDialClick(tvSaleTel == null ? getString(R.string.sale_tel) : tvSaleTel.getText().toString());
        } else if (v.getId() == R.id.tvServiceTel) {
            LogSender logSender = new LogSender(GlobalClass.getLastShowActivity());
            logSender.insertLog(LogSender.LINK_ACTION_NO);
            onDialClick(tvServiceTel == null ? getString(R.string.service_tel) : tvServiceTel.getText().toString());
        } else if (v.getId() == R.id.btnSave) {
            sendData();
        } else if (v.getId() == R.id.btnCancel) {
            // Cancel pops the back stack without notifying iOnClose.
            getFragmentManager().popBackStack();
        }
    }

    protected void prepareViews(View view) {
        View view1 = view.findViewById(R.id.HImg_logo);
        // Each link row is optional in the layout, hence the null checks; the form fields, spinner
        // and buttons below are dereferenced without checks and must be present.
        if (view1 != null) view1.setOnClickListener(this);
        view1 = view.findViewById(R.id.tblRowWebsit);
        if (view1 != null) view1.setOnClickListener(this);
        view1 = view.findViewById(R.id.tblRowClub);
        if (view1 != null) view1.setOnClickListener(this);
        view1 = view.findViewById(R.id.edSaleTell);
        if (view1 != null) view1.setOnClickListener(this);
        view1 = view.findViewById(R.id.tvServiceTel);
        if (view1 != null) view1.setOnClickListener(this);
        view1 = view.findViewById(R.id.tblRowHoloo);
        if (view1 != null) view1.setOnClickListener(this);
        view1 = view.findViewById(R.id.tblRowSpad);
        if (view1 != null) view1.setOnClickListener(this);
        view1 = view.findViewById(R.id.tblRowFava);
        if (view1 != null) view1.setOnClickListener(this);


        tvName = (HEditText) view.findViewById(R.id.contact_name);
        tvContent = (HEditText) view.findViewById(R.id.contact_context);
        tvEmail = (HEditText) view.findViewById(R.id.contact_email);
        tvJob = (HEditText) view.findViewById(R.id.contact_job);
        tvMobile = (HEditText) view.findViewById(R.id.contact_mobile);
        tvTell = (HEditText) view.findViewById(R.id.contact_tel);
        spinnerType = (HSpinner) view.findViewById(R.id.contact_type);

        // The spinner position is what sendData submits, so the order of the contact_type array
        // defines the submitted type codes.
        List<String> contactTypes = new ArrayList<String>();
        contactTypes.clear();
        String[] s = getResources().getStringArray(R.array.contact_type);
        for (int i = 0; i < s.length; i++)
            contactTypes.add(s[i]);
        spinnerType.setSpinnerItem(contactTypes);

        view.findViewById(R.id.btnSave).setOnClickListener(this);
        view.findViewById(R.id.btnCancel).setOnClickListener(this);

        tvSaleTel = (TextView) view.findViewById(R.id.edSaleTell);
        tvServiceTel = (TextView) view.findViewById(R.id.tvServiceTel);
        tvWebsite = (TextView) view.findViewById(R.id.txtWebsit);
        // Subsystem values not listed here leave the texts as the layout defines them. For the
        // Spad variants both phone views receive sp_sale_tel.
        switch (GlobalClass.MyUserDef.mainSubSys) {
            case sysHolooDashBord:
            case sysHolooPortable:
                tvSaleTel.setText(getResources().getString(R.string.sale_tel));
                tvServiceTel.setText(getResources().getString(R.string.service_tel));
                tvWebsite.setText(getResources().getString(R.string.lbWebJalderia_cap));
                break;
            case sysSpadPortable:
            case sysSpadDashBord:
                tvSaleTel.setText(getResources().getString(R.string.sp_sale_tel));
                tvServiceTel.setText(getResources().getString(R.string.sp_sale_tel));
                tvWebsite.setText(getResources().getString(R.string.lbWebSpad_cap));
                break;
        }

        setFilters();

        setViewProperty(view);
    }

    private void setViewProperty(View view) {
        // Depth-first walk: containers recurse into every child, and each leaf TextView has its
        // current text re-applied through GlobalClass.setViewProp with size type fNone; other
        // views are left untouched.
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int cnt = vg.getChildCount();
            for (int i = 0; i < cnt; i++)
                setViewProperty(vg.getChildAt(i));
        } else if (view instanceof TextView) {
            TextView tv = (TextView) view;
            GlobalClass.setViewProp(tv, tv.getText() != null ? tv.getText().toString() : "", 0, GlobalClass.FontSizeType.fNone);
        }
    }

    private void setFilters() {
        InputFilter[] filters;

        filters = new InputFilter[1];
        filters[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // end > start means characters are being inserted; deletions pass through
                // unchanged.
                if (end > start) {
                    // A leading '+' is accepted only when the input is inserted at the start of the
                    // field; every other inserted character must be a digit or the whole insertion is
                    // dropped.
                    int first = start;
                    if (dstart == 0 && source.charAt(start) == '+') {
                        first = start + 1;
                    }
                    // Only the inserted range of source is scanned. For example, pasting "+98912"
                    // at position 0 skips the '+' and checks "98912", while typing "a" anywhere
                    // returns "" and cancels that insertion.
                    for (int index = first; index < end; index++) {  // not source.length() !!!
                        if (source.charAt(index) < '0' || source.charAt(index) > '9') {
                            return "";
                        }
                    }
                }
                // Returning null keeps the insertion as typed.
                return null;
            }
        };
        // One filter instance serves both fields, since it keeps no state between calls.
        tvMobile.setFilters(filters);
        tvTell.setFilters(filters);
    }


    public void onDialClick(String tel) {
        // A failure to start the dialer, for example when no app handles ACTION_DIAL, is
        // swallowed, so the tap then does nothing.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + tel));
            startActivity(intent);
        } catch (Exception r) {
        }
    }


    private void sendData() {
        String[] values = new String[6];
        // Each call is handed the values array and a slot index: 0 name, 1 job, 2 mobile, 3 email,
        // 4 content, 5 tel. The && chain stops at the first field that fails, and then nothing is
        // sent.
        if (Utils.checkValidation(tvName, null, null, null, values, 0) &&
                Utils.checkValidation(tvJob, null, null, null, values, 1) &&
                Utils.checkValidation(tvMobile, "_cp_", getResources().getString(R.string.msg_noValidMobile), null, values, 2) &&
                Utils.checkValidation(tvEmail, "_email_", getResources().getString(R.string.msg_noValidEmail), null, values, 3) &&
                Utils.checkValidation(tvContent, null, null, null, values, 4) &&
                Utils.checkValidation(tvTell, "_tel_", null, null, values, 5)) {

            LogSender logSender = new LogSender(getActivity());
            // The slots are passed in a different order: tel (slot 5) comes before mobile (slot
            // 2), and the spinner position goes between email and content.
            logSender.insertContactUs(values[0], values[1], values[5], values[2], values[3], String.valueOf(spinnerType.getSelectedItemPosition()), values[4], false);
            // The pop is requested before iOnClose is notified, so the listener runs after the
            // screen has been asked to close.
            getFragmentManager().popBackStack();
            if (iOnClose != null)
                iOnClose.onCloseByUser();
        }
    }

    /**
     * onCloseByUser fires only after a successful submit; onDetach fires whenever the fragment
     * detaches, including after Cancel.
     */
    public interface IOnClose {
        void onCloseByUser();

        void onDetach();

    }

    public void setOnClose(IOnClose iOnClose) {
        this.iOnClose = iOnClose;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (iOnClose != null)
            iOnClose.onDetach();
    }
}
