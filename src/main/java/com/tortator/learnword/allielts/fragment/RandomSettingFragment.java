/*
 * Lets the user turn the periodic random-question test on or off, choose practice types, a
 * question count and a repeat interval in minutes, and schedules or cancels the alarm that fires
 * RandomTestReceiver. onCreateView loads the saved values from the "saveData" preferences into the
 * widgets and wires the buttons, but the enable toggle only flips an in-memory flag. Apply runs
 * validate, writes all four settings, then initRandomQuestion reads them back to set or cancel the
 * alarm. Nothing reaches the preferences or AlarmManager until Apply passes validation, while the
 * shared static Util.practiceType is overwritten both on load and on Apply.
 */
package com.tortator.learnword.allielts.fragment;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.MainActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.practice.adapter.SettingAdapter;
import com.tortator.learnword.allielts.receiver.RandomTestReceiver;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;

import java.util.Calendar;

public class RandomSettingFragment extends Fragment {
    MainActivity mContext;
    ListView lvPracticeType;
    TextView btnApply, btnEnableRandomTest;
    ImageView imgBack;
    SettingAdapter practiceTypeAdapter;
    EditText edtNumOfQuestion, edtTimeRepeat;
    /**
     * Current on/off state shown by the toggle; seeded from the saved preference and written back
     * only when Apply succeeds.
     */
    Boolean isSettingRandom;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be MainActivity; any other activity throws
        // ClassCastException here.
        mContext = (MainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_random_setting, container, false);
        lvPracticeType = (ListView) view.findViewById(R.id.lvPacticeType);
        imgBack = (ImageView) view.findViewById(R.id.imgBack);
        edtTimeRepeat = (EditText) view.findViewById(R.id.etTimeRepeat);
        edtNumOfQuestion = (EditText) view.findViewById(R.id.etNumOfQuestion);
        btnEnableRandomTest = (TextView) view.findViewById(R.id.btnRandomTest);
        btnApply = (TextView) view.findViewById(R.id.btnApply);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(this.mContext.getResources().getString(R.string.randomQuestion));
        SharedPreferences shared = this.mContext.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        // Loading overwrites the shared static with the saved type list, or "1,2,3,4" when the key
        // was never written.
        Util.practiceType = shared.getString("randPracticeType", "1,2,3,4");
        isSettingRandom = shared.getBoolean("isActiveRandomQuestion", false);
        if(isSettingRandom) {
            btnEnableRandomTest.setText(getString(R.string.closeRandTest));
            btnEnableRandomTest.setSelected(true);
            btnEnableRandomTest.setTextColor(getResources().getColor(R.color.baseColorPress));
        } else {
            btnEnableRandomTest.setText(getString(R.string.openRandTest));
            btnEnableRandomTest.setSelected(false);
            btnEnableRandomTest.setTextColor(getResources().getColor(R.color.darkGrey2));

        }
        // Both numbers are shown as text; the UrlHelper defaults apply when the keys were never
        // written.
        edtNumOfQuestion.setText(shared.getInt( "numOfQuestion", UrlHelper.RANDOM_QUESTION_NUM_DEFAULT) + "");
        edtTimeRepeat.setText(shared.getInt( "timeRepeat", UrlHelper.DEFAULT_TIME_REPEAT) + "");
        String typeValues[] = getResources().getStringArray(R.array.listPracticeType);
        practiceTypeAdapter = new SettingAdapter(mContext, typeValues, UrlHelper.SETTING_TYPE_PRACTICE);
        lvPracticeType.setAdapter(practiceTypeAdapter);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.ic_menu);
        // The back icon is used as a menu button that opens MainActivity's menu.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.showMenu();
            }
        });
        btnEnableRandomTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the label, colour and field change; leaving without Apply keeps the saved
                // state and the current alarm.
                if(isSettingRandom) {
                    isSettingRandom = false;
                    btnEnableRandomTest.setText(getString(R.string.openRandTest));
                    btnEnableRandomTest.setSelected(false);
                    btnEnableRandomTest.setTextColor(getResources().getColor(R.color.darkGrey2));
                } else {
                    isSettingRandom = true;
                    btnEnableRandomTest.setText(getString(R.string.closeRandTest));
                    btnEnableRandomTest.setSelected(true);
                    btnEnableRandomTest.setTextColor(getResources().getColor(R.color.baseColorPress));
                }
            }
        });
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(validate()) {
                    // Every "-1," substring is stripped from the adapter's selection string; if
                    // only blank text or a lone "-1" remains, a toast asks for a type and nothing
                    // is saved, though Util.practiceType has already been overwritten.
                    Util.practiceType = practiceTypeAdapter.getItemSlected().replaceAll("-1,", "");
                    if(Util.practiceType.trim().equalsIgnoreCase("") || Util.practiceType.trim().equalsIgnoreCase("-1")) {
                        Util.showShortToast(mContext, mContext.getString(R.string.chosePractiveType));
                        return;
                    }
                    SharedPreferences.Editor editor = mContext.getSharedPreferences("saveData", Context.MODE_PRIVATE).edit();
                    String practcType = practiceTypeAdapter.getItemSlected().replaceAll("-1,", "");
                    editor.putBoolean("isActiveRandomQuestion", isSettingRandom);
                    editor.putString("randPracticeType", practcType);
                    // validate already parsed this same text successfully, so these parses
                    // succeed.
                    editor.putInt("numOfQuestion", Integer.parseInt(edtNumOfQuestion.getText().toString().trim()));
                    editor.putInt("timeRepeat", Integer.parseInt(edtTimeRepeat.getText().toString().trim()));
                    // apply() updates the in-memory preferences at once and writes to disk later,
                    // so initRandomQuestion right after sees the new values.
                    editor.apply();
                    initRandomQuestion();
                    Util.showShortToast(mContext, getString(R.string.settingSuccess));
                }
            }
        });
        return view;
    }

    /**
     * Puts the saved enable flag into effect. Both branches build the same broadcast PendingIntent
     * for RandomTestReceiver with request code 0, so the cancel in one branch matches the alarm
     * set by the other.
     */
    void initRandomQuestion() {
        SharedPreferences pre = mContext.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        Boolean isRandomQuestion = pre.getBoolean("isActiveRandomQuestion",  false);
        if(!isRandomQuestion) {
            int flag;
            // FLAG_CANCEL_CURRENT drops any existing matching PendingIntent before creating a new
            // one; FLAG_IMMUTABLE is added only from API 23 on.
            if (Build.VERSION.SDK_INT >= 23) {
                flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT;
            } else {
                flag = PendingIntent.FLAG_CANCEL_CURRENT;
            }
            Intent intent = new Intent(mContext, RandomTestReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, flag);
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Activity.ALARM_SERVICE);
            // Removes any alarm whose PendingIntent matches this one; with none set, nothing
            // happens.
            alarmManager.cancel(pendingIntent);
        }else {
            int timeRepeat = pre.getInt("timeRepeat", UrlHelper.DEFAULT_TIME_REPEAT);
            // Minutes to milliseconds in long arithmetic; the 10-minute minimum gives 10 * 60 *
            // 1000 = 600000 ms.
            long timeRepeatMillis = timeRepeat * 60L * 1000L;

            int flag;
            if (Build.VERSION.SDK_INT >= 23) {
                flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT;
            } else {
                flag = PendingIntent.FLAG_CANCEL_CURRENT;
            }
            Intent intent = new Intent(mContext, RandomTestReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, flag);
            Calendar calendar = Calendar.getInstance();
            // The first trigger is 30 seconds from now.
            calendar.add(Calendar.SECOND, 30);
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Activity.ALARM_SERVICE);
            // RTC_WAKEUP fires on wall-clock time even while the device sleeps; the inexact
            // variant lets the system batch deliveries, and a matching PendingIntent replaces any
            // earlier schedule.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), timeRepeatMillis, pendingIntent);
        }
    }

    /**
     * Checks the count, then the interval, stopping at the first failure with one toast. The count
     * must be an integer of at least 3 and the interval at least 10; blank text gets the empty
     * message, non-numeric or out-of-range text gets the range message via the catch.
     */
    Boolean validate() {
        try {
            if(edtNumOfQuestion.getText().toString().trim().equals("")) {
                Util.showShortToast(mContext, mContext.getString(R.string.randomNumEmpty));
                return false;
            } else {
                // Emptiness was tested on trimmed text but this parse uses the raw text, so a
                // value with surrounding spaces throws and shows the range message.
                int x = Integer.parseInt(edtNumOfQuestion.getText().toString());
                if(x < 3) {
                    Util.showShortToast(mContext, mContext.getString(R.string.randomNumErr));
                    return false;
                }
            }
        } catch (Exception e) {
            Util.showShortToast(mContext, mContext.getString(R.string.randomNumErr));
            return false;
        }

        try {
            if(edtTimeRepeat.getText().toString().trim().equals("")) {
                Util.showShortToast(mContext, mContext.getString(R.string.timeRepeatNumEmpty));
                return false;
            } else {
                int x = Integer.parseInt(edtTimeRepeat.getText().toString());
                if(x < 10) {
                    Util.showShortToast(mContext, mContext.getString(R.string.timeRepeatNumErr));
                    return false;
                }
            }
        } catch (Exception e) {
            Util.showShortToast(mContext, mContext.getString(R.string.timeRepeatNumErr));
            return false;
        }

        return true;
    }
}
