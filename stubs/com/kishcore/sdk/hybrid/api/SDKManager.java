// Stand-in for the KishCore card terminal SDK (com.kishcore.sdk, a vendor library no registry serves):
// the terminal's payment and printer entry points. There is no card reader here: a purchase is
// answered from the request itself (its amount and reserve number, the clock for the time, trace
// and reference numbers); what is printed is kept in PRINTED_BITMAPS for a run to read.
package com.kishcore.sdk.hybrid.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class SDKManager {

    /** The payment application that answers purchases: the only one here, this stand-in. */
    public static final int HOST_APP_STAND_IN = 0;
    public static final int ERROR_INVALID_AMOUNT = 1;

    /** Every printed view as a picture, oldest first. */
    public static final List<Bitmap> PRINTED_BITMAPS = Collections.synchronizedList(new ArrayList<>());

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SDKManager() {
    }

    /** Returns the payment application that will answer purchases. */
    public static int init(Context context) {
        return HOST_APP_STAND_IN;
    }

    /**
     * Answers on the main thread: an amount that is not a positive whole number fails to
     * initialise; otherwise the purchase succeeds for that amount and reserve number. No card is
     * read, so the masked card number is empty.
     */
    public static void purchase(Activity activity, int hostApp, String amount, String reserveNumber,
                                int purchaseType, String payerId, String receiptTitle, String displayTitle,
                                GeneralPaymentCallback callback) {
        MAIN.post(() -> {
            if (amount == null || !amount.matches("[0-9]+") || amount.matches("0+")) {
                callback.onPaymentInitializationFailed(ERROR_INVALID_AMOUNT, "مبلغ نامعتبر است", reserveNumber, "", "");
                return;
            }
            Date now = new Date();
            String txnDate = new SimpleDateFormat("MMdd", Locale.ENGLISH).format(now);
            String txnTime = new SimpleDateFormat("HHmmss", Locale.ENGLISH).format(now);
            String trace = String.format(Locale.ENGLISH, "%06d", (now.getTime() / 1000) % 1000000);
            String rrn = String.format(Locale.ENGLISH, "%012d", now.getTime() % 1000000000000L);
            callback.onPaymentSucceed("", "", "", reserveNumber, trace, rrn, rrn, amount, txnDate, txnTime, "", "");
        });
    }

    /** Prints the data's view as a picture, then calls back on the main thread. */
    public static void print(Context context, PrintableData data, int densityDpi, PrintCallback callback) {
        View view = data.toView(context);
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
            view.layout(0, 0, width, height);
        }
        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            view.draw(new Canvas(bitmap));
            PRINTED_BITMAPS.add(bitmap);
        }
        if (callback != null) MAIN.post(callback::onFinish);
    }

    /** Ends the printer session; nothing is held open here. */
    public static void closePrinter() {
    }
}
