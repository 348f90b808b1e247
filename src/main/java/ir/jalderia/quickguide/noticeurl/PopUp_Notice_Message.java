/*
 * Variant of the notice panel whose navigation and don't-show state come from DA lookups keyed by
 * the current content URL instead of the ShowId list. The base constructor calls the overridden
 * init methods, so these versions already run inside super(...). Clicking next or previous copies
 * the looked-up URL, title and content type into the shared GuideEntity, marks the URL shown in DA
 * and redraws every part. The content view also scrolls the bottom bar to its right end.
 */
package ir.jalderia.quickguide.noticeurl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ir.jalderia.quickguide.Fragment_Guide_List;
import ir.jalderia.quickguide.GuideEntity;
import ir.jalderia.quickguide.R;
import ir.jalderia.quickguide.noticeurl.noticedata.DA;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.dataprovider.GuideEntityBase;
import ir.jalderia.tncFramework.wsManager.LogSender;

import java.util.List;

public class PopUp_Notice_Message extends Notice_Message implements PopUpInterface
{

    public PopUp_Notice_Message(){}
    public PopUp_Notice_Message(Context context, GuideEntity guideModel, int gravity, Fragment_Guide_List.GuideListener guideListener, View arcView,List<GuideEntityBase> guidEntityBases) {
        super(context, guideModel, gravity, guideListener, arcView,guidEntityBases);
    }

    /**
     * Same view ids and type codes as the base; what differs is the DA-backed createBtn below.
     */
    @Override
    protected void m_init_btnNext(View view){
        createBtn(view.findViewById(R.id.guidBtnNext),1);
    }

    @Override
    protected void m_init_btnPre(View view){
        createBtn(view.findViewById(R.id.guidBtnPre),2);
    }

    /**
     * The target URL, title and content type are looked up when the button is built, not when it
     * is clicked, and captured as finals for the listener. DA returning the string "no" means
     * there is no neighbour and hides the button.
     */
    @Override
    protected void createBtn(View view,final int buttonType){
        view.setVisibility(View.VISIBLE);
        String url;
        String title;
        int contentType;
        if(buttonType==1) {
            url = DA.getNextUrl(mGuideModel
                    .getContent());
            title = DA.selectTitle(url);
            contentType = DA.selectContentType(url);
        }
        else{
            url = DA.getPreUrl(mGuideModel
                    .getContent());
            title = DA.selectTitle(url);
            contentType = DA.selectContentType(url);
        }
        if(url.equals("no"))
            view.setVisibility(View.INVISIBLE);
        else{
            final String fUrl=url;
            final String fTitle=title;
            final int fContentType=contentType;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null)
                    {
                        // Content type is copied too, so m_init_imgIcon shows the icon of the new
                        // entry.
                        mGuideModel.setContent(fUrl);
                        mGuideModel.setTitle(fTitle);
                        mGuideModel.setCodeType(fContentType);
                        DA.changePropertyWhenShowed(fUrl);

                        // Every DA lookup during this redraw keys on fUrl, which is now the
                        // model's content.
                        m_init_tvContentText(mRootView);
                        m_init_btnNext(mRootView);
                        m_init_btnPre(mRootView);
                        m_init_chkDontShow(mRootView);
                        m_init_tvTitle(mRootView);
                        m_init_imgIcon(mRootView);
                    }
                }
            });
        }
    }

    @Override
    protected void m_init_chkDontShow(View view){
        // The box shows only when DA gives command 1 or 2 and allows closing for this URL;
        // otherwise it is GONE.
        int command=DA.selectCommand(mGuideModel
                .getContent());
        boolean allowed=DA.selectCloseState(mGuideModel
                .getContent());
        mchkDontShow=(CheckBox)view.findViewById(R.id.chkDontShow);
        if(((command==1)||(command==2))&&allowed) {
            mchkDontShow.setVisibility(View.VISIBLE);
            // The listener is removed before restoring the stored state so setChecked does not
            // fire changeDontShow for a change the user did not make.
            mchkDontShow.setOnCheckedChangeListener(null);
            mchkDontShow.setChecked(DA.getDontShowState(mGuideModel
                    .getContent()));
            mchkDontShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    // Only the URL is passed, not isChecked.
                    DA.changeDontShow(mGuideModel
                            .getContent());
                }
            });
        }
        else
            mchkDontShow.setVisibility(View.GONE);

    }


    @Override
    protected void m_init_tvContentText(View rootView)
    {
        // mtvTitle is looked up here because this runs before m_init_tvTitle in both the
        // constructor and the click handler.
        mtvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        final ProgressBar PB = (ProgressBar) rootView.findViewById(R.id.progressBar1);

        LogSender logSender =new LogSender(mContext);
        String url = mGuideModel.getContent();
        if (url != null) {
            //Fetch id from url
            Integer id = fetchContentIDFromURL(url);
            if (id != null) {
                //save to Advertising table
                logSender.insertAdvertisementLog(id);
            }
        }
        PB.setVisibility(View.VISIBLE);
        mtvContentText = (WebView) rootView.findViewById(R.id.tvContent);
        WebSettings webSettings = mtvContentText.getSettings();
        // Placeholder title; m_init_tvTitle, which runs right after in both callers, also sets the
        // title text, and onPageFinished sets it to the model title again.
        mtvTitle.setText(mContext.getResources().getString(R.string.wait));
        mtvContentText.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mtvTitle.setText(mGuideModel.getTitle());
                PB.setVisibility(View.INVISIBLE);
                // The URL is marked shown on every finished load, in addition to the mark made on
                // the navigation click.
                DA.changePropertyWhenShowed(mGuideModel
                        .getContent());
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url != null && url.startsWith("http://")) {
                    view.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } else {
                    return false;
                }
            }
        });
        webSettings.setAppCacheEnabled(true);
        // Network mode uses LOAD_DEFAULT here rather than the base's LOAD_NO_CACHE.
        if (StartNotice.loadFromNetwork)
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        else
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        Boolean[] mExternalStorage = getStorageAvailable();
        // Falls back to the panel's own context when no last shown activity is recorded.
        if(GlobalClass.getLastShowActivity()==null){
            if (mExternalStorage[0] != null && mExternalStorage[1] != null
                    && mExternalStorage[0] && mExternalStorage[1])
                webSettings.setAppCachePath(mContext.getExternalCacheDir().toString());
            else
                webSettings.setAppCachePath(mContext.getCacheDir().toString());
        }else{
            if (mExternalStorage[0] != null && mExternalStorage[1] != null
                    && mExternalStorage[0] && mExternalStorage[1])
                webSettings.setAppCachePath(GlobalClass.getLastShowActivity().getExternalCacheDir().toString());
            else
                webSettings.setAppCachePath(GlobalClass.getLastShowActivity().getCacheDir().toString());
        }

        if (mGuideModel.getContent() != null && !mGuideModel.getContent().equals(""))
        {
            mtvContentText.setVisibility(View.VISIBLE);
            mtvContentText.loadUrl(mGuideModel.getContent());
        } else {
            mtvContentText.setVisibility(View.GONE);
        }
        final HorizontalScrollView layAvdBottomScrollBar = (HorizontalScrollView) rootView.findViewById(R.id.layAvdBottomScrollBar);
        // Posted so the scroll runs after layout, when the bar's content width is known.
        layAvdBottomScrollBar.post(new Runnable() {
            public void run() {
                layAvdBottomScrollBar.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }
    /**
     * interface methods
     */
    @Override
    public View createView(Context context, GuideEntity guideModel, int gravity, Fragment_Guide_List.GuideListener guideListener, View arcView,List<GuideEntityBase> guidEntityBases) {

        // Builds a PopUp_Notice_Message, so the overridden init methods are the ones used.
        return new PopUp_Notice_Message(context, guideModel, gravity, guideListener, arcView,guidEntityBases).getView();
    }

}
