/*
 * Static helpers for an Android app. They group and format numbers, turn non-ASCII Unicode digits
 * into ASCII digits in strings and in the String fields of objects, load and scale bitmaps, and
 * place popup windows. They also validate phone numbers, emails and national ids from EditText
 * input, lock screen orientation, check permissions and connectivity, and send exception reports
 * through LogSender. Text normalization runs as a chain: a scan finds digit runs, regenerateString
 * replaces each run, makeAsciiString splits long runs, and convertUnicodeDigitsToAscii converts
 * each piece. checkValidation normalizes the input first, so its digit rules see ASCII digits. The
 * only shared state is the static pattern and formatter.
 */
package ir.jalderia.tncFramework;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import ir.jalderia.tncFramework.baseclass.DeviceInfo;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.component.CustomEditText2;
import ir.jalderia.tncFramework.component.HEditText;
import ir.jalderia.tncFramework.wsManager.LogSender;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    /**
     * Matches a run of zero or more Unicode decimal digits (category Nd, ASCII included). Because
     * it can match empty, normalizeMoreReliable gets an empty match at every non-digit position.
     * Only normalizeMoreReliable uses it.
     */
    private static final Pattern pattern = Pattern.compile("[\\p{Nd}]*");
    /**
     * Shared formatter for convertUnicodeDigitsToAscii. The ENGLISH locale makes it output ASCII
     * digits, and the "#" pattern applied below removes grouping separators and fraction digits,
     * so 1234 formats as "1234".
     */
    private static final DecimalFormat SIMPLE_DEC_FORMATTER =
            (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);

    static {
        SIMPLE_DEC_FORMATTER.applyPattern("#");
    }

    enum content {
        sale,
        product,
        cash,
        bank,
        DocDoc,
        Party,
        Remind,
        chart
    }

    /// <summary>
    /// جداکننده سه رقم سه رقم
    /// </summary>
    public static String moneySeperator(String moneyValue) {
        return moneySeperator(moneyValue, ",");
    }

    /**
     * Walks the view tree depth first and passes each TextView to GlobalClass.setViewProp with its
     * own text and colour. EditText is a TextView subclass, so it takes the TextView branch. Each
     * recursive call has its own try, so an exception in one child is swallowed there and its
     * siblings are still processed.
     */
    public static void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {

                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                GlobalClass.setViewProp(v, ((TextView) v).getText().toString(), ((TextView) v).getCurrentTextColor(), GlobalClass.FontSizeType.fNone);
            } else if (v instanceof EditText) {
                GlobalClass.setViewProp(v, ((EditText) v).getText().toString(), ((EditText) v).getCurrentTextColor(), GlobalClass.FontSizeType.fNone);
            }
        } catch (Exception e) {
        }
    }

    /**
     * جداکننده سه رقم سه رقم، با جداکننده دلخواه
     */
    public static String moneySeperator(String moneyValue, String seperator) {
        // Splits the digits into a short leading group of length % 3 digits, then full groups of
        // three. For "1234567": length 7, len 2, remain 1, so res starts as "1", then ",234" and
        // ",567" are appended, giving "1,234,567".
        int remain = moneyValue.length();
        String res = "";

        int len = remain / 3;

        remain = remain - len * 3;

        res = moneyValue.substring(0, remain);

        int i = remain;
        while (i < moneyValue.length()) {
            // When the length is a multiple of three the leading group is empty, so the first full
            // group must be added without a separator: "123456" gives "123,456", not ",123,456".
            // An empty input returns "".
            if (res.equals("")) {
                res = moneyValue.substring(i, i + 3);
            } else {
                res += seperator + moneyValue.substring(i, i + 3);
            }

            i += 3;
        }

        return res;
    }

    /**
     * فرمت کردن اعداد
     *
     * @param value             مقدار
     * @param fractionDigitsMax نال یعنی تا بی نهایت؛ صفر یعنی عدد بدون اعشار و غیر صفر یعنی به اندازه همین مقدار عدد رند شده
     */
    public static String formatNumber(double value, Integer fractionDigitsMax) {
        // A new instance is made per call, so the fraction setting never leaks between callers.
        // The ENGLISH instance keeps its default grouping, so 1234.5 formats as "1,234.5".
        DecimalFormat df = ((DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH));
        // Null stands for "no limit" and is mapped to 340, which is DecimalFormat's own upper
        // bound for fraction digits on a double. Zero rounds to a whole number.
        df.setMaximumFractionDigits(fractionDigitsMax != null ? fractionDigitsMax : 340);

        return df.format(value);
    }

    /**
     * فرمت کردن اعداد
     *
     * @param value مقدار
     */
    public static String formatNumber(double value) {
        return formatNumber(value, null);
    }

    /**
     * @param entityClass عنوان پوشه زیر ریشه
     * @return مسیر کامل
     * @throws Exception no_root_path
     */
    public static String getRootPathOfEntity(Class<?> entityClass) throws Exception {
        String path = GlobalClass.softwareSettings.getSelectFileDialogPath();

        // A missing or empty base path is reported as an Exception with the message "no_root_path"
        // rather than returning a relative path.
        if (path == null || path.isEmpty())
            throw new Exception("no_root_path");

        // Makes sure exactly one separator sits before the entity folder. For example
        // "/data/files" with class Invoice becomes "/data/files/Invoice/", and a null class
        // returns just "/data/files/".
        if (!path.endsWith(File.separator))
            path += File.separator;
        if (entityClass != null)
            path += entityClass.getSimpleName() + File.separator;

        return path;
    }

    /**
     * Stretches the whole source bitmap to exactly requestedWidth x requestedHeight. X and Y are
     * scaled separately, so the aspect ratio is not kept: 200x100 into 100x100 scales X by 0.5 and
     * Y by 1.0. The source is not recycled.
     */
    public static Bitmap loadImageFile(Bitmap bitmap, int requestedWidth, int requestedHeight) {
        Bitmap scaledImage = null;
        int maxWidth = requestedWidth;
        int maxHeight = requestedHeight;

        scaledImage = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);

        // Density 0 switches off density scaling on both bitmaps and the canvas, so the matrix
        // alone decides the output size.
        bitmap.setDensity(0);
        scaledImage.setDensity(0);
        Canvas scaledCanvas = new Canvas(scaledImage);
        scaledCanvas.setDensity(0);

        float scaleX = (float) maxWidth / bitmap.getWidth();
        float scaleY = (float) maxHeight / bitmap.getHeight();
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scaleX, scaleY);

        scaledCanvas.drawBitmap(bitmap, scaleMatrix, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DITHER_FLAG));

        return scaledImage;
    }

    /**
     * فایل تصویری را بر اساس اندازه مطلوب بارگیری می کند
     *
     * @param imagePath مسیر فایل
     * @param reqWidth عرض مطلوب
     * @param reqHeight طول مطلوب
     * @return تصویر بارگیری شده از فایل
     */
    public static Bitmap loadImageFileBySize(String imagePath, int reqWidth, int reqHeight) {
        // Returns null for a missing file instead of letting BitmapFactory fail.
        File file = new File(imagePath);
        if (!file.exists())
            return null;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass: with inJustDecodeBounds set, decodeFile only fills outWidth and outHeight,
        // which m_calculateInSampleSize needs before any pixels are allocated.
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        options.inDither = false;
        options.inScaled = false;

        BitmapFactory.decodeFile(imagePath, options);
        options.inSampleSize = m_calculateInSampleSize(options, reqWidth, reqHeight);

        // Second pass decodes the pixels at the chosen sample size. The options object is reused,
        // so the bounds flag must be cleared first or no bitmap would be returned.
        options.inJustDecodeBounds = false;
        options.inDither = true;

        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * <p>بارگیری عکس با اندازه اصلی</p>
     * @param imagePath مسیر فایل عکس
     * @return عکس بارگیری شده
     */
    public static Bitmap loadImageFileBySize(String imagePath) {
        // Same two-pass setup as the sized overload, but no inSampleSize is set, so the image
        // decodes at full resolution. The bounds pass here does not affect the result.
        File file = new File(imagePath);
        if (!file.exists())
            return null;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        options.inDither = false;
        options.inScaled = false;

        BitmapFactory.decodeFile(imagePath, options);

        options.inJustDecodeBounds = false;
        options.inDither = true;

        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * Calculate an inSampleSize value from the ratio of the original size to the
     * requested size, increased until the decoded pixel count is at most twice the requested one.
     */
    private static int m_calculateInSampleSize(BitmapFactory.Options options,
                                               int reqWidth,
                                               int reqHeight) {
        // Works on outWidth/outHeight, so the options must come from a bounds-only decode.
        // Example: a 4000x3000 source with 1000x1000 requested gives height ratio 3 and width
        // ratio 4, so the sample size starts at 3. Then 12,000,000 / 9 ≈ 1,333,333 pixels is
        // within the 2,000,000 cap, and 3 is returned.
        final int origHeight = options.outHeight;
        final int origwidth = options.outWidth;

        // Calculate ratios of height and width to requested height and width
        // Choose the smallest ratio as inSampleSize value, this will guarantee
        // a final image with both dimensions larger than or equal to the
        // requested height and width.
        int inSampleSize = 1;
        // A source already within the requested size in both dimensions keeps sample size 1 unless
        // the pixel cap below raises it.
        if (origHeight > reqHeight || origwidth > reqWidth) {
            final int heightRatio = Math.round((float) origHeight / (float) reqHeight);
            final int widthRatio = Math.round((float) origwidth / (float) reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
        }

        // This offers some additional inSampleSize control of the decoded image in
        // terms of pixel dimensions.
        final float totalPixels = origwidth * origHeight;
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;
        // Raises the sample size one step at a time until the decoded pixel count (total / size²)
        // is no more than twice the requested pixel count.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    /**
     * <div>نرمال سازی اعداد متن به اسکی کد</div>
     *
     * @param text متن ورودی
     * @return متن نرمال شده یا متن ورودی
     */
    public static String normalizeText(String text) {
        // Falls back to the original text when normalizeFaster finds no non-ASCII digits, so
        // callers never get null.
        final String result = normalizeFaster(text);

        return result != null ? result : text;
    }

    /**
     * <div>نرمال سازی اعداد متن به اسکی کد</div>
     *
     * @param input متن ورودی
     * @return متن نرمال شده متن ورودی یا NULL
     */
    public static String normalizeMoreReliable(String input) {
        // Tracks the current position by hand. A non-empty match covers [index, index+len). Each
        // empty match stands for one non-digit character and moves index on by one. For "ab12"
        // that gives two empty matches (index 2), then the run [2,4). ASCII digit runs are also
        // replaced, with the same text.
        final Matcher matcher = pattern.matcher(input);
        final ArrayList<int[]> groupsIndices = new ArrayList<int[]>();
        int index = 0;
        int len;
        while (matcher.find()) {
            if ((len = matcher.group().length()) > 0) {
                groupsIndices.add(new int[]{index, index += len});
            } else
                ++index;
        }

        // Null signals that no digit run was found, so the caller can keep the input untouched.
        return groupsIndices.size() == 0 ? null : regenerateString(new StringBuilder(input), groupsIndices);
    }

    /**
     * <div>نرمال سازی اعداد متن به اسکی کد</div>
     *
     * @param input متن ورودی
     * @return متن نرمال شده متن ورودی یا NULL
     */
    public static String normalizeFaster(String input) {
        final ArrayList<int[]> groupsIndices = new ArrayList<int[]>();
        // indices[0] is the cursor and indices[1] the length. The array lets processNumericPart
        // move the cursor for this loop.
        final int[] indices = {0, input.length()};
        char ch;
        while (indices[0] < indices[1]) {
            // Only characters above code point 255 that are digits start a run, such as
            // Arabic-Indic or Persian digits. ASCII digits are left as they are, so "a۱۲b" records
            // only the pair [1,3].
            if ((ch = input.charAt(indices[0])) > 255 && Character.isDigit(ch)) {
                final int digitStartIndex = indices[0];
                processNumericPart(indices, input);
                groupsIndices.add(new int[]{digitStartIndex, indices[0]});
            }
            // After a run, the cursor stands on the first character that is not such a digit, or
            // on the end. That character is known not to start a run, so skipping it is correct.
            ++indices[0];
        }

        return groupsIndices.size() == 0 ? null : regenerateString(new StringBuilder(input), groupsIndices);
    }

    /**
     * <div>نرمال سازی اعداد متن به اسکی کد</div>
     *
     * @param input  متن ورودی
     * @return متن نرمال شده یا خود متن ورودی
     */
    public static String normalizeFasterNoNull(String input) {
        // Same scan as normalizeFaster. The only difference is that the input itself, not null, is
        // returned when no run is found.
        final ArrayList<int[]> groupsIndices = new ArrayList<int[]>();
        final int[] indices = {0, input.length()};
        char ch;
        while (indices[0] < indices[1]) {
            if ((ch = input.charAt(indices[0])) > 255 && Character.isDigit(ch)) {
                final int digitStartIndex = indices[0];
                processNumericPart(indices, input);
                groupsIndices.add(new int[]{digitStartIndex, indices[0]});
            }
            ++indices[0];
        }

        return groupsIndices.size() != 0 ? regenerateString(new StringBuilder(input), groupsIndices) : input;
    }

    /**
     * <div>تشخیص همه اعداد پشت سر هم و تنظیم محدوده</div>
     *
     * @param indices نقطه شروع محاسبات و پارامتر خروجی برای محل ادامه کار
     */
    private static void processNumericPart(int[] indices, String input) {
        // Moves indices[0] past every consecutive digit above code point 255. It stops at the
        // first other character or at the end of the string, whichever comes first.
        final int len = indices[1];
        char ch;
        while (indices[0] < len && (ch = input.charAt(indices[0])) > 255 && Character.isDigit(ch))
            ++indices[0];
    }

    /**
     * <div>ترکیب نهایی متن</div>
     *
     * @param inputBuilder          سازنده متن ورودی
     * @param digitStartEndPosPairs آرایه طول دار محدوده اعداد
     * @return خروجی متن عملکرد متد
     */
    private static String regenerateString(final StringBuilder inputBuilder, final ArrayList<int[]> digitStartEndPosPairs) {
        // Pairs are replaced in place, in the order they were found. This works because each
        // replacement has the same length as the text it replaces: convertUnicodeDigitsToAscii
        // pads back the leading zeros. So the offsets of later pairs still point at the right
        // characters.
        int indexStart, indexEnd;
        for (final int[] pair : digitStartEndPosPairs)
            inputBuilder.replace(indexStart = pair[0], indexEnd = pair[1], makeAsciiString(inputBuilder.substring(indexStart, indexEnd)));

        return inputBuilder.toString();
    }

    /**
     * <div>تبدیل ارقام به اسکی در بخش های نه رقمی</div>
     *
     * @param inputStr ورودی تبدیل
     * @return متن نرمال شده متن ورودی
     */
    private static String makeAsciiString(final String inputStr) {
        try {
            int startIndex, endIndex, len;
            // Long runs are converted nine digits at a time. Nine digits always fit in
            // Integer.parseInt's range (at most 2,147,483,647), while ten may not. A 20-digit run
            // becomes chunks [0,9) and [9,18), then the remainder [18,20).
            if ((len = inputStr.length()) > 9) {
                StringBuilder outStrBuilder = new StringBuilder(len);
                int limitCycle = len / 9;
                for (int i = 0; i < limitCycle; i++) {
                    startIndex = i * 9;
                    endIndex = (i + 1) * 9;
                    outStrBuilder.append(convertUnicodeDigitsToAscii(inputStr.substring(startIndex, endIndex)));
                }
                if (len % 9 > 0)
                    outStrBuilder.append(convertUnicodeDigitsToAscii(inputStr.substring((limitCycle) * 9, len)));

                return outStrBuilder.toString();
            }

            return convertUnicodeDigitsToAscii(inputStr);
        } catch (final Exception e) {
        }

        // Reached only when a conversion throws. The run is then replaced by an empty string.
        return "";
    }

    /**
     * <div>تبدیل ارقام به اسکی با حفظ صفرهای ابتدایی</div>
     *
     * @param inputStr ورودی تبدیل
     * @return متن نرمال شده متن ورودی
     */
    private static String convertUnicodeDigitsToAscii(final String inputStr) {
        // Integer.parseInt accepts any Unicode decimal digits, and the shared "#" formatter writes
        // the value back in ASCII. Parsing drops leading zeros, so they are added back to keep the
        // length: "۰۰۷" parses to 7, formats as "7", and gets two zeros to become "007".
        String retVal = SIMPLE_DEC_FORMATTER.format(Integer.parseInt(inputStr));
        int diff = inputStr.length() - retVal.length();
        if (diff > 0) {
            final StringBuilder outStrBuilder = new StringBuilder(diff);
            for (int i = 0; i < diff; i++)
                outStrBuilder.append('0');

            retVal = outStrBuilder.append(retVal).toString();
        }

        return retVal;
    }

    /**
     * <pre>
     * تمامی مقادیر ورودی از جنس <b>String</b> نرمال خواهند شد
     * </pre>
     * <div>نرمال سازی اعداد متن به اسکی کد</div>
     *
     * @param object ورودی نرمال سازی
     */
    public static void normalizeEntity(final Object object) {
        final Field[] fields;
        // Only fields declared on the object's own runtime class are seen, not inherited ones.
        // Only fields whose declared type is exactly String are touched.
        if ((fields = object.getClass().getDeclaredFields()) != null) {
            Object fieldValue;
            for (final Field field : fields) {
                if (field.getType().equals(String.class)) {
                    try {
                        field.setAccessible(true);
                        if ((fieldValue = field.get(object)) != null) {
                            // The field is written only when a non-ASCII digit was found, so
                            // values without such digits are not reassigned.
                            final String normalized = normalizeFaster(fieldValue.toString());
                            if (normalized != null)
                                field.set(object, normalized);
                        }
                    } catch (final IllegalArgumentException e) {
                        Log.e("TNC", "utils.normalizeEntity Exception: " + e);
                    } catch (final IllegalAccessException e) {
                        Log.e("TNC", "utils.normalizeEntity Exception: " + e);
                    }
                }
            }
        }
    }

    /**
     * <div>قفل کردن جهت صفحه در جهت فعلی</div>
     *
     * @param activity اکتیویتی مورد نظر
     */
    public static void lockOrientation(final Activity activity) {
        // The current orientation is read first and then pinned, so the screen stays as it is
        // until unlockOrientation.
        lockRotationByValue(activity, getCurrentOrientation(activity));
    }

    public static int getCurrentOrientation(final Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        final Configuration config = activity.getResources().getConfiguration();
        // Gives 2 when the display rotation and the reported orientation disagree, that is, the
        // device's natural orientation is landscape. Otherwise it gives 1.
        int value = ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && config.orientation == Configuration.ORIENTATION_LANDSCAPE
                || (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && config.orientation == Configuration.ORIENTATION_PORTRAIT)
                ? 2 : 1;

        // Returns 0 to 3 in the numbering used by lockRotationByValue. A landscape-natural device
        // is shifted one step: rotation 0 there is landscape, so it returns 1. On a
        // portrait-natural device the Surface rotation constant (0 to 3) is returned unchanged.
        return value == 2 ? ++rotation % 4 : rotation;
    }

    public static void lockRotationByValue(final Activity activity, int value) {
        // Values outside 0 to 3 fall to default and leave the requested orientation unchanged.
        switch (value) {
            case 0: // Rotation0  Portrait
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;

            case 1: // Rotation90  Landscape
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;

            case 2: // Rotation180 (reverse Portrait)
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                break;

            case 3: // Rotation270 (reverse Landscape)
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;

            default:
                break;
        }
    }

    /**
     * <div>آزاد کردن جهت صفحه</div>
     *
     * @param activity اکتیویتی مورد نظر
     * @see #lockOrientation(Activity)
     */
    public static void unlockOrientation(final Activity activity) {
        // SCREEN_ORIENTATION_USER lets the user's rotation setting decide again, undoing
        // lockRotationByValue.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    public static PopupWindow showPopView(int xPosition, int yPosition,
                                          View rootView,
                                          int animId,
                                          View parentView, boolean adjustStrict) {
        // Builds a focusable popup that wraps its content, is dismissed by an outside touch, and
        // is shown at absolute (x, y) relative to parentView. The transparent background drawable
        // is set so the outside-touch dismissal takes effect.
        Context context = rootView.getContext();
        PopupWindow popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent_bg));
        popupWindow.setOutsideTouchable(true);// when tapped outside the popup the popup window is dismissed
        popupWindow.setFocusable(true);
        popupWindow.setIgnoreCheekPress();
        if (animId != 0)
            popupWindow.setAnimationStyle(animId);

        popupWindow.setContentView(rootView);

        // When adjustStrict is set and the popup would extend below the parent, it is shortened to
        // fit. Example: parent height 800, y 600, measured popup height 300, so the height is set
        // to 200.
        if (adjustStrict) {
            int dim[] = estimatePopUpWindowDimension(rootView);
            int h = parentView.getHeight();
            if (dim[1] + yPosition > h) {
                popupWindow.setHeight(h - yPosition);
            }
        }

        popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, xPosition, yPosition);

        return popupWindow;
    }

    public static PopupWindow showPopView(View TouchView, View rootView, int animId, View parentView) {
        // Computes a position that keeps the popup next to the touched view inside the parent,
        // then shows it without height clamping.
        int[] position = measurePopupXYPosition(TouchView, rootView, parentView);

        return showPopView(position[0], position[1], rootView, animId, parentView, false);
    }

    private static int[] measurePopupXYPosition(View TouchView, View rootView, View parentView) {
        Point[] touchViewScreenCords = getCoordinations(TouchView);
        Point[] parentViewScreenCords = getCoordinations(parentView);
        // The parent's edges are pulled in by 5 px on each side, so the popup never touches the
        // parent's border.
        int padding = 5;
        int[] dim = estimatePopUpWindowDimension(rootView);
        setPadding(parentViewScreenCords, padding);

        // Horizontal placement centres the popup on the touched view. Vertical placement puts it
        // above or below the touched view, whichever side has more room.
        int x = getBestPositionWillingToBeAtCenter(touchViewScreenCords[0].x, touchViewScreenCords[1].x,
                parentViewScreenCords[0].x, parentViewScreenCords[1].x, dim[0]);

        int y = getBestPosition(touchViewScreenCords[0].y, touchViewScreenCords[1].y,
                parentViewScreenCords[0].y, parentViewScreenCords[1].y, dim[1]);

        return new int[]{x, y};
    }

    public static Point[] getCoordinations(View v) {
        int location[] = new int[2];

        // Coordinates are relative to the window, not the screen. The second point is the
        // bottom-right corner (left + width, top + height).
        v.getLocationInWindow(location);

        return new Point[]{new Point(location[0], location[1]), new Point(location[0] + v.getWidth(), location[1] + v.getHeight())};
    }

    /**
     * Shrinks the rectangle in place, changing the caller's Point objects.
     */
    private static void setPadding(Point[] input, int padding) {
        input[0].x += padding;
        input[0].y += padding;
        input[1].x -= padding;
        input[1].y -= padding;
    }

    /**
     * leftMost/rightMost are the touched view's edges and start/end the parent's, on one axis.
     * Example: parent 5 to 795, anchor 100 to 150, popup 300: there is 95 px above and 645 below,
     * and 300 fits below, so the popup starts at 150. If the larger side cannot hold the popup, it
     * is pushed against the far edge, or placed at start, and may overlap the anchor.
     */
    private static int getBestPosition(int leftMost, int rightMost, int start, int end, int dimension) {
        int bestpos = 0;
        int freetop = leftMost - start;
        int freebottom = end - rightMost;

        if (freebottom > freetop) {
            if (freebottom <= dimension) {
                bestpos = Math.max(end - dimension, start);
            } else {
                bestpos = rightMost;
            }
        } else {
            if (freetop > dimension) {
                bestpos = leftMost - dimension;
            } else {
                bestpos = start;
            }
        }

        return bestpos;
    }

    private static int getBestPositionWillingToBeAtCenter(int leftMost, int rightMost, int start, int end, int dimension) {
        int bestpos = 0;

        // Example: anchor 400 to 460, parent 5 to 475, popup 200. The centred start is 430 - 100 =
        // 330. Its end, 530, is past 475, so the start moves to 275.
        bestpos = (rightMost + leftMost) / 2 - dimension / 2;

        int bottom = bestpos + dimension;

        if (bottom > end) {
            bestpos = end - dimension;
        }

        // The start edge is checked last, so a popup wider than the parent is aligned to start and
        // may run past end.
        if (bestpos < start) {
            bestpos = start;
        }

        return bestpos;
    }

    public static int[] estimatePopUpWindowDimension(View rootView) {
        // The view is given a temporary parent so it has layout params for measuring. addView
        // throws if rootView already has a parent, so it must be detached when this is called.
        FrameLayout frameLayout = new FrameLayout(rootView.getContext());
        frameLayout.addView(rootView, new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.forceLayout();
        // A raw spec of 1000 has mode bits of zero, which is MeasureSpec.UNSPECIFIED. The view
        // therefore reports its natural wrap-content size.
        rootView.measure(1000, 1000);

        int[] dim = new int[]{rootView.getMeasuredWidth(), rootView.getMeasuredHeight()};

        // Detaching the view again lets the caller use it as popup content afterwards.
        frameLayout.removeAllViews();

        return dim;
    }

    public static boolean checkAndCorrectCellPhoneNo(String cellPhoneNo, String[] outCellPhoneNo) {
        // Accepts an optional +98, 0098, 98 or 0 prefix followed by 9 and nine more ASCII digits.
        // The corrected form is always "0" plus the last ten digits: "+989121234567" becomes
        // "09121234567".
        if (cellPhoneNo.matches("((\\+|00)?98|0)?9[0-9]{9}")) {
            //صحیح
            if (outCellPhoneNo != null) {
                outCellPhoneNo[0] = "0" + cellPhoneNo.substring(cellPhoneNo.length() - 10);
            }

            return true;
        }

        //خطا غلط است
        return false;
    }

    public static boolean checkPhoneNumber(String phoneNo) {
        // Only ASCII digits, at least three of them. Signs, spaces and dashes are rejected.
        return phoneNo.matches("[0-9]{3,}");
    }

    public static boolean checkEmailValidity(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * @param nationalId شناسه ملی
     * @return true if the national id is valid
     */
    public static boolean checkNationalId(String nationalId) {
        boolean checkSum = false;
        boolean allSame = true;
        int[] n = new int[10];
        int sum = 0;
        int r = 0;

        // Example of a passing id, "1234567891": weights 10 down to 2 give a sum of 210, and 210 %
        // 11 = 1. Since 1 < 2, the last digit must equal 1, and it does.
        if (nationalId.length() != 10) {

            return false; //شناسه بیشتر یا کمتر از ده رقم
        }

        for (int i = 0; i < 10; i++) {

            // A non-digit character makes Integer.valueOf throw NumberFormatException, and the id
            // is then rejected.
            try {
                // Integer.valueOf on one character also accepts non-ASCII Unicode digits, so the
                // id does not have to be normalized first.
                n[i] = Integer.valueOf(nationalId.substring(i, i + 1));
            } catch (NumberFormatException e) {
                return false;
            }
        }


        for (int i = 0; i < 9; i++) {
            // Ids made of ten equal digits are rejected even when the checksum happens to hold,
            // because checkSum stays false.
            if (allSame && n[i]!=n[i+1]){
                allSame=false;
            }

            sum += n[i] * (10 - i);
        }

        if(!allSame) { //اگر شناسه از همه ارقام یکسان برخوردار نباشد
            r = sum % 11;

            // A remainder of 0 or 1 must equal the check digit itself. Any other remainder r
            // requires the check digit 11 - r.
            checkSum = r < 2 ? (n[9] == r) : (n[9] == 11 - r);
        }

        return checkSum;
    }

    public static boolean checkValidation(EditText V, String validationRule, String errorMsg, String errorMsgReq, StringBuffer sbValue) {
        // The required checks of the two custom field types run first and show their own errors. A
        // failed check stops validation before the text is read.
        if ( V instanceof HEditText && ((HEditText)V).isRequired() && !((HEditText)V).checkRequired(errorMsgReq != null ? errorMsgReq : "")) //عمل نیاز اجباری فقط برای این منبع
        {
            return false;
        }

        if ( V instanceof CustomEditText2 && ((CustomEditText2)V).isRequired() && !((CustomEditText2)V).checkRequired(errorMsgReq != null ? errorMsgReq : "")) //عمل نیاز اجباری فقط برای این منبع
        {
            return false;
        }

        // The trimmed text is normalized so that Persian or Arabic digits become ASCII. The \d
        // patterns below match ASCII digits only.
        String value = null == V.getText() || 0 == V.getText().length() ? "" : normalizeFasterNoNull(V.getText().toString().trim());

        // Empty input fails only when errorMsgReq is given. Otherwise it passes, and an empty
        // string is appended to sbValue.
        if (value.length() <= 0) {
            if (errorMsgReq != null) {
                GlobalClass.showMessage(errorMsgReq, Toast.LENGTH_LONG);
                return false;
            }
        } else if (validationRule != null) {
            // Besides _cp_, _email_, _nid_, _tel_ and _pc_, any other rule string is used as a
            // full-match regular expression on the normalized value.
            if (validationRule.equals("_cp_")) {
                String[] temp = new String[1];
                temp[0] = value;

                if (!checkAndCorrectCellPhoneNo(value, temp)) {
                    showMessage( errorMsg == null ? String.format(GlobalClass.getStringResource(R.string.msgNoValidElement), value) : errorMsg);
                    return false;
                }

                // For _cp_ the caller receives the corrected 0-prefixed number, not what was
                // typed.
                value = temp[0];

            } else if (validationRule.equals("_email_")) {
                if (!checkEmailValidity(value)) { //غلط است
                    showMessage(errorMsg == null ? String.format(GlobalClass.getStringResource(R.string.msgNoValidElement), value) : errorMsg);
                    return false;
                }
            } else if (validationRule.equals("_nid_")) {
                if (!checkNationalId(value) ) { //غلط است یا عدد نیست
                    showMessage(errorMsg == null ? String.format(GlobalClass.getStringResource(R.string.msgNoValidElement), value) : errorMsg);
                    return false;
                }
            } else if (validationRule.equals("_tel_")) {
                if (!value.matches("\\d{3,}")) { //شامل عدد نیست
                    showMessage(errorMsg == null ? String.format(GlobalClass.getStringResource(R.string.msgNoValidElement), value) : errorMsg);
                    return false;
                }
            } else if (validationRule.equals("_pc_")) {
                if (!value.matches("\\d{6,}")) { //شامل عدد نیست
                    showMessage(errorMsg == null ? String.format(GlobalClass.getStringResource(R.string.msgNoValidElement), value) : errorMsg);
                    return false;
                }
            } else if (!value.matches(validationRule)) {
                showMessage(errorMsg == null ? String.format(GlobalClass.getStringResource( R.string.msgNoValidElement), value) : errorMsg);

                return false;
            }
        }

        // sbValue gets the normalized, and for _cp_ corrected, value only on success. Every
        // failing path returns before this line.
        if (sbValue != null) {
            sbValue.append(value);
        }

        return true;
    }

    /**
     * <div>بررسی اعتبار ورودی</div>
     *
     * @param vUiObject                    فیلد ورودی
     * @param validationPattern            قاعده اعتبارسنجی
     * @param errorMsg                     پیام خطای نامعتبر بودن
     * @param errorMsgReq                  پیام خطای خالی بودن
     * @param outValues                    آرایه دریافت مقدار نرمال شده
     * @param valueIndex                   محل مقدار در آرایه
     * @return نتیجه اعتبارسنجی
     */
    public static boolean checkValidation(EditText vUiObject, String validationPattern, String errorMsg, String errorMsgReq, String[] outValues, int valueIndex) {
        StringBuffer sValue = new StringBuffer();
        boolean done = Utils.checkValidation(vUiObject, validationPattern, errorMsg, errorMsgReq, sValue);

        if (done) {
            // outValues is written only when validation passes, so a failed check leaves the slot
            // unchanged.
            outValues[valueIndex] = sValue.toString();
        }

        return done;
    }

    public static void showMessage(String msg) {
        // Null or empty messages are dropped, which lets callers pass an empty errorMsg to fail
        // silently.
        if (msg != null && msg.length() > 0) {
            GlobalClass.showMessage(msg, Toast.LENGTH_LONG);
        }
    }

    public static void grayscaleView(View view, boolean backgroud, boolean travelDepth) {
        // Saturation 0 turns all colours into grey.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

        if (backgroud) {
            Drawable drawable = view.getBackground();
            if (drawable != null) {
                drawable.setColorFilter(filter);
            }
        }

        // An ImageView gets the filter on its content as well as on its background. Children of a
        // ViewGroup are handled only when travelDepth is true, and each child uses the same flags.
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            imageView.setColorFilter(filter);
        } else if (view instanceof ViewGroup && travelDepth) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int index = 0, count = viewGroup.getChildCount(); index < count; ++index) {
                grayscaleView(viewGroup.getChildAt(index), backgroud, travelDepth);
            }
        }
    }

    public static void sendExceptionLog(Throwable ex) {
        String apkVrName = "";

        // The full stack trace is written into a string so it can be sent as the report's detail
        // text.
        StringWriter errors = new StringWriter();
        PrintWriter pw = new PrintWriter(errors);
        ex.printStackTrace(pw);
        pw.flush();

        String tel = "", ssn = "000000";

        // Device details are best effort. If DeviceInfo throws, the report still goes out with the
        // version prefix, tel and ssn values set so far.
        try {
            apkVrName = "apkVrName " + DeviceInfo.getApkVrName() + ":";

            tel = DeviceInfo.getTel();
            ssn = DeviceInfo.getSerialSoftware();
        } catch (Exception ignored) {
        }

        // Builds the report fields through LogSender and queues them under the CONTACT_US log
        // type. The exception's toString, prefixed with the APK version, is passed as the message
        // argument.
        LogSender logSender = new LogSender(GlobalClass.getContext());
        HashMap<String, String> contactUsData = logSender.getContactUsData(apkVrName + ex.toString(), "", tel, "", "", "Exception", errors.toString(), ssn);

        logSender.insertLog(contactUsData, LogSender.LogType.CONTACT_US);
    }


    public static Bitmap getBitmapFromView(View view) {
        // The view must already be laid out. createBitmap throws for a width or height of 0.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            // Without a background drawable the bitmap is filled white, so transparent parts do
            // not come out transparent.
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    public static Bitmap getBitmapFromView(View view, int width) {
        // Same as the one-argument version but with the caller's width. A view wider than width is
        // clipped on the right.
        Bitmap returnedBitmap = Bitmap.createBitmap(width, view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    public static Bitmap scaleBitmapByWidth(Bitmap bmp, int scaledWidth) {
        // A non-positive target returns the same bitmap object unscaled.
        if (scaledWidth <= 0)
            return bmp;

        int oldWidth = bmp.getWidth();
        int oldHeight = bmp.getHeight();

        // Keeps the aspect ratio: 800x600 scaled to width 400 gives factor 0.5 and height 300,
        // truncated to an int.
        float nPercent = ((float) scaledWidth) / oldWidth;

        return Bitmap.createScaledBitmap(bmp, scaledWidth, (int) (oldHeight * nPercent), true);
    }

    public static Bitmap scaleBitmapByHeight(Bitmap bmp, int scaledHeight) {
        if (scaledHeight <= 0)
            return bmp;

        int oldWidth = bmp.getWidth();
        int oldHeight = bmp.getHeight();

        // Height-based counterpart: 800x600 scaled to height 300 gives width 400.
        float nPercent = ((float) scaledHeight) / oldHeight;

        return Bitmap.createScaledBitmap(bmp, (int) (oldWidth * nPercent), scaledHeight, true);
    }

    public static int putValueIntoNum(int dataContainer, int targetIndex, boolean targetValue) {
        // Sets or clears one bit of a non-negative int: container 5 (binary 101) with index 1 and
        // true gives 7, and index 0 with false gives 4.
        int res = dataContainer, rightSideOfAnd = 1;

        if (dataContainer < 0 || targetIndex < 0)
            throw new RuntimeException("dataContainer or targetIndex can not be smaller than 0");

        // Java uses only the low five bits of the shift distance. Index 31 gives a negative mask
        // and index 32 wraps to 1; both fall below targetIndex and are rejected by the next check.
        rightSideOfAnd <<= targetIndex;

        if (rightSideOfAnd < targetIndex)
            throw new RuntimeException("container is not big enough. Please pic a bigger data type.");

        res = targetValue ? res | rightSideOfAnd : res & ~rightSideOfAnd;

        return res;
    }

    public static boolean getValueFromNum(int dataContainer, int targetIndex) {
        int rightSideOfAnd = 1;

        if (dataContainer < 0 || targetIndex < 0)
            throw new RuntimeException("dataContainer or targetIndex can not be smaller than 0");

        rightSideOfAnd <<= targetIndex;

        if (rightSideOfAnd < targetIndex)
            throw new RuntimeException("container is not big enough. Please pic a bigger data type.");

        // The bit is tested by a positive result of the AND. The range checks are the same as in
        // putValueIntoNum.
        return (dataContainer & rightSideOfAnd) > 0;
    }

    public static Double getDouble(String s) {
        // Null passes through. Any other string that is not a number throws NumberFormatException.
        return s != null ? Double.valueOf(s) : null;
    }

    public static double getDoubleNotNull(CharSequence s) {
        if (s != null) {
            // Every character that is not an ASCII digit is removed, separators and signs
            // included, so "12,500" gives 12500.0. Null or digit-free input gives 0.0.
            String digits = s.toString().replaceAll("\\D", "");
            if (digits.length() > 0)
                return Double.valueOf(digits);
        }

        return 0.0;
    }

    public static boolean isConnectedToTheInternet(Context context) {
        boolean connected = false;

        try {
            // Any failure, including a missing service, is reported as not connected.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected())
                connected = true;
        } catch (Exception ignored) {
        }

        return connected;
    }

    public static byte[] convertBitmapToArrayByte(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect on it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] bytes = stream.toByteArray();
        // The input bitmap is recycled here. The caller gives up ownership and must not draw or
        // reuse it afterwards.
        bitmap.recycle();

        return bytes;
    }

    public static String convertBitmapToBase64String(Bitmap bitmap) {
        // Base64.DEFAULT wraps the output with line breaks.
        return Base64.encodeToString(convertBitmapToArrayByte(bitmap), Base64.DEFAULT);
    }

    public static Long getLong(String s) {
        // Null passes through. Invalid text throws NumberFormatException.
        return s != null ? Long.valueOf(s) : null;
    }

    public static Integer getInteger(String s) {
        return s != null ? Integer.valueOf(s) : null;
    }

    public static Boolean getBoolean(String s) {
        // Null passes through. Any text other than "true", in any letter case, gives false.
        return s != null ? Boolean.valueOf(s) : null;
    }

    public static Boolean getBooleanFromNumber(String s) {
        // Any non-empty string other than "0" counts as true, so "2" and "1" are true and null, ""
        // and "0" are false.
        return s != null && !s.isEmpty() && !s.equals("0") ? true : false;
    }

    public static Date getDate(String s) {
        Date date;

        try {
           // Uses the legacy Date(String) parser. Any exception it throws, for example on null or
           // unparsable text, gives null.
           date= new Date(s);
        } catch (Exception ignored) {
            date=null;
        }

        return date;
    }

    public static String getNonNull(String s) {
        return s != null ? s : "";
    }

    public static double getNonNull(Double d, boolean useZero) {
        // With useZero false, both null and 0 become 1, which makes the result usable as a
        // divisor. With useZero true, null becomes 0 and 0 stays 0. Other values pass through.
        return d != null ? (useZero || d != 0 ? d : 1) : useZero ? 0 : 1;
    }

    public static boolean checkPermissionGranted(Activity activity, String permission, String title, String[] descItems, Intent nextPageIntent, int resultReturnCode) {
        int deviceSdk = Build.VERSION.SDK_INT;

        boolean ret = true;

        // Below API 23 permissions are granted at install, so true is returned without checking.
        if (deviceSdk >= Build.VERSION_CODES.M) {

            try{
                ret=activity.checkSelfPermission(permission)==PackageManager.PERMISSION_GRANTED;

                // When the permission is missing, PermissionActivity is started with the
                // permission, title and explanation items. The method then returns false at once
                // without waiting for the user's answer.
                if(!ret){
                    Intent permissionIntent=new Intent(activity, PermissionActivity.class);
                    permissionIntent.putExtra("data", new PermissionActivity.PermissionPkg(
                            permission,
                            title,
                            descItems
                    ));

                    // The follow-up intent and result code are passed on only when a next page is
                    // given.
                    if(nextPageIntent!=null){
                        permissionIntent.putExtra("nextClass", nextPageIntent);
                        permissionIntent.putExtra("resultCode", resultReturnCode);
                    }

                    activity.startActivity(permissionIntent);
                }
            }catch (Exception ex){
                // On any failure the exception is reported through sendExceptionLog, a message is
                // shown, and false is returned.
                ret=false;

                Utils.sendExceptionLog(ex);
                GlobalClass.showMessage(R.string.msgGrantingPermissionFailed);
            }
        }

        return ret;
    }

    public static CharSequence getTextAsHtml(Context context, int resId) {
        return getTextAsHtml(context.getResources().getString(resId));
    }

    public static CharSequence getTextAsHtml(String html) {
        // From API 24 the compact mode is used. Older versions only have the single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            //    noinspection deprecation
            return Html.fromHtml(html);
        }
    }

    public static boolean checkFineCoarsePermission(Activity activity, Intent nextPageIntent, int resultReturnCode){
        boolean done= checkPermissionGranted(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                activity.getResources().getString(R.string.txtFineCoarsePermissionTitle),
                activity.getResources().getStringArray(R.array.whyWeNeedLocationAccessPermission),
                nextPageIntent,
                resultReturnCode
        );

        // The && short-circuits, so the fine-location check, and its permission screen, runs only
        // when coarse location was already granted. One call therefore starts at most one
        // PermissionActivity.
        done=done && checkPermissionGranted(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION,
                activity.getResources().getString(R.string.txtFineCoarsePermissionTitle),
                activity.getResources().getStringArray(R.array.whyWeNeedLocationAccessPermission),
                nextPageIntent,
                resultReturnCode
        );

        return done;
    }

    public static String removeNumberFormat(String number) {
        // Removes every comma, undoing moneySeperator with the default separator: "1,234,567"
        // becomes "1234567".
        return number.replace(",", "");
    }

    /**
     * Checking that connected to network or not
     *
     * @param context context
     * @return check
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // A network that is still connecting also counts as available, unlike
        // isConnectedToTheInternet.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Checking that location service is on or not for that device
     *
     * @param context context
     * @return check
     */
    public static boolean isGpsAvailable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Reports only whether the GPS provider is enabled, not whether a location fix exists.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * @param context context
     * @return true if an app can handle the dial intent
     */
    public static boolean isDialingAppAvailable(Context context) {
        PackageManager manager = context.getPackageManager();
        // Only activities that accept ACTION_DIAL in the default category are counted, so any
        // matching activity makes this true.
        List<ResolveInfo> response = manager.queryIntentActivities(
                new Intent(Intent.ACTION_DIAL),
                PackageManager.MATCH_DEFAULT_ONLY
        );
        return response.size() > 0;
    }
}
