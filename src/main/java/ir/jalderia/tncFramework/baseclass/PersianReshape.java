package ir.jalderia.tncFramework.baseclass;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;
import android.os.Build;

/**
 * Replaces Persian and Arabic letters by their joined presentation forms, for views and devices
 * that do not shape such text themselves. It works only while the "activereshaper" setting is on
 * (and on API 24 and above, where the shaper is available); otherwise the text is returned as it
 * is. Null stays null.
 */
public class PersianReshape {

    public static String reshape(String text) {
        if (text == null || text.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            return text;
        if (GlobalClass.softwareSettings == null || !Boolean.TRUE.equals(GlobalClass.softwareSettings.getActiveReshaper()))
            return text;
        try {
            return new ArabicShaping(ArabicShaping.LETTERS_SHAPE | ArabicShaping.LENGTH_GROW_SHRINK).shape(text);
        } catch (ArabicShapingException e) {
            return text;
        }
    }
}
