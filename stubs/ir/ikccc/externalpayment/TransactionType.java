// Stand-in for the IKCCC (Iran Kish) external payment SDK (ir.ikccc.externalpayment, a vendor library no registry serves):
// the kinds of transaction a request asks the payment app for.
package ir.ikccc.externalpayment;

public enum TransactionType {
    PURCHASE_WITH_ID("PURCHASE_WITH_ID");

    private final String transactionType;

    TransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransactionType() {
        return transactionType;
    }
}
