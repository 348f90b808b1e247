/*
 * Full-size overlay with the disabledBG background and a centred progress bar. It starts hidden,
 * and while shown it takes every touch, so the views beneath it cannot be used; callers toggle it
 * with show and can set a maximum before feeding progress.
 */
package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import ir.jalderia.tncFramework.R;

public class HBusyView extends FrameLayout {
	private ProgressBar mProgress;

	public HBusyView(Context context) {
		super(context);
		initialize();
		
	}


	public HBusyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();

	}

	
	
	public HBusyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	private void initialize(){
		setBackgroundColor(getResources().getColor(R.color.disabledBG));
		mProgress = new ProgressBar(getContext());
		addView(mProgress);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		mProgress.setLayoutParams(lp);
		setClickable(true);
		show(false);
	}
	
	/**
	 * After this, setProgress values are read against progressLenth as the maximum; for example, a
	 * maximum of 200 with progress 50 is a quarter.
	 */
	public void makeDeterminate(int progressLenth){
		mProgress.setIndeterminate(false);
		mProgress.setMax(progressLenth);
	}
	
	public void setProgress(int currentProgress){
		mProgress.setProgress(currentProgress);
	}
	
	public void show(boolean bShow){
		if(bShow)
			setVisibility(View.VISIBLE);
		else
			setVisibility(View.GONE);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return true;
	}
}
