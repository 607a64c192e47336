/*
 * Hosts the app's word-learning screens in one container and switches between them from a side
 * drawer, clearing the back stack on each drawer switch. On start it restores the ad-removal flag,
 * loads ads, sets up text-to-speech and checks storage permissions. Until write and read access
 * are granted, the screen shows a loading overlay and keeps the drawer locked. Once access exists,
 * the database helper is created on the main thread, the daily-word alarm is scheduled, learned
 * states may be copied from an older database, and the word list is added. Most screens and flags
 * share the "saveData" preferences and static fields on Util.
 */
package com.tortator.learnword.allielts;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tortator.learnword.allielts.connect.AdConnect;
import com.tortator.learnword.allielts.connect.DataService;
import com.tortator.learnword.allielts.database.DataBaseHelper;
import com.tortator.learnword.allielts.dialog.ConfirmInstalDialog;
import com.tortator.learnword.allielts.dialog.ListMotivateDialog;
import com.tortator.learnword.allielts.dialog.LoadingDialog;
import com.tortator.learnword.allielts.dialog.MotivateDialog;
import com.tortator.learnword.allielts.dialog.RequestPermissionDialog;
import com.tortator.learnword.allielts.fragment.DailyWordHomeFragment;
import com.tortator.learnword.allielts.fragment.ListWordFragment;
import com.tortator.learnword.allielts.fragment.RandomSettingFragment;
import com.tortator.learnword.allielts.inter.ConnectDbActivityInterface;
import com.tortator.learnword.allielts.callback.InteractiveLeaningWord;
import com.tortator.learnword.allielts.practice.fragment.PracticeHomeFragment;
import com.tortator.learnword.allielts.practice.fragment.TestHomeFragment;
import com.tortator.learnword.allielts.receiver.DailyWordReceiver;
import com.tortator.learnword.allielts.receiver.RandomTestReceiver;
import com.tortator.learnword.allielts.util.GoogleAdsHelper;
import com.tortator.learnword.allielts.util.GoogleBillingHelper;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;
import com.tortator.learnword.model.AdConfigModel;
import com.tortator.learnword.model.MotivateModel;
import com.tortator.learnword.allielts.model.WordModel;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.material.navigation.NavigationView;
import com.lib.softforlifesdk.dialog.ListAppDialog;
import com.lib.softforlifesdk.model.ApplicationModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragments reach the single database helper through getDataBaseHelper, and report learned words
 * back through finishStudy and rememberStudyWord. Both callbacks write to the same helper that
 * initDataBase opens.
 */
public class MainActivity extends FragmentActivity implements ConnectDbActivityInterface, InteractiveLeaningWord {
    /**
     * Drawer entries whose selected state marks the current screen; clearSelected resets all of
     * them before one is marked again.
     */
    TextView tvHome, tvTesting, tvTrainning, tvSetting, tvRandom, tvMessage, tvCorrection, tvDaily;

    LinearLayout lnHomeContainer;
    LinearLayout lnActiveVip, lnRemoveAd;
    DrawerLayout drawableView;
    NavigationView navigationView;
    /**
     * Created on the main thread when the activity is constructed, so runnables posted from
     * updateDataFromOxfordWord's worker thread run on the UI thread where the overlay views can be
     * touched.
     */
    Handler hander = new Handler();
    ImageView imgDaylyWord, imgTraining, imgListWord, imgTesting;

    DataBaseHelper myDbHelper;
    Button btnEnableRandomTest, btnAdvanceSetting, btnAction;

    public static Boolean isFinishFlash = false;
    /**
     * One-shot flag set by other screens; the next back press that pops a back-stack entry clears
     * it and calls showInitialAd, so at most one full-screen ad follows each time it is set.
     */
    public static boolean isShowFullAd = false;

    /**
     * Any exception from the key-hash lookup is swallowed so that this delayed call from onCreate
     * can never crash the activity.
     */
    public void vInitFacebook() {
        try {
            Util.getKeyhash(this);
        } catch (Exception e) {
        }
    }

    int BILLING_CODE = 2001;

    /**
     * Hands the purchase to GoogleBillingHelper; the callback runs only for a completed purchase.
     * Both getString calls throw if the purchase JSON lacks those keys, which skips the flag write
     * and shows the contact-error toast instead. On success the flag is written both to
     * preferences for later launches and to Util.isRemoveAd for the current session.
     */
    public void buyItem(String productId) {
        GoogleBillingHelper.getInstance().buyItem(productId, MainActivity.this, (purchases -> {
            try {
                JSONObject jsonObject = new JSONObject(purchases.getOriginalJson());
                jsonObject.getString("purchaseToken");
                jsonObject.getString("productId");

                SharedPreferences sharedPreferences = getSharedPreferences("saveData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putBoolean("isRemovedAd", true);
                editor.apply();
                Util.isRemoveAd = true;
                Util.showShortToast(getBaseContext(), getResources().getString(R.string.removeAdSuccess));
            } catch (Exception e) {
                e.printStackTrace();
                Util.showShortToast(getBaseContext(), getString(R.string.error_need_contact));
            }
        }));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Screens are built only through their constructors and this start builds them again, so the
        // fragment manager is given no saved state to rebuild them from.
        super.onCreate(null);
        Log.e("lifecycle", "__create");
        Log.e("_________________", "Create again");
        Log.e("_________________", "file private" + this.getFilesDir().getAbsolutePath());
        setContentView(R.layout.activity_main_new);
        // Read before initEvent and initAd so the VIP entry is hidden and ad code sees the stored
        // purchase from the first frame; initAdTracking also reports this value, so it must
        // already be set.
        SharedPreferences sharedPreferences = getSharedPreferences("saveData", Context.MODE_PRIVATE);
        Util.isRemoveAd = sharedPreferences.getBoolean("isRemovedAd", false);
        initAdTracking();
        // initView must run first: initEvent attaches listeners to the views it looks up, and
        // initAd loads the banner into bannerAdViewContainer.
        initView();
        initEvent();
        initAd();
        initTestToSpeed();
        initCustomAd();
        // The key-hash lookup is deferred 300 ms on the main looper so it runs after the first
        // layout pass rather than inside onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                vInitFacebook();
            }
        }, 300);

        // The boolean result is ignored here; the call matters for its side effects of requesting
        // a missing permission with the overlay shown, or creating the database helper when write
        // access already exists.
        checkPermision();

    }

    public static List<ApplicationModel> listApp;

    public void showMenu() {
        drawableView.openDrawer(Gravity.LEFT);
    }

    public void hideMenu() {
        drawableView.closeDrawer(Gravity.LEFT);
    }

    /**
     * Keeps the drawer closed and not swipeable; onResume uses it while storage permission is
     * missing, and initDataBase or onResume unlock it once the word list is added.
     */
    public void lockSwipMenu() {
        drawableView.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void unlockSwipMenu() {
        drawableView.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    Boolean isShowAllAd = false;
    FrameLayout bannerAdViewContainer;

    void initView() {
        drawableView = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);
        lnHomeContainer = findViewById(R.id.lnHomeContainer);
        lnActiveVip = findViewById(R.id.lnActiveVips);
        // Stored in a static field so the static hideProgressDialog can reach the same overlay; it
        // stays null until this line runs.
        lnMessageLoading = findViewById(R.id.lnAsynChronize);
        lnRemoveAd = findViewById(R.id.lnRemoveAd);
        tvMessage = findViewById(R.id.tvMessage);
        bannerAdViewContainer = findViewById(R.id.banner_ad_view_container);
        tvHome = findViewById(R.id.tvHome);
        tvTesting = findViewById(R.id.tvTesting);

        tvTrainning = findViewById(R.id.tvTraining);
        tvCorrection = findViewById(R.id.tvCorection);
        tvDaily = findViewById(R.id.tvDaily);
        tvSetting = findViewById(R.id.tvSetting);
        tvRandom = findViewById(R.id.tvRandomQuestion);
        btnAction = findViewById(R.id.btnAction);
        // Home starts highlighted because the first screen added after database setup is
        // ListWordFragment.
        tvHome.setSelected(true);

        // set màu status bar
        try {
            Window window = this.getWindow();
            // setStatusBarColor only takes effect when the window draws system bar backgrounds and
            // the translucent status flag is cleared, so both flags are changed before the color
            // is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.baseColorDark));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * tvCorrection is not reset because selecting it launches another app rather than a screen in
     * this container.
     */
    void clearSelected() {
        tvHome.setSelected(false);
        tvTrainning.setSelected(false);
        tvTesting.setSelected(false);
        tvDaily.setSelected(false);
        tvRandom.setSelected(false);
        tvSetting.setSelected(false);
    }

    void initEvent() {
        // Opens the system details page for this package, where the user can change the app's
        // permissions by hand.
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

            }
        });
        // One listener serves every drawer entry and dispatches on view id. Most entries call
        // checkPermision first; when it returns false the drawer only closes and the permission
        // flow it started stays on screen.
        View.OnClickListener onMenuClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager manager = getSupportFragmentManager();
                switch (view.getId()) {
                    case R.id.tvCorection:
                        hideMenu();

                        // A non-null launch intent means that package is installed and launchable;
                        // otherwise a confirm dialog is shown instead of starting anything.
                        boolean isInstalApp = getPackageManager().getLaunchIntentForPackage("com.correct.ielts.speaking.test") != null;
                        if (isInstalApp) {

                            Intent intent = getPackageManager().getLaunchIntentForPackage("com.correct.ielts.speaking.test");
                            if (intent != null) {
                                intent.putExtra("callFromSoftForLife", true);
                                startActivity(intent);
                            }
                        } else {
                            new ConfirmInstalDialog().show(getSupportFragmentManager(), "");
                        }
                        break;
                    // Starts the same purchase as the lnRemoveAd button.
                    case R.id.lnActiveVips:
                        buyItem("softforlife.ielts.remove.ad2");
                        break;
                    case R.id.tvHome:
                        if (checkPermision()) {
                            moveToHome();
                        }
                        hideMenu();
                        break;
                    case R.id.tvTraining:
                        if (checkPermision()) {
                            clearSelected();
                            tvTrainning.setSelected(true);
                            // These static flags are read by the practice and test screens;
                            // training sets isPractice true, testing sets it false, and both clear
                            // isRandomTest.
                            Util.isRandomTest = false;
                            Util.isPractice = true;
                            // Popping with a null name and INCLUSIVE removes every back-stack
                            // entry, so back from the new screen does not return to screens
                            // reached before the drawer switch.
                            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            changeFragmentWithOutBackTrack(new PracticeHomeFragment());
                        }
                        hideMenu();
                        break;
                    case R.id.tvTesting:
                        if (checkPermision()) {

                            clearSelected();
                            tvTesting.setSelected(true);
                            Util.isRandomTest = false;
                            Util.isPractice = false;

                            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            changeFragmentWithOutBackTrack(new TestHomeFragment());
                        }
                        hideMenu();
                        break;
                    case R.id.tvDaily:
                        if (checkPermision()) {
                            clearSelected();
                            tvDaily.setSelected(true);
                            SharedPreferences sharedPreferences = getSharedPreferences("saveData", Context.MODE_PRIVATE);
                            boolean isChecked =
                                    sharedPreferences.getBoolean(Util.getCurrentDay(), false);
                            if (!isChecked) {
                                int numberWord = sharedPreferences.getInt("numOfWord", 5);
                                // The old list is deleted before the new words are inserted, so
                                // the table only ever holds one day's words.
                                getMyDbHelper().getDailyWordHelper().deleteAll();
                                for (WordModel wordModel : getMyDbHelper().getWordHelper().getDailyWord(numberWord)) {
                                    getMyDbHelper().getDailyWordHelper().insertDatabase(wordModel, Util.getCurrentDay());
                                }
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putBoolean(Util.getCurrentDay(), true);
                                editor.apply();
                            }
                            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            changeFragmentWithOutBackTrack(new DailyWordHomeFragment());
                        }
                        hideMenu();
                        break;
                    case R.id.tvRandomQuestion:
                        if (checkPermision()) {
                            clearSelected();
                            tvRandom.setSelected(true);
                            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            changeFragmentWithOutBackTrack(new RandomSettingFragment());
                        }
                        hideMenu();
                        break;
                    case R.id.tvSetting:
                        if (checkPermision()) {
                            clearSelected();
                            tvSetting.setSelected(true);
                            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            // Settings is a separate activity rather than a fragment, so the
                            // container keeps no screen from this entry and the settings highlight
                            // stays after returning.
                            startActivity(new Intent(MainActivity.this, SettingActivity.class));
                        }
                        hideMenu();
                        break;

                }
            }
        };
        // Checked once at creation; a purchase made later in the session does not hide this entry
        // until the activity is created again.
        if (Util.isRemoveAd) {
            lnActiveVip.setVisibility(View.GONE);

        }
        tvCorrection.setOnClickListener(onMenuClick);
        lnActiveVip.setOnClickListener(onMenuClick);
        tvHome.setOnClickListener(onMenuClick);
        tvTrainning.setOnClickListener(onMenuClick);
        tvTesting.setOnClickListener(onMenuClick);
        tvDaily.setOnClickListener(onMenuClick);
        tvTesting.setOnClickListener(onMenuClick);
        tvRandom.setOnClickListener(onMenuClick);
        tvSetting.setOnClickListener(onMenuClick);
        lnRemoveAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buyItem("softforlife.ielts.remove.ad2");
            }
        });
    }

    /**
     * Public so screens can send the user home; it clears the back stack and replaces the
     * container content with the word list.
     */
    public void moveToHome() {
        clearSelected();
        tvHome.setSelected(true);
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        changeFragmentWithOutBackTrack(new ListWordFragment());
    }

    /**
     * Written by background threads in initCustomAd and read on the UI thread by the show methods
     * and onKeyDown; each stays null until its fetch returns.
     */
    JSONObject randAdData = null, allAdData = null;
    AdConfigModel adConfig = null;

    // Loads the ad configuration (remote, falling back to the cached copy) and prefetches custom ads
    public void initCustomAd() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = AdConnect.getAllConfig();
                    JSONObject jsonObjectConfig = null;
                    // A fresh remote config is cached through Util.saveAdConfig; when the fetch
                    // returns null, the previously cached string is parsed instead, if one was
                    // saved.
                    if (jsonObject != null) {
                        try {
                            jsonObjectConfig = jsonObject.getJSONObject("list_Config");
                            Util.saveAdConfig(MainActivity.this, jsonObjectConfig.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!Util.getAdConfig(MainActivity.this).equals("")) {
                            try {
                                jsonObjectConfig = new JSONObject(Util.getAdConfig(MainActivity.this));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (jsonObjectConfig != null) {
                        adConfig = new AdConfigModel();
                        adConfig.initFromJson(jsonObjectConfig);
                    }
                    // The lowercase country is wrapped in commas so it matches whole entries only.
                    // Example: with a target list of ",ab,cd," the country "CD" becomes ",cd," and
                    // matches, while "C" becomes ",c," and does not.
                    String country = getResources().getConfiguration().locale.getCountry();
                    if (adConfig.getTargetCountry().contains("," + country.toLowerCase() + ",")) {
                        // Settings 1 and 2 both fetch a random ad and the ad list and differ only
                        // in isShowAllAd; setting 3 fetches only the list; any other value fetches
                        // nothing, leaving both ad fields as they were.
                        switch (adConfig.getTargetCountrySetting()) {
                            case 1:
                                isShowAllAd = true;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        randAdData = AdConnect.getRandAd();
                                    }
                                }).start();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allAdData = AdConnect.getAllAd();
                                    }
                                }).start();
                                break;
                            case 2:
                                isShowAllAd = false;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        randAdData = AdConnect.getRandAd();
                                    }
                                }).start();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allAdData = AdConnect.getAllAd();
                                    }
                                }).start();
                                break;
                            case 3:
                                isShowAllAd = true;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allAdData = AdConnect.getAllAd();
                                    }
                                }).start();
                                break;
                        }
                    } else {
                        // Countries outside the target list follow the same three settings, read
                        // from the other-country field of the config.
                        switch (adConfig.getOtherCountrySetting()) {
                            case 1:
                                isShowAllAd = true;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        randAdData = AdConnect.getRandAd();
                                    }
                                }).start();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allAdData = AdConnect.getAllAd();
                                    }
                                }).start();
                                break;
                            case 2:
                                isShowAllAd = false;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        randAdData = AdConnect.getRandAd();
                                    }
                                }).start();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allAdData = AdConnect.getAllAd();
                                    }
                                }).start();
                                break;
                            case 3:
                                isShowAllAd = true;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        allAdData = AdConnect.getAllAd();
                                    }
                                }).start();
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }

    /**
     * Builds the dialog from randAdData: the category object supplies the message and id, and each
     * list_product entry becomes a MotivateModel. A null field or a missing key throws and is
     * caught, so nothing is shown. After showing, initCustomAd runs again so a fresh config and
     * random ad are fetched for the next call.
     */
    public void showCustomAdd() {
        try {
            JSONObject jsonObject = randAdData;
            JSONObject jsonObjectCategory = jsonObject.getJSONObject("category");
            String message = jsonObjectCategory.getString("message");
            String id = jsonObjectCategory.getString("id");
            JSONArray listProduct = jsonObject.getJSONArray("list_product");
            ArrayList<MotivateModel> list = new ArrayList<>();
            for (int i = 0; i < listProduct.length(); i++) {
                MotivateModel model = new MotivateModel();
                model.getDataFromJsonObject(listProduct.getJSONObject(i));
                list.add(model);
            }
            new MotivateDialog(list, message, id).show(getSupportFragmentManager(), "");
            initCustomAd();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Unlike showCustomAdd, the message is read from the top level of allAdData rather than from a
     * category object, and no refetch follows.
     */
    public void showAllCustomAdd(Boolean isShowPopUpExitApp) {
        try {
            JSONObject jsonObject = allAdData;
            String message = jsonObject.getString("message");
            JSONArray listProduct = jsonObject.getJSONArray("list_product");
            ArrayList<MotivateModel> list = new ArrayList<>();
            for (int i = 0; i < listProduct.length(); i++) {
                MotivateModel model = new MotivateModel();
                model.getDataFromJsonObject(listProduct.getJSONObject(i));
                list.add(model);
            }
            new ListMotivateDialog(list, message).show(getSupportFragmentManager(), "");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    void initAd() {
        // The helper is initialised before the banner and full-screen loads, which use it; the
        // full-screen ad is loaded now so showInitialAd can display it later.
        GoogleAdsHelper.getInstance().init(getApplicationContext());
        GoogleAdsHelper.getInstance().loadBanner(bannerAdViewContainer);
        GoogleAdsHelper.getInstance().loadFullAds(getApplicationContext());
    }

    /**
     * Honors the ad-removal flag, so after a purchase neither the banner nor the remove-ad button
     * is shown again; hideAdvertisement hides both without checking it.
     */
    public void showAdvertisement() {
        if (!Util.isRemoveAd) {
            bannerAdViewContainer.setVisibility(View.VISIBLE);
            lnRemoveAd.setVisibility(View.VISIBLE);
        }
    }

    public void hideAdvertisement() {
        lnRemoveAd.setVisibility(View.GONE);
        bannerAdViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 201 answers the write request and 202 the read request made in checkPermision. An
        // empty result array, from a cancelled request, counts as a denial.
        switch (requestCode) {
            case 201: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The database is not started here; onResume sees this flag and calls
                    // initDataBase, so setup runs once the permission dialog has closed.
                    isCheckForAddFragment = true;

                } else {
                    checkForShowExplain = false;
                }
                break;
            }
            case 202: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // With read access granted, write access was already granted earlier in
                    // checkPermision, so the database can be started at once. The flag also makes
                    // onResume call initDataBase again, which returns early once the helper
                    // exists.
                    initDataBase();
                    isCheckForAddFragment = true;

                } else {
                    checkForShowExplain = false;
                }
                break;
            }
        }

    }

    /**
     * Shows the in-layout overlay rather than a dialog; the null check covers calls made before
     * initView has assigned the static field.
     */
    public void showProgressDialog(FragmentActivity activity) {
        if (lnMessageLoading != null) {
            lnMessageLoading.setVisibility(View.VISIBLE);
            tvMessage.setText(activity.getResources().getString(R.string.loading_data));
        }
    }

    public static void hideProgressDialog() {
        if (lnMessageLoading != null) {
            lnMessageLoading.setVisibility(View.GONE);
        }
    }

    static LoadingDialog ldDialog;

    /**
     * Both flags are consumed and cleared by onResume: one re-shows the permission explanation,
     * the other starts database setup after a grant.
     */
    Boolean checkForShowExplain = false;
    Boolean isCheckForAddFragment = false;

    /**
     * Returns true only when both write and read storage access are granted. Read is not checked
     * or requested until write is granted, so at most one request is pending at a time. Example:
     * write granted, read missing gives a read request with code 202, database setup, and false.
     */
    Boolean checkPermision() {
        boolean isGrantWritePermision = false;
        boolean isGrantReadPermision = false;
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The overlay appears only for missing write access and is hidden by initDataBase or
            // onResume once the word list is added.
            showProgressDialog(MainActivity.this);
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new RequestPermissionDialog().show(getSupportFragmentManager(), "");
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.

            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        201);
            }
        } else {
            isGrantWritePermision = true;
        }

        if (!isGrantWritePermision) {
            return false;
        }

        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                new RequestPermissionDialog().show(getSupportFragmentManager(), "");
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.

            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        202);
            }
        } else {
            isGrantReadPermision = true;
        }
        // Reached whenever write access exists, even if read access is still missing, because
        // initDataBase itself only requires write access.
        if (getMyDbHelper() == null) {
            initDataBase();
        }
        return isGrantReadPermision;
    }

    /**
     * Set in onPause and cleared in onResume; initDataBase reads it to decide whether to add the
     * first screen now or defer it.
     */
    Boolean isPause = false;

    /**
     * The worker thread only posts back to the UI thread, so helper creation, asset copy, open and
     * the first fragment commit all happen on the main thread in that order. copyAssets must run
     * before openDataBase so the file to open exists. Nothing happens without write access.
     */
    public void initDataBase() {
        Log.e("lifecycle", "__init data begin");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // onCreate, the permission answer and onResume each start this; only the first adds the list
                            if (myDbHelper != null) return;
                            Log.e("lifecycle", "__initdata_start");
                            myDbHelper = new DataBaseHelper(MainActivity.this);
                            myDbHelper.copyAssets();
                            myDbHelper.openDataBase();

                            Log.e("lifecycle", "__init data end");

                            initDailyWord();
                            // the old database's learned states are copied once the helper they are written through is open
                            int dbVersion = getSharedPreferences("saveData", Context.MODE_PRIVATE).getInt("db_version", 1);
                            if (dbVersion < DataBaseHelper.DB_VERSION && !UrlHelper.APP_OXFORD_CURR_LINK.equalsIgnoreCase(UrlHelper.APP_OXFORD_OLD_LINK)) {
                                updateDataFromOxfordWord();
                            }
                            // When the activity is paused, the first screen is not committed now;
                            // isAddFragmentAfterInitDB makes onResume hide the overlay, unlock the
                            // drawer and add it instead.
                            if (!isPause) {
                                hideProgressDialog();
                                unlockSwipMenu();
                                Log.e("lifecycle", "__add fragment");

                                // Added rather than replaced, with no back-stack entry, so back
                                // with an empty stack goes to onKeyDown's exit handling.
                                addFragment(new ListWordFragment());
                            } else {
                                Log.e("lifecycle", "__pause fragment");
                                isAddFragmentAfterInitDB = true;
                            }
                        }
                    });
                }
            }).start();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("resume", "__onresume");
        // Order matters: the explanation dialog and a grant-triggered setup are handled first,
        // then the drawer is locked if access is still missing, and last any screen deferred while
        // paused is added.
        isPause = false;
        if (checkForShowExplain) {

            new RequestPermissionDialog().show(getSupportFragmentManager(), "");
            checkForShowExplain = false;
        }
        if (isCheckForAddFragment) {
            initDataBase();
            isCheckForAddFragment = false;
        }
        // A helper created earlier is left as it is; with no helper and no write access the drawer
        // stays locked so no screen can be opened from it.
        if (myDbHelper == null) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                initDataBase();
            } else {
                lockSwipMenu();
            }
        }
        // Set only by initDataBase when setup finished while paused; clearing it ensures the word
        // list is added once.
        if (isAddFragmentAfterInitDB) {
            hideProgressDialog();
            unlockSwipMenu();
            Log.e("lifecycle", "__add fragment");
            addFragment(new ListWordFragment());
            isAddFragmentAfterInitDB = false;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        Log.e("lifecycle", "__onpause");
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        Log.e("lifecycle", "__onSaveinstansetate");

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("lifecycle", "__onrestore instanstae");

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("lifecycle", "__onStop");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("lifecycle", "__onDestroy");
        // The helper is closed only if it exists and reports open; updateStatus can reopen it on a
        // later call.
        if (myDbHelper != null) {
            if (myDbHelper.getIsOpen()) {
                myDbHelper.close();
            }

        }
    }

    Boolean isAddFragmentAfterInitDB = false;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With back-stack entries, back pops one and may show a pending full-screen ad. With an
        // empty stack, a config that disables the back ad finishes at once, and a removal purchase
        // falls through to default handling. Otherwise the app-list dialog and, when fetched, the
        // ad list are shown. Returning false leaves the activity open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
                if (isShowFullAd) {
                    isShowFullAd = false;
                    showInitialAd();

                }
                return false;
            } else {
                if (adConfig != null) {
                    if (!adConfig.isShowBackAd()) {
                        finish();
                        return true;
                    }
                }
                if (Util.isRemoveAd) {
                    return super.onKeyDown(keyCode, event);
                }
                new ListAppDialog(14, 1, getResources().getString(R.string.thank_string)).show(getSupportFragmentManager(), "");
                if (allAdData != null) {
                    showAllCustomAdd(false);
                }

                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Nothing is shown after a removal purchase. A config that has not loaded yet counts as
     * allowing the ad, and a fetched random ad takes priority over the Google full-screen ad.
     * Example: adConfig null, randAdData null gives GoogleAdsHelper.showFullAd.
     */
    public void showInitialAd() {
        Log.d("###", "call show ads0");
        if (!Util.isRemoveAd) {
            if (adConfig == null || adConfig.isShowFulAd()) {
                if (randAdData != null) {
                    showCustomAdd();
                } else {
                    Log.d("###", "call show ads1");
                    GoogleAdsHelper.getInstance().showFullAd(this);
                }
            }
        }
    }

    /**
     * Pops only when an entry exists, so calling it with an empty stack does nothing.
     */
    public void popBackStrack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Adds on top of whatever the container already holds and records no back-stack entry.
     */
    public void addFragment(Fragment f) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.lnHomeContainer, f);
        transaction.commit();
    }

    public void changeFragmentWithOutBackTrack(Fragment f) {
        // Keeps the soft keyboard hidden when the new screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.lnHomeContainer, f);
        transaction.commit();
        getSharedPreferences("saveData", MODE_PRIVATE);
    }

    /**
     * Unlike changeFragmentWithOutBackTrack, this records a back-stack entry, which is what
     * onKeyDown pops so back returns to the previous screen.
     */
    public void changeFragment(Fragment f) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.lnHomeContainer, f);
        transaction.addToBackStack(null);
        transaction.commit();
        getSharedPreferences("saveData", MODE_PRIVATE);
    }

    /**
     * Returns null until initDataBase or updateStatus has created the helper, so callers must
     * handle null before storage access is granted.
     */
    public DataBaseHelper getMyDbHelper() {
        return myDbHelper;
    }

    public void setMyDbHelper(DataBaseHelper myDbHelper) {
        this.myDbHelper = myDbHelper;
    }

    @Override
    public DataBaseHelper getDataBaseHelper() {
        return myDbHelper;
    }

    /**
     * Both callbacks write status 1 for the word's id; rememberStudyWord also shows a success
     * toast.
     */
    @Override
    public void finishStudy(WordModel wordModel) {
        updateStatus(wordModel.getId(), 1);
    }

    @Override
    public void rememberStudyWord(WordModel wordModel) {
        Log.e("Call finish Study", "");
        updateStatus(wordModel.getId(), 1);
        Util.showShortToast(this, getString(R.string.leanedSuccess));
    }

    /**
     * Creates a helper from the application context when none exists and reopens one that was
     * closed, so a status write can happen whatever state the activity's helper is in.
     */
    public void updateStatus(int id, int status) {
        if (myDbHelper != null) {
            if (!myDbHelper.getIsOpen()) {
                myDbHelper.openDataBase();
            }
        } else {
            myDbHelper = new DataBaseHelper(getApplicationContext());
            myDbHelper.openDataBase();
        }
        myDbHelper.getWordHelper().updateStatus(id, status);
    }

    static LinearLayout lnMessageLoading;

    /**
     * Runs once per install, guarded by isSettingDailyWord1. It sends the daily-word broadcast to
     * this package at once, then schedules it daily. Example: at 22:30 on a given day, adding 24
     * hours gives 22:30 next day, which is then set to 07:00:00 next day; at 06:00 the result is
     * also 07:00 the next day, so the current day's 07:00 is never used.
     */
    void initDailyWord() {
        SharedPreferences sharedPreferences = getSharedPreferences("saveData", Context.MODE_PRIVATE);
        Boolean isDailyWordScheduled = sharedPreferences.getBoolean("isSettingDailyWord1", false);
        String dailyTime = sharedPreferences.getString("dailyTime", "");
        Log.e("_____________DATE", dailyTime + "________________________");
        if (!isDailyWordScheduled) {
            Intent intent = new Intent("com.tortator.learnword.allielts.receiver.DailyWord");
            intent.setPackage(getPackageName());

            this.sendBroadcast(intent);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isSettingDailyWord1", true);
            int flags = 0;
            int SDK_INT = android.os.Build.VERSION.SDK_INT;
            // PendingIntent.FLAG_IMMUTABLE exists only from API 23, the same check
            // initRandomQuestion makes with the literal 23; FLAG_CANCEL_CURRENT replaces any
            // earlier pending intent with the same receiver and request code 0.
            if (SDK_INT >= Build.VERSION_CODES.M) {
                flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            } else {
                flags = PendingIntent.FLAG_CANCEL_CURRENT;
            }
            PendingIntent resultPendingIntent = PendingIntent.getBroadcast(MainActivity.this, 0,
                    new Intent(MainActivity.this, DailyWordReceiver.class),
                    flags);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.HOUR, 24);
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH),
                    7, 0, 0);
            // The computed time is stored as text only; this method reads it back just for
            // logging.
            editor.putString("dailyTime", calendar.getTime().toString());
            editor.apply();
            ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC,
                    calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, resultPendingIntent);

        }
    }

    /**
     * Toggles the random-test alarm and flips isActiveRandomQuestion. Cancelling works because the
     * PendingIntent is built with the same receiver class and request code 0 as the one scheduled.
     * Example: timeRepeat of 15 minutes gives 15 × 60 × 1000 = 900000 ms between alarms, with the
     * first about 30 seconds from now.
     */
    void initRandomQuestion() {
        SharedPreferences sharedPreferences = getSharedPreferences("saveData", Context.MODE_PRIVATE);
        boolean isActive = sharedPreferences.getBoolean("isActiveRandomQuestion", false);
        if (isActive) {
            btnEnableRandomTest.setText(getString(R.string.openRandTest));
            btnEnableRandomTest.setBackgroundResource(R.drawable.random_test_un_active);
            int SDK_INT = android.os.Build.VERSION.SDK_INT;
            int flags;
            if (SDK_INT < 23) {
                flags = PendingIntent.FLAG_CANCEL_CURRENT;
            } else {
                flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            }
            Intent intent = new Intent(this, RandomTestReceiver.class);
            PendingIntent cancelIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, flags);
            ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(cancelIntent);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isActiveRandomQuestion", false);
            editor.apply();
        } else {
            btnEnableRandomTest.setText(getString(R.string.closeRandTest));
            btnEnableRandomTest.setBackgroundResource(R.drawable.random_test_active);
            long timeRepeat = sharedPreferences.getInt("timeRepeat", UrlHelper.DEFAULT_TIME_REPEAT) * 60L * 1000L;
            int SDK_INT = android.os.Build.VERSION.SDK_INT;
            int flags;
            if (SDK_INT < 23) {
                flags = PendingIntent.FLAG_CANCEL_CURRENT;
            } else {
                flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, RandomTestReceiver.class), flags);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.SECOND, 30);
            ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(), timeRepeat, alarmIntent);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isActiveRandomQuestion", true);
            editor.apply();
        }
    }

    // Copies the learned status of words from the old external database into the current one
    void updateDataFromOxfordWord() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The old database is read from the external storage root plus the old
                    // location in UrlHelper, which is why write storage access is required before
                    // this runs.
                    String myPath = Environment.getExternalStorageDirectory().getAbsolutePath() + UrlHelper.APP_OXFORD_OLD_LINK;
                    File file = new File(myPath);
                    if (file.exists()) {
                        // This runs on a worker thread, so the overlay change is posted to the
                        // main looper.
                        hander.post(new Runnable() {
                            @Override
                            public void run() {
                                lnMessageLoading.setVisibility(View.VISIBLE);
                                tvMessage.setText(getString(R.string.synchronizing));
                            }
                        });
                        SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
                        List<WordModel> wordList = new ArrayList<>();
                        // Only rows with a non-zero status are read; rows still at status 0 are
                        // not copied.
                        Cursor cursor = openDatabase.rawQuery("select * from " + "word" + " where status <> 0 ", null);
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            WordModel wordModel = WordModel.getDataFromCursor(cursor);
                            wordList.add(wordModel);
                            while (cursor.moveToNext()) {
                                wordModel = WordModel.getDataFromCursor(cursor);
                                wordList.add(wordModel);
                            }
                        }
                        openDatabase.close();
                        if (wordList.size() > 0) {
                            try {
                                for (int i = 0; i < wordList.size(); i++) {
                                    WordModel wordModel = wordList.get(i);
                                    // Rows are matched by their word text rather than by id. A
                                    // failing update stops the loop but is caught, so the version
                                    // below is still written.
                                    myDbHelper.getWordHelper().updateStatus(wordModel.getWord(), wordModel.getStatus());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The version is written only when learned rows were found; when the
                            // old table has none, the stored version stays behind and the copy is
                            // tried again on the next database setup.
                            SharedPreferences sharedPreferences = getSharedPreferences("saveData", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("db_version", DataBaseHelper.DB_VERSION);
                            editor.apply();
                        }

                        hander.post(new Runnable() {
                            @Override
                            public void run() {
                                Util.showShortToast(getBaseContext(), getString(R.string.synchronizeSuccess));
                                lnMessageLoading.setVisibility(View.GONE);
                            }
                        });

                    } else {
                        // With no old file there is nothing to copy, so the version is marked
                        // current and the copy is never tried again.
                        SharedPreferences sharedPreferences = getSharedPreferences("saveData", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("db_version", DataBaseHelper.DB_VERSION);
                        editor.apply();
                    }


                } catch (Exception e) {
                    // Any failure, such as an unreadable old file, shows the failure toast and
                    // hides the overlay; the version stays unchanged so a later setup retries.
                    hander.post(new Runnable() {
                        @Override
                        public void run() {
                            Util.showShortToast(getBaseContext(), getString(R.string.synchronizeFalse));
                            lnMessageLoading.setVisibility(View.GONE);
                        }
                    });

                }

            }
        }).start();


    }

    /**
     * Maps the speed index to a rate: 1 gives 0.5, 2 gives 1.0, 3 gives 1.5 and anything else 0.7,
     * the same mapping onActivityResult applies at startup. It also resets the language to UK and
     * does nothing before the engine exists.
     */
    public static void aplySpeedSetting(int speedInx) {
        if (Util.tts != null) {
            Util.tts.setLanguage(Locale.UK);
            switch (speedInx) {
                case 1:
                    Util.tts.setSpeechRate(0.5f);
                    break;
                case 2:
                    Util.tts.setSpeechRate(1);
                    break;
                case 3:
                    Util.tts.setSpeechRate(1.5f);
                    break;
                default:
                    Util.tts.setSpeechRate(0.7f);
                    break;
            }
        }
    }

    static ProgressDialog pd;

    void initTestToSpeed() {
        SharedPreferences sharedPreferences = getSharedPreferences("saveData", Context.MODE_PRIVATE);
        Util.isOnlineReading = sharedPreferences.getBoolean("onlinereading", false);
        // The data check runs only while no engine exists and support has not been confirmed; its
        // answer arrives in onActivityResult with request code 1. If the check activity cannot
        // start, data installation is tried, and if that also fails support is marked off.
        if (Util.tts == null && !Util.isSupportTextToSpeed) {
            try {
                Intent checkIntent = new Intent();
                checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                MainActivity.this.startActivityForResult(checkIntent, 1);


            } catch (Exception ex) {

                try {
                    Toast.makeText(getBaseContext(), "Install Text To Speech ", Toast.LENGTH_SHORT).show();
                    Intent checkIntent = new Intent();
                    checkIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    startActivity(checkIntent);
                } catch (Exception ex1) {
                    Util.isSupportTextToSpeed = false;
                    Toast.makeText(getBaseContext(), "Cant instal Text To Speech ", Toast.LENGTH_SHORT).show();

                }

            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            try {
                // A result code of 1 equals TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, so only
                // then is an engine created; any other result opens data installation.
                if (resultCode == 1) {

                    Util.tts = new TextToSpeech(MainActivity.this, new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {

                            if (status == TextToSpeech.SUCCESS) {
                                // isLanguageAvailable returns a non-negative code when the locale
                                // can be used, so UK is preferred, then US, then plain English,
                                // with a toast whenever UK is missing.
                                if (Util.tts.isLanguageAvailable(Locale.UK) >= 0) {
                                    Util.tts.setLanguage(Locale.UK);

                                } else {
                                    if (Util.tts.isLanguageAvailable(Locale.US) >= 0) {
                                        Util.tts.setLanguage(Locale.US);
                                    } else {
                                        Util.tts.setLanguage(Locale.ENGLISH);
                                    }
                                    Toast.makeText(getBaseContext(), "Not Support Uk Voice", Toast.LENGTH_SHORT).show();
                                }
                                Util.isSupportTextToSpeed = true;
                                final SharedPreferences sharedPreferences = getSharedPreferences("saveData", Context.MODE_PRIVATE);
                                // Applies the saved speed once the engine is ready, with the same
                                // rates as aplySpeedSetting; the default comes from
                                // UrlHelper.SPEED_MEDIUM.
                                int speedInx = sharedPreferences.getInt("speakSpeed", UrlHelper.SPEED_MEDIUM);
                                switch (speedInx) {
                                    case 1:
                                        Util.tts.setSpeechRate(0.5f);

                                        break;
                                    case 2:
                                        Util.tts.setSpeechRate(1);
                                        break;
                                    case 3:
                                        Util.tts.setSpeechRate(1.5f);
                                        break;
                                    default:
                                        Util.tts.setSpeechRate(0.7f);
                                        break;
                                }
                                Util.tts.setPitch(1);

                            } else {
                                Toast.makeText(getBaseContext(), "init Text To Speech Fail", Toast.LENGTH_SHORT).show();
                                Util.isSupportTextToSpeed = false;
                            }
                        }
                    });
                } else {
                    Intent installIntent = new Intent();
                    installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    startActivity(installIntent);
                }

            } catch (Exception e) {
                Util.isSupportTextToSpeed = false;
                // The stack trace is written into a string so it can be logged as one entry.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(baos);
                e.printStackTrace(ps);
                ps.flush();
                Log.e("err", baos.toString());
            }
        }
    }

    void initAdTracking() {
        // Uses the activity's own preference file rather than "saveData", so this guard is kept
        // apart from the shared settings.
        SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
        Boolean isConfiged = sharedPreferences.getBoolean("isConfigAdTracking", false);
        if (!isConfiged) {
            // The advertising id lookup blocks and may not be called on the main thread, so it
            // runs on its own thread. The id is reported with 1 or 0 for the ad-removal flag,
            // which onCreate has already restored, and the response is only logged.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(MainActivity.this);
                        String id = adInfo.getId();
                        Call<JSONObject> call = DataService.getService().updateStatusRequest("5000IELTS", id, Util.isRemoveAd ? 1 : 0);
                        call.enqueue(new Callback<JSONObject>() {
                            @Override
                            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                                Log.e("ddd", "onResponse: " + response.body());
                            }

                            @Override
                            public void onFailure(Call<JSONObject> call, Throwable t) {
                                Log.e("ddd", "onFailure: ", t);
                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        }
    }
}
