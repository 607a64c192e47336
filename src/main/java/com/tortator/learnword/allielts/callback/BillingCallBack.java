/*
 * Reports a purchase outcome: product id and purchase token on success, nothing on failure.
 */
package com.tortator.learnword.allielts.callback;

public interface BillingCallBack {

    void onPaySuccess(String productId, String purchaseToken);

    void onPayFail();
}
