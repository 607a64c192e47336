/*
 * Lists purchasable products in a RecyclerView, one button per ProductDetails, and reports taps to
 * an ActionProductClick listener. The list is empty until setProductDetailsList supplies data,
 * which also refreshes every row. Each button's label combines the product name with the formatted
 * price of its one-time purchase offer.
 */
package com.tortator.learnword.allielts.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.tortator.learnword.allielts.R;

import java.util.List;

public class ProductsDetailAdapter extends RecyclerView.Adapter<ProductsDetailAdapter.ProductsDetailViewHolder> {

    /**
     * Stays null until setProductDetailsList is called; getItemCount then reports 0, so no row is
     * bound and nothing here is read.
     */
    private List<ProductDetails> productDetailsList;
    private final ActionProductClick listener;

    public ProductsDetailAdapter(ActionProductClick listener) {
        this.listener = listener;
    }

    /**
     * The given list is kept by reference rather than copied, and notifyDataSetChanged rebinds
     * every row instead of computing a diff.
     */
    public void setProductDetailsList(List<ProductDetails> productDetailsList) {
        this.productDetailsList = productDetailsList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProductsDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item, parent, false);
        return new ProductsDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductsDetailViewHolder holder, int position) {
        ProductDetails productDetails = productDetailsList.get(position);
        // A product named Pack whose offer price is formatted as 1,99 is labelled "Pack (1,99) ".
        // The price comes from getOneTimePurchaseOfferDetails, so the list is expected to hold
        // one-time products.
        String text = productDetails.getName() + " (" + productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice() + ") ";
        holder.btnProductDetail.setText(text);
        // The lambda captures the ProductDetails at this position, so a tap reports the product
        // the button was last bound to.
        holder.btnProductDetail.setOnClickListener(v -> listener.onClickProduct(productDetails));
    }

    @Override
    public int getItemCount() {
        if (productDetailsList != null) {
            return productDetailsList.size();
        } else {
            return 0;
        }
    }


    public static class ProductsDetailViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatButton btnProductDetail;

        public ProductsDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            btnProductDetail = itemView.findViewById(R.id.btn_product_detail);
        }
    }


    public interface ActionProductClick {
        void onClickProduct(ProductDetails productDetails);
    }
}
