/*
 * Builds a screen on a black background that shows the app version and opens one of six web links
 * when its logo or buttons are tapped. onCreateView inflates the layout, then runs
 * setupAppearance, setTypefaces and prepareViews in that order. prepareViews registers the
 * fragment itself as click listener on each link view. onClick maps the tapped view id to a string
 * resource, logs a link action through LogSender and starts a view intent for that URI.
 */
package ir.jalderia.tncFramework.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.baseclass.DeviceInfo;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.component.HTextView;
import ir.jalderia.tncFramework.wsManager.LogSender;

public class AboutJalderiaFragment extends SimpleBaseFragment {

    public AboutJalderiaFragment() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.about_us, container, false);

        // setupAppearance is protected and returns the view, so a subclass may override it and
        // hand back a different root, which the later steps then use.
        view = setupAppearance(view);

        setTypefaces(view);

        prepareViews(view);

        return view;
    }

    protected View setupAppearance(View view) {
        view.setBackgroundResource(R.color.Black);

        return view;
    }


    protected void setTypefaces(View view) {
        setFontFragement(view);
    }

    @Override
    public void onClick(View v) {
        // -1 marks no match; the link > 0 check below relies on generated resource ids being
        // positive, so a view not listed here does nothing.
        int link = -1;
        if (v.getId() == R.id.ivTorfehLogo) {
            link = R.string.torfeh_link;
        } else if (v.getId() == R.id.btnSpad){
            link = R.string.spad_link;
        } else if (v.getId() == R.id.btnAndroidHolo){
            link = R.string.android_holoo_link;
        } else if (v.getId() == R.id.btnHelia){
            link = R.string.helia_link;
        } else if (v.getId() == R.id.btnHolo){
            link = R.string.holo_link;
        }else if (v.getId() == R.id.btnAndroidDashboard){
            link = R.string.android_dashboard_link;
        }



        if (link > 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(link)));
            LogSender logSender = new LogSender(GlobalClass.getLastShowActivity());
            logSender.insertLog(LogSender.LINK_ACTION_NO);
            startActivity(intent);
        }
    }


    public void setVersioningInfo(HTextView appVersion) {
        appVersion.setText(getResources().getString(R.string.title_version, DeviceInfo.getApkVrName()));
    }


    private void prepareViews(View view) {
        HTextView appVersion = (HTextView) view.findViewById(R.id.tvAppVersionName);

        // The version label is optional in the layout, but the six clickable views below are
        // looked up without a null check, so each of them must exist.
        if (appVersion != null)
            setVersioningInfo(appVersion);

        view.findViewById(R.id.ivTorfehLogo).setOnClickListener(this);
        view.findViewById(R.id.btnAndroidHolo).setOnClickListener(this);
        view.findViewById(R.id.btnHolo).setOnClickListener(this);
        view.findViewById(R.id.btnHelia).setOnClickListener(this);
        view.findViewById(R.id.btnSpad).setOnClickListener(this);
        view.findViewById(R.id.btnAndroidDashboard).setOnClickListener(this);
    }
}
