/*
 * Result of a product query: either the list of ProductDetails or an error message.
 */
package com.tortator.learnword.allielts.callback;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

public interface QueryProductsCallBack {
    void allProducts(List<ProductDetails> products);

    void errorWhenLoad(String error);
}
