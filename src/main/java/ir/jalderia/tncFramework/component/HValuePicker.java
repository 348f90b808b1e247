/*
 * A compound widget that shows a value between two image buttons. Tapping one moves the value one
 * step forward or back, and holding it repeats the step faster and faster until release. Values
 * come from an inner set manager that holds either an integer range or a string list, plus a
 * current pointer; initSet builds it from a spec string. Each image's touch listener sets
 * lastTouchIndex (0 for the post image, 1 for the pre image) and then feeds the event to one
 * shared GestureDetector, whose callbacks run actionListeners[lastTouchIndex]. A long press starts
 * a background loop that posts steps to a Handler; the synchronized inProcess flag links that loop
 * to the release handling that ends it.
 */
package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.jalderia.tncFramework.R;

@SuppressWarnings("unused")
public class HValuePicker extends LinearLayout {
    /**
     * Forward-step button; it sits above the text in vertical layout and to its right in
     * horizontal layout.
     */
    private ImageView imgPost;
    /**
     * Backward-step button; it sits below the text in vertical layout and to its left in
     * horizontal layout.
     */
    private ImageView imgPre;
    private TextView valueHolder;
    /**
     * Receives only the events passed on by the two image touch listeners; its callbacks act on
     * actionListeners[lastTouchIndex].
     */
    private GestureDetector detetor = null;

    /**
     * Stays null until initSet runs, and each initSet call replaces it with a fresh manager.
     */
    private SetMng manager;
    /**
     * True while a continuous-move thread runs; that thread's loop reads it directly, and it is
     * changed only through checkInProcessVariable.
     */
    private boolean inProcess = false;
    /**
     * Extra pixels around an image within which a finger still counts as inside; setTolerance
     * changes it.
     */
    private int TELORANCE = 5;
    /**
     * Set by the touched image just before each event reaches detetor: 0 for imgPost, 1 for
     * imgPre.
     */
    private int lastTouchIndex;
    private IOnTouchListener[] actionListeners;

    /**
     * Empty means the value is shown with plain toString; otherwise it is a String.format pattern,
     * so "%03d" shows 7 as 007.
     */
    private String inputFormat = "";

    /**
     * No attributes are read here, so manager stays null until initSet is called.
     */
    public HValuePicker(Context context) {
        super(context);
        constructViews();
    }

    public HValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The views must exist before initParam, which writes images, text and style into them.
        constructViews();
        initParam(attrs);
    }

    public HValuePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        constructViews();
        initParam(attrs);
    }

    /**
     * A null attribute keeps the current format.
     */
    private void setInputFormat(String inStr) {
        if (inStr != null)
            this.inputFormat = inStr;
    }

    private void constructViews() {
        imgPost = new ImageView(getContext());
        imgPre = new ImageView(getContext());
        valueHolder = new TextView(getContext());
        valueHolder.setGravity(Gravity.CENTER);
        // Children are added before the detector and the touch listeners are attached to them.
        decorateLayout();
        detetor = new GestureDetector(new GestureDetector.OnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A single step in the direction of the image last touched.
                return actionListeners[lastTouchIndex].onClickAction(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                    float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Starts repeating steps in that direction until the image is released or left.
                actionListeners[lastTouchIndex].onPressAction(e);

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            // Returning true claims the gesture, which lets the detector go on to report
            // onSingleTapUp or onLongPress.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        // Must run after the detector is created, because the touch listeners pass events to
        // detetor.
        setListener();
    }

    /**
     * Child order and padding follow the orientation known at construction time; the LinearLayout
     * default is horizontal.
     */
    private void decorateLayout() {
        LayoutParams textViewLayout = null;
        // Vertical: forward image on top, text in the middle filling the width, backward image at
        // the bottom.
        if (getOrientation() == LinearLayout.VERTICAL) {
            addView(imgPost);
            addView(valueHolder);
            addView(imgPre);
            this.setPadding(5, 1, 5, 1);
            textViewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textViewLayout.setMargins(0, 5, 0, 5);
        } else {
            // Horizontal: backward image on the left, forward image on the right, text filling the
            // height.
            addView(imgPre);
            addView(valueHolder);
            addView(imgPost);
            this.setPadding(1, 5, 1, 5);
            textViewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            textViewLayout.setMargins(5, 0, 5, 0);
        }
        imgPost.setPadding(10, 10, 10, 10);
        imgPre.setPadding(10, 10, 10, 10);
        valueHolder.setLayoutParams(textViewLayout);
    }

    /**
     * initSet runs before the input format is read, so the first text is the plain value; the
     * format applies from the next move or setText.
     */
    private void initParam(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.HValuePicker);

        initSet(typedArray.getString(R.styleable.HValuePicker_set));
        // A null drawable selects the default arrow for the orientation.
        setPostImage(typedArray.getDrawable(R.styleable.HValuePicker_incDrawableRes));
        setPreImage(typedArray.getDrawable(R.styleable.HValuePicker_decDrawableRes));
        setInputFormat(typedArray.getString(R.styleable.HValuePicker_inputFormat));
        // -1 marks the attribute as absent; a given size is applied in raw pixels.
        if (typedArray.getDimensionPixelSize(R.styleable.HValuePicker_textSize, -1) != -1)
            setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    typedArray.getDimensionPixelSize(R.styleable.HValuePicker_textSize, -1));
        // A color of 0 counts as unset, so the value 0 is never applied from this attribute.
        if (typedArray.getColor(R.styleable.HValuePicker_textColor, 0) != 0)
            setTextColor(typedArray.getColor(R.styleable.HValuePicker_textColor, 0));
        typedArray.recycle();
        requestLayout();
    }

    private void setListener() {
        instantiateListeners();
        imgPost.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // releasing or leaving the button stops a running continuous move
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || hasGoneOutSide(imgPost, event.getX(), event.getY())) {
                    // If a continuous move was running, checkInProcessVariable(false) clears it
                    // and returns false, so the release is swallowed and no extra single step
                    // follows. If nothing was running it returns true, and the event reaches the
                    // detector, which may then report a tap.
                    if (checkInProcessVariable(false)) {
                        lastTouchIndex = 0;
                        detetor.onTouchEvent(event);
                    }
                } else {
                    // Down and move events inside the bounds always reach the detector, so it can
                    // recognise taps and long presses.
                    lastTouchIndex = 0;
                    detetor.onTouchEvent(event);
                }
                return true;
            }
        });
        imgPre.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same logic as the forward image, routed to index 1.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || hasGoneOutSide(imgPre, event.getX(), event.getY())) {
                    if (checkInProcessVariable(false)) {
                        lastTouchIndex = 1;
                        detetor.onTouchEvent(event);
                    }

                } else {
                    lastTouchIndex = 1;
                    detetor.onTouchEvent(event);
                }
                return true;
            }
        });
    }

    /**
     * x and y are relative to the view itself, so the inside box is 0..width by 0..height grown by
     * TELORANCE on each side; with width 48 and tolerance 5, x from -5 to 53 counts as inside.
     */
    private boolean hasGoneOutSide(View view, float x, float y) {
        int location[] = {-TELORANCE, -TELORANCE, view.getMeasuredWidth() + TELORANCE, view.getMeasuredHeight() + TELORANCE};
        return (x < location[0] || location[2] < x || y < location[1] || location[3] < y);
    }

    private void instantiateListeners() {
        actionListeners = new IOnTouchListener[2];
        // Created during construction, so its messages are handled on the constructing thread's
        // looper; each message carries the step direction for move.
        final Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                move((Integer) msg.obj);
            }
        };
        // Index 0 steps forward: a tap calls move(1), and a long press repeats it.
        actionListeners[0] = new IOnTouchListener() {
            @Override
            public boolean onClickAction(MotionEvent e) {
                move(1);
                return true;
            }

            @Override
            public boolean onPressAction(MotionEvent e) {
                continuousMove(1, mHandler);
                return true;
            }
        };
        // Index 1 steps backward with -1 in the same way.
        actionListeners[1] = new IOnTouchListener() {
            @Override
            public boolean onClickAction(MotionEvent e) {
                move(-1);
                return true;
            }

            @Override
            public boolean onPressAction(MotionEvent e) {
                continuousMove(-1, mHandler);
                return true;
            }
        };
    }

    private void continuousMove(final int inc_dec,
                                final Handler mHandler) {
        // At most one repeat thread runs, because checkInProcessVariable(true) returns false while
        // one is already running.
        if (checkInProcessVariable(true)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int cnt = 0;
                    int preTime = 200;
                    // Ends once the release handling clears inProcess; a step posted in that last
                    // round still arrives.
                    while (inProcess) {
                        try {
                            Thread.currentThread().sleep(preTime);
                        } catch (InterruptedException e) {
                        }
                        // speed up the repetition periodically
                        if (cnt++ == 10) {
                            // Every 11th round the delay is divided by 1.5 and truncated: 200,
                            // 133, 88, 58 ms and so on.
                            preTime = (int) (preTime / 1.5);
                            cnt = 0;
                        }
                        // Steps are posted rather than applied here, because move changes the
                        // TextView, and that must happen on the handler's thread.
                        Message msg = mHandler.obtainMessage();
                        msg.obj = inc_dec;
                        mHandler.sendMessage(msg);
                    }
                }
            }).start();
        }
    }

    /**
     * Atomic test-and-set on inProcess. It returns true only when no move was running, and then
     * stores value; when one was running, a false request stops it and a true request changes
     * nothing, and both return false.
     */
    private synchronized boolean checkInProcessVariable(boolean value) {
        if (inProcess) {
            if (!value)
                inProcess = value;
            return false;
        } else {
            inProcess = value;
            return true;
        }
    }

    /**
     * p > 0 steps forward and anything else steps back; at either bound the manager returns null
     * and the text stays as it is.
     */
    private void move(int p) {
        Object value = null;
        if (p > 0)
            value = manager.getNextValue();
        else
            value = manager.getPreviousValue();
        if (value != null) {
            valueHolder.setText(inputFormat.equals("") ? "" + value : String.format(
                    inputFormat, value));
        }
    }

    /**
     * Accepts either a range "start...end" or a comma separated list,
     * optionally followed by ",-d n" for the initial value.
     */
    @SuppressWarnings("static-access")
    public void initSet(String set) {
        Integer seed = null;
        manager = new SetMng();
        // With a null spec the fresh manager keeps range 0..0 and value 0, and the text is not
        // updated.
        if (set != null) {
            String aSet = null;
            int index = -1;
            // Requires index > 0, so a spec that starts with ",-d " is not read as a seed;
            // "1...10,-d 3" gives seed 3 and set "1...10".
            if ((index = set.lastIndexOf(",-d ")) > 0) {
                seed = Integer.parseInt(set.substring(index + 4));
                aSet = set.substring(0, index);
            } else
                aSet = set;

            // "1...10" becomes bounds 1 and 10; otherwise "a,b,c" becomes a three-entry list, and
            // the seed is an index into it.
            if (aSet.contains("...")) {
                String s[] = aSet.split("\\.\\.\\.");
                manager.setBounds(Integer.parseInt(s[0]),
                        Integer.parseInt(s[1]), seed);
            } else {
                manager.setData(aSet.split(","), seed);
            }
            valueHolder.setText(inputFormat.equals("") ? ""
                    + manager.getCurrentValue() : ""
                    + String.format(inputFormat, manager.getCurrentValue()));
        }
    }

    /**
     * A null drawable falls back to the up arrow in vertical layout and the right arrow in
     * horizontal layout.
     */
    @SuppressWarnings("deprecation")
    public void setPostImage(Drawable drawable) {
        if (drawable != null)
            imgPost.setImageDrawable(drawable);
        else {
            if (getOrientation() == LinearLayout.VERTICAL)
                imgPost.setImageDrawable(getResources().getDrawable(
                        R.drawable.up));
            else
                imgPost.setImageDrawable(getResources().getDrawable(
                        R.drawable.right));
        }
    }

    /**
     * A null drawable falls back to the down arrow in vertical layout and the left arrow in
     * horizontal layout.
     */
    @SuppressWarnings("deprecation")
    public void setPreImage(Drawable drawable) {
        if (drawable != null)
            imgPre.setImageDrawable(drawable);
        else {
            if (getOrientation() == LinearLayout.VERTICAL)
                imgPre.setImageDrawable(getResources().getDrawable(
                        R.drawable.down));
            else
                imgPre.setImageDrawable(getResources().getDrawable(
                        R.drawable.left));
        }
    }

    /**
     * Returns the inner TextView itself, so changes made to it act directly on the picker's
     * display.
     */
    public TextView getTextView() {
        return valueHolder;
    }

    /**
     * Read by hasGoneOutSide on every touch, so a change applies from the next event.
     */
    public void setTolerance(int tol) {
        TELORANCE = tol;
    }

    /**
     * Each call adds another watcher; every watcher gets the full text after any change, including
     * changes made by move, initSet and setText.
     */
    public void setTextWatcher(final IOnTextChanged listener) {
        valueHolder.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onTextChanged(s.toString());
            }
        });
    }

    /**
     * A string is matched against the list entries; if none matches, the position is unchanged,
     * but the current value is still shown again.
     */
    public void setText(String value) {
        manager.setValue(value);
        Object nVal = manager.getCurrentValue();
        if (nVal != null)
            valueHolder.setText(inputFormat.equals("") ? nVal.toString() : String.format(
                    inputFormat, nVal));
    }

    /**
     * For a range the int is the value itself and must lie within the bounds; for a list it is an
     * index; out-of-range input leaves the position unchanged.
     */
    public void setText(int value) {
        manager.setValue(value);
        Object nVal = manager.getCurrentValue();
        if (nVal != null)
            valueHolder.setText(inputFormat.equals("") ? nVal.toString() : String.format(
                    inputFormat, nVal));
    }

    /**
     * Returns an Integer for a range and a String for a list.
     */
    public Object getText() {
        return manager.getCurrentValue();
    }

    public void setTextColor(int color) {
        valueHolder.setTextColor(color);
    }

    public void setTextSize(int unit, float size) {
        valueHolder.setTextSize(unit, size);
    }

    public void setTypeface(Typeface tf) {
        valueHolder.setTypeface(tf);
    }

    /**
     * Keeps one pointer: for a range it is the value itself, for a list the index of the current
     * entry.
     */
    private class SetMng {
        private String[] aSet = null;
        private int lowerBound;
        private int upperBound;
        private int pointer;
        private boolean isNumberic = true;

        /**
         * A seed outside start..end falls back to the truncated midpoint, so 1...10 gives 5.
         */
        private void setBounds(int start, int end, Integer seedVal) {
            upperBound = end;
            lowerBound = start;
            isNumberic = true;
            if (seedVal != null && seedVal >= lowerBound && seedVal <= upperBound)
                pointer = seedVal;
            else
                pointer = (upperBound + lowerBound) / 2;
        }

        /**
         * A missing or out-of-range seed selects the first entry.
         */
        private void setData(String[] list, Integer seedVal) {
            aSet = list;
            isNumberic = false;
            upperBound = list.length - 1;
            lowerBound = 0;
            if (seedVal != null && seedVal >= lowerBound && seedVal <= upperBound)
                pointer = seedVal;
            else
                pointer = 0;
        }

        /**
         * Returns null without moving at the upper bound, so stepping stops there instead of
         * wrapping.
         */
        private Object getNextValue() {
            if (pointer < upperBound)
                pointer++;
            else
                return null;
            return isNumberic ? pointer : aSet[pointer];
        }

        /**
         * Likewise stops at the lower bound with null.
         */
        private Object getPreviousValue() {
            if (pointer > lowerBound)
                pointer--;
            else
                return null;
            return isNumberic ? pointer : aSet[pointer];
        }

        private Object getCurrentValue() {
            return isNumberic ? pointer : aSet[pointer];
        }

        /**
         * Searches from the end downward, so among duplicate entries the lowest matching index
         * wins.
         */
        private void setValue(Object value) {
            if (value instanceof Integer) {
                int newValue = (Integer) value;
                if (newValue >= lowerBound && newValue <= upperBound)
                    pointer = newValue;
            } else {
                String val = value.toString();
                for (int i = aSet.length - 1; i >= 0; i--)
                    if (val.equals(aSet[i]))
                        pointer = i;
            }
        }
    }

    /**
     * Implemented by the actionListeners entries: onClickAction for a tap, onPressAction for a
     * long press.
     */
    public interface IOnTouchListener {
        public boolean onClickAction(MotionEvent e);

        public boolean onPressAction(MotionEvent e);
    }

    public interface IOnTextChanged {
        public void onTextChanged(String text);
    }
}
