/* Stand-in for Google Play Billing, which can't run here: a purchase, of the products it names. */
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    private final List<String> products;

    public Purchase(List<String> products) {
        this.products = products;
    }

    public List<String> getProducts() {
        return products;
    }
}
