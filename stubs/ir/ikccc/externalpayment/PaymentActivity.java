// Stand-in for the IKCCC (Iran Kish) external payment SDK (ir.ikccc.externalpayment, a vendor library no registry serves):
// the terminal's payment app, which TransactionRequest starts. There is no card reader here: it
// answers at once from the request, the purchase succeeding for a positive whole amount and
// failing otherwise, with the clock for the time and reference code. It must be declared in the
// manifest with an intent filter for TransactionRequest.ACTION_PAYMENT.
package ir.ikccc.externalpayment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String amount = request.getStringExtra(TransactionRequest.EXTRA_AMOUNT);
        boolean valid = amount != null && amount.matches("[0-9]+") && !amount.matches("0+");
        Date now = new Date();
        Intent result = new Intent()
                .putExtra("txResponseCode", valid ? "0" : "1")
                .putExtra("paymentAmount", amount == null ? "" : amount)
                .putExtra("paymentId", request.getStringExtra(TransactionRequest.EXTRA_ID))
                .putExtra("dateTime", new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss", Locale.ENGLISH).format(now))
                .putExtra("terminalID", "")
                .putExtra("merchantID", "")
                .putExtra("cardNumber", "")
                .putExtra("referenceCode", valid ? String.format(Locale.ENGLISH, "%012d", now.getTime() % 1000000000000L) : "")
                .putExtra("message", valid ? "تراکنش موفق" : "مبلغ نامعتبر است");
        setResult(valid ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }
}
