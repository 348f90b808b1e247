/*
 * A TextView that uses the app-wide typeface, which a font asset named in XML or through
 * setFontPath can replace. Every non-empty text it receives goes through Utils.normalizeFaster.
 * The normalized text is written back with setText, and a flag stops that nested change from being
 * normalized again.
 */
package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.Utils;
import ir.jalderia.tncFramework.baseclass.GlobalClass;

public class HTextView extends TextView {
	final boolean DEFHASSTYLE = false;

	private Context context;
	private boolean hasStyle;
	private boolean textChangeLock = false;

	private String fontPath = null;

	public HTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initialize(attrs);
	}

	public HTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initialize(attrs);
	}

	public HTextView(Context context) {
		super(context);
		this.context = context;
		initialize(null);
	}

	public void setFontPath(String fontPath) {
		this.fontPath = fontPath;
		// A null path keeps the current typeface rather than resetting it.
		if (fontPath != null)
			updateTypeface();
	}

	private void updateTypeface() {
		if (fontPath != null) {
			// Typeface.createFromAsset throws if the path does not name a font asset.
			this.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
		}
	}

	public boolean isHasStyle() {
		return hasStyle;
	}

	public void setHasStyle(boolean hasStyle) {
		this.hasStyle = hasStyle;
	}

	public String getFontPath() {
		return fontPath;
	}

	private void setAttr(AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HTextView);
		setHasStyle(typedArray.getBoolean(R.styleable.HTextView_hasStyle, DEFHASSTYLE));
		setFontPath(typedArray.getString(R.styleable.HTextView_fontPath));
		typedArray.recycle();
	}


	private void initialize(AttributeSet attrs) {
		// The global typeface is set first, so a fontPath attribute read afterwards overrides it.
		this.setTypeface(GlobalClass.aSoftwareTypeFace);
		if (attrs != null) {
			setAttr(attrs);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		if (!textChangeLock && text != null && text.length() > 0) {
			// setText calls back into onTextChanged. The lock makes that inner call skip
			// normalizing and go straight to super.
			textChangeLock = true;
			String res = Utils.normalizeFaster(text.toString());
			// A null result leaves the text as it came in.
			if (res != null) {
				setText(res);
			}
			textChangeLock = false;
		}
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
	}
}
