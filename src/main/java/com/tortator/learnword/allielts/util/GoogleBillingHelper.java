/*
 * Each buyItem call builds its own BillingClient and runs a chain of asynchronous steps on it:
 * connect, query the product as a one-time purchase, launch the purchase flow for the first
 * result, then, in the purchase listener, acknowledge each bought purchase before handing it to
 * the callback. A failing step ends the chain without reaching the callback.
 */
package com.tortator.learnword.allielts.util;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;

/**
 * Buys one-time products (MainActivity's ad removal) through Google Play Billing.
 */
public class GoogleBillingHelper {
    private static GoogleBillingHelper instance;

    public static GoogleBillingHelper getInstance() {
        if (instance == null) {
            instance = new GoogleBillingHelper();
        }
        return instance;
    }

    /**
     * Receives a purchase the store reports as bought.
     */
    public interface PurchaseCallBack {
        void onPurchased(Purchase purchase);
    }

    /**
     * Connects to the store, looks the product up and starts its purchase flow. Only a bought
     * product reaches the callback, after it is acknowledged; a cancelled flow or an unknown
     * product ends without a call.
     */
    public void buyItem(String productId, Activity activity, PurchaseCallBack callBack) {
        // A one-element array, so the listener lambda can reach the client it is being built into;
        // a plain local could not be used inside its own initializer.
        BillingClient[] client = new BillingClient[1];
        // The billing library requires pending purchases to be enabled before the client can be
        // built.
        client[0] = BillingClient.newBuilder(activity).enablePendingPurchases()
                .setListener((billingResult, purchases) -> {
                    // A cancelled flow or an error arrives here with a non-OK code and ends the
                    // handling.
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
                        return;
                    }
                    for (Purchase purchase : purchases) {
                        // A pending purchase is passed over; only a completed one is acknowledged.
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            // Play Billing refunds a purchase that is not acknowledged in time, so
                            // the callback fires only after the acknowledgement succeeds.
                            client[0].acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> {
                                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    callBack.onPurchased(purchase);
                                }
                            });
                        }
                    }
                }).build();
        client[0].startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A failed connection ends the purchase with no retry and no callback.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                                .setProductType(BillingClient.ProductType.INAPP).build())).build();
                client[0].queryProductDetailsAsync(params, (result, productDetailsList) -> {
                    // An empty list means the store knows no such product; only the first entry is
                    // used, as only one product was asked for.
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && !productDetailsList.isEmpty()) {
                        client[0].launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(ImmutableList.of(
                                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetailsList.get(0)).build())).build());
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
}
