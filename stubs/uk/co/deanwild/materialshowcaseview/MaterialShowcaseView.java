// Stand-in for the MaterialShowcaseView library (not served by any registry): a guide overlay
// laid over the whole activity. It dims everything but a rectangle around the target view and
// shows a title, a text and two skip links; a tap anywhere else dismisses it.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The skip links call the guide set with {@link #setGuide}: "skip" calls
 * {@link GuideMaterialShowcase#showcase()} (all guides off), "skip page guides" calls
 * {@link GuideMaterialShowcase#showcasePageGuides()}; a plain dismissal calls
 * {@link GuideMaterialShowcase#showcaseGuideNo()} after the listener has heard of it. A showcase
 * built with {@link Builder#singleUse} is shown once per id and never again.
 */
public class MaterialShowcaseView extends FrameLayout {

    private static final String PREFS = "material_showcaseview_prefs";
    private static final String FIRED_PREFIX = "status_";
    private static final int DEFAULT_MASK = Color.argb(0xDD, 0x20, 0x20, 0x20);

    private final Activity activity;
    private View target;
    private CharSequence title;
    private CharSequence content;
    private CharSequence skipText;
    private CharSequence skipPageGuidesText;
    private int maskColour = DEFAULT_MASK;
    private String singleUseId;
    private IShowcaseListener listener;
    private GuideMaterialShowcase guide;
    private boolean dismissed;

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect targetRect = new Rect();
    private final int[] location = new int[2];
    private LinearLayout textBlock;

    public MaterialShowcaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setClickable(true);
        setOnClickListener(v -> dismiss(true));
    }

    /** Receives the skip choices and plain dismissals of this showcase. */
    public void setGuide(GuideMaterialShowcase guide) {
        this.guide = guide;
    }

    private boolean hasFired() {
        return singleUseId != null && prefs(activity).getBoolean(FIRED_PREFIX + singleUseId, false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private boolean show() {
        if (hasFired() || activity.isFinishing()) return false;
        if (singleUseId != null) prefs(activity).edit().putBoolean(FIRED_PREFIX + singleUseId, true).apply();
        buildTextBlock();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onShowcaseDisplayed(this);
        return true;
    }

    private void buildTextBlock() {
        Context context = getContext();
        textBlock = new LinearLayout(context);
        textBlock.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(16);
        textBlock.setPadding(pad, pad, pad, pad);
        if (title != null) textBlock.addView(text(title, 20, Color.WHITE));
        if (content != null) textBlock.addView(text(content, 16, Color.WHITE));
        LinearLayout links = new LinearLayout(context);
        links.setOrientation(LinearLayout.HORIZONTAL);
        links.setGravity(Gravity.END);
        if (skipPageGuidesText != null) {
            TextView skipPage = text(skipPageGuidesText, 14, Color.YELLOW);
            skipPage.setOnClickListener(v -> {
                if (guide != null) guide.showcasePageGuides();
                dismiss(false);
            });
            links.addView(skipPage);
        }
        if (skipText != null) {
            TextView skipAll = text(skipText, 14, Color.YELLOW);
            skipAll.setOnClickListener(v -> {
                if (guide != null) guide.showcase();
                dismiss(false);
            });
            links.addView(skipAll);
        }
        textBlock.addView(links);
        addView(textBlock, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView text(CharSequence value, int sp, int colour) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextColor(colour);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setPadding(dp(8), dp(8), dp(8), dp(8));
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Removes the overlay and tells the listener; a plain dismissal also tells the guide. */
    private void dismiss(boolean plain) {
        if (dismissed) return;
        dismissed = true;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        if (listener != null) listener.onShowcaseDismissed(this);
        if (plain && guide != null) guide.showcaseGuideNo();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateTargetRect();
        if (textBlock != null) {
            // The text goes to the half of the screen the target is not in.
            int height = bottom - top;
            int blockHeight = textBlock.getMeasuredHeight();
            int y = targetRect.centerY() < height / 2
                    ? Math.min(targetRect.bottom, height - blockHeight)
                    : Math.max(0, targetRect.top - blockHeight);
            textBlock.layout(0, y, right - left, y + blockHeight);
        }
    }

    private void updateTargetRect() {
        targetRect.setEmpty();
        if (target == null) return;
        int[] own = new int[2];
        getLocationInWindow(own);
        target.getLocationInWindow(location);
        int x = location[0] - own[0];
        int y = location[1] - own[1];
        targetRect.set(x, y, x + target.getWidth(), y + target.getHeight());
        targetRect.inset(-dp(4), -dp(4));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(maskColour);
        updateTargetRect();
        if (!targetRect.isEmpty()) canvas.drawRect(targetRect, clearPaint);
    }

    public static class Builder {
        private final MaterialShowcaseView view;
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
            view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setTitleText(int resId) {
            return setTitleText(activity.getString(resId));
        }

        public Builder setTitleText(CharSequence text) {
            view.title = text;
            return this;
        }

        public Builder setContentText(int resId) {
            return setContentText(activity.getString(resId));
        }

        public Builder setContentText(CharSequence text) {
            view.content = text;
            return this;
        }

        /** Text of the link that skips the rest of this page's guides. */
        public Builder setSkipPageGuidesText(CharSequence text) {
            view.skipPageGuidesText = text;
            return this;
        }

        /** Text of the link that turns all guides off. */
        public Builder setSkipText(CharSequence text) {
            view.skipText = text;
            return this;
        }

        /** The hole around the target is a rectangle; this stand-in draws no other shape. */
        public Builder withRectangleShape() {
            return this;
        }

        /** Shows this showcase only the first time for the given id. */
        public Builder singleUse(String showcaseId) {
            view.singleUseId = showcaseId;
            return this;
        }

        public Builder setMaskColour(int colour) {
            view.maskColour = colour;
            return this;
        }

        public Builder setListener(IShowcaseListener listener) {
            view.listener = listener;
            return this;
        }

        /** Puts the overlay on the screen, unless its single-use id has been shown before. */
        public MaterialShowcaseView show() {
            view.show();
            return view;
        }
    }
}
