/*
 * Builds one notice panel from the notice_message layout and runs it. A WebView shows the current
 * entry's content URL, alongside a title, a type icon, next/previous buttons, a don't-show
 * checkbox and an OK button. The constructor inflates the layout and, when a model is given, wires
 * each part. Navigation and the checkbox then rewrite the shared GuideEntity's content and title
 * and re-run the same init methods to redraw. Browsing state (position, nextPos, prePos,
 * checkedState) is static, so every instance and subclass shares it until OK resets it. ShowId
 * holds indexes into guidEntityBases, and ticking the checkbox drops the current index so later
 * navigation skips that entry.
 */
package ir.jalderia.quickguide.noticeurl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ir.jalderia.quickguide.Fragment_Guide_List;
import ir.jalderia.quickguide.GuideEntity;
import ir.jalderia.quickguide.R;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.dataprovider.GuideEntityBase;
import ir.jalderia.tncFramework.wsManager.LogSender;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Notice_Message implements PopUpInterface
{
    protected View mRootView;
    protected Context mContext;
    protected Fragment_Guide_List.GuideListener mListener;
    protected GuideEntity mGuideModel;
    private View mArcView;
    private int mGravity;
    protected TextView mtvTitle;
    private ImageView mImageIcon;
    protected CheckBox mchkDontShow;
    protected WebView mtvContentText;
    /**
     * Slot in ShowId of the entry on screen; being static, a new panel starts wherever the last
     * one left off unless OK reset it to zero.
     */
    protected  static int position = 0;
    /**
     * Slot the next button loads: position+1 normally, or position itself after the current entry
     * was removed, because the removal shifts the following entry into the current slot.
     */
    protected static int nextPos = 0;
    /**
     * Slot the previous button loads, position-1 clamped to 0.
     */
    protected static int prePos = 0;
    private Notice_Message noticeMessage;
    /**
     * True only between ticking the don't-show box and the next redraw; it tells the next button
     * that ShowId has already shifted under position.
     */
    private static Boolean checkedState = false;
    /**
     * Indexes into guidEntityBases still eligible to show, in order; it starts as 0 up to size-1.
     */
    private List<Integer> ShowId;
    private List<GuideEntityBase> guidEntityBases;


    /**
     * Leaves the views, model and entry list null, so such an instance can serve as a factory
     * through createView but has no view of its own.
     */
    public Notice_Message(){
        ShowId = new ArrayList<Integer>();
    }

    /**
     * Init order matters: title is set before m_init_theme, which reads mtvTitle's text, and the
     * buttons are built before the checkbox. When a model is given, ShowId must have a slot at the
     * static position, because the checkbox setup reads it. With a null model nothing is wired and
     * the blink animation is skipped.
     */
    public Notice_Message(Context context, GuideEntity guideModel, int gravity, Fragment_Guide_List.GuideListener guideListener, View arcView,List<GuideEntityBase> guidEntityBases) {
        this.guidEntityBases=guidEntityBases;
        ShowId = new ArrayList<Integer>();
        // Example: three entries give ShowId [0, 1, 2].
        for(int i=0;i<guidEntityBases.size();i++)
            ShowId.add(i);
        noticeMessage = this;
        mArcView = arcView;
        this.mListener = guideListener;
        mContext = context;
        mGuideModel = guideModel;
        mGravity = gravity;

        // تنظیم ساختار دیالوگ
        mRootView = LayoutInflater.from(context).inflate(R.layout.notice_message, null, true);

        if (mGuideModel != null)
        {
            m_init_lyGravity(mRootView);

            m_init_imgIcon(mRootView);
            m_init_tvContentText(mRootView);
            m_init_tvTitle(mRootView);
            m_init_btnOK(mRootView);

            m_init_theme(mRootView);
            m_init_createbtnNextPre(mRootView);

            m_init_chkDontShow(mRootView);
        }
        m_start_animation_of_viewAnchor(mGuideModel != null ? mGuideModel.getAnchorView() : null);
    }

    private void m_init_createbtnNextPre(View view){
        m_init_btnNext(view);
        m_init_btnPre(view);
        // Cleared so a leftover tick from an earlier panel cannot send the next button down the
        // removed-entry path.
        checkedState=false;
    }

    protected void m_init_btnNext(View view){
        createBtn(view.findViewById(R.id.guidBtnNext),1);
    }

    protected void m_init_btnPre(View view){
        createBtn(view.findViewById(R.id.guidBtnPre),2);
    }

    /**
     * buttonType 1 is next and 2 is previous. The button is made visible first so a redraw can
     * bring back one hidden earlier, and each redraw attaches a fresh listener that captures the
     * type.
     */
    protected void createBtn(View view,final int buttonType){
        view.setVisibility(View.VISIBLE);
        if(!showbtn(buttonType))
            {checkedState=false;
                view.setVisibility(View.INVISIBLE);}
        else
        {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null)
                    {
                        // Normal step: next loads position+1, previous loads max(position-1, 0),
                        // and position moves by one either way.
                        if(!checkedState){
                        if(buttonType==1){
                            setNextPos();
                            position++;
                        }
                        else{
                            setPrePos();
                            position--;
                        }
                    }else{//dont show button clicked
                        // After a removal the following entry already sits at position, so next
                        // loads that slot without advancing. Example: position 1 in [0, 1, 2],
                        // tick gives [0, 2], next loads slot 1, which is entry 2.
                        if(buttonType==1){
                            setCheckedNextPos();
                            checkedState=false;
                        }
                        else{
                            setPrePos();
                            position--;
                        }
                    }


                        // The shared model is rewritten in place, so the init calls below and
                        // finish all see the new entry.
                        if(buttonType==1) {
                            mGuideModel.setContent(getNextUrl());
                            mGuideModel.setTitle(getNextTitle());
                        }
                        else {
                            mGuideModel.setContent(getPreUrl());
                            mGuideModel.setTitle(getPreTitle());
                        }

                        // Buttons are rebuilt first so their visibility reflects the new position;
                        // m_init_chkDontShow then clears checkedState and re-reads the index at
                        // position.
                        m_init_btnNext(mRootView);
                        m_init_btnPre(mRootView);
                        m_init_chkDontShow(mRootView);
                        m_init_tvContentText(mRootView);
                        m_init_tvTitle(mRootView);
                        m_init_imgIcon(mRootView);
                    }
                }
            });
        }
    }



    /**
     * Clamps to 0 so position 0 never reads slot -1; since the previous button is hidden at
     * position 0, this path normally sees position of 1 or more.
     */
    private void setPrePos() {
        if(position-1>0){
            prePos=position-1;
        }else{
            prePos=0;
        }
    }

    private void setNextPos(){
        nextPos=position+1;
    }

    private void setCheckedNextPos(){
        nextPos=position;
    }

    /**
     * Next shows while a slot exists after position (size 3, position 1: 3 > 2, shown; position 2:
     * hidden). Previous shows for position 1 or more. Both hide when ShowId is empty.
     */
    private Boolean showbtn(int buttonType){
        Boolean boolReturn=false;
        if(checkSize()){
            if (buttonType == 1)
                boolReturn=ShowId.size()>position+1?true:false;
            else {
                if ((position-1) > 0||(position-1)==0)
                     boolReturn=true;
            }
        }
        return boolReturn;
    }



    /**
     * These four getters map a slot in ShowId to its entry; a slot out of range throws
     * IndexOutOfBoundsException.
     */
    private String getPreTitle() {
        return guidEntityBases.get(ShowId.get(prePos)).getTitle();
    }

    private String getPreUrl() {
        return guidEntityBases.get(ShowId.get(prePos)).getContent();
    }

    private String getNextTitle() {
        return guidEntityBases.get(ShowId.get(nextPos)).getTitle();
    }

    private String getNextUrl() {
        return guidEntityBases.get(ShowId.get(nextPos)).getContent();
    }

    private boolean checkSize() {
        return (ShowId.size()>0)?true:false;
    }

    /**
     * temp captures the entry index at position when the box is built, so unticking can put back
     * exactly that index. The box always starts unticked.
     */
    protected void m_init_chkDontShow(View view){
        checkedState=false;
        final int temp=ShowId.get(position);
        CheckBox dontShow=(CheckBox)view.findViewById(R.id.chkDontShow);
        dontShow.setChecked(checkedState);
        dontShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs on every click, tick or untick, before ShowId changes.
                changeGuidEntityStateInDb();
                view.setTag(position);
                if(((CheckBox)view).isChecked()) {
                    checkedState = true;
                    // position is a primitive int, so remove(int) removes by slot, not by value.
                    ShowId.remove(position);
                }
                else
                {
                    checkedState = false;
                    // Reinserts the captured index at the same slot, undoing the removal when no
                    // navigation happened in between.
                    ShowId.add(position,temp);

                }

            }
        });

    }
    /**
     * Empty protected hook run on each checkbox click.
     */
    protected void changeGuidEntityStateInDb() {

    }

    public void setOnGuideListener(Fragment_Guide_List.GuideListener guideListener)
    {
        mListener = guideListener;
    }
    public View getView()
    {
        return mRootView;
    }

    /**
     * codeType 0 to 3 picks one of four drawables; 4 and any other value hide the icon.
     */
    protected void m_init_imgIcon(View rootView)
    {
        mImageIcon = (ImageView) rootView.findViewById(R.id.imgIcon);
        mImageIcon.setVisibility(View.VISIBLE);
        if (mGuideModel.getCodeType() == 0)
            mImageIcon.setImageResource(R.drawable.ads_ic);
        else if (mGuideModel.getCodeType() == 1)
            mImageIcon.setImageResource(R.drawable.notice_ic);
        else if (mGuideModel.getCodeType() == 2)
            mImageIcon.setImageResource(R.drawable.poll_ic);
        else if (mGuideModel.getCodeType() == 3)
            mImageIcon.setImageResource(R.drawable.answers_ic);
        else if (mGuideModel.getCodeType() == 4)
            mImageIcon.setVisibility(View.GONE);
        else
            mImageIcon.setVisibility(View.GONE);
    }

    protected void m_init_tvTitle(View rootView)
    {
        mtvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        if (mGuideModel.getTitle() != null && !mGuideModel.getTitle().equals(""))
        {
            mtvTitle.setText(mGuideModel.getTitle());
            mtvTitle.setVisibility(View.VISIBLE);
            // enable
        } else
        {// disable
            mtvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Each call logs the id found in the content URL, if any, through LogSender, so every redraw
     * of an entry logs it again.
     */
    protected void m_init_tvContentText(View rootView)
    {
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
        mtvContentText.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                PB.setVisibility(View.INVISIBLE);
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
        webSettings.setJavaScriptEnabled(true);
        // Network mode bypasses the cache entirely; otherwise cached copies are used even when
        // stale, falling back to the network.
        if (StartNotice.loadFromNetwork)
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        else
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The app cache goes to the last shown activity's external cache dir only when external
        // storage is mounted read-write, otherwise to its internal cache dir.
        Boolean[] mExternalStorage = getStorageAvailable();
        if (mExternalStorage[0] != null && mExternalStorage[1] != null
                && mExternalStorage[0] && mExternalStorage[1])
            webSettings.setAppCachePath(GlobalClass.getLastShowActivity().getExternalCacheDir().toString());
        else
            webSettings.setAppCachePath(GlobalClass.getLastShowActivity().getCacheDir().toString());

        if (mGuideModel.getContent() != null && !mGuideModel.getContent().equals(""))
        {
            mtvContentText.setVisibility(View.VISIBLE);
            mtvContentText.loadUrl(mGuideModel.getContent());
        } else {
            mtvContentText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns {readable, writable}: MEDIA_MOUNTED gives {true, true}, MEDIA_MOUNTED_READ_ONLY
     * gives {true, false}, anything else {false, false}; neither element is left null.
     */
    protected Boolean[] getStorageAvailable()
    {
        Boolean[] mExternalStorage = new Boolean[2];
        mExternalStorage[0] = false;
        mExternalStorage[1] = false;
        Boolean mExternalStorageAvailable = false;
        Boolean mExternalStorageWriteable = false;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state))
        {
            //We can read and write.
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
        {
            //We can read only
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else
        {
            //can't read or write
            mExternalStorageAvailable = false;
            mExternalStorageWriteable = false;
        }

        mExternalStorage[0] = mExternalStorageAvailable;
        mExternalStorage[1] = mExternalStorageWriteable;

        return mExternalStorage;
    }

    private void m_init_lyGravity(View rootView)
    {
        //set gravity attr
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.lyGravity);
        layout.setGravity(mGravity);
    }

    /**
     * OK resets all static browsing state before closing, so the next panel starts at the first
     * slot; without a listener the click does nothing.
     */
    private void m_init_btnOK(View rootView)
    {
        rootView.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (mListener != null)
                {
                    position=0;
                    prePos=0;
                    nextPos=0;
                    checkedState=false;
                    finish();
                }
            }
        });
    }

    /**
     * Hides the panel and the arc view rather than removing them, then hands the current model to
     * the listener.
     */
    protected void finish() {
        m_stop_animation_of_viewAnchor(mGuideModel);
        mRootView.setVisibility(View.GONE);
        mArcView.setVisibility(View.GONE);
        mListener.onOK(mGuideModel);
    }

    /**
     * set animation to anchor view
     */
    private void m_start_animation_of_viewAnchor(View anchorView)
    {
        if (anchorView != null)
        {
            Animation alphaAnimation = AnimationUtils.loadAnimation(mContext, R.anim.blink);
            anchorView.startAnimation(alphaAnimation);
        }
    }

    /**
     * remove animation from anchor view
     */
    private void m_stop_animation_of_viewAnchor(GuideEntity mGuideModel)
    {
        if (mGuideModel.getAnchorView() != null)
            mGuideModel.getAnchorView().clearAnimation();
    }


    /**
     * Must run after m_init_tvTitle, as it reads mtvTitle's current text.
     */
    private void m_init_theme(View v)
    {
        View layTitle = v.findViewById(R.id.lyTitle);
        GlobalClass.loadSoftwareTheme(layTitle.getBackground());
        GlobalClass.setViewProp(mtvTitle, mtvTitle.getText().toString(), 0, GlobalClass.FontSizeType.fNone);
    }

    /**
     * interface methods
     */
    @Override
    public View createView(Context context, GuideEntity guideModel, int gravity, Fragment_Guide_List.GuideListener guideListener, View arcView, List<GuideEntityBase> guidEntityBases) {

        // Each call builds a new instance; the receiver's own fields are not used.
        return new Notice_Message(context, guideModel, gravity, guideListener, arcView,guidEntityBases).getView();
    }

    protected Integer fetchContentIDFromURL(String url)
    {

        // Matches ? or , followed by id, =, and digits, allowing spaces or %20 around id and =.
        // Only the first match is used, and matching is case-sensitive.
        Pattern pattern = Pattern.compile("[?,]( |%20)*id( |%20)*=( |%20)*\\d+");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find())
        {
            int start = matcher.start();
            int end = matcher.end();

            try
            {
                // Example: "page?id=%2042" matches "?id=%2042", splits into ["?id", "%2042"],
                // drops %20 and yields 42. A number too large for int throws and the method
                // returns null.
                String[] split_ = url.substring(start, end).split("=");
                String ads_id = split_[1].replace("%20", "");
                return Integer.valueOf(ads_id.trim());
            } catch (Exception ex)
            {
                return null;
            }

        } else
            return null;
    }
}
