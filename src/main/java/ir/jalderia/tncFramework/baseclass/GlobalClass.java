/*
 * Holds the app-wide static state and helpers that screens share: the application context, the
 * loaded software settings and typeface, the current user, and a registry of the activity on
 * screen. setContext and GetSoftwareSettings must run first, because theming, toasts, resource
 * lookups and the error dialog read the stored context, settings and typeface. View styling flows
 * from setViewProp into setBackGround and loadSoftwareTheme, which pick a theme color from the
 * settings or, failing that, from the user's subsystem. Failures in many helpers are routed to
 * logException, which appends Base64-encoded stack traces to a file under the settings' path. The
 * rest are conversion helpers for hex, MD5, dates, padding and rounding, plus the enums the
 * screens use.
 */
package ir.jalderia.tncFramework.baseclass;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import ir.jalderia.tncFramework.DialogOkCancel;
import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.Utils;
import ir.jalderia.tncFramework.component.HButton;
import ir.jalderia.tncFramework.component.HCheckedBox;
import ir.jalderia.tncFramework.component.HEditText;
import ir.jalderia.tncFramework.component.HRadioButton;
import ir.jalderia.tncFramework.component.HValuePicker;
import ir.jalderia.tncFramework.dataprovider.BaseDB;
import ir.jalderia.tncFramework.dataprovider.Settings;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class GlobalClass {
    public static final String LAST_SERIAL_CHECK_TIMESTAMP = "";

    public final static String defGuid="{00000000-0000-0000-0000-000000000000}";
    public final static String ENDSTR="<<endStr>>";
    /**
     * Message code handled by mHandler; mHandler ignores any other what value.
     */
    public static final int UI_THREAD_TOAST_MESSAGE = 100;
    public static final String BACK_UP_DB="BACK_UP_DB";

    //HolooOrder Apps
    public static final int HO_DASHBOARD = 1;
    public static final int HO_INV_ORDER = 3;
    public static final int HO_INV_RESTAURANT = 5;
    public static final int HO_INV_ORDER_RES = 7;
    public static final int HO_PISHKHAN = 100;
    public static final int HO_HELIA_BLD_RULE = 101;
    public static final int HO_REMINDER = 102;
    public static final int HS_PACK = 103;
    public static final int HO_HOLOO = 23;

    //SpadOrder Apps
    public static final int SP_DASHBOARD = 13;
    public static final int SP_INV_ORDER = 15;
    public static final int SP_INV_RESTAURANT = 17;
    //Public Properties and Settings
    public static int firstPageSize = 500;
    public static int pageSize = 100;
    public static int aColor = Color.BLACK;
    public static int aHintColor = Color.GRAY;
    public static Typeface aSoftwareTypeFace;
    public static String datePattern = "yyyy/MM/dd";
    public static String timePattern = "HH:mm";
    public static String dateTimePattern = "yyyy/MM/dd HH:mm:ss";
    public static String webServiceDateTimePattern = "yyyy-MM-dd HH:mm:ss";
    public static String webServiceTimePattern = "HH:mm:ss";
    public static String webServiceDatePattern = "yyyy-MM-dd";
    public static int publicRequestCode = 1000;
    public static int minHieghListItem = 60; //min hight of listview item in dp
    public static int networkStatus;
    public static SharedPreferences sharedpreferences;

    public static BaseDB TNCCData;
    public static Settings softwareSettings;

    /**
     * Each formatter extracts a single date field as digits so the getters below can parse it into
     * an int; Locale.US keeps the digits ASCII for Integer.parseInt.
     */
    private static final SimpleDateFormat dFormat = new SimpleDateFormat("dd", Locale.US);
    private static final SimpleDateFormat mFormat = new SimpleDateFormat("MM", Locale.US);
    private static final SimpleDateFormat yFormat = new SimpleDateFormat("yyyy", Locale.US);
    private static Context context;
    /**
     * Groups thousands and keeps up to three fraction digits, using the default locale's symbols;
     * for example 1234567.8912 formats as "1,234,567.891" where the locale uses comma grouping.
     */
    private static final DecimalFormat format = new DecimalFormat(",###.###");
    public static Context getContext()
    {
        return context;
    }
    /**
     * Must be called before the helpers that read context; the same context is also handed to a
     * new DeviceInfo.
     */
    public static void setContext(Context aContext)
    {
        context = aContext;
        new DeviceInfo(aContext);
    }
    /**
     * Runs on the main looper, so toasts can be raised from any thread through
     * sendMessageOverUIThread; arg1 is passed to Toast.makeText as a string resource id, and arg2
     * and obj are not read.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void dispatchMessage(Message msg)
        {
            if (UI_THREAD_TOAST_MESSAGE == msg.what)
            {
                Toast.makeText(context,msg.arg1,Toast.LENGTH_LONG).show();
            }
        }
    };

    /*region TNC_User_Methods*/


    public static String getStringFieldValue(String fieldName, Object obj,boolean isMethod){
        // Reads a member of obj by name through reflection with getDeclaredMethod or
        // getDeclaredField, so only members declared on obj's own class are found, not inherited
        // ones, and a method must take no arguments. Dates become Jalali strings, Doubles go
        // through Utils.formatNumber, and anything else uses toString. Any failure returns "Field
        // Not Found", including a null value whose toString throws.
        try{
            Object val;
            if (isMethod){
                Method m = obj.getClass().getDeclaredMethod(fieldName);
                // setAccessible lets private members be read as well.
                m.setAccessible(true);
                val = m.invoke(obj);
            }else{
                Field f = obj.getClass().getDeclaredField(fieldName);
                f.setAccessible(true);
                val = f.get(obj);
            }
            if (val instanceof Date){
                return new TNCDateTime((Date)val).getJalaliDateInString();
            }else if(val instanceof Double){
                return Utils.formatNumber((Double)val);
            }
            return val.toString();
        }catch(Exception e){
                    return "Field Not Found";
        }
    }
    /**
     * Used as a set of the activities currently registered as shown, with each activity as both
     * key and value; guarded by lock.
     */
    private static final HashMap<FragmentActivity, FragmentActivity> lastShowActivityHashMap= new HashMap<>(5);
    private static final Lock lock = new ReentrantLock();
    /**
     * Uppercase digits indexed by nibble value for printHexBinary.
     */
    private final static char[] hexCode = "0123456789ABCDEF".toCharArray();
    /**
     * Styles a view with the software typeface, a color and one of the dimen font sizes, and
     * reshapes the text with PersianReshape for most view kinds. A textColor of 0 means aColor is
     * used. fNone or a null fontSizeType leaves textSize at 0, so the view keeps its current size.
     * context must be set, since the size lookups read its resources.
     */
    public static void setViewProp(View aView, String lableText, int textColor, FontSizeType fontSizeType)
    {
        if (textColor==0) textColor=aColor;
        float textSize=0;
        // Under the stAndroid theme the text is forced white, and the shared aHintColor is set to
        // white too; that value stays in place for later calls.
        if (softwareSettings!=null && softwareSettings.getThemeSelectorId()!=null && softwareSettings.getThemeSelectorId()==SoftwareStyle.stAndroid.ordinal())
        {
            textColor=Color.WHITE;
            aHintColor=Color.WHITE;
        }
        if (fontSizeType==FontSizeType.fTiny)
            textSize=context.getResources().getDimension(R.dimen.font_size_tiny);
        else if (fontSizeType==FontSizeType.fSmall)
            textSize=context.getResources().getDimension(R.dimen.font_size_small);
        else if (fontSizeType==FontSizeType.fNormal)
            textSize=context.getResources().getDimension(R.dimen.font_size_normal);
        else if (fontSizeType==FontSizeType.fLarge)
            textSize=context.getResources().getDimension(R.dimen.font_size_large);
        else if (fontSizeType==FontSizeType.fXlarge)
            textSize=context.getResources().getDimension(R.dimen.font_size_xlargel);
        else if (fontSizeType==FontSizeType.fNone)textSize=0;
        if (aView!=null) {
            // CheckedTextView is a TextView, so it must be tested before the plain TextView
            // branch, or it would lose its bordered background.
            if (aView instanceof CheckedTextView) {

                CheckedTextView tableCell = ((CheckedTextView) aView);
                tableCell.setTextColor(textColor);
                tableCell.setTypeface(aSoftwareTypeFace);
                if (textSize>0) tableCell.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tableCell.setText(PersianReshape.reshape(lableText));
                // Gives each CheckedTextView cell a bordered background, tinted through
                // setBackGround.
                GlobalClass.setBackGround(tableCell, ResourcesCompat.getDrawable(context.getResources(), R.drawable.border_with_all, null));
            }else if(aView instanceof HEditText){
                HEditText tableCell = ((HEditText) aView);
                tableCell.setHintTextColor(aHintColor);
                tableCell.setTextColor(textColor);
                if (textSize>0) tableCell.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // Edit text is set as given, without the reshaping the other branches apply.
                if (lableText!=null) tableCell.setText(lableText);
                // The hint is reshaped only when both the hint and the current text are non-empty.
                if (tableCell.getHint()!=null && !tableCell.getHint().toString().equals("") && !tableCell.getText().toString().equals(""))
                    tableCell.setHint(PersianReshape.reshape(tableCell.getHint() + ""));
                tableCell.setTypeface(aSoftwareTypeFace);
            }
            else if(aView instanceof HCheckedBox){
                HCheckedBox tableCell = ((HCheckedBox) aView);
                tableCell.setTextColor(textColor);
                if (textSize>0) tableCell.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                if (lableText!=null) tableCell.setText(PersianReshape.reshape(lableText));
                tableCell.setTypeface(aSoftwareTypeFace);
            }
            else if(aView instanceof HRadioButton){
                HRadioButton tableCell = ((HRadioButton) aView);
                tableCell.setTextColor(textColor);
                if (textSize>0) tableCell.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                if (lableText!=null) tableCell.setText(PersianReshape.reshape(lableText));
                tableCell.setTypeface(aSoftwareTypeFace);
            }
            else if(aView instanceof HButton){
                HButton tableCell = ((HButton) aView);
                tableCell.setTextColor(textColor);
                if (textSize>0) tableCell.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                if (lableText!=null) tableCell.setText(PersianReshape.reshape(lableText));
                tableCell.setTypeface(aSoftwareTypeFace);
            }
            else if (aView instanceof TextView) {
                TextView tableCell = ((TextView) aView);
                tableCell.setTextColor(textColor);
                if (textSize>0) tableCell.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tableCell.setText(PersianReshape.reshape(lableText));
                tableCell.setTypeface(aSoftwareTypeFace);
            }
            else if(aView instanceof HValuePicker){
                HValuePicker tableCell = ((HValuePicker) aView);
                tableCell.setTextColor(textColor);
                if (textSize>0) tableCell.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // Reshaped text that parses as an integer goes to the numeric setText overload;
                // anything else, such as "12a", falls back to the string overload.
                if (lableText!=null) {
                    lableText = PersianReshape.reshape(lableText);
                    try {
                        tableCell.setText(Integer.parseInt(lableText));
                    } catch (Exception e) {
                        tableCell.setText(lableText);
                    }
                }
                tableCell.setTypeface(aSoftwareTypeFace);
            }
        }
    }

    /**
     * Shows the dialog on the activity returned by getLastShowActivity, tagged with the dialog's
     * class name; that activity must not be null.
     */
    public static void showDialog(DialogFragment aDialog)
    {
        aDialog.show(getLastShowActivity().getSupportFragmentManager(),aDialog.getClass().toString());
    }
    /**
     * Loads the settings from the database and the bundled typeface from assets. setViewProp
     * applies that typeface, and loadSoftwareTheme reads the theme id from these settings.
     * Requires context.
     */
    public static void GetSoftwareSettings(){
        softwareSettings = BaseDB.getSoftwareSettings();
        aSoftwareTypeFace = Typeface.createFromAsset(context.getAssets(), "AdobeArabic-Bold.ttf");
    }
    /**
     * Returns the day of the month, so a day field of "07" gives 7, and a null date gives 0. The
     * month and year getters below follow the same pattern.
     */
    public static int getDayOfDate(Date aDate)
    {
        return aDate!=null ? Integer.parseInt(dFormat.format(aDate)) : 0;
    }
    public static int getMonthOfDate(Date aDate)
    {
        return aDate!=null ? Integer.parseInt(mFormat.format(aDate)) : 0;
    }
    public static int getYearOfDate(Date aDate)
    {
        return aDate!=null ? Integer.parseInt(yFormat.format(aDate)) : 0;
    }
    /**
     * Any existing file at path is deleted first, so a null or zero-height bitmap leaves no file
     * and returns false. The stream is handed to FileHandler.compressInto as PNG at quality 90.
     * Exceptions are logged and give false.
     */
    public static boolean saveImage(Bitmap aBitmap,String path)
    {
        File imageFile;
        try
        {
            imageFile = new File(path);
            if (imageFile.exists())
                imageFile.delete();
           if (aBitmap!=null && aBitmap.getHeight()>0) {
                imageFile.createNewFile();
                OutputStream fOut = new BufferedOutputStream(new FileOutputStream(imageFile));
                FileHandler.compressInto(aBitmap, Bitmap.CompressFormat.PNG, 90, fOut, imageFile);
                return true;
            }
        }catch(Exception err)
        {
            logException(err);
        }
        return false;

    }
    public static String ConvertDateToJalali(Date aDate){
        return new TNCDateTime(aDate).getJalaliDateInString();
    }
    /**
     * Decodes two hex digits per byte and accepts either case. For example "0aFF" gives {10, -1},
     * since 15*16+15 is 255 and the byte cast wraps it to -1. An odd length or a non-hex character
     * throws IllegalArgumentException, and a null string throws NullPointerException.
     */
    public static byte[] parseHexBinary(String s) {
        final int len = s.length();
        // "111" is not a valid hex encoding.
        if( len%2 != 0  )
            throw new IllegalArgumentException("hexBinary needs to be even-length: "+s);
        byte[] out = new byte[len/2];
        for( int i=0; i<len; i+=2 ) {
            int h = hexToBin(s.charAt(i  ));
            int l = hexToBin(s.charAt(i+1));
            if( h==-1 || l==-1 )    throw new IllegalArgumentException("contains illegal character for hexBinary: "+s);
            out[i/2] = (byte)(h*16+l);
        }
        return out;
    }
    /**
     * Returns the digit value 0 to 15, or -1 for any other character so the caller can reject it.
     */
    private static int hexToBin( char ch ) {
        if( '0'<=ch && ch<='9' )    return ch-'0';
        if( 'A'<=ch && ch<='F' )    return ch-'A'+10;
        if( 'a'<=ch && ch<='f' )    return ch-'a'+10;
        return -1;
    }
    /**
     * Writes each byte as two uppercase hex digits, high nibble first, so the output parses back
     * with parseHexBinary. The & 0xF after the shift drops the sign bits: for byte -1, b >> 4 is
     * -1 and masking gives 15, so the byte prints as "FF".
     */
    public static String printHexBinary(byte[] data) {
        StringBuilder r = new StringBuilder(data.length*2);
        for ( byte b : data) {
            r.append(hexCode[(b >> 4) & 0xF]);
            r.append(hexCode[(b & 0xF)]);
        }
        return r.toString();
    }
    /**
     * Check if this device has a camera
     */
    public static boolean deviceHasCamera(){
        return Camera.getNumberOfCameras()>0;
    }
    /**
     * Returns the MD5 digest of the UTF-8 bytes as 32 lowercase hex digits, and null hashes the
     * same as an empty string. If the digest or encoding lookup fails, the exception is logged and
     * an empty string is returned.
     */
    public static String hashData(String dataStr){
        StringBuffer hexString = new StringBuffer();
        try {
            if (dataStr == null) dataStr = "";
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            byte[] byteData = dataStr.getBytes("UTF-8");
            md.update(byteData);
            byte[] mdbytes = md.digest();

            //convert the byte to hex format
            for (int i = 0; i < mdbytes.length; i++) {
                // OR-ing in 0x100 keeps a leading zero: byte 0x0A becomes 0x10A, which prints as
                // "10a", and substring(1) leaves "0a".
                hexString.append(Integer.toHexString(0xFF & mdbytes[i]|0x100).substring(1));
            }
        } catch (Exception ex) {
            GlobalClass.logException(ex);
        }
        return hexString.toString();
    }
    /**
     * Tints the drawable through loadSoftwareTheme before setting it; a null view does nothing.
     */
    public static void setBackGround(View aView,Drawable aDrawable)
    {
        if (aView != null) {
            loadSoftwareTheme(aDrawable);
            aView.setBackground(aDrawable);
        }
    }
    /**
     * backGround must be a LayerDrawable, or the cast below throws ClassCastException. If the
     * layer with id shape_trans_button is present, it is filled with the theme color. Nothing
     * happens while context is null.
     */
    public static void loadSoftwareTheme(Drawable backGround){
        if (context==null) return;
        SoftwareStyle aSoftStyle;
        // A theme id in the settings takes priority. Its value is used as an ordinal into
        // SoftwareStyle, so an id outside the enum range throws.
        if (softwareSettings!=null && softwareSettings.getThemeSelectorId()!=null)
            aSoftStyle= SoftwareStyle.getSoftwareStyleEnum(GlobalClass.softwareSettings.getThemeSelectorId());
        else{
            // Without a theme in the settings, the style follows the user's subsystem. mainSubSys
            // must then be set, since switching on a null enum throws NullPointerException.
            switch (MyUserDef.mainSubSys){
                case sysEkbatan:
                case sysReminder:
                case sysHolooPack:
                case sysTorfehYar:
                    aSoftStyle=SoftwareStyle.stReminder;
                    break;
                case sysSpadDashBord:
                case sysSpadPortable:
                case sysHoloo:
                    aSoftStyle=SoftwareStyle.stSpad;
                    break;
                default:
                    aSoftStyle=SoftwareStyle.stHoloo;
                    break;
            }
        }
        // stEkbatan has no case in the switch below, so its color stays 0.
        int styleColor=0;
        switch (aSoftStyle)
        {
            case stReminder:
                styleColor = context.getResources().getColor(R.color.white);
                break;
            case stHoloo:
                styleColor = context.getResources().getColor(R.color.tnccolorSpad);
                break;
            case stSpad:
                styleColor = context.getResources().getColor(R.color.tnccolorSpad);
                break;
            case stAndroid:
                styleColor = context.getResources().getColor(R.color.Black);
                break;
            case stHelia:
                styleColor = context.getResources().getColor(R.color.Helia);
                break;
            case stWhite:
                styleColor = context.getResources().getColor(R.color.White);
                break;
        }
        // The layer is cast to GradientDrawable, and only its fill color is changed.
        GradientDrawable gradient = (GradientDrawable) ((LayerDrawable) backGround).findDrawableByLayerId(R.id.shape_trans_button);
        if (gradient!=null) gradient.setColor(styleColor);
    }
    /**
     * The anonymous Runnable runs directly on the calling thread through its start method, and
     * synchronized keeps concurrent writers from interleaving in the file. Does nothing when err
     * is null or softwareSettings has not been loaded.
     */
    public static synchronized void logException(final Exception err)
    {
        if (err!=null) new Runnable() {
            Exception exception;
            public void start(Exception exc)
            {
                exception=exc;
                run();
            }
            @Override
            public void run() {
                if (softwareSettings == null) return;
                String logDirPath = softwareSettings.getSelectFileDialogPath();
                File tncDirectory;
                File logFile;
                try {
                    tncDirectory = new File(logDirPath);
                    if (!tncDirectory.exists())
                        tncDirectory.mkdirs();
                    logFile = new File(tncDirectory, "TNCELog.txt");
                    if (!logFile.exists())
                        logFile.createNewFile();
                    // The file is opened for appending, and every line goes through a
                    // Base64OutputStream, so the log holds Base64 text that must be decoded to
                    // read. close finishes the encoding and flushes the file.
                    OutputStream fOut = new BufferedOutputStream(new FileOutputStream(logFile,true));
                    PrintWriter pw = new PrintWriter(new Base64OutputStream(fOut, Base64.DEFAULT), true);
                    pw.println("\n" + new Date());

                    exception.printStackTrace(pw);
                    pw.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start(err);
    }

    /**
     * Uses the same scheme as logException, writing "subject : err" with a timestamp to
     * TNCLog.txt. A null err writes nothing, while a null subject is written as "null".
     */
    public static synchronized void log(final String subject, final String err)
    {
        if (err!=null) new Runnable() {
            String msg;

            public void start(String allMsg) {
                msg = allMsg;
                run();
            }

            @Override
            public void run() {
                if (softwareSettings == null) return;
                String logDirPath = softwareSettings.getSelectFileDialogPath();
                File tncDirectory;
                File logFile;
                try {
                    tncDirectory = new File(logDirPath);
                    if (!tncDirectory.exists())
                        tncDirectory.mkdirs();
                    logFile = new File(tncDirectory, "TNCLog.txt");
                    if (!logFile.exists())
                        logFile.createNewFile();
                    OutputStream fOut = new BufferedOutputStream(new FileOutputStream(logFile, true));
                    PrintWriter pw = new PrintWriter(new Base64OutputStream(fOut, Base64.DEFAULT), true);
                    pw.println("\n" + new Date());

                    pw.println(msg);
                    pw.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start(subject + " : " + err);
    }
    /**
     * Requires setContext to have been called.
     */
    public static String getStringResource(int id)
    {
        return getContext().getString(id);
    }
    public static void showErrorMessage(int messageId)
    {
        showErrorMessage(getStringResource(messageId));
    }
    /**
     * Opens an error-type DialogOkCancel with only an OK button on the activity from
     * getLastShowActivity.
     */
    public static void showErrorMessage(String message)
    {
        new DialogOkCancel(getLastShowActivity(),MessageType.mtError,message, dialogMode.mrOk,GlobalClass.getStringResource(R.string.title_error_message)).show();
    }
    /**
     * Left-pads with zeros and keeps the last length characters: 42 with length 5 gives "00042",
     * while 123456 with length 3 gives "456". A length above the padded string's size throws.
     */
    public static String getNumStr(int number, int length)
    {
        String padded = "00000000000000000000" + number;
        return String.copyValueOf(padded.toCharArray(), padded.length() - length, length);
    }
    /**
     * null and empty both give an empty string, not a pair of quotes.
     */
    public static String getQuotedStr(String text)
    {
        text= ((text==null || text.equals("")) ? "" : ("'" + text + "'"));
        return text;
    }
    /**
     * Locale.US forces '.' as the decimal separator so parseDouble can read the result in any
     * locale; 3.14159 formats as "3.14" and parses back to 3.14. DecimalFormat's default half-even
     * rounding applies.
     */
    public static double roundTwoDecimals(double value)
    {
        DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(twoDForm.format(value));
    }
    public static void showMessage(int messageId) {
        Toast.makeText(getContext(),getStringResource(messageId), Toast.LENGTH_LONG).show();
    }
    public static void showMessage(int messageId,int tm) {
        Toast.makeText(getContext(),getStringResource(messageId), tm).show();

    }
    /**
     * Reshapes the text before showing it; tm is passed as the toast duration.
     */
    public static void showMessage(String text,int tm) {

        Toast.makeText(getContext(),PersianReshape.reshape(text), tm).show();

    }

    /**
     * Tests bit pos counting from the least significant bit, so for 5 (binary 101) pos 0 gives
     * true and pos 1 gives false. Negative numbers always give false.
     */
    public static boolean getBit(int num, int pos){  //get bit value type = right to left

        if(num<0){return false;}
        String sb=Integer.toBinaryString(num);
        StringBuilder stByt=new StringBuilder(sb);
        // Pads with leading zeros so a pos beyond the highest set bit reads '0' instead of going
        // out of range. For 5 and pos 5, three zeros are added to make "000101", and index 0 is
        // '0'.
        for(int i=0;i<=pos-sb.length(); i++)
        {
            stByt.insert(0,'0');
        }
        return stByt.charAt(stByt.length()-1-pos)=='1';
    }

    /**
     * Registers an activity as shown and records it as the fallback that getLastShowActivity
     * returns. unsetLastShowActivity removes it from the set but leaves the fallback in place.
     */
    public static void setLastShowActivity(FragmentActivity aActivity)
    {
        lock.lock();
        lastShowActivityHashMap.put(aActivity, aActivity);
        lastShowActivityShortCut =aActivity;
        lock.unlock();
    }
    @Deprecated
    public static Activity getLatestActivity()
    {
        return latestActivity;
    }
    public static void unsetLastShowActivity(FragmentActivity aActivity)
    {
        lock.lock();
        lastShowActivityHashMap.remove(aActivity);
        lock.unlock();
    }
    private static FragmentActivity lastShowActivityShortCut;
    private static Activity latestActivity = null;
    /**
     * With exactly one registered activity, that activity is returned and stored as the fallback.
     * With none or several, the set is cleared and the last activity passed to setLastShowActivity
     * is returned; that may be one already unregistered, or null if none was ever set.
     */
    public static synchronized FragmentActivity getLastShowActivity()
    {
        lock.lock();
        try {
            if (lastShowActivityHashMap.size()==1)
                lastShowActivityShortCut =(FragmentActivity) lastShowActivityHashMap.values().toArray()[0];
            else
            {
                lastShowActivityHashMap.clear();
            }
            return lastShowActivityShortCut;
        } finally {
            lock.unlock();
        }
    }
    /**
     * Uses the shared format field.
     */
    public static String numberFormatter(Number number) {
        return format.format(number);
    }
    /**
     * Each of these checks compares BaseDB.appNo with the app constants above. HO_INV_ORDER_RES
     * counts as both a HolooOrder app and a restaurant app.
     */
    public static boolean isSpadOrder() {
        return BaseDB.appNo == SP_INV_ORDER;
    }

    public static boolean isHoloo() {
        return BaseDB.appNo == HO_HOLOO;
    }

    public static boolean isReminder() {
        return BaseDB.appNo == HO_REMINDER;
    }

    public static boolean isHolooOrder()
    {
        return (BaseDB.appNo == HO_INV_ORDER || BaseDB.appNo == HO_INV_ORDER_RES);
    }
    public static boolean isHolooResturant()
    {
        return (BaseDB.appNo == HO_INV_RESTAURANT || BaseDB.appNo == HO_INV_ORDER_RES);
    }
    /**
     * A null or empty name counts as matching. Both names have char code 1740 replaced by 1610
     * before a case-insensitive compare, so spellings that differ only in those characters match.
     * MyUserDef.UserName must not be null.
     */
    public static boolean checkEqualUserName(String newUsername)
    {
        if (newUsername==null || newUsername.isEmpty()) return true;
        char[] changeUserName = newUsername.toCharArray();
        for (int i=0;i<changeUserName.length;i++)
            if ((int)changeUserName[i]==1740) changeUserName[i]=1610;
        newUsername = new String(changeUserName);

        String curUserName = MyUserDef.UserName.replace((char)1740,(char)1610);
        return curUserName.equalsIgnoreCase(newUsername);
    }

    public static void runOnUIThred(Runnable someThing)
    {
        // mHandler only shows toasts and drops posted runnables, so this goes through a plain
        // main-looper handler.
        getUIHandler().post(someThing);
    }
    /**
     * Returns a new main-looper handler on each call, so posted runnables run on the UI thread.
     */
    public static Handler getUIHandler()
    {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Sends through mHandler, which only acts on UI_THREAD_TOAST_MESSAGE and uses arg1 as a string
     * resource id.
     */
    public static void sendMessageOverUIThread(int what, int arg1, int arg2, Object objData)
    {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = objData;
        mHandler.sendMessage(msg);
    }
    /**
     * Only builds the path; the TNC directory is not created here.
     */
    public static java.io.File getDefaultDirectory()
    {
        java.io.File obj;
        boolean extStoreAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // Up to Android 9 files go under public Downloads, or internal storage when none is
        // mounted. Later versions use app-specific external storage, or internal storage when
        // none is mounted. "TNC" is always appended.
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (extStoreAvailable)
                obj = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            else obj=getContext().getFilesDir();
        } else {
            if (extStoreAvailable)
                obj = getContext().getExternalFilesDir(null);
            else
            {
                obj = getContext().getFilesDir();
            }
        }
        return new java.io.File(obj,"TNC");
    }
    public static int getColorFromResources(int resId)
    {
        return getContext().getResources().getColor(resId);
    }
    /**
     * With no parameters the raw string is returned, so a '%' in it is not read as a format
     * specifier; otherwise the parameters fill the format.
     */
    public static String getStringFromResources(int resId,String... parameters)
    {
        String msz=getContext().getResources().getString(resId);
        if (parameters.length==0) return msz;
        return String.format(msz,parameters);
    }
    /**
     * Starts the quit activity in a cleared new task so the back stack is dropped, then finishes
     * the caller.
     */
    public static void quitApplication(Activity currentActivity) {
        Intent quitAppActivity = new Intent(currentActivity, QuitApplicationActivity.class);
        quitAppActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        currentActivity.startActivity(quitAppActivity);
        currentActivity.finish();
    }
    /**
     * An Activity is itself a ContextWrapper whose base context is not an Activity, so the first
     * cast fails and the catch returns the activity as given. A wrapper around an activity returns
     * the wrapped activity. The fallback cast is outside the try, so a context that is neither
     * throws ClassCastException.
     */
    public static Activity unwrap(Context context){
        try {
            return (Activity) ((ContextWrapper) context).getBaseContext();
        }catch (Exception e){
            return (Activity) context;
        }
    }
    /*endregion*/

    /*region Enums*/
    public enum HolooFactConfigId
    {
        stNone,
        stBuy,
        stSale,
        stReturnSale,
        stWasteArt,
        stReturnBuy,
        stDeliveryArt;
    }
    public enum InvoiceCartablOperation
    {
        coNone,
        coCancel,
        coAccept,
        coReject
    }
    public enum FontSizeType{
        fNone,
        fTiny,
        fSmall,
        fNormal,
        fLarge,
        fXlarge
    }
    public enum CartableMode {
        cmGlobalInvoice, //Global Invoice Cartable
        cmRejectedInvoice,//Rejected Invoice Cartable
        cmPeruseInvoice //Peruse, Accept Invoice Cartable
    }
    public enum MessageType
    {
        mtConfirm,
        mtWarning,
        mtError,
        mtInformation,
        mtSecurity,
        mtCustom,
        mtNone;
    }
    public enum dialogMode {
        mrOk,
        mrCancel,
        mrOkCancel;
    }
    public enum ListMenuItems {
        menuEdit,
        menuDelete,
        menuImageDelete,
        menuImageCamera,
        menuImageGallery,
        menuPrintReport,
        menuPartyChequeInfoReport,
        menuPartyLocationInfoReport;
        /**
         * values() builds a new array on each call, so it is cached once here. getListMenuItems
         * maps a position to the constant with that ordinal and throws for a position out of
         * range.
         */
        private static final ListMenuItems[] allValuse=values();

        public static ListMenuItems getListMenuItems(int pos) {
            return allValuse[pos];
        }
    }

    public enum SoftwareStyle
    {
        stHoloo(),
        stSpad(),
        stAndroid(),
        stWhite(),
        stHelia(),
        stReminder(),
        stEkbatan();
        /**
         * Theme ids from the settings are read as ordinals here and compared with
         * stAndroid.ordinal() in setViewProp, so reordering the constants changes which theme a
         * stored id selects.
         */
        private static final SoftwareStyle[] allValuse=values();

        public static SoftwareStyle getSoftwareStyleEnum(int pos) {
            return allValuse[pos];
        }
    }

    public enum CalenderShowText
    {
        aGregorianText,
        aJalaliText,
        aGregorianNuum,
        aJalaliNum
    }
    public enum StockInfluence
    {
        stInc,	//Increase
        stDec,	//Decrease
        stInactive,	//Inactive
        stReqInc,	//Request For Increase
        stReqDec//Request For Decrease
    }
    public enum ActivityShowMode
    {
        aMainMode,
        aInsertMode,
        aSearchMode,
        aReportMode,
        aLookupMode,
        aDialogMode,
        aNone
    }
    /**
     * Each constant carries an explicit code that differs from its ordinal; for example
     * ortReqServant has ordinal 1 but code 4, so use getCode when the numeric code is needed.
     */
    public enum OrderRequestType{
        ortNone(0),
        ortReqServant(4),
        ortReqBill(6),
        ordChangeTable(7),
        leaveTable(8),
        attendance(9),
        delivered(10),
        repeatPrint(11);
        private final int code;
        OrderRequestType(int code)
        {
            this.code=code;
        }

        public int getCode() {
            return code;
        }
    }


    /**
     * Static fields for the logged-in user. mainSubSys picks the fallback theme in
     * loadSoftwareTheme, and UserName is compared in checkEqualUserName.
     */
    public static class MyUserDef
    {
        public static String PassWord = "";
        public static long companyId = 0;
        public static long loginProfileId = 0;
        public static String UserName = "";
        public static String UserCode = "";
        public static String UserInterFaceKey = "";
        public static SubSystems mainSubSys;
        public static String softwareSerial = "";
        public static String catalogName = "";
        public static String packCurSerialTitle = "";

    }
    public enum SubSystems
    {
        sysHolooDashBord,
        sysSpadPortable,
        sysSpadDashBord,
        sysHolooPortable,
        sysHolooPishKhan,
        sysHelia,
        sysReminder,
        sysTorfehYar,
        sysHoloo,
        sysHolooPack,
        sysEkbatan

    }
    /*endregion*/

    /*region Component Enums*/
    public static class DrawableGradient extends GradientDrawable{
        /**
         * entireMargin is used as the corner radius in pixels for a top-to-bottom linear gradient.
         * Errors while setting the shape are logged rather than thrown.
         */
        DrawableGradient(int[] gradeintColors,int entireMargin){
            super(Orientation.TOP_BOTTOM, gradeintColors);
            try {

                this.setShape(RECTANGLE);
                this.setGradientType(LINEAR_GRADIENT);
                this.setCornerRadius(entireMargin);
            }catch(Exception err){
                GlobalClass.logException(err);
            }

        }
        /**
         * Takes a transparency percentage, the inverse of alpha: 0 gives 255, 100 gives 0, and 40
         * gives 255 - 10200/100 = 153 with integer division. Returns this for chaining.
         */
        public DrawableGradient SetTransparency(int alphaPercent){
            this.setAlpha(255 - (alphaPercent*255/100));
            return this;
        }



    }
    public enum FontName
    {
        tahoma,
        Titr,
        Zar,
        Traffic,
        Yagut,
        AdobeArabic,
        tncziba,
        Yekan;

    }

    public enum ColumnComponent
    {
        aHLable,
        aHDateLable,
        aHImageView,
        aHCheckView;
    }

    public enum FactStyle
    {
        fsNormal(),
        fsResturant(),
        ;
    }


    public enum requestType {
        rqRequest(),
        rqOffer(),
        rqCensure(),
        rqOther(),
        rqError();
    }
    public enum settingLoadMode
    {
        stConnectServer(),
        stSMS(),
        stDevice(),
        stPublic(),
        stTransfer();
        /**
         * Cached in the same way as the other lookups; getLoadModeEnum maps a stored position to
         * its constant by ordinal.
         */
        private static final settingLoadMode[] allValuse=values();

        public static settingLoadMode getLoadModeEnum(int pos) {
            return allValuse[pos];
        }
    }
    /*endregion*/
}
