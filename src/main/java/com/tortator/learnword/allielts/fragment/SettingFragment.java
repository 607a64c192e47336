/*
 * Shows and edits user settings: daily word count, level, translation language and whether
 * definitions are used, with each one written to ShareUtils as soon as it changes. initView loads
 * the stored values into fields and labels. initEvent then hooks one shared click listener and two
 * dialog callbacks, which update both storage and labels. The daily count stays between the
 * UrlHelper minimum and maximum, add and minus only act when the activity's function limit check
 * passes, and a payment entry appears only for users below the VIP day threshold.
 */
package com.tortator.learnword.allielts.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.callback.InteractSettingDialog;
import com.tortator.learnword.allielts.dialog.ChooseLevelDialog;
import com.tortator.learnword.allielts.dialog.ChooselanguageDialog;
import com.tortator.learnword.allielts.dialog.FunctionLimited;
import com.tortator.learnword.allielts.model.CountryModel;
import com.tortator.learnword.allielts.model.LevelModel;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends Fragment {

    HomeActivity rootActivity;
    View rootView;
    TextView tvNumOfDailyWord, tvLevel, tvLanguage, tvUsingDefination, tvTestPay;
    ImageView imgAdd, imgMinus, imgLevel, imgLanguage;
    /**
     * In-memory copy of the stored daily count; onAdd and onMinus change it first and write it
     * back only when the new value is in range.
     */
    int numOfDailyword;
    List<LevelModel> listLevel = new ArrayList<>();
    LevelModel curentLevel;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        rootActivity = (HomeActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        initView();
        initEvent();
        return rootView;
    }

    public void initView() {
        tvNumOfDailyWord = rootView.findViewById(R.id.tvNumOfDailyWord);
        tvLevel = rootView.findViewById(R.id.tvLevel);
        tvLanguage = rootView.findViewById(R.id.tvLanguage);
        tvUsingDefination = rootView.findViewById(R.id.tvUsingDefination);
        tvTestPay = rootView.findViewById(R.id.tvPayment);

        imgAdd = rootView.findViewById(R.id.imgAdd);
        imgMinus = rootView.findViewById(R.id.imgMinus);
        imgLevel = rootView.findViewById(R.id.imgLevel);
        imgLanguage = rootView.findViewById(R.id.imgLanguage);
        numOfDailyword = ShareUtils.getSettingNumberWordLearn(rootActivity);

        tvNumOfDailyWord.setText(numOfDailyword + "");
        listLevel.addAll(Util.getListLevel());
        // The stored level is 1-based, so a stored 3 selects listLevel.get(2).
        curentLevel = listLevel.get(ShareUtils.getLevelUserChoice(rootActivity) - 1);
        tvLevel.setText(curentLevel.getShortName() + " " + curentLevel.getFullName());
        tvLanguage.setText(ShareUtils.getLanguageName(rootActivity));
        // The label names the action a tap will take, so when definitions are on it reads
        // "Disable".
        if (Util.getIsShowDefination(rootActivity)) {
            tvUsingDefination.setText("Disable Using Defination");
            tvUsingDefination.setBackgroundResource(R.drawable.small_round_blue_boder_solid_green);
        } else {
            tvUsingDefination.setText("Enable Using Defination");
            tvUsingDefination.setBackgroundResource(R.drawable.small_round_blue_boder_solid_grey);
        }

    }

    public void initEvent() {
        InteractSettingDialog choseLevelCallBack = new InteractSettingDialog() {
            @Override
            public void onClickApply(int curentPosition, CountryModel selectedModel) {
                ShareUtils.saveLevelUserChoice(rootActivity, curentPosition);
                // The dialog reports the same 1-based position that is stored; position 1 maps to
                // list index 0.
                curentLevel = listLevel.get(curentPosition - 1);
                tvLevel.setText(curentLevel.getShortName() + " " + curentLevel.getFullName());

            }
        };

        InteractSettingDialog choseLanguageCallback = new InteractSettingDialog() {
            @Override
            public void onClickApply(int curentPosition, CountryModel selectedModel) {
                // Both are kept: the display name feeds the label, and the short name is passed
                // back to the dialog as the current choice.
                ShareUtils.saveLanguageName(rootActivity, selectedModel.getName());
                ShareUtils.saveLanguageChoice(rootActivity, selectedModel.getShortName());
                tvLanguage.setText(selectedModel.getName());


            }
        };
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tvLanguage:
                        ChooselanguageDialog.newsIntance(ShareUtils.getLanguageChoice(rootActivity), choseLanguageCallback).show(rootActivity.getSupportFragmentManager(), "");
                        break;
                    case R.id.tvLevel:
                        ChooseLevelDialog.newsIntance(curentLevel.getPosition(), choseLevelCallBack).show(rootActivity.getSupportFragmentManager(), "");
                        break;
                    case R.id.tvUsingDefination:
                        changeUsingDefination();
                        break;
                    case R.id.imgAdd:
                        // The count changes only when checkFunctionLimit returns true; otherwise
                        // the tap does nothing here.
                        if (rootActivity.checkFunctionLimit()) {
                            onAdd();
                        }
                        break;
                    case R.id.imgMinus:
                        if (rootActivity.checkFunctionLimit()) {
                            onMinus();
                        }
                        break;
                }
            }
        };
        tvLevel.setOnClickListener(onClick);
        tvLanguage.setOnClickListener(onClick);
        // No case matches tvNumOfDailyWord, so taps on the number itself do nothing.
        tvNumOfDailyWord.setOnClickListener(onClick);
        tvUsingDefination.setOnClickListener(onClick);
        imgAdd.setOnClickListener(onClick);
        imgMinus.setOnClickListener(onClick);
        // Hidden by default and shown only for users below the VIP day threshold; tapping it opens
        // the FunctionLimited dialog.
        tvTestPay.setVisibility(View.GONE);
        if (ShareUtils.getVipDay(rootActivity.getApplication()) < UrlHelper.REMAIN_DAY_TO_SHOW_PAYMENT) {
            tvTestPay.setVisibility(View.VISIBLE);
        }
        tvTestPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new FunctionLimited().show(rootActivity.getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * Reads the current stored flag, saves its opposite, and switches the label and background to
     * match the new state.
     */
    void changeUsingDefination() {
        if (Util.getIsShowDefination(rootActivity)) {
            tvUsingDefination.setText("Enable Using Defination");
            tvUsingDefination.setBackgroundResource(R.drawable.small_round_blue_boder_solid_grey);
            ShareUtils.saveIsUsingDefination(rootActivity, false);
        } else {
            ShareUtils.saveIsUsingDefination(rootActivity, true);
            tvUsingDefination.setText("Disable Using Defination");
            tvUsingDefination.setBackgroundResource(R.drawable.small_round_blue_boder_solid_green);
        }

    }

    /**
     * Increments first, then checks. Example: with the maximum at M and the count at M, it becomes
     * M+1, fails the check, is set back to M, nothing is saved, and a toast is shown.
     */
    void onAdd() {
        numOfDailyword++;
        if (numOfDailyword <= UrlHelper.DAILY_LEARN_MAX) {
            tvNumOfDailyWord.setText(numOfDailyword + "");
            ShareUtils.saveSettingNumberWordLearn(rootActivity, numOfDailyword);
        } else {
            numOfDailyword--;
            Util.showShortToast(rootActivity, "You should not learn more than 25 words");
        }
    }

    /**
     * Mirror of onAdd: at the minimum the decrement is undone, nothing is saved, and a toast is
     * shown.
     */
    void onMinus() {
        numOfDailyword--;
        if (numOfDailyword >= UrlHelper.DAILY_LEARN_MIN) {
            tvNumOfDailyWord.setText(numOfDailyword + "");
            ShareUtils.saveSettingNumberWordLearn(rootActivity, numOfDailyword);
        } else {
            numOfDailyword++;
            Util.showShortToast(rootActivity, "You should learn at least 4 words");
        }
    }
}
