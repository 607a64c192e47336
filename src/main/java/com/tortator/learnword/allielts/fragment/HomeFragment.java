/*
 * Builds the home screen, where four touch areas open the word list, practice, daily word and test
 * screens, but only once storage permissions are granted. State is shared through the "saveData"
 * preferences: the launch count, the random-test switch, the share and rate results, the ids of
 * messages already shown, and a per-day flag for daily words. onCreateView binds the views in
 * initControl before initEvent attaches listeners to them, then initAdSeting uses the launch count
 * to decide whether to show a share or rate dialog. The static isWaiting flag links the dialogs'
 * submitted callbacks to onResume, which saves their results. A toggle button schedules or cancels
 * a repeating alarm that broadcasts to RandomTestReceiver.
 */
package com.tortator.learnword.allielts.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.MainActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.SettingActivity;
import com.tortator.learnword.allielts.connect.MessageConnect;
import com.tortator.learnword.allielts.dialog.MessageDialog;
import com.tortator.learnword.allielts.dialog.RateDialog;
import com.tortator.learnword.allielts.dialog.ShareDialog;
import com.tortator.learnword.allielts.practice.fragment.PracticeHomeFragment;
import com.tortator.learnword.allielts.practice.fragment.TestHomeFragment;
import com.tortator.learnword.allielts.receiver.RandomTestReceiver;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;
import com.tortator.learnword.model.MessageModel;
import com.tortator.learnword.allielts.model.WordModel;

import java.util.Calendar;

import org.json.JSONObject;

public class HomeFragment extends Fragment
{
    /**
     * These view fields are null until initControl binds them, so initEvent and the press and
     * click handlers must run after it.
     */
    Button btnAdvanceSetting, btnEnableRandomTest;
    ImageView imgTraining, imgListWord, imgDaylyWord, imgTesting;
    TextView tvListWord, tvPractice, tvDailyWord, tvTesting;
    RelativeLayout rlListWordOption, rlPracticeOption, rlDailyWordOption, rlTestingOPtion;

    /**
     * Set in onAttach; the cast means the host activity has to be a MainActivity or attaching
     * throws ClassCastException.
     */
    MainActivity rootActivity;

    /**
     * A no-argument Handler is bound to the looper of the thread that creates the fragment; it
     * delays the isWaiting update and brings network results back from the worker thread in
     * getMessage.
     */
    Handler handler = new Handler();


    /**
     * Callback given to ShareDialog and RateDialog; the implementations in initAdSeting set
     * isWaiting 4 seconds after submited is called.
     */
    public interface CheckShareOrRate
    {
        void submited();
    }

    /**
     * Static, so it outlives any one fragment instance; true means a share or rate submission has
     * armed the next onResume to save the dialog results.
     */
    static Boolean isWaiting = false;
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        rootActivity = (MainActivity) activity;
    }

    /**
     * Returns true only when both write and read storage permissions are held; while a request is
     * pending it returns false, so callers do nothing and the user has to tap again. Read
     * permission is checked, or requested with code 202, only after write permission (code 201) is
     * already granted, so a first tap can need two permission rounds.
     */
    Boolean checkPermision()
    {
        Boolean result = false;
        if (ContextCompat.checkSelfPermission(rootActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(rootActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
        else
            result = true;

        if (result)
        {
            result = false;
            if (ContextCompat.checkSelfPermission(rootActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(rootActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 202);
            else
                result = true;

            // The database is opened lazily once write permission is held, even if the read
            // request above is still pending.
            if (rootActivity.getMyDbHelper() == null)
                rootActivity.initDataBase();
        }

        return result;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // isWaiting is cleared before its result is used, so each submission persists at most
        // once; a resume without it clears the dialogs' static flags so a stale true is never
        // saved later.
        if (isWaiting)
        {
            isWaiting = false;
            if (ShareDialog.isShared)
            {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("saveData", Context.MODE_PRIVATE).edit();
                editor.putBoolean("isShare", true);
                editor.apply();
            }
            if (RateDialog.isRated)
            {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("saveData", Context.MODE_PRIVATE).edit();
                editor.putBoolean("isRate", true);
                editor.apply();
            }
        }
        else
        {
            ShareDialog.isShared = false;
            RateDialog.isRated = false;
        }
    }

    /**
     * Runs only from the tenth launch on and only with a network connection, and then only when
     * the count is a multiple of 5. Example: count 10 gives 10/5=2, 2%2=0, so the share dialog
     * appears; 15 gives 3%2=1, so the rate dialog; 20 again share; 12 nothing. Either dialog is
     * skipped once its preference is already true. The count has already been incremented by
     * initControl for the current view.
     */
    void initAdSeting()
    {
        SharedPreferences sharedPreferences = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        Boolean isRated = sharedPreferences.getBoolean("isRate", false);
        Boolean isShared = sharedPreferences.getBoolean("isShare", false);
        int countOfUse = sharedPreferences.getInt("countOfUse", 0);

        Log.e("COUNT_", countOfUse + "");

        if (countOfUse >= 10 && Util.checkNetwork(rootActivity))
        {

            // Cleared before any dialog opens, so only a submission made during this view can arm
            // onResume.
            HomeFragment.isWaiting = false;


            if (countOfUse % 5 == 0)
            {
                switch ((countOfUse / 5) % 2)
                {
                    case 0:
                        if (!isShared)
                        {
                            final ShareDialog shareDialog = new ShareDialog(new CheckShareOrRate()
                            {
                                @Override
                                public void submited()
                                {
                                    // The flag is set only 4 seconds after submission, so a resume
                                    // inside that window takes the else branch in onResume and
                                    // clears the dialog flags instead of saving them.
                                    handler.postDelayed(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            HomeFragment.isWaiting = true;
                                        }
                                    }, 4000);
                                }
                            });
                            shareDialog.show(rootActivity.getSupportFragmentManager(), "");
                        }
                        break;
                    case 1:
                        if (!isRated)
                        {
                            final RateDialog rateDialog = new RateDialog(new CheckShareOrRate()
                            {
                                @Override
                                public void submited()
                                {
                                    handler.postDelayed(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            HomeFragment.isWaiting = true;
                                        }
                                    }, 4000);
                                }
                            });

                            rateDialog.show(rootActivity.getSupportFragmentManager(), "");
                        }
                        break;
                    case 2:
                        if (!Util.isRemoveAd)
                        {
                            handler.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    getMessage();
                                }
                            }, 100);
                        }
                        break;
                }
            }
        }

    }

    Boolean isShowAdd;

    /**
     * Order matters: initControl binds the views and bumps countOfUse, initEvent needs those
     * views, and initAdSeting reads the updated count.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initControl(view);
        initEvent();
        rootActivity.hideAdvertisement();
        initAdSeting();
        return view;
    }

    /**
     * Besides binding views, it styles the random-test button from the saved
     * "isActiveRandomQuestion" state and increments "countOfUse" each time the view is created.
     */
    void initControl(View view)
    {
        ImageView imageBack = view.findViewById(R.id.imgBack);
        imageBack.setImageResource(R.drawable.ic_menu);
        imageBack.setVisibility(View.VISIBLE);

        imageBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                rootActivity.showMenu();

            }
        });


        imgListWord = view.findViewById(R.id.imgListWord);
        imgTraining = view.findViewById(R.id.imgTraining);
        imgTesting = view.findViewById(R.id.imgTesting);
        imgDaylyWord = view.findViewById(R.id.imgDaylyWord);

        btnAdvanceSetting = view.findViewById(R.id.btnAdvanceSetting);
        btnEnableRandomTest = view.findViewById(R.id.btnShareFacebook);

        rlListWordOption = view.findViewById(R.id.rlListWord);
        rlPracticeOption = view.findViewById(R.id.rlPractice);
        rlDailyWordOption = view.findViewById(R.id.rlDailyWord);
        rlTestingOPtion = view.findViewById(R.id.rlTesting);

        tvListWord = view.findViewById(R.id.tvListWord);
        tvDailyWord = view.findViewById(R.id.tvDailyWord);
        tvPractice = view.findViewById(R.id.tvTraining);
        tvTesting = view.findViewById(R.id.tvTesting);

        SharedPreferences sharedPreferences = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        Boolean isActive = sharedPreferences.getBoolean("isActiveRandomQuestion", false);

        if (isActive)
        {
            btnEnableRandomTest.setText(getString(R.string.closeRandTest));
            btnEnableRandomTest.setBackgroundResource(R.drawable.bg_random_test_active);
            btnEnableRandomTest.setTextColor(getResources().getColor(R.color.baseColorPress));
        }
        else
        {
            btnEnableRandomTest.setText(getString(R.string.openRandTest));
            btnEnableRandomTest.setBackgroundResource(R.drawable.bg_random_test);
            btnEnableRandomTest.setTextColor(getResources().getColor(R.color.darkGrey2));
        }

        // apply() writes to disk asynchronously but updates the in-memory preferences at once, so
        // initAdSeting, called right after, reads the new count.
        int countOfUse = sharedPreferences.getInt("countOfUse", 0);
        countOfUse++;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("countOfUse", countOfUse);
        editor.apply();
    }

    void changeColorWhenFocus(ImageView imageView, TextView textView, int resImage, int resColor)
    {
        imageView.setImageResource(resImage);
        textView.setTextColor(getResources().getColor(resColor));
    }


    /**
     * Called on ACTION_DOWN: sets the pressed border, and for the four known ids swaps in the
     * pressed icon and text colour; any other id only gets the border.
     */
    void onHomeOptionPress(View v)
    {
        v.setBackgroundResource(R.drawable.home_action_boder_press);
        switch (v.getId())
        {
            case R.id.rlListWord:
                changeColorWhenFocus(imgListWord, tvListWord, R.drawable.list_word_press, R.color.baseColorPress);
                break;
            case R.id.rlDailyWord:
                changeColorWhenFocus(imgDaylyWord, tvDailyWord, R.drawable.daily_word_press, R.color.baseColorPress);
                break;
            case R.id.rlPractice:
                changeColorWhenFocus(imgTraining, tvPractice, R.drawable.practice_press, R.color.baseColorPress);
                break;
            case R.id.rlTesting:
                changeColorWhenFocus(imgTesting, tvTesting, R.drawable.testing_press, R.color.baseColorPress);
                break;
            default:
                break;
        }
    }

    /**
     * Called on ACTION_UP: restores the normal look whether or not navigation happens, and
     * navigates only when checkPermision returns true.
     */
    void onHomeOptionClick(View v)
    {
        v.setBackgroundResource(R.drawable.home_action_boder);
        switch (v.getId())
        {
            case R.id.rlListWord:
                if (checkPermision())
                {
                    ListWordFragment listWordFragment = new ListWordFragment();
                    rootActivity.changeFragment(listWordFragment);
                }
                changeColorWhenFocus(imgListWord, tvListWord, R.drawable.list_word_base, R.color.baseColor);
                break;
            case R.id.rlPractice:
                if (checkPermision())
                {
                    // Static mode flags in Util are set before the switch; practice sets
                    // isPractice true, the test case below sets it false, and both clear
                    // isRandomTest.
                    Util.isRandomTest = false;
                    Util.isPractice = true;
                    rootActivity.changeFragment(new PracticeHomeFragment());
                }
                changeColorWhenFocus(imgTraining, tvPractice, R.drawable.practice_base, R.color.baseColor);
                break;
            case R.id.rlDailyWord:

                if (checkPermision())
                {
                    SharedPreferences sharedPreferences = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
                    // daily words are regenerated once per day
                    if (!sharedPreferences.getBoolean(Util.getCurrentDay(), false))
                    {
                        // The word count defaults to 5. The old daily set is deleted, a new one is
                        // inserted under today's key, and the date string itself is stored as a
                        // true flag; keys from earlier days stay in the preferences.
                        int num = sharedPreferences.getInt("numOfWord", 5);
                        rootActivity.getMyDbHelper().getDailyWordHelper().deleteAll();

                        for (WordModel w : rootActivity.getMyDbHelper().getWordHelper().getDailyWord(num))
                        {
                            rootActivity.getMyDbHelper().getDailyWordHelper().insertDatabase(w, Util.getCurrentDay());
                        }
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean(Util.getCurrentDay(), true);
                        editor.apply();
                    }

                    DailyWordHomeFragment dailyWordFragment = new DailyWordHomeFragment();
                    rootActivity.changeFragment(dailyWordFragment);

                }

                changeColorWhenFocus(imgDaylyWord, tvDailyWord, R.drawable.daily_word_base, R.color.baseColor);

                break;
            case R.id.rlTesting:
                if (checkPermision())
                {
                    Util.isRandomTest = false;
                    Util.isPractice = false;
                    rootActivity.changeFragment(new TestHomeFragment());
                }
                changeColorWhenFocus(imgTesting, tvTesting, R.drawable.testing_base, R.color.baseColor);
                break;
            default:
                break;
        }
    }

    /**
     * Touches drive the options instead of click listeners: returning true on ACTION_DOWN makes
     * the view keep receiving the gesture, so the ACTION_UP that triggers navigation arrives.
     */
    void initEvent()
    {
        View.OnTouchListener listener = new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    onHomeOptionPress(v);
                    return true;
                }
                else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    onHomeOptionClick(v);
                    return false;
                }
                return false;
            }
        };

        // The same listener serves all four option areas; onHomeOptionPress and onHomeOptionClick
        // tell them apart by view id.
        rlDailyWordOption.setOnTouchListener(listener);
        rlListWordOption.setOnTouchListener(listener);
        rlPracticeOption.setOnTouchListener(listener);
        rlTestingOPtion.setOnTouchListener(listener);

        btnEnableRandomTest.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Toggling the random test needs the storage permissions, like the option areas.
                if (checkPermision())
                {
                    initRandomQuestion();
                }
            }
        });

        btnAdvanceSetting.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Settings opens as its own activity rather than through changeFragment.
                Intent intent = new Intent(rootActivity, SettingActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The "showedMessage" preference holds a comma-joined list of ids already shown, starting from
     * "-1", and is sent with the request. The fetch runs on a new thread and the result is posted
     * to handler. Example: list "-1,4" and message id 7 become "-1,4,7"; with result code 2 the
     * list resets to "-1,7". Exceptions while parsing or showing are caught and printed.
     */
    void getMessage()
    {
        SharedPreferences sharedPreferences = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        String showedApps = sharedPreferences.getString("showedMessage", "-1");

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // The request runs on the worker thread; everything that touches preferences or
                // shows a dialog is posted back through handler.
                final JSONObject data = MessageConnect.getMessage(rootActivity.getApplicationContext(), showedApps);
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {

                            MessageModel m = MessageConnect.getMessageFromJsonObject(data);
                            if(m != null)
                            {
                                SharedPreferences sharedPreferences = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
                                // The list is read again when the result arrives, not taken from
                                // the value captured before the request.
                                String showedApps = sharedPreferences.getString("showedMessage", "-1");
                                String newId = showedApps + "," + m.getId();

                                if(m.getResultCode() == 2)
                                    newId = "-1" + "," + m.getId();

                                // The id is saved before the install check below, so a message is
                                // marked as shown even when its dialog is skipped because the
                                // linked package is installed.
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("showedMessage", newId);
                                editor.apply();

                                // only show the message when the linked app is not installed
                                if(rootActivity.getPackageManager().getLaunchIntentForPackage(m.getLink()) == null)
                                {
                                    MessageDialog ma = new MessageDialog(m);
                                    ma.show(rootActivity.getSupportFragmentManager(), "");
                                }

                                return;
                            }
                        } catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }

                    }
                });
            }
        }).start();
    }

    /**
     * Flips the random-test state: the button text, colour and background, the alarm, and the
     * saved flag change together. Turning it off cancels an alarm built from a matching
     * PendingIntent (same receiver, request code 0), which is what lets cancel find the one
     * scheduled when it was turned on.
     */
    void initRandomQuestion()
    {
        SharedPreferences sharedPreferences = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        Boolean isActive = sharedPreferences.getBoolean("isActiveRandomQuestion", false);

        if (isActive)
        {
            btnEnableRandomTest.setText(getString(R.string.openRandTest));
            btnEnableRandomTest.setTextColor(getResources().getColor(R.color.darkGrey2));
            btnEnableRandomTest.setBackgroundResource(R.drawable.bg_random_test);

            AlarmManager alarmManager = (AlarmManager) rootActivity.getSystemService(Context.ALARM_SERVICE);
            int flags = 0;
            // FLAG_IMMUTABLE is added only from API 23, where it exists; FLAG_CANCEL_CURRENT
            // replaces any existing matching PendingIntent.
            if (Build.VERSION.SDK_INT < 23)
                flags = PendingIntent.FLAG_CANCEL_CURRENT;
            else
                flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT;
            Intent intent = new Intent(rootActivity, RandomTestReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(rootActivity, 0, intent, flags);
            alarmManager.cancel(pendingIntent);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isActiveRandomQuestion", false);
            editor.apply();
        }
        else
        {
            btnEnableRandomTest.setText(getString(R.string.closeRandTest));
            btnEnableRandomTest.setTextColor(getResources().getColor(R.color.baseColorPress));
            btnEnableRandomTest.setBackgroundResource(R.drawable.bg_random_test_active);

            // The interval is stored in minutes; UrlHelper.DEFAULT_TIME_REPEAT applies when no
            // value is saved.
            int timeRepeat = sharedPreferences.getInt("timeRepeat", UrlHelper.DEFAULT_TIME_REPEAT);
            // The long literals keep the multiplication in long. Example: 15 minutes gives
            // 15*60*1000 = 900000 ms.
            long timeRep = timeRepeat * 60L * 1000L;
            int flags = 0;
            if (Build.VERSION.SDK_INT < 23)
                flags = PendingIntent.FLAG_CANCEL_CURRENT;
            else
                flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT;
            Intent intent = new Intent(rootActivity, RandomTestReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(rootActivity, 0, intent, flags);
            AlarmManager alarmManager = (AlarmManager) rootActivity.getSystemService(Context.ALARM_SERVICE);
            Calendar calendar = Calendar.getInstance();

            // The first alarm is set for 30 seconds from now, then repeats every timeRep. Being
            // inexact, delivery times can be shifted or batched by the system, and RTC_WAKEUP
            // wakes the device.
            calendar.add(Calendar.SECOND, 30);
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), timeRep, pendingIntent);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isActiveRandomQuestion", true);
            editor.apply();
        }
    }
}
