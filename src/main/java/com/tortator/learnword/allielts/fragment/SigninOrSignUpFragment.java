/*
 * Registers or logs in this device with the backend while a loading panel is shown, then hands
 * over to the next screen. callApi registers when no user id is stored and logs in otherwise, and
 * both paths share one OkHttp callback. That callback runs off the main thread, so every view
 * change and stored write goes through handler. On success the user id, device id and any VIP data
 * are saved and the activity replaces this fragment; on failure the error panel appears, and its
 * retry button calls callApi again.
 */
package com.tortator.learnword.allielts.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.connect.BaseApiConnect;
import com.tortator.learnword.allielts.survey.ChooseLevelFragment;
import com.tortator.learnword.allielts.util.ShareUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class SigninOrSignUpFragment extends Fragment {

    View rootView;
    HomeActivity rootActivity;
    /**
     * Posts to the looper of the thread that built the fragment; the callback depends on that
     * being the UI thread to touch views.
     */
    Handler handler = new Handler();
    LinearLayout lnLoading, lnError;
    AppCompatButton btnTryagain;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        rootActivity = (HomeActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sign_in_or_sign_up, container, false);
        initView();
        callApi();
        return rootView;
    }


    void callApi() {
        // No stored user id yet: register this device, otherwise log in with it
        if (ShareUtils.getUserId(rootActivity).equalsIgnoreCase("")) {

            BaseApiConnect.registWithDevice(rootActivity, signInOrUpCallback);
        } else {

            BaseApiConnect.loginWithDevice(rootActivity, signInOrUpCallback);

        }
    }

    public void initView() {
        lnLoading = rootView.findViewById(R.id.lnLoading);
        lnError = rootView.findViewById(R.id.lnError);
        btnTryagain = rootView.findViewById(R.id.btnTryAgain);
        btnTryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Puts the loading panel back before retrying, so only one of the two panels shows
                // at a time.
                lnError.setVisibility(View.GONE);
                lnLoading.setVisibility(View.VISIBLE);
                callApi();
            }
        });

    }

    Callback signInOrUpCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("fail", "___regist fail " + e.getMessage());
                    lnLoading.setVisibility(View.GONE);
                    lnError.setVisibility(View.VISIBLE);
                }
            });

        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Read on the network thread before posting; OkHttp's string() consumes the body, so
            // it can only be read once.
            final String dataString = response.body().string();
            Log.e("fail", "___regist success " + dataString);

            handler.post(new Runnable() {
                @Override
                public void run() {

                    try {

                        JSONObject jsonObject = new JSONObject(dataString);
                        // A missing status, data, id or device_id key makes the JSON getters
                        // throw, which lands in the catch below.
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            ShareUtils.saveUserId(rootActivity, jsonObjectData.getString("id"));
                            ShareUtils.saveDeviceID(rootActivity, jsonObjectData.getString("device_id"));
                            // has_payment is read only when vips_day is present; if it is then
                            // absent, getInt throws after the ids are saved, and the error panel
                            // shows.
                            if (jsonObjectData.has("vips_day")) {
                                ShareUtils.saveVipStatus(rootActivity, jsonObjectData.getInt("has_payment"));
                                ShareUtils.saveVipDay(rootActivity, jsonObjectData.getInt("vips_day"));
                            }
                            signInOrSignupSucessful();

                        } else {
                            lnLoading.setVisibility(View.GONE);
                            lnError.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // A parse error is printed and shows the error panel, as a failed
                        // status does.
                        e.printStackTrace();
                        lnLoading.setVisibility(View.GONE);
                        lnError.setVisibility(View.VISIBLE);
                    }

                }
            });
        }
    };

    void signInOrSignupSucessful() {
        // An empty stored language choice sends the user to ChooseLevelFragment; any stored choice
        // goes straight to the home screen.
        if (ShareUtils.getLanguageChoice(rootActivity).equalsIgnoreCase(""))
            rootActivity.replaceFragment(new ChooseLevelFragment(), false);
        else {
            rootActivity.replaceFragment(new HomeScreenFragment(), false);
        }
    }
}
