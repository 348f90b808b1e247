// Stand-in for the KishCore card terminal SDK (com.kishcore.sdk, a vendor library no registry serves):
// the kinds of purchase.
package com.kishcore.sdk.sepehr.rahyab.api;

public enum PurchaseType {
    NORMAL_CARD(1);

    private final int value;

    PurchaseType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
