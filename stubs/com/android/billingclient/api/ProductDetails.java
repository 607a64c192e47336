// Stand-in for Google Play Billing: ProductDetails of a one-time product, filled from the
// catalogue stubs/billing-products.json.
package com.android.billingclient.api;

public class ProductDetails {

    public static class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    private final String productId;
    private final String name;
    private final String title;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    ProductDetails(String productId, String name, String title, String formattedPrice) {
        this.productId = productId;
        this.name = name;
        this.title = title;
        // This is always built, so it is never null here. Play Billing gives null for a product
        // without a one-time offer.
        this.oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails(formattedPrice);
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }
}
