// Stand-in for Google Play Billing: Purchase. Only made from a test's own
// BillingClient.setTestPurchase call; the stand-in never makes a purchase by itself.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public class Purchase {

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String productId;
    final String orderId;
    private final String purchaseToken;
    private final String packageName;

    Purchase(String productId, String orderId, String purchaseToken, String packageName) {
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.packageName = packageName;
    }

    public int getPurchaseState() {
        // This is always PURCHASED, whereas Play Billing can also report a pending state.
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public String getOriginalJson() {
        try {
            // This is rebuilt from the fields on each call, while Play Billing returns the JSON
            // the store sent.
            JSONObject json = new JSONObject();
            json.put("orderId", orderId);
            json.put("packageName", packageName);
            json.put("productId", productId);
            json.put("purchaseState", getPurchaseState());
            json.put("purchaseToken", purchaseToken);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
