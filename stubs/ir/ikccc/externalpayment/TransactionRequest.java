// Stand-in for the IKCCC (Iran Kish) external payment SDK (ir.ikccc.externalpayment, a vendor library no registry serves):
// a payment request sent to the terminal's payment app, whose answer comes back to the calling
// activity's onActivityResult with REQUEST_CODE (see PaymentActivity for the app that answers).
package ir.ikccc.externalpayment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class TransactionRequest {

    public static final String ACTION_PAYMENT = "ir.ikccc.externalpayment.PAYMENT";
    public static final int REQUEST_CODE = 1010;
    static final String EXTRA_TYPE = "transactionType";
    static final String EXTRA_AMOUNT = "amount";
    static final String EXTRA_ID = "paymentId";
    static final String EXTRA_PRINT = "print";
    static final String EXTRA_SHOW_RECEIPT = "showReceipt";

    private final Context context;
    private String requestType;
    private String amount;
    private String id;
    private boolean print;
    private boolean showReceipt;

    public TransactionRequest(Context context) {
        this.context = context;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isPrint() {
        return print;
    }

    public void setPrint(boolean print) {
        this.print = print;
    }

    public void setShowReceipt(boolean showReceipt) {
        this.showReceipt = showReceipt;
    }

    /** Starts the payment app; false when the context is no activity or no payment app is there. */
    public boolean send() {
        if (!(context instanceof Activity)) return false;
        Intent intent = new Intent(ACTION_PAYMENT)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_TYPE, requestType)
                .putExtra(EXTRA_AMOUNT, amount)
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_PRINT, print)
                .putExtra(EXTRA_SHOW_RECEIPT, showReceipt);
        if (intent.resolveActivity(context.getPackageManager()) == null) return false;
        try {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
