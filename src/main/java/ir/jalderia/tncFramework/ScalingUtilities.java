/*
 * Memory-light image resizing in two steps: decodeFile subsamples while decoding, and
 * createScaledBitmap draws a source rectangle into a destination rectangle on a new ARGB_8888
 * bitmap with bitmap filtering. The two rectangles come from calculateSrcRect and
 * calculateDstRect, which split the work between CROP (source trimmed) and FIT (output trimmed).
 */
package ir.jalderia.tncFramework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Decodes and scales images to a given size. FIT keeps the whole image inside the size (the result
 * may be smaller on one side); CROP fills the size and cuts off what lies outside it.
 */
public class ScalingUtilities {

    public enum ScalingLogic {
        FIT, CROP
    }

    /**
     * Decodes the file with the largest sample size that still leaves it at least as large as
     * needed for the later scaling to dstWidth x dstHeight.
     */
    public static Bitmap decodeFile(Context context, String path, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode returns no bitmap and only fills outWidth
        // and outHeight. The flag must be reset to false, or the second decode would also return
        // no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight, dstWidth, dstHeight, scalingLogic);
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap createScaledBitmap(Bitmap unscaledBitmap, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        // The new bitmap takes dstRect's size, which under FIT can be smaller than dstWidth x
        // dstHeight on one side.
        Rect srcRect = calculateSrcRect(unscaledBitmap.getWidth(), unscaledBitmap.getHeight(), dstWidth, dstHeight, scalingLogic);
        Rect dstRect = calculateDstRect(unscaledBitmap.getWidth(), unscaledBitmap.getHeight(), dstWidth, dstHeight, scalingLogic);
        Bitmap scaledBitmap = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        new Canvas(scaledBitmap).drawBitmap(unscaledBitmap, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaledBitmap;
    }

    private static int calculateSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        // A failed bounds read leaves the sizes non-positive, and a zero target size would divide
        // by zero; both fall back to no subsampling.
        if (srcWidth <= 0 || srcHeight <= 0 || dstWidth <= 0 || dstHeight <= 0)
            return 1;
        float srcAspect = (float) srcWidth / srcHeight;
        float dstAspect = (float) dstWidth / dstHeight;
        // Picks the side to divide by: under FIT the relatively wider side of the source, under
        // CROP the other one. Integer division rounds down, so the decoded image stays at least as
        // large as needed. Example: 4000x3000 into 800x800 gives FIT 4000/800 = 5 and CROP
        // 3000/800 = 3.
        boolean byWidth = (scalingLogic == ScalingLogic.FIT) == (srcAspect > dstAspect);
        int sample = byWidth ? srcWidth / dstWidth : srcHeight / dstHeight;
        return Math.max(1, sample);
    }

    private static Rect calculateSrcRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        if (scalingLogic == ScalingLogic.CROP) {
            float srcAspect = (float) srcWidth / srcHeight;
            float dstAspect = (float) dstWidth / dstHeight;
            if (srcAspect > dstAspect) {
                // The source is wider than the target shape, so the full height is kept and equal
                // margins are cut on the left and right. Example: 4000x3000 into 800x800 keeps
                // width 3000 from left 500, the span 500..3500.
                int srcRectWidth = (int) (srcHeight * dstAspect);
                int srcRectLeft = (srcWidth - srcRectWidth) / 2;
                return new Rect(srcRectLeft, 0, srcRectLeft + srcRectWidth, srcHeight);
            }
            int srcRectHeight = (int) (srcWidth / dstAspect);
            int srcRectTop = (srcHeight - srcRectHeight) / 2;
            return new Rect(0, srcRectTop, srcWidth, srcRectTop + srcRectHeight);
        }
        return new Rect(0, 0, srcWidth, srcHeight);
    }

    private static Rect calculateDstRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        if (scalingLogic == ScalingLogic.FIT) {
            float srcAspect = (float) srcWidth / srcHeight;
            float dstAspect = (float) dstWidth / dstHeight;
            if (srcAspect > dstAspect)
                return new Rect(0, 0, dstWidth, Math.max(1, (int) (dstWidth / srcAspect)));
            return new Rect(0, 0, Math.max(1, (int) (dstHeight * srcAspect)), dstHeight);
        }
        return new Rect(0, 0, dstWidth, dstHeight);
    }
}
