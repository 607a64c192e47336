/*
 * Shows one word's details full screen: its title, phonetic, short meaning, and an HTML listing of
 * definitions built from the word's JSON detail string. While that text is built, every meaning is
 * collected in display order into listDefine, and the position of the one equal to the short
 * meaning is recorded. Tapping the short meaning opens WordEditDialog with that list and position;
 * its callback writes the chosen meaning back to the screen and to the word model. The word and
 * callback live in static fields set by the two-argument constructor, so every instance uses
 * whatever was passed last.
 */
package com.tortator.learnword.allielts.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.callback.InteractiveLeaningWord;
import com.tortator.learnword.allielts.util.Util;
import com.tortator.learnword.allielts.model.Defination;
import com.tortator.learnword.allielts.model.WordModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WordDetailJsonDialog extends DialogFragment {

   static InteractiveLeaningWord interactive;
    /**
     * Static, shared by all instances; the no-argument constructor leaves it untouched, so a
     * recreated dialog still shows the last word set.
     */
    static WordModel world;
    FragmentActivity mContext;

    TextView tvInfo, tvTitle, tvShortMean, tvPhonatic;
    ImageView imgBack, imgSpeak;
    List<Defination> listDefine;

    Button btnStartLean, btnCancel;
    /**
     * Position in listDefine of the meaning that equals the word's short meaning; stays 0 if
     * nothing matches.
     */
    int currentMainDefinition;
    @Override
    public void onAttach(Activity mContext) {
        super.onAttach(mContext);
        this.mContext = (FragmentActivity) mContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar);
    }

    /**
     * The framework recreates fragments through a public no-argument constructor; the static word
     * and callback keep their earlier values.
     */
    public WordDetailJsonDialog() {
    }

    public WordDetailJsonDialog(WordModel model, InteractiveLeaningWord interactive) {
        world = model;
        this.interactive = interactive;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
        params.copyFrom(getDialog().getWindow().getAttributes());
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        params.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_word_detail, container, false);
        initControl(view);
        initEvent();
        return view;
    }

    /**
     * Expects a JSON array of groups, each with "type" and "listGroupMeaning"; each entry there
     * has "mainMeaning", "mainSample" and an "otherMeaning" array of objects with "meaning" and
     * "sample". Any parse error is printed and the HTML built so far is returned, with listDefine
     * holding only the meanings read before the failure.
     */
    String initDataFromJson() {
        String html = "";


        listDefine = new ArrayList<>();
        // One counter across all groups, so it always equals the size of listDefine before each
        // add. Example: main meaning "a" with other meanings "b" and "c" gives [a, b, c]; a short
        // meaning of "c" sets currentMainDefinition to 2.
        int defineIndex = 0;
        try {
            JSONArray listGroup = new JSONArray(world.getDetail());
            if(listGroup.length() > 0) {
                for (int i = 0; i < listGroup.length(); i++) {
                    JSONObject group = (JSONObject) listGroup.get(i);

                    // The first group gets one leading break and later groups two, which leaves a
                    // blank line between groups but none at the top.
                    if(i == 0){
                        html += "<br><b> * " + group.getString("type") +"</b><br><br>";
                    } else {
                        html += "<br><br><b> * " + group.getString("type") +"</b><br><br>";
                    }
                    JSONArray listGroupMeaning = group.getJSONArray("listGroupMeaning");
                    for (int j = 0; j < listGroupMeaning.length(); j++) {
                        JSONObject groupMeaning = listGroupMeaning.getJSONObject(j);
                        String mainMeaning = groupMeaning.getString("mainMeaning");
                        // Main meanings are numbered from 1 within each group, so the numbering
                        // restarts for every part of speech.
                        html += "<b>" + (j + 1) + ") " + mainMeaning + "</b><br><br>";
                        listDefine.add(new Defination(mainMeaning, false));

                        // Trimmed, case-insensitive match; if several meanings match, the last one
                        // in order wins.
                        if(world.getShortMean().trim().equalsIgnoreCase(mainMeaning.trim())){
                            currentMainDefinition = defineIndex;
                        }
                        defineIndex ++;
                        String mainSample = groupMeaning.getString("mainSample");
                        if (!mainSample.equals("")) {
                            html += "<i>  EX: " + mainSample + "</i><br><br>";
                        }
                        JSONArray listOtherMeaning = groupMeaning.getJSONArray("otherMeaning");
                        for (int k = 0; k < listOtherMeaning.length(); k++) {
                            JSONObject otherMeaning = (JSONObject) listOtherMeaning.get(k);
                            String meaning = otherMeaning.getString("meaning");
                            // Sub-numbered under its main meaning, e.g. the second other meaning
                            // of main meaning 1 shows as "-1.2 ".
                            html += "-" + (j + 1) + "." + (k + 1) + " " + meaning + "<br>";
                            listDefine.add(new Defination(meaning, true));
                            if(world.getShortMean().trim().equalsIgnoreCase(meaning.trim())){
                                currentMainDefinition = defineIndex;
                            }
                            defineIndex ++;
                            String sample = otherMeaning.getString("sample");
                            if (!sample.equals("")) {
                                html += "<i>  EX:" + sample + "</i><br><br>";
                            }else{
                                // Without a sample a single break ends the line; with a sample the
                                // sample line adds the blank line instead.
                                html += "<br>";
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return html;
    }

    void initControl(View view) {
        imgBack = (ImageView) view.findViewById(R.id.imgBack);
        btnStartLean = (Button) view.findViewById(R.id.btnStartLearn);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);

        imgSpeak = (ImageView) view.findViewById(R.id.imgSpeak);
        imgSpeak.setVisibility(View.VISIBLE);

        tvInfo = (TextView) view.findViewById(R.id.tvInfo);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);

        tvShortMean = (TextView) view.findViewById(R.id.tvSortMean);
        tvShortMean.setText(world.getShortMean());
        tvPhonatic = (TextView) view.findViewById(R.id.tvPhonatic);

        tvTitle.setText(world.getWord());
        // Building the HTML here also fills listDefine and currentMainDefinition, which
        // initEvent's short-meaning handler depends on, so initControl must run first.
        tvInfo.setText(Html.fromHtml(initDataFromJson()));
        tvPhonatic.setText(world.getPhonetic());
    }

    void initEvent() {
        tvShortMean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the list object itself and the current position so the editor can
                // preselect the current meaning.
                new WordEditDialog(listDefine, world, currentMainDefinition, new WordEditDialog.EditWordInteraction() {
                    @Override
                    public void editWord(String newDefination, int pos) {
                        // Stores the new position so that opening the editor again preselects the
                        // meaning just chosen.
                        currentMainDefinition = pos;
                        tvShortMean.setText(newDefination);
                        // Changes only the in-memory model; the database write is done inside
                        // WordEditDialog before this callback runs.
                        world.setShortMean(newDefination);
                    }
                }).show(mContext.getSupportFragmentManager(), "");
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnStartLean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The learning dialog gets the same word, including any short meaning changed
                // here, and the same callback.
                new LearnWordDialog(world, interactive).show(mContext.getSupportFragmentManager(), "");
            }
        });

        imgSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.speak(world, mContext);
            }
        });
    }
}
