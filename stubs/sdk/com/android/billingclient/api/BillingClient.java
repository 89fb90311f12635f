/*
 * Stand-in for Google Play Billing, which can't run here: a store with no account behind it. Its catalogue is empty
 * until a test lists a product (listProduct), a purchase flow ends unpaid (USER_CANCELED), and only a test's own
 * reportPurchase call reports a purchase to the clients' listeners.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    private static final Map<String, String> catalogue = new LinkedHashMap<>();
    private static final List<PurchasesUpdatedListener> listeners = new ArrayList<>();
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Setup reports OK at once, on the caller's thread, in this stub; Play Billing connects to
        // the Play Store in the background and answers later.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> found = new ArrayList<>();
        synchronized (catalogue) {
            for (QueryProductDetailsParams.Product product : params.products) {
                String price = catalogue.get(product.productId);
                if (price != null) found.add(new ProductDetails(product.productId, price));
            }
        }
        // This answers before the method returns, on the caller's thread, unlike Play Billing,
        // which answers asynchronously.
        detailsListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    /** No account can pay here: the flow ends as if the user backed out. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), Collections.emptyList());
        return new BillingResult(BillingResponseCode.OK);
    }

    /** Test hook: puts a product in the store's catalogue at the given formatted price. */
    public static void listProduct(String productId, String formattedPrice) {
        synchronized (catalogue) {
            catalogue.put(productId, formattedPrice);
        }
    }

    /** Test hook: reports a completed purchase of the product to every client's listener. */
    public static void reportPurchase(String productId) {
        List<PurchasesUpdatedListener> all;
        synchronized (listeners) {
            all = new ArrayList<>(listeners);
        }
        for (PurchasesUpdatedListener each : all) {
            each.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                    Collections.singletonList(new Purchase(Collections.singletonList(productId))));
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * This build checks for no listener and no enablePendingPurchases call, unlike Play
         * Billing, whose build throws without them.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
