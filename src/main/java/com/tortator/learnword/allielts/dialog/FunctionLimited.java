/*
 * Shows the premium prompt: a message built from the stored VIP days and status, a user ID, a list
 * of in-app products loaded through the host's billing presenter, and buttons that dismiss the
 * dialog or open a support page. onCreateView wires the views, starts the product query and
 * registers billingCall with the presenter, and onDetach removes it. When a purchase succeeds,
 * billingCall shows the loading panel and sends the order id and token to the server. The OkHttp
 * callback then posts to handler, which shows the success panel or the error panel and, on
 * success, saves the new VIP days and status.
 */
package com.tortator.learnword.allielts.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.adapter.ProductsDetailAdapter;
import com.tortator.learnword.allielts.callback.BillingCallBack;
import com.tortator.learnword.allielts.callback.QueryProductsCallBack;
import com.tortator.learnword.allielts.connect.BaseApiConnect;
import com.tortator.learnword.allielts.util.LogAction;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.Util;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Implementing ProductsDetailAdapter.ActionProductClick lets the adapter, built with this dialog,
 * call onClickProduct when a product row is tapped.
 */
public class FunctionLimited extends DialogFragment implements ProductsDetailAdapter.ActionProductClick {
    HomeActivity rootActivity;
    View rootView;
    AppCompatButton btnLater, btnContact, btnContactLater, btnContinue;
    LinearLayout lnError, lnLoading, lnSuccess;
    ProgressBar loading;
    TextView tvId, tvMessage;
    private RecyclerView rcvProductsDetail;

    public static FunctionLimited newsIntance() {
        return new FunctionLimited();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host is a HomeActivity, whose billing
        // presenter the dialog depends on.
        rootActivity = (HomeActivity) activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_function_limited, container, false);

        getDialog().getWindow()

                .requestFeature(Window.FEATURE_NO_TITLE);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initView(rootView);
        initEvent();
        // The product query starts on each view build, before billingCall is registered.
        setRcvProductsDetail();
        HomeActivity.sendFirebaseLog(LogAction.SHOW_FUNCTION_REQUIRE, "");
        // This registration is paired with removeCallBack in onDetach, so the same callback object
        // is added and later removed.
        rootActivity.getBillingPresenter().addCallBack(billingCall);
        return rootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        rootActivity.getBillingPresenter().removeCallBack(billingCall);
    }

    public void initView(View rootView) {
        tvId = rootView.findViewById(R.id.tvID);
        tvMessage = rootView.findViewById(R.id.tvMessage);
        btnLater = rootView.findViewById(R.id.btnLater);
        btnContact = rootView.findViewById(R.id.btnContact);
        btnContactLater = rootView.findViewById(R.id.btnDoitlater);
        lnError = rootView.findViewById(R.id.lnError);
        lnLoading = rootView.findViewById(R.id.lnLoading);
        lnSuccess = rootView.findViewById(R.id.lnSuccess);
        btnContinue = rootView.findViewById(R.id.btnContinue);
        loading = rootView.findViewById(R.id.progress_circular);
        rcvProductsDetail = rootView.findViewById(R.id.rcv_products_detail);
        // The ID shown is the stored user id plus 100000, so a stored "42" shows "ID:100042".
        // parseInt throws NumberFormatException if the stored id is not a decimal integer.
        int id = Integer.parseInt(ShareUtils.getUserId(rootActivity)) + 100000;
        tvId.setText("ID:" + id);
        // With zero or fewer VIP days the upgrade prompt is shown, whatever the status. With days
        // left, status 0 gives the trial text and any other status gives the premium text, so 5
        // days with status 1 reads "Premium version will end after 5 days".
        if (ShareUtils.getVipDay(rootActivity) <= 0) {
            tvMessage.setText("Function is limited, Do you want to use Premium version?");
        } else if (ShareUtils.getVipStatus(rootActivity) == 0) {
            tvMessage.setText("Trial version will end after " + ShareUtils.getVipDay(rootActivity) + " days");
        } else {
            tvMessage.setText("Premium version will end after " + ShareUtils.getVipDay(rootActivity) + " days");
        }
    }


    public void initEvent() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Later, Do it later and Continue all just dismiss the dialog. Only Contact does
                // more.
                switch (v.getId()) {
                    case R.id.btnLater:
                    case R.id.btnDoitlater:
                        dismiss();
                        break;
                    case R.id.btnContact:
                        contactSupport();
                        break;
                    case R.id.btnContinue:
                        dismiss();
                        break;
                }
            }
        };
        btnLater.setOnClickListener(listener);
        btnContact.setOnClickListener(listener);
        btnContactLater.setOnClickListener(listener);
        btnContinue.setOnClickListener(listener);
    }

    private void setRcvProductsDetail() {
        // The spinner is shown and the list hidden until the billing query answers.
        loading.setVisibility(View.VISIBLE);
        rcvProductsDetail.setVisibility(View.GONE);
        final ProductsDetailAdapter adapter = new ProductsDetailAdapter(this);
        rcvProductsDetail.setAdapter(adapter);

        rootActivity.getBillingPresenter().establishConnection(new QueryProductsCallBack() {

            @Override
            public void allProducts(List<ProductDetails> productsList) {
                // An empty result only shows a toast, so the spinner stays visible and the list
                // stays hidden.
                if (productsList.size() == 0) {
                    Util.showShortToast(rootActivity, "Nothing to show. Try Again !");
                } else {
                    loading.setVisibility(View.GONE);
                    rcvProductsDetail.setVisibility(View.VISIBLE);
                    adapter.setProductDetailsList(productsList);
                }
            }

            @Override
            public void errorWhenLoad(String error) {
                // On error the list is made visible again, but this new adapter has received no
                // products.
                loading.setVisibility(View.GONE);
                rcvProductsDetail.setVisibility(View.VISIBLE);
                Util.showShortToast(rootActivity, error);
            }
        });
    }

    @Override
    public void onClickProduct(ProductDetails product) {
        rootActivity.getBillingPresenter().launchPurchaseFlow(product);
        Log.e("bill", "onClickProduct: " + product.getName() + " " + product.getOneTimePurchaseOfferDetails().getFormattedPrice() + " " + product.getProductId() + " " + product.getTitle());
    }

    /**
     * Opens the support page in the installed app whose package is checked, or else at a web
     * address in whatever handles that URL.
     */
    void contactSupport() {
        Intent facebookIntent;

        try {
            // getPackageInfo throws NameNotFoundException when that package is not installed, and
            // the catch then picks the web link.
            rootActivity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000"));


        } catch (Exception e) {
            facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/Example-Study-App-100000000000000"));

        }
        // startActivity throws ActivityNotFoundException if nothing can handle the chosen URI, and
        // it is not caught here.
        startActivity(facebookIntent);
    }

    /**
     * The handler is created when the dialog is constructed, so its runnables run on that thread's
     * looper. The OkHttp callbacks use it to reach the views from their background thread.
     */
    Handler handler = new Handler();

    /**
     * Expects JSON with a "status" string. A status of "success", in any case, also requires a
     * "data" object with integer "vips_day" and "has_payment", which are saved as the VIP day
     * count and the VIP status. Any other status goes to handerPaymentFail. A JSON error is only
     * printed, so the loading panel is hidden and neither result panel appears.
     */
    void handelPaymentResponse(String res) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                lnLoading.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    Log.e("billing response", "__sucess " + jsonObject);
                    String status = jsonObject.getString("status");

                    if (status.equalsIgnoreCase("success")) {
                        lnSuccess.setVisibility(View.VISIBLE);
                        JSONObject data = jsonObject.getJSONObject("data");
                        ShareUtils.saveVipDay(rootActivity, data.getInt("vips_day"));
                        ShareUtils.saveVipStatus(rootActivity, data.getInt("has_payment"));
                        HomeActivity.sendFirebaseLog(LogAction.SERVER_VERIFY_PAY_SUCCESS, "");
                    } else {
                        // handerPaymentFail posts a second runnable, so the error panel appears on
                        // a later pass of the handler.
                        handerPaymentFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    void handerPaymentFail() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                HomeActivity.sendFirebaseLog(LogAction.SERVER_VERIFY_PAY_FAIL, "");
                lnLoading.setVisibility(View.GONE);
                lnError.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Network failures take the fail path. Any HTTP response, even one with an error status code,
     * has its body read and parsed, so the server's "status" field decides the outcome.
     */
    Callback callPaymentApiCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            handerPaymentFail();
        }

        @Override
        public void onResponse(Call call, final Response response) throws IOException {
            // The body is read on OkHttp's callback thread, and string() consumes it, so it can be
            // read only once.
            final String myResponse = response.body().string();
            handelPaymentResponse(myResponse);

        }
    };

    /**
     * Receives purchase outcomes from the billing presenter between the addCallBack in
     * onCreateView and the removeCallBack in onDetach.
     */
    BillingCallBack billingCall = new BillingCallBack() {
        @Override
        public void onPaySuccess(String orderId, String token) {
            // The dialog's loading panel is shown before the server call that verifies the order
            // id and token; the answer hides it again.
            lnLoading.setVisibility(View.VISIBLE);
            BaseApiConnect.payIap(rootActivity, orderId, token, callPaymentApiCallback);
        }

        @Override
        public void onPayFail() {
            Util.showShortToast(rootActivity, "Payment failed .Please try again!");
        }
    };
}
