/*
 * Hosts the vocabulary app's screens in a single activity. At start it styles the window, copies
 * remote limits from a Firebase Realtime Database node into the static fields of UrlHelper, starts
 * the ads SDK and billing, and asks for external storage access before opening the local database.
 * When DataBaseHelper reports a connection through databaseCallBack, the loading panel is hidden
 * and the sign-in screen is added into lnHomeContainer. Fragments then call the public methods to
 * swap screens, pop the back stack, show interstitial ads, register back-press handlers and reach
 * the database helper. Boolean flags carry the permission state across a trip to the system
 * settings screen.
 */
package com.tortator.learnword.allielts;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tortator.learnword.allielts.callback.BackPressCallback;
import com.tortator.learnword.allielts.callback.InteractDailyMission;
import com.tortator.learnword.allielts.database.DataBaseHelper;
import com.tortator.learnword.allielts.database.DatabaseCallBack;
import com.tortator.learnword.allielts.dialog.FunctionLimited;
import com.tortator.learnword.allielts.fragment.SigninOrSignUpFragment;
import com.tortator.learnword.allielts.model.AppConfig;
import com.tortator.learnword.allielts.presenter.GoogleBillingPresenter;
import com.tortator.learnword.allielts.receiver.DailyNotifyUtil;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity {

    /**
     * Static so that the static hideProgressDialog can reach it without an instance; it points at
     * the view of the most recently created activity.
     */
    static LinearLayout lnLoading;
    LinearLayout lnPermissionExplain;
    AppCompatButton btnRequestPermission;
    /**
     * Set when the request button is tapped. onResume then rechecks both permissions and opens the
     * database once they are granted, which also covers a return from the settings screen.
     */
    Boolean isCheckPermissionToInitDB = false;
    /**
     * Set after a denial that has no rationale to show, which the framework reports once the user
     * has chosen not to be asked again; the button then opens the app's settings page instead of
     * the dialog.
     */
    Boolean isCheckNeedToShowSeting = false;
    Boolean isCheckConnectedDataBase = false;
    DataBaseHelper myDbHelper;
    FirebaseDatabase firebaseData;
    DatabaseReference myRef;
    private InterstitialAd mInterstitialAd;
    /**
     * Static so that sendFirebaseLog can be called without an activity reference; it is null until
     * initFirebase runs in onCreate.
     */
    static FirebaseAnalytics mFirebaseAnalytics;

    List<BackPressCallback> listBackPressCallback = new ArrayList<>();

    InteractDailyMission interactDailyMission;

    void initFirebase() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * Sends one string parameter under the key "data". Any exception, including one from a call
     * made before initFirebase, is printed and dropped, so logging never stops the caller.
     */
    public static void sendFirebaseLog(String event, String data) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("data", data);
            mFirebaseAnalytics.logEvent(event, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The superclass back handling is not called. Each registered callback runs in the order it
     * was added, and with an empty list a back press does nothing.
     */
    @Override
    public void onBackPressed() {
        for (BackPressCallback backPressCallback : listBackPressCallback) {
            backPressCallback.onBackPress();
        }
    }

    public GoogleBillingPresenter getBillingPresenter() {
        return billingPresenter;
    }

    /**
     * The field initializer runs before onCreate, so getBillingPresenter returns this object even
     * before initBilling has been called.
     */
    GoogleBillingPresenter billingPresenter = new GoogleBillingPresenter();

    /**
     * Stays null until the first onPause or onResume runs.
     */
    Boolean isPause;

    @Override
    protected void onPause() {
        super.onPause();
        this.isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.isPause = false;
        // The flag is cleared only after both permissions are found granted, so every resume keeps
        // checking until the user grants them.
        if (isCheckPermissionToInitDB) {
            if (checkPermision()) {
                isCheckPermissionToInitDB = false;
                initDataBase();
            }
        }
        // The database connected while the activity was paused: the sign-in step runs now.
        if (isCheckConnectedDataBase) {
            isCheckConnectedDataBase = false;
            databaseCallBack.onConnectedDataBase();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Screens are built only through their factories and this start runs the whole flow again,
        // so the fragment manager is given no saved state to rebuild them from.
        super.onCreate(null);
        setContentView(R.layout.activity_home);
        setActivityBar();
        initView();
        initEvent();
        initFirebase();
        initFirebaseData();
        initialLizeAds();
        billingPresenter.initBilling(this);
        // With force false a request is made only when the system shows no rationale, which
        // includes the first launch. Otherwise the explanation panel and its button are shown
        // instead.
        if (checkAndRequestPermision(false)) {
            initDataBase();
        } else {
            lnPermissionExplain.setVisibility(View.VISIBLE);
        }
        DailyNotifyUtil.setupFirstNotify(this, false);
        DailyNotifyUtil.setupSecondNotify(this, false);
    }

    private void setActivityBar() {
        getSupportActionBar().hide();
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 201 and 202 are the ones checkAndRequestPermision uses for write and read storage.
        // A grant goes straight to initDataBase; a denial without a rationale marks that the next
        // button tap should open settings.
        switch (requestCode) {
            case 201: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initDataBase();
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        isCheckNeedToShowSeting = true;
                    }
                }
                break;
            }
            case 202: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initDataBase();
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        isCheckNeedToShowSeting = true;
                    }
                }
                break;
            }
        }
    }

    void initFirebaseData() {
        // The listener stays registered, so every change to the app_config node rewrites the three
        // static limits in UrlHelper that other code reads.
        firebaseData = FirebaseDatabase.getInstance("https://vocab-rtdb.example/");
        myRef = firebaseData.getReference("app_config");
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Firebase maps the snapshot onto AppConfig by property name, so the node's keys
                // must match the names of its getters.
                AppConfig appConfig = snapshot.getValue(AppConfig.class);
                UrlHelper.DAILY_WORD_LIMIT = appConfig.getDaily_word_limit();
                UrlHelper.DAILY_WORD_TOTAL = appConfig.getDefault_daily_word();
                UrlHelper.REMAIN_DAY_TO_SHOW_PAYMENT = appConfig.getDay_to_show_limit();
                Log.d("FIREBASEDB", "Value is: " + appConfig.getAds_id());
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("FIREBASEDB", "Failed to read value.", error.toException());
            }
        });
    }

    void initialLizeAds() {
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadFullAd();
    }

    /**
     * Each call starts a new load. Success stores the ad and failure clears the field, so
     * showFullAds sees null until a load has succeeded.
     */
    void loadFullAd() {
        String id = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, id, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Ads are skipped only when both the VIP day count and the VIP status kept by ShareUtils are
     * positive; for example, vipDay 3 with status 0 still shows an ad. If no ad is ready, the call
     * only starts a load, so an ad can appear on a later call.
     */
    public void showFullAds() {
        if (ShareUtils.getVipDay(getBaseContext()) > 0 && ShareUtils.getVipStatus(getBaseContext()) > 0) {
            return;
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // An interstitial is shown once, so the reference is dropped as soon as it is
                    // on screen and the next ad is loaded at once.
                    mInterstitialAd = null;
                    loadFullAd();
                }
            });
            mInterstitialAd.show(this);
        } else {
            loadFullAd();
        }
    }

    void initView() {
        lnLoading = findViewById(R.id.lnLoading);
        lnPermissionExplain = findViewById(R.id.lnPermissionExplain);
        btnRequestPermission = findViewById(R.id.btnRequest);
    }

    void initEvent() {
        btnRequestPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before either branch so that onResume rechecks permissions after the
                // settings screen and after the system dialog alike.
                isCheckPermissionToInitDB = true;
                if (isCheckNeedToShowSeting) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", HomeActivity.this.getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    // force is true here, so the dialog is requested even when the system would
                    // show a rationale.
                    checkAndRequestPermision(isCheckPermissionToInitDB);
                }
            }
        });
    }

    DatabaseCallBack databaseCallBack = new DatabaseCallBack() {
        @Override
        public void onConnectedDataBase() {
            // Fragment transactions are put off while the activity is paused; isPause is set by
            // onPause and onResume, and onResume runs this step again.
            if (!isPause) {
                hideProgressDialog();
                addFragment(new SigninOrSignUpFragment());
            } else {
                isCheckConnectedDataBase = true;
            }
        }
    };

    /**
     * The null check lets onCreate, the permission results and onResume all call this, yet only
     * the first call creates the helper and starts the connection. The helper later reports back
     * through databaseCallBack.
     */
    void initDataBase() {
        if (myDbHelper == null) {
            lnPermissionExplain.setVisibility(View.GONE);
            lnLoading.setVisibility(View.VISIBLE);
            myDbHelper = new DataBaseHelper(this);
            myDbHelper.initDatabase(databaseCallBack);
        }
    }

    /**
     * Checks write access first and read access only when write is granted, so each call makes at
     * most one request. It returns true only when both are granted; results of any request arrive
     * in onRequestPermissionsResult.
     */
    Boolean checkAndRequestPermision(Boolean force) {
        Boolean isPermission = false;
        if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            isPermission = false;
            if (force || !ActivityCompat.shouldShowRequestPermissionRationale(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
            }
        } else {
            isPermission = true;
        }
        if (isPermission) {
            if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                isPermission = false;
                if (force || !ActivityCompat.shouldShowRequestPermissionRationale(HomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 202);
                }
            } else {
                isPermission = true;
            }
        }
        return isPermission;
    }

    /**
     * Users with a positive vipDay pass without a dialog; everyone else sees the FunctionLimited
     * dialog. The method returns true in both branches.
     */
    public Boolean checkFunctionLimit() {
        Boolean isCanUseFucntion = true;
        int vipDay = ShareUtils.getVipDay(getApplication());
        if (vipDay > 0) {
            return isCanUseFucntion;
        }
        new FunctionLimited().show(getSupportFragmentManager(), "");
        return isCanUseFucntion;
    }

    /**
     * Runs the same two checks as checkAndRequestPermision but never asks, so onResume can poll
     * without opening a dialog.
     */
    Boolean checkPermision() {
        Boolean isPermission = false;
        if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            isPermission = false;
        } else {
            isPermission = true;
        }
        if (isPermission) {
            if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                isPermission = false;
            } else {
                isPermission = true;
            }
        }
        return isPermission;
    }

    /**
     * Shows the shared loading panel; the null check covers a call made before initView.
     */
    public void showProgressDialog(FragmentActivity activity) {
        if (lnLoading != null)
            lnLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Being static, this hides the panel of whichever activity last ran initView.
     */
    public static void hideProgressDialog() {
        if (lnLoading != null)
            lnLoading.setVisibility(View.GONE);
    }

    /**
     * Callbacks run in the order they were added. A handler must be removed when its screen goes
     * away, or it keeps receiving back presses.
     */
    public void addBackPressCallBack(BackPressCallback backPressCallback) {
        listBackPressCallback.add(backPressCallback);
    }

    public void removeBackPressCallback(BackPressCallback backPressCallback) {
        listBackPressCallback.remove(backPressCallback);
    }

    /**
     * Keeps the soft keyboard hidden for the new screen, then replaces everything in
     * lnHomeContainer. Passing true records the swap so that a pop undoes it.
     */
    public void replaceFragment(Fragment f, Boolean isAddToBackStack) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.lnHomeContainer, f);
        if (isAddToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    /**
     * Adds the fragment on top of whatever is already in the container and records no back stack
     * entry, so this screen cannot be popped.
     */
    public void addFragment(Fragment f) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.lnHomeContainer, f);
        fragmentTransaction.commit();
    }

    /**
     * A level of -1 pops every entry. Otherwise the pop runs down to and including the entry at
     * count - level, which removes the top level entries: with count 5 and level 2 the index is 3,
     * so entries 3 and 4 go. A level larger than count gives a negative index, and only the top
     * entry is popped. An empty back stack does nothing.
     */
    public void popBackStrack(int level) {
        final FragmentManager fm = getSupportFragmentManager();
        final int count = fm.getBackStackEntryCount();
        if (count > 0) {
            if (level == -1) {
                fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                int findIndex = count - level;
                if (findIndex >= 0) {
                    fm.popBackStack(fm.getBackStackEntryAt(findIndex).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else {
                    getSupportFragmentManager().popBackStack();
                }
            }
        }
    }

    /**
     * Null until initDataBase has run, which waits for both permissions.
     */
    public DataBaseHelper getMyDbHelper() {
        return myDbHelper;
    }

    /**
     * Holds a single listener, so a later call replaces the earlier one.
     */
    public void setInteractDailyMission(InteractDailyMission interactDailyMission) {
        this.interactDailyMission = interactDailyMission;
    }

    public InteractDailyMission getInteractDailyMission() {
        return this.interactDailyMission;
    }
}
