/*
 * A search field that shows a search icon on the right while empty and a clear icon on the left
 * once it holds text. Tapping the clear icon empties the text, and the TextWatcher then swaps the
 * icons back on every change.
 */
package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.basegui.HDrawableClickListener;

public class HSearchEditText extends HEditText {

	Drawable drLeft;
	Drawable drRight;
	public HSearchEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setImage();
	}
	public HSearchEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setImage();
	}
	public HSearchEditText(Context context) {
		super(context);
		setImage();
	}

	/**
	 * Both drawables are loaded here, and the icon shown first depends on the text present at
	 * construction.
	 */
	private void setImage(){
		this.drLeft = getResources().getDrawable(R.drawable.find_clear);
		this.drRight = getResources().getDrawable(R.drawable.find);
		if(getText().toString().length()>0)
			this.setCompoundDrawablesWithIntrinsicBounds(drLeft,
					null, null, null);
		else
			this.setCompoundDrawablesWithIntrinsicBounds(null, 
					null, drRight, null);

		this.setOnTouchListener(new HDrawableClickListener(this,2) {
			
			@Override
			public boolean onTopDrawableClick(View v) {
				return false;
			}
			@Override
			public boolean onRightDrawableClick(View v) {return false;}
			@Override
			public boolean onLeftDrawableClick(View v) {
				// Clearing triggers the watcher below, which brings back the search icon.
				setText("");
				return false;
			}
			@Override
			public boolean onBottomDrawableClick(View v) {
				return false;
			}

		});
		
		this.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any non-empty text shows only the clear icon; empty text shows only the search
				// icon.
				if(s!=null && s.length()>0)
					HSearchEditText.this.setCompoundDrawablesWithIntrinsicBounds(drLeft,
							null, null, null);
				else
					HSearchEditText.this.setCompoundDrawablesWithIntrinsicBounds(null, 
							null, drRight, null);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
	}

}
