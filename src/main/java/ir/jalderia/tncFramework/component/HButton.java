/*
 * Button whose typeface can be loaded from an asset font file named either by the fontPath XML
 * attribute or through setFontPath.
 */
package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import ir.jalderia.tncFramework.R;

public class HButton extends Button {

	private String fontPath = null;

	public HButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(attrs);
	}

	public HButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(attrs);
	}

	public HButton(Context context) {
		super(context);
		initialize(null);
	}

	/**
	 * A null path leaves the current typeface; otherwise the font file is loaded from assets on
	 * every call.
	 */
	public void setFontPath(String fontPath) {
		this.fontPath = fontPath;
		if (this.fontPath != null)
			updateTypeface();
	}

	private void updateTypeface() {
		if (fontPath != null) {
			setTypeface(Typeface.createFromAsset(getContext()
					.getAssets(), fontPath));
		}
	}

	private void initialize(AttributeSet attrs) {
		if (attrs != null)
			setAttrs(attrs);
	}

	/**
	 * The styled array is recycled right after fontPath is read and before the font is applied.
	 */
	private void setAttrs(AttributeSet attrs) {
		TypedArray array = this.getContext().obtainStyledAttributes(attrs,
				R.styleable.HButton);
		String s = array.getString(R.styleable.HButton_fontPath);
		array.recycle();

		setFontPath(s);
	}

}
