/*
 * Extends the platform text field with a required-field check, an optional numeric mode and a
 * typeface loaded from the asset folder. Each constructor resets the state and calls initialize.
 * initialize applies the global typeface and color, then the XML attributes, then the numeric
 * format and maximum value from the same styleable. In numeric mode, one watcher reverts edits
 * that break the decimal pattern, focus changes strip or restore grouping commas, and setText
 * formats incoming values. Once a maximum is set, an input filter that reads maxValue on each edit
 * enforces it, and the typed getters strip commas before parsing.
 */
package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Toast;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.Utils;
import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

public class HEditText extends EditText {

    /**
     * Callback that receives each key event this field sees before the input method handles it;
     * see onKeyPreIme.
     */
    public interface KeyImeChange {
        public void onKeyIme(int keyCode, KeyEvent event);
    }

    private Context context;
    private KeyImeChange keyImeChangeListener;
    /**
     * Null until numeric mode first starts; it also guards against adding the validating watcher
     * twice.
     */
    private Pattern correctDecimalPattern;
    private boolean inTransformation;
    final boolean DEFISREQUIRED = false;
    private boolean isRequired;
    /**
     * Null until setMaxNumericValue first runs; the filter installed then reads this field, so
     * later calls only move the limit.
     */
    private Double maxValue;
    private String numericPattern;
    private DecimalFormat numericFormatter;

    private TextWatcher resetRedBorderOnChange;
    /**
     * True between a failed checkRequired and the next non-empty text; the reset watcher reads it.
     */
    private boolean inErrorState;
    /**
     * Fraction digit count passed to setFormatterString: -1 keeps whatever fraction the user
     * typed, and 0 or more rounds the value through the pattern.
     */
    private int _FPSize;
    private String fontPath;

    private String fieldName;

    public HEditText(Context context) {
        super(context);
        inTransformation = false;
        numericPattern = ",###";
        numericFormatter = null;
        resetRedBorderOnChange = null;
        inErrorState = false;
        fontPath = null;
        maxValue = null;
        this.context = context;
        initialize(null);
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
        if (fontPath != null) {
            updateTypeface();
        }
    }

    public String getFontPath() {
        return fontPath;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean isRequired) {
        this.isRequired = isRequired;
    }

    /**
     * Values go through the public setters, so a fontPath attribute loads its typeface at once and
     * replaces the global typeface set just before.
     */
    private void setAttr(AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.HEditText);

        setRequired(a.getBoolean(R.styleable.HEditText_isRequired,
                DEFISREQUIRED));
        setFieldName(a.getString(R.styleable.HEditText_fieldName));
        setFontPath(a.getString(R.styleable.HEditText_fontPath));
        a.recycle();
    }

    public HEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        inTransformation = false;
        numericPattern = ",###";
        numericFormatter = null;
        resetRedBorderOnChange = null;
        inErrorState = false;
        fontPath = null;
        maxValue = null;
        this.context = context;
        initialize(attrs);
    }

    public HEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inTransformation = false;
        numericPattern = ",###";
        numericFormatter = null;
        resetRedBorderOnChange = null;
        inErrorState = false;
        fontPath = null;
        maxValue = null;
        this.context = context;
        initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {
        setTypeface(GlobalClass.aSoftwareTypeFace);
        if (attrs != null)
            setAttr(attrs);
        setBackgroundResource(R.drawable.editview_all_border);
        this.setTextColor(GlobalClass.aColor);
        setMinHeight(45);

        // Read even when attrs is null, as with the one-argument constructor; the defaults then
        // apply, and -2 leaves numeric mode off.
        TypedArray a = getContext()
                .obtainStyledAttributes(attrs, R.styleable.HEditText);

        useNumericFormat(a.getInt(R.styleable.HEditText_useNumericFormat, -2));
        String maxval = a.getString(R.styleable.HEditText_maxNumericValue);
        a.recycle();
        if (maxval != null) {
            // Only digits survive, so a value such as "1,000.5" becomes 10005.
            maxval = maxval.replaceAll("\\D+", "");
            if (maxval.length() > 0)
                setMaxNumericValue(Double.valueOf(maxval));
        }
    }

    /**
     * Returns false when the field is enabled, required and empty; it then shows a toast built
     * from msgContain and eName and switches to the error border. In every other case it restores
     * the normal border and returns true. An empty eName falls back to the hint.
     */
    public boolean checkRequired(String eName) {

        boolean check = true;

        if (eName.length() <= 0 && this.getHint() != null) {
            eName = this.getHint().toString();
        }

        String msg_contain = String.format(getContext().getResources()
                .getString(R.string.msgContain), eName);

        if (this.isEnabled() && isRequired && this.getText().length() < 1) {

            GlobalClass.showMessage(msg_contain, Toast.LENGTH_LONG);

            GlobalClass.setBackGround(this, getResources().getDrawable(
                    R.drawable.editview_error_border));
            inErrorState = true;
            // Installed once per view; the watcher stays attached, acts only while inErrorState is
            // true, and restores the border on the first non-empty text.
            if (resetRedBorderOnChange == null) {
                resetRedBorderOnChange = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s,
                                                  int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() > 0 && inErrorState) {
                            setBackgroundResource(R.drawable.editview_all_border);
                            inErrorState = false;
                        }
                    }
                };
                this.addTextChangedListener(resetRedBorderOnChange);
            }
            check = false;
        } else {
            setBackgroundResource(R.drawable.editview_all_border);
        }

        return check;
    }

    /**
     * A floatingSize below -1 leaves the field as plain text. -1 or more sets the formatter, a
     * numeric input type and a key listener limited to digits, separators and signs. The
     * validating watcher is added only on the first call, so later calls through
     * setFloatingPointSize change only the formatter.
     */
    private void useNumericFormat(int floatingSize) {

        if (floatingSize < -1)
            return;
        setFormatterString(floatingSize);

        setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setKeyListener(DigitsKeyListener.getInstance("0123456789.,-+"));
        if (correctDecimalPattern != null)
            return;
        // Accepts an optional sign, then either plain digits or up to three digits followed by
        // comma groups of three, then an optional fraction: "1,234.5" and "-12." match, "12,34"
        // does not.
        this.correctDecimalPattern = Pattern
                .compile("[+-]?(\\d*|\\d{0,3}(,\\d{3})*)(\\.\\d*)?");

        // Reverts any edit that leaves the text as an invalid decimal number
        this.addTextChangedListener(new TextWatcher() {
            String oldText;
            // Guards against re-entry, because the clear and append below fire this same watcher
            // again.
            boolean applyChanges = false;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Captures the text before each edit so that an invalid result can be rolled back.
                oldText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is never checked, so the field can always be cleared.
                if (s.length() > 0 && !applyChanges) {
                    applyChanges = true;
                    if (!correctDecimalPattern.matcher(s.toString()).matches()) {
                        // Copied before clear(), because clear() re-enters beforeTextChanged and
                        // overwrites oldText with the rejected text.
                        String txt = oldText;
                        s.clear();
                        s.append(txt);
                    }
                    applyChanges = false;
                }
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Acts only in numeric mode: gaining focus strips commas for editing, and losing focus
        // formats the value again.
        if (numericFormatter == null)
            return;
        reformatText(focused);
    }

    /**
     * If formatNumericValue returns null because parsing failed, the text is left as it is.
     */
    private void reformatText(boolean removeFormatingChars) {
        Editable s = getText();
        String txt;
        if (s != null && s.length() > 0) {
            if (removeFormatingChars)
                txt = s.toString().replace(",", "");
            else
                txt = formatNumericValue(s.toString());
            if (txt == null)
                return;
            s.clear();
            s.append(txt);
        }
    }

    /**
     * A floatingSize of 2 gives ",###.##"; 0 and -1 give ",###". The English locale keeps '.' and
     * ',' as the separators whatever the device locale.
     */
    private void setFormatterString(int floatingSize) {
        numericPattern = ",###";
        if (floatingSize > 0) {
            numericPattern += ".";
            for (int i = 0; i < floatingSize; i++)
                numericPattern += "#";
        }
        numericFormatter = (DecimalFormat) NumberFormat
                .getInstance(Locale.ENGLISH);
        numericFormatter.applyPattern(numericPattern);
        _FPSize = floatingSize;
    }

    private String formatNumericValue(CharSequence s) {
        if (s != null && s.length() > 0) {
            return formatNumericValue(s.toString());
        }
        return null;
    }

    /**
     * With _FPSize 0 or more, the whole value is parsed as a double and rounded to the pattern, so
     * with 2 digits "1234.567" gives "1,234.57". With -1, only the integer part is formatted and
     * the typed fraction is appended without trailing zeros: "1234.500" gives "1,234.5" and
     * "5.000" gives "5.". Any parse failure returns null.
     */
    private String formatNumericValue(String s) {
        String floatingPoint = "";
        String newString;
        try {
            newString = s.replace(",", "");
            int pntPos = newString.lastIndexOf('.');
            if (_FPSize >= 0) {
                return numericFormatter.format(Double
                        .parseDouble(newString));
            } else if (pntPos >= 0) {
                floatingPoint = newString.substring(pntPos);
                newString = newString.substring(0, pntPos);
            }
            if (floatingPoint.length() > 1) {
                StringBuilder floatPntStr = new StringBuilder(floatingPoint);
                // Stops at index 1, so the point itself is kept even when every fraction digit is
                // zero.
                for (int i = floatPntStr.length() - 1; i > 0; i--) {
                    if (floatPntStr.charAt(i) == '0') {
                        floatPntStr.deleteCharAt(i);
                    } else {
                        break;
                    }
                }
                floatingPoint = floatPntStr.toString();
            }
            return numericFormatter
                    .format(Long.parseLong(newString))
                    + floatingPoint;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Commas are removed before parsing. Empty text gives 0.0, and unparseable text shows an error
     * message and also gives 0.0.
     */
    public Double getDouble() {
        Editable s = getText();
        Double res = 0.0;
        if (s != null && s.length() > 0) {
            try {
                res = Double.parseDouble(s.toString().replace(",", ""));
            } catch (Exception mEX) {
                GlobalClass.showMessage(R.string.erWhileReadingInputNumber);
            }
        }
        return res;
    }

    /**
     * Unlike getDouble, failures are silent: empty or unparseable text, including a fraction such
     * as "1.5", returns 0.
     */
    public int getInt() {
        Editable s = getText();
        int res = 0;
        if (s != null && s.length() > 0) {
            try {
                res = Integer.parseInt(s.toString().replace(",", ""));
            } catch (Exception ex) {
                return res;
            }
        }
        return res;
    }

    /**
     * Commas are stripped, and empty or unparseable text returns 0 without a message.
     */
    public float getFloat() {
        Editable s = getText();
        float res = 0;
        if (s != null && s.length() > 0) {
            try {
                res = Float.parseFloat(s.toString().replace(",", ""));
            } catch (Exception ex) {
                return res;
            }
        }
        return res;
    }

    /**
     * Same rules as getInt: commas are stripped, and empty or unparseable text returns 0.
     */
    public long getLong() {
        Editable s = getText();
        long res = 0;
        if (s != null && s.length() > 0) {
            try {
                res = Long.parseLong(s.toString().replace(",", ""));
            } catch (Exception ex) {
                return res;
            }
        }
        return res;
    }

    /**
     * -1 keeps the typed fraction, 0 or more rounds to that many digits, and anything below -1
     * does nothing.
     */
    public void setFloatingPointSize(int charCount) {
        useNumericFormat(charCount);
    }

    /**
     * In numeric mode, incoming text is formatted first. formatNumericValue returns null for empty
     * or unparseable text, and that null is what reaches super.setText.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (numericFormatter != null && text != null)
            super.setText(formatNumericValue(text), type);
        else
            super.setText(text, type);
    }

    /**
     * Keeps the existing filters in order and adds the new one last.
     */
    public void addInputFilter(InputFilter filter) {
        InputFilter[] fltrs = getFilters();
        InputFilter[] newFltrs;
        if (fltrs == null || fltrs.length == 0) {
            newFltrs = new InputFilter[1];
        } else {
            newFltrs = new InputFilter[fltrs.length + 1];
            System.arraycopy(fltrs, 0, newFltrs, 0, fltrs.length);
        }
        newFltrs[newFltrs.length - 1] = filter;
        setFilters(newFltrs);
    }

    /**
     * Reads through super.getText() and returns "" rather than null for empty text. Normalization
     * falls back to the raw text when Utils.normalizeFaster returns null.
     */
    public String getText(boolean withNormalization) {
        Editable mText = super.getText();
        if (mText == null || mText.length() == 0)
            return "";
        String result = mText.toString();
        if (withNormalization) {
            String nResult = Utils.normalizeFaster(result);
            if (nResult != null) {
                result = nResult;
            }
        }
        return result;
    }

    /**
     * Writes to the Editable directly instead of through setText, so the setText override is
     * bypassed, while watchers on the Editable still see the change. A null argument only clears
     * the field. Text is formatted only in numeric mode, and only when it matches the decimal
     * pattern and has no commas; text that fails to format is appended as given.
     */
    public void setTextWithoutFocusChange(String text) {
        Editable mText = getText();
        mText.clear();
        if (text != null) {
            if (numericFormatter != null
                    && correctDecimalPattern.matcher(text).matches()
                    && !text.contains(",")) {
                String formatted = formatNumericValue(text.replace(",", ""));
                if (formatted != null)
                    text = formatted;
            }
            mText.append(text);
        }
    }

    /**
     * The filter is added only on the first call; later calls only replace maxValue, which the
     * filter reads on each edit.
     */
    public void setMaxNumericValue(double maxNumericValue) {
        if (maxValue == null) {
            addInputFilter(new InputFilter() {

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                    // Deletions (empty source) are always accepted. Returning null keeps the edit,
                    // and returning "" drops it.
                    if (source.length() > 0) {
                        // Builds the text as it would be after the edit and keeps only its digits.
                        StringBuilder srcSB = new StringBuilder(dest);
                        srcSB.replace(dstart, dend, source.toString());
                        String newValueStr = srcSB.toString().replaceAll("\\D+", "").trim();
                        // An edit that leaves no digits, such as a lone "-", is dropped.
                        if (newValueStr.length() == 0)
                            return "";
                        double newValue;
                        try {
                            newValue = Double.valueOf(newValueStr);
                        } catch (NumberFormatException ex) {
                            GlobalClass.showMessage(R.string.erWhileReadingInputNumber);
                            return "";
                        }
                        // The limit is exclusive: with maxValue 1000, "999" is accepted and "1000"
                        // is dropped.
                        if (Double.compare(newValue, maxValue) >= 0)
                            return "";
                    }
                    return null;
                }
            });
        }
        maxValue = maxNumericValue;
    }

    public void setKeyImeChangeListener(KeyImeChange listener) {
        keyImeChangeListener = listener;
    }

    /**
     * Returns false, so the event still goes through normal input method handling after the
     * listener sees it.
     */
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyImeChangeListener != null) {
            keyImeChangeListener.onKeyIme(keyCode, event);
        }
        return false;
    }

    /**
     * A null path keeps the current typeface.
     */
    private void updateTypeface() {
        if (fontPath != null) {
            setTypeface(Typeface.createFromAsset(context.getAssets(),
                    fontPath));
        }
    }


}
