// Stand-in for the KishCore card terminal SDK (com.kishcore.sdk, a vendor library no registry serves):
// the outcome of a purchase, called on the main thread.
package com.kishcore.sdk.hybrid.api;

public interface GeneralPaymentCallback {
    void onPaymentInitializationFailed(int errorCode, String errorDescription, String reserveNumber,
                                       String maskedPan, String panHash);

    /** txnDate is MMdd and txnTime HHmmss. */
    void onPaymentSucceed(String terminalNo, String merchantId, String posSerial, String reserveNumber,
                          String traceNumber, String rrn, String ref, String amount, String txnDate,
                          String txnTime, String maskedPan, String panHash);

    void onPaymentFailed(int errorCode, String errorDescription, String terminalNo, String merchantId,
                         String posSerial, String reserveNumber, String traceNumber, String rrn, String ref,
                         String amount, String txnDate, String txnTime, String maskedPan, String panHash);

    void onPaymentCancelled(String reserveNumber, String maskedPan, String panHash);
}
