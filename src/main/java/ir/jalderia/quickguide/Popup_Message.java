/*
 * Builds the view for one guide message and ties it to the entry's anchor view. The constructor
 * inflates the layout and, when a model is given, fills icon, image, text, title and checkbox from
 * it, wires OK and applies the theme. The anchor starts blinking at construction and is cleared
 * when OK is handled. OK writes the checkbox back as the entry's don't-show flag, hides the popup
 * and the arc view, then calls onOK.
 */
package ir.jalderia.quickguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.jalderia.tncFramework.baseclass.GlobalClass;

public class Popup_Message {

	private Context mContext;
	private GuideEntity mGuideModel;
	private int mGravity;
	private View mRootView;
	private ImageView mImageIcon;
	private TextView mtvTitle;
	private TextView mtvContentText;
	private CheckBox mchkDontShow;
	private Fragment_Guide_List.GuideListener mListener;
	private View mArcView;

	public Popup_Message(Context context, GuideEntity model
			, int gravity
			, Fragment_Guide_List.GuideListener listener
			, View arcView) {
		mArcView = arcView;
		mListener = listener;
		mContext = context;
		mGuideModel = model;
		mGravity = gravity;
		// With no parent, the attach flag has no effect and the root of the inflated layout is
		// returned.
		mRootView = LayoutInflater.from(context).inflate(R.layout.popup_message,null,true);


		// With a null model the layout stays unfilled and no OK handler is set. The theme step
		// runs last because it reads mtvTitle, which m_init_tvTitle assigns.
		if (mGuideModel!=null) {
			m_init_lyGravity(mRootView);
			m_init_imgIcon(mRootView);
			m_init_imgContent(mRootView);
			m_init_tvContentText(mRootView);
			m_init_tvTitle(mRootView);
			m_init_chkDontShow(mRootView);
			m_init_btnOK(mRootView);

			m_init_theme(mRootView);

		}
		m_start_animation_of_viewAnchor(model != null ? model.getAnchorView() : null);

	}



	public void setOnGuideListener(Fragment_Guide_List.GuideListener listener) {
		mListener = listener;
	}

	public View getView() {
		return mRootView;
	}

	private void m_init_imgIcon(View mRootView) {
		mImageIcon = (ImageView) mRootView.findViewById(R.id.imgIcon);
		// code type: 0 info, 1 error, 2 warning, 3 security
		switch (mGuideModel.getCodeType()) {
			case 0:
				mImageIcon.setImageResource(R.drawable.ic_info);
				break;
			case 1:
				mImageIcon.setImageResource(R.drawable.ic_error);
				break;
			case 2:
				mImageIcon.setImageResource(R.drawable.ic_warning);
				break;
			case 3:
				mImageIcon.setImageResource(R.drawable.ic_security);
				break;
			// Any other code hides the icon.
			default:
				mImageIcon.setVisibility(View.GONE);
				break;
		}
	}

	private void m_init_tvTitle(View mRootView) {

		mtvTitle = (TextView) mRootView.findViewById(R.id.tvTitle);
		if (mGuideModel.getTitle()!=null &&
				!mGuideModel.getTitle().equals("")) {
			mtvTitle.setText(mGuideModel.getTitle());
		} else {
			mtvTitle.setVisibility(View.GONE);
		}
	}

	private void m_init_tvContentText(View mRootView) {
		mtvContentText = (TextView) mRootView.findViewById(R.id.tvContent);
		if (mGuideModel.getContent() != null &&
				!mGuideModel.getContent().equals("")) {
			mtvContentText.setText(mGuideModel.getContent());
		} else {
			mtvContentText.setVisibility(View.GONE);
		}
	}

	private void m_init_imgContent(View mRootView) {
		// -1 marks an entry without a content image; the image view is then removed from the
		// layout.
		if (mGuideModel.getContentImageSrcId() != -1) {
			((ImageView) mRootView.findViewById(R.id.imgContent)).setImageResource(mGuideModel.getContentImageSrcId());
		} else {
			((ImageView) mRootView.findViewById(R.id.imgContent)).setVisibility(View.GONE);
		}
	}

	private void m_init_lyGravity(View mRootView) {
		((LinearLayout) mRootView.findViewById(R.id.lyGravity)).setGravity(mGravity);
	}

	private void m_init_btnOK(View mRootView) {
		mRootView.findViewById(R.id.btnOK)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Without a listener nothing happens, not even saving or hiding. The flag
						// is saved before onOK, so the listener sees the user's choice.
						if (mListener!=null) {
							mGuideModel.setDontShow(mContext,mchkDontShow.isChecked());
							m_stop_animation_of_viewAnchor(mGuideModel);
							mRootView.setVisibility(View.GONE);
							mArcView.setVisibility(View.GONE);
							mListener.onOK(mGuideModel);
						}
					}
				});
	}


	private void m_init_chkDontShow(View mRootView) {
		mchkDontShow = (CheckBox)mRootView.findViewById(R.id.chkDontShow);
		// The box always starts from the stored state; the model only decides whether it is
		// visible.
		mchkDontShow.setChecked(mGuideModel.isDontShow(mContext));
		if (!mGuideModel.getVisibleChkDontshow())
			mchkDontShow.setVisibility(View.GONE);
	}

	private void m_start_animation_of_viewAnchor( View AnchorView){
		if ( AnchorView!=null){
			Animation mAnimation =  AnimationUtils.loadAnimation(mContext, R.anim.blink);
			// m_stop_animation_of_viewAnchor clears this when OK is handled.
			AnchorView.startAnimation(mAnimation);
		}
	}

	private void m_stop_animation_of_viewAnchor(GuideEntity mGuideModel){
		if ( mGuideModel.getAnchorView()!=null){
			mGuideModel.getAnchorView().clearAnimation();
		}
	}

	private void m_init_theme(View rootView) {

		GlobalClass.loadSoftwareTheme(
				rootView.findViewById(R.id.lyTitle)
								.getBackground()
		);

		GlobalClass.setViewProp(
				mtvTitle
				,mtvTitle.getText().toString()
				,0
				,GlobalClass.FontSizeType.fNone
		);
	}

}
