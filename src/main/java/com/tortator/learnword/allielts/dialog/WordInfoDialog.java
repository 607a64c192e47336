/*
 * Shows a full-screen card for one word with its phonetic text, short meaning, correct meaning and
 * a detailed HTML description. initDataFromJson parses the word's JSON detail into that HTML and,
 * as it goes, fills listDefine with every meaning it finds. Tapping the short meaning opens the
 * definition chooser on that list. A non-empty pick that differs from the current short meaning is
 * written to the model, saved through the host activity's database helper, and shown. The speaker
 * icon asks Util to pronounce the word.
 */
package com.tortator.learnword.allielts.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.callback.OnChooseDefinationListener;
import com.tortator.learnword.allielts.model.Defination;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WordInfoDialog extends DialogFragment {

    View v;
    TextView tvWord, tvPhonetic, tvMean, tvShortMean, tvDetail;
    ImageView imgBack, imgSpeak, imgTranslate;
    HomeActivity rootActivity;
    WordModel wordModel;
    List<Defination> listDefine;
    /**
     * Index in listDefine of the last parsed meaning whose trimmed text matches the short meaning,
     * ignoring case. It is not reset between parses and keeps its previous value, 0 at first, when
     * nothing matches.
     */
    int currentMainDefinition; //vi tri mainDefine (looper mainDefine)

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        rootActivity = (HomeActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar);
    }

    /**
     * The word is stored on the instance rather than in arguments; onCreateView reads it, so it
     * must be set before the dialog is shown.
     */
    public static WordInfoDialog newsIntance(WordModel word){
        WordInfoDialog d = new WordInfoDialog();
        d.wordModel = word;
        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.dialog_word_info, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // initView also rebuilds listDefine, so the chooser opened from initEvent's listener
        // always gets the list parsed for the current view.
        initView();
        initEvent();

        return v;
    }

    public void initView() {
        imgTranslate = (ImageView) v.findViewById(R.id.imgTranslate);
        imgSpeak = (ImageView) v.findViewById(R.id.imgSpeak);
        tvWord = (TextView) v.findViewById(R.id.tvWord);
        tvPhonetic = (TextView) v.findViewById(R.id.tvPhonetic);
        tvMean = (TextView) v.findViewById(R.id.tvMean);
        tvShortMean = (TextView) v.findViewById(R.id.tvShortMean);
        tvDetail = (TextView) v.findViewById(R.id.tvDetail);
        imgBack = (ImageView) v.findViewById(R.id.imgBack);

        tvWord.setText(wordModel.getWord());
        tvPhonetic.setText(wordModel.getPhonetic());
        tvShortMean.setText(wordModel.getShortMean());
        tvDetail.setText(Html.fromHtml(initDataFromJson(wordModel.getDetail())));
        tvMean.setText(wordModel.getMeanCorrect());
    }

    public void initEvent() {
        View.OnClickListener mClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imgSpeak:
                        Util.speak(wordModel, rootActivity);
                        break;
                    case R.id.tvShortMean:
                        //open dialog choose short mean defination
                        UserChooseDefinationDialog d = UserChooseDefinationDialog.newsIntance(wordModel, listDefine, new OnChooseDefinationListener() {
                            @Override
                            public void onUpdateDefination(String newDefit) {
                                // An empty string means the user submitted without tapping any
                                // row, so nothing is changed or saved.
                                if (newDefit.equalsIgnoreCase(""))
                                    return;
                                //update view short mean and database short mean
                                if (!wordModel.getShortMean().equalsIgnoreCase(newDefit)) {
                                    wordModel.setShortMean(newDefit);
                                    rootActivity.getMyDbHelper().getWordHelper().updateShortMeanWord(wordModel);
                                    tvShortMean.setText(wordModel.getShortMean());
                                }

                            }
                        });
                        d.setCancelable(true);
                        d.show(getChildFragmentManager(), "user_choose_defination");
                        break;
                    case R.id.imgBack:
                        dismiss();
                        break;
                }
            }
        };
        imgSpeak.setOnClickListener(mClick);
        imgTranslate.setOnClickListener(mClick);
        imgBack.setOnClickListener(mClick);
        tvShortMean.setOnClickListener(mClick);
    }

    /**
     * Parses an array of {type, listGroupMeaning: [{mainMeaning, mainSample, otherMeaning:
     * [{meaning, sample}]}]} into HTML, and appends each main meaning (flag false) and each other
     * meaning (flag true) to listDefine. For example, type "noun" with main "a", empty sample and
     * other meaning "b" with sample "x" gives "<br><b> * noun</b><br><br><b>1) a</b><br><br>-1.1
     * b<br><i>  EX:x</i><br><br>" and the list [a, b].
     */
    String initDataFromJson(String stringJson) {
        listDefine = new ArrayList<>();
        String result = "";

        JSONArray arrayMainDefinition = null;
        try {
            arrayMainDefinition = new JSONArray(stringJson);
            if (arrayMainDefinition.length() <= 0) {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Invalid or empty JSON yields an empty string and an empty listDefine, so the detail
            // view is blank and the chooser has no rows.
            return result;
        }

        int countDefinition = 0;

        for (int i = 0; i < arrayMainDefinition.length(); i++) {
            JSONObject obj = null;
            JSONArray arrayListGroup = null;
            try {
                obj = (JSONObject) arrayMainDefinition.get(i);
                String type = obj.getString("type");
                // Only the first type heading omits the extra line break, so the text does not
                // start with a gap of two blank lines.
                result += (
                        i == 0 ?
                                "<br><b> * " + type + "</b><br><br>" :
                                "<br><br><b> * " + type + "</b><br><br>"
                );

                arrayListGroup = obj.getJSONArray("listGroupMeaning");
            } catch (Exception e) {
                e.printStackTrace();
                // A missing key or wrong type at any level returns the HTML built so far and stops
                // parsing; listDefine keeps only the meanings added before the failure, and the
                // choose-flag pass at the end is skipped.
                return result;
            }

            for (int soThuTu = 0; soThuTu < arrayListGroup.length(); soThuTu++) {
                JSONObject objGroup = null;
                try {
                    objGroup = arrayListGroup.getJSONObject(soThuTu);
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }

                String mainMeaning = null;
                try {
                    mainMeaning = objGroup.getString("mainMeaning");
                    result += "<b>" + (soThuTu + 1) + ") " + mainMeaning + "</b><br><br>";
                    // countDefinition tracks this entry's index in listDefine, so
                    // currentMainDefinition points at the matching entry.
                    listDefine.add(new Defination(mainMeaning, false));

                    if (wordModel.getShortMean().trim().equalsIgnoreCase(mainMeaning.trim())){
                        currentMainDefinition = countDefinition;
                    }
                    countDefinition ++;

                    String mainSample = objGroup.getString("mainSample");
                    if (!mainSample.equals(""))
                        result += "<i>  EX: " + mainSample + "</i><br><br>";
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }

                JSONArray arrayOtherMeaning = null;
                try {
                    arrayOtherMeaning = objGroup.getJSONArray("otherMeaning");
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }
                for (int j = 0; j < arrayOtherMeaning.length(); j++) {
                    JSONObject objOtherMeaning = null;
                    try {
                        objOtherMeaning = (JSONObject) arrayOtherMeaning.get(j);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return result;
                    }
                    try {
                        String meaning = objOtherMeaning.getString("meaning");
                        // Other meanings are numbered by group and position; the second meaning in
                        // the first group, for example, is labelled "-1.2".
                        result += "-" + (soThuTu + 1) + "." + (j + 1) + " " + meaning + "<br>";
                        listDefine.add(new Defination(meaning, true));
                        if (wordModel.getShortMean().trim().equalsIgnoreCase(meaning.trim())){
                            currentMainDefinition = countDefinition;
                        }
                        countDefinition ++;

                        String meanExp = objOtherMeaning.getString("sample");
                        if (!meanExp.equals(""))
                            result += "<i>  EX:" + meanExp + "</i><br><br>";
                        else result += "<br>";
                    } catch (Exception e) {
                        e.printStackTrace();
                        return result;
                    }
                }

            }

        }
        // Flags every entry equal to the short meaning, ignoring case, so the chooser opens with
        // the current meaning marked. Unlike the earlier match, this comparison does not trim, and
        // any exception here is only printed so that the HTML is still returned.
        try {
            for (int i = 0; i < listDefine.size(); i++){
                if (listDefine.get(i).getDefination().equalsIgnoreCase(wordModel.getShortMean()))
                    listDefine.get(i).setChoose(true);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
}
