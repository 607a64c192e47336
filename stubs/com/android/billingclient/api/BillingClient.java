// Stand-in for Google Play Billing: BillingClient. No store is reached. Products come from the
// catalogue stubs/billing-products.json; a purchase flow answers USER_CANCELED (the user is not
// paid) unless a test has set a purchase with setTestPurchase. Callbacks arrive on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
    }

    public interface ProductType {
        String INAPP = "inapp";
    }

    private static final String CATALOGUE = "/billing-products.json";

    private static Purchase testPurchase;

    /**
     * Test hook: the next purchase flow of any client answers OK with this purchase (state
     * PURCHASED), then the setting is cleared. Without it, every flow answers USER_CANCELED.
     */
    public static synchronized void setTestPurchase(String productId, String orderId, String purchaseToken) {
        testPurchase = new Purchase(productId, orderId, purchaseToken, null);
    }

    private static synchronized Purchase takeTestPurchase() {
        Purchase purchase = testPurchase;
        testPurchase = null;
        return purchase;
    }

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener listener) {
        // This always reports OK without reaching any service and never calls
        // onBillingServiceDisconnected, whereas Play Billing binds to the Play Store service.
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        JSONObject catalogue;
        try {
            catalogue = readCatalogue();
        } catch (Exception e) {
            mainHandler.post(() -> listener.onProductDetailsResponse(
                    new BillingResult(BillingResponseCode.ERROR), new ArrayList<>()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            JSONObject entry = catalogue.optJSONObject(product.getProductId());
            if (entry != null && entry.optString("type").equals(product.getProductType())) {
                found.add(new ProductDetails(product.getProductId(), entry.optString("name"), entry.optString("title"),
                        entry.optString("price")));
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    /**
     * The activity and params are ignored and no purchase screen is shown, unlike Play Billing.
     * The purchase carries the product set by setTestPurchase, not the one in params.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase set = takeTestPurchase();
        if (set == null) {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED), null));
        } else {
            Purchase purchase = new Purchase(set.getProducts().get(0), set.orderId,
                    set.getPurchaseToken(), context.getPackageName());
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase)));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    /**
     * This reports OK for any token without checking it, where Play Billing asks the store.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    /**
     * Nothing is consumed: any token is answered with OK and handed back.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        mainHandler.post(() -> listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK),
                params.getPurchaseToken()));
    }

    private static JSONObject readCatalogue() throws Exception {
        try (InputStream in = BillingClient.class.getResourceAsStream(CATALOGUE)) {
            if (in == null) {
                throw new IllegalStateException("missing " + CATALOGUE);
            }
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(context, listener);
        }
    }
}
