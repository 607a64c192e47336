/*
 * Shows the settings screen, fills its inputs from the "saveData" preferences and writes them back
 * when the save button is pressed. onCreate loads the stored values into the fields and into
 * Util's static state, initControl binds the views and the practice-type list, and initEvent wires
 * the click handlers. The speed choice is kept only in the enabled state of the three speed
 * buttons, which the save handler reads back into a number from 1 to 3. Saving runs validate first
 * and stores nothing unless all three number fields pass.
 */
package com.tortator.learnword.allielts;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tortator.learnword.allielts.practice.adapter.SettingAdapter;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;

public class SettingActivity extends FragmentActivity
{
    ImageView imgBack;
    Button btnSetting;
    
    EditText edtNumOfWord,edtTimeRepeat,edtNumOfQuestion;
    Button btSpeedLow, btSpeedhight, btSpeedMedium;
    /**
     * Speed code chosen at save time: 1 low, 2 medium, 3 high; also passed to
     * MainActivity.aplySpeedSetting.
     */
    int speakspeed;
    ListView lvPracticeType;
    CheckBox cbOnlineReading;
    LinearLayout lnLow,lnMedium,lnHight,lnOnlineSpeeling;

    SettingAdapter practiceTypeAdapter;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_setting);
        SharedPreferences preferences = getSharedPreferences("saveData", MODE_PRIVATE);
        // Loaded into the shared Util field before initControl builds the practice-type adapter;
        // "1,2,3,4" is used when nothing has been saved yet.
        Util.practiceType = preferences.getString("practiceType", "1,2,3,4");
        initControl();
        Boolean isOnlineReading = preferences.getBoolean("onlinereading", false);
        edtNumOfWord.setText(preferences.getInt("numOfWord", 5) + "");
        edtNumOfQuestion.setText(preferences.getInt("numOfQuestion", UrlHelper.RANDOM_QUESTION_NUM_DEFAULT) + "");
        edtTimeRepeat.setText(preferences.getInt("timeRepeat", UrlHelper.DEFAULT_TIME_REPEAT) + "");
        // Restored before initEvent adds the checkbox listener, so loading a saved "on" value does
        // not show the online-reading toast.
        cbOnlineReading.setChecked(isOnlineReading);

        // Only the stored speed's button is enabled here; any value other than 1, 2 or 3 enables
        // none.
        switch(preferences.getInt("speakSpeed", UrlHelper.SPEED_MEDIUM))
        {
            case 1:
                btSpeedLow.setEnabled(true);
                break;
            case 2:
                btSpeedMedium.setEnabled(true);
                break;
            case 3:
                btSpeedhight.setEnabled(true);
                break;
        }

        initEvent();
    }

    void initControl()
    {
        imgBack = (ImageView) findViewById(R.id.imgBack);
        btnSetting = (Button) findViewById(R.id.btnSetting);
        edtNumOfWord = (EditText) findViewById(R.id.etNumOfWord);
        edtTimeRepeat = (EditText) findViewById(R.id.etTimeRepeat);
        edtNumOfQuestion = (EditText) findViewById(R.id.etNumOfQuestion);
        btSpeedLow = (Button) findViewById(R.id.btLow);
        btSpeedhight = (Button) findViewById(R.id.btHigh);
        btSpeedMedium = (Button) findViewById(R.id.btMedium);
        lvPracticeType = (ListView)findViewById(R.id.lvPacticeType);
        cbOnlineReading = (CheckBox)findViewById(R.id.cbOnlineReading);
        lnLow = (LinearLayout)findViewById(R.id.lnLow);
        lnMedium = (LinearLayout)findViewById(R.id.lnMedium);
        lnHight = (LinearLayout)findViewById(R.id.lnHight);
        lnOnlineSpeeling = (LinearLayout)findViewById(R.id.lnOnlineSpelling);

        imgBack.setVisibility(View.VISIBLE);
        findViewById(R.id.lnMoreSetting).setVisibility(View.VISIBLE);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.setting));

        String[] testArr = getResources().getStringArray(R.array.listPracticeType);
        // The adapter gets the practice-type labels from the string array; its selected entries
        // are read back by getItemSlected when saving.
        practiceTypeAdapter = new SettingAdapter(this,testArr,2);
        lvPracticeType.setAdapter(practiceTypeAdapter);
    }

    /**
     * Checks the three number fields in order: questions, repeat time, daily words. It stops at
     * the first failure with a toast and returns false. Minimums are 3 questions, 10 for repeat
     * time and 5 daily words, so "2" questions fails while "3" passes.
     */
    Boolean validate()
    {
        try {
            // The blank check trims, but parseInt below reads the untrimmed text.
            if (edtNumOfQuestion.getText().toString().trim().equals(""))
            {
                Util.showShortToast(getApplication(),getString(R.string.randomNumEmpty));
                return false;
            } else {
                if (Integer.parseInt(edtNumOfQuestion.getText().toString()) < 3)
                {
                    Util.showShortToast(getApplication(),getString(R.string.randomNumErr));
                    return false;
                }
            }
        }catch (Exception ex)
        {
            // Non-numeric text, or a number too large for an int, makes parseInt throw; the catch
            // reports it with the same range message as a too-small value.
            Util.showShortToast(getApplication(),getString(R.string.randomNumErr));
            return false;
        }

        try {
            if (edtTimeRepeat.getText().toString().trim().equals(""))
            {
                Util.showShortToast(getApplication(),getString(R.string.timeRepeatNumEmpty));
                return false;
            } else {
                if (Integer.parseInt(edtTimeRepeat.getText().toString()) < 10) {
                    Util.showShortToast(getApplication(),getString(R.string.timeRepeatNumErr));
                    return false;
                }
            }
        }catch (Exception ex)
        {
            Util.showShortToast(getApplication(),getString(R.string.timeRepeatNumErr));
            return false;
        }

        try {
            if (edtNumOfWord.getText().toString().trim().equals("")) {
                Util.showShortToast(getApplication(),getString(R.string.dailyNumEmpty));
                return false;
            } else {
                if (Integer.parseInt(edtNumOfWord.getText().toString()) < 5) {
                    Util.showShortToast(getApplication(),getString(R.string.dailyNumErr));
                    return false;
                }
            }
        }catch (Exception ex)
        {
            Util.showShortToast(getApplication(),getString(R.string.dailyNumErr));
            return false;
        }


        return true;
    }

    void initEvent()
    {
        // Tapping the whole row flips the checkbox, which also fires the checkbox listener below.
        lnOnlineSpeeling.setOnClickListener(v ->
        {
            cbOnlineReading.setChecked(!cbOnlineReading.isChecked());
        });
        // Keeps exactly one speed button enabled; that enabled state is what the save handler
        // turns into the speed code.
        View.OnClickListener onClickSpeed = view ->
        {
          switch (view.getId())
          {
              case R.id.lnLow:
                  btSpeedLow.setEnabled(true);
                  btSpeedMedium.setEnabled(false);
                  btSpeedhight.setEnabled(false);
                  break;
              case R.id.lnMedium:
                  btSpeedLow.setEnabled(false);
                  btSpeedMedium.setEnabled(true);
                  btSpeedhight.setEnabled(false);
                  break;
              case R.id.lnHight:
                  btSpeedLow.setEnabled(false);
                  btSpeedMedium.setEnabled(false);
                  btSpeedhight.setEnabled(true);
                  break;
          }
        };

        lnLow.setOnClickListener(onClickSpeed);
        lnMedium.setOnClickListener(onClickSpeed);
        lnHight.setOnClickListener(onClickSpeed);

        cbOnlineReading.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    // Shown only when the box becomes checked, whether by the box itself or by its
                    // row.
                    Util.showShortToast(getBaseContext(), getResources().getString(R.string.onlineRedingNote));
                }
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The editor is created before validation, but nothing is written unless validate
                // passes, because apply is reached only inside the if.
                SharedPreferences saveData = getSharedPreferences("saveData", MODE_PRIVATE);
                SharedPreferences.Editor editor = saveData.edit();
                if (validate())
                {
                    // The in-memory flag is updated along with the stored value, so code reading
                    // Util sees the change at once.
                    Util.isOnlineReading = cbOnlineReading.isChecked();
                    editor.putBoolean("onlinereading", cbOnlineReading.isChecked());
                    editor.putInt("numOfWord", Integer.parseInt(edtNumOfWord.getText().toString()));
                    editor.putInt("numOfQuestion",  Integer.parseInt(edtNumOfQuestion.getText().toString()));
                    editor.putInt("timeRepeat", Integer.parseInt(edtTimeRepeat.getText().toString()));

                    // If more than one button were enabled, the later check wins, so high beats
                    // medium beats low.
                    if (btSpeedLow.isEnabled()) speakspeed = 1;
                    if (btSpeedMedium.isEnabled()) speakspeed = 2;
                    if (btSpeedhight.isEnabled()) speakspeed = 3;
                        editor.putInt("speakSpeed", speakspeed);

                    // Every "-1," entry is removed from the adapter's selection string, so
                    // "1,-1,3,4" is stored as "1,3,4".
                    Util.practiceType = practiceTypeAdapter.getItemSlected().replaceAll("-1,","");
                    editor.putString("practiceType", Util.practiceType);

                    // apply writes the preferences in the background; Util and MainActivity have
                    // already been updated from the same values.
                    editor.apply();

                    MainActivity.aplySpeedSetting(speakspeed);
                    Util.showShortToast(getApplication(),getString(R.string.settingSuccess));
                    finish();
                }
            }
        });
    }

}
