/*
 * Wraps a Play Billing client for buying three one-time word packs. initBilling creates the client
 * and connects, a successful connection queries the pack details for a QueryProductsCallBack, and
 * launchPurchaseFlow opens the purchase sheet for a chosen ProductDetails. Finished purchases come
 * back through the purchase listener, which acknowledges and then consumes each one so the pack
 * can be bought again. Every BillingCallBack in listCallback is told of success or failure, and
 * analytics events go out through HomeActivity. initBilling must run before any other call, since
 * it alone sets billingClient and activity.
 */
package com.tortator.learnword.allielts.presenter;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.callback.BillingCallBack;
import com.tortator.learnword.allielts.callback.QueryProductsCallBack;
import com.tortator.learnword.allielts.util.LogAction;
import com.tortator.learnword.allielts.util.Util;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class GoogleBillingPresenter {
    private BillingClient billingClient;
    /**
     * Product ids for the three packs. showProducts queries them and verifySubPurchase switches on
     * them, and that switch needs them to stay compile-time constants.
     */
    public static final String pack1Month = "com.5000.word.pack.1.month";
    public static final String pack6Month = "com.5000.word.pack.6.month";
    public static final String pack12Month = "com.5000.word.pack.12.month";
    List<ProductDetails> productDetailsList;
    Activity activity;
    /**
     * Set to true after the first OK setup; the disconnect handler never clears it.
     */
    Boolean isReadyToSetup = false;
    /**
     * Every callback in the list gets each outcome. A callback added twice is told twice, and
     * remove drops only one copy.
     */
    List<BillingCallBack> listCallback = new ArrayList<>();

    public void addCallBack(BillingCallBack callBack) {
        listCallback.add(callBack);
    }

    public void removeCallBack(BillingCallBack callBack) {
        listCallback.remove(callBack);
    }

    public void initBilling(final Activity activity) {
        this.activity = activity;
        // enablePendingPurchases lets pending purchases reach the listener; verifySubPurchase does
        // nothing with them until their state is PURCHASED.
        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                        // purchases may be null even with OK, so both are checked. Each purchase
                        // is handled on its own, so three purchases make three acknowledge and
                        // consume requests.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                            HomeActivity.sendFirebaseLog(LogAction.PAY_PACK_SUCCESS, "");
                            for (Purchase purchase : purchases) {
                                verifySubPurchase(purchase);
                            }
                        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                            for (BillingCallBack callBack : listCallback) {
                                callBack.onPayFail();
                            }
                        } else {
                            Util.showShortToast(activity, "Please select one!");
                            for (BillingCallBack callBack : listCallback) {
                                callBack.onPayFail();
                            }
                        }
                    }
                }).build();
        // Connects with no callback, so the product query run on setup drops its reply. A caller
        // that wants the list passes its own QueryProductsCallBack to establishConnection.
        establishConnection(null);
    }


    /**
     * On an OK setup, queries products for callBack; a non-OK setup does nothing more. A dropped
     * connection retries at once with the same callback, and keeps retrying on every further
     * disconnect.
     */
    public void establishConnection(QueryProductsCallBack callBack) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    isReadyToSetup = true;
                    showProducts(callBack);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                establishConnection(callBack);
            }
        });
    }

    /**
     * Queries all three packs as INAPP products in one request. A null callback means the reply is
     * ignored; otherwise the callback gets the full details list or a fixed error message.
     */
    void showProducts(QueryProductsCallBack callback) {
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder().setProductId(pack1Month).setProductType(BillingClient.ProductType.INAPP).build(),
                QueryProductDetailsParams.Product.newBuilder().setProductId(pack6Month).setProductType(BillingClient.ProductType.INAPP).build(),
                QueryProductDetailsParams.Product.newBuilder().setProductId(pack12Month).setProductType(BillingClient.ProductType.INAPP).build()
        );
        QueryProductDetailsParams queryProductDetailsParams
                = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    if (callback == null) {
                        return;
                    }
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        callback.allProducts(productDetailsList);
                    } else {
                        callback.errorWhenLoad("Something went wrong !");
                    }
                }
        );
    }

    /**
     * Opens the purchase sheet over the Activity passed to initBilling. The outcome arrives later
     * in the listener set there, not as a return value.
     */
    public void launchPurchaseFlow(ProductDetails productDetail) {
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetail)
                                .build()
                );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    /**
     * Anything not PURCHASED, such as a pending purchase, returns with nothing done. The
     * acknowledge result drives the success callbacks and the per-pack logs, while consumption is
     * requested right after, without waiting for that result.
     */
    void verifySubPurchase(Purchase purchases) {
        if (purchases.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        HomeActivity.sendFirebaseLog(LogAction.CLIENT_PAY_SUCCESS, "");
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchases.getPurchaseToken())
                        .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (BillingCallBack callBack : listCallback) {
                    callBack.onPaySuccess(purchases.getPackageName(), purchases.getPurchaseToken());
                }

                // Log which pack was bought, matched by product id
                for (String product : purchases.getProducts()) {
                    // An id that matches none of the three constants falls through the switch and
                    // is not logged.
                    switch (product) {
                        case pack1Month:
                            HomeActivity.sendFirebaseLog(LogAction.PAY_PACK_1_MONTH, "");
                            break;
                        case pack6Month:
                            HomeActivity.sendFirebaseLog(LogAction.PAY_PACK_6_MONTH, "");
                            break;
                        case pack12Month:
                            HomeActivity.sendFirebaseLog(LogAction.PAY_PACK_1_YEAR, "");
                            break;
                    }
                }
            }
        });
        consumePurchase(purchases);

    }

    /**
     * Consumes by purchase token so the one-time product can be bought again; the outcome is only
     * logged.
     */
    private void consumePurchase(Purchase purchase) {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e("Conssum", "__consumm sucess");
                } else {
                    Log.e("Conssum", "__consumm fail");
                }
            }
        };

        billingClient.consumeAsync(consumeParams, listener);
    }


    public List<ProductDetails> getProductsDetailsList() {
        return productDetailsList;
    }


}
