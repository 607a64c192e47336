/*
 * Builds the card for one daily word: onAttach keeps the application context and onCreateView
 * inflates the layout. Then initControl fills in the word, phonetic and detail, and initEvent
 * wires the two buttons. The word and listener come only from the two-argument constructor, so
 * both must be set before the view is created.
 */
package com.tortator.learnword.allielts.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.inter.InteractiveStep1ForDailyWord;
import com.tortator.learnword.allielts.model.WordModel;

/**
 * Card for one daily word with two actions: remember it and skip ahead, or start learning it. Both
 * are reported to the listener with this card's word.
 */
public class DailyWorkStep1Fragment extends Fragment {
    /**
     * Both fields are set only by the two-argument constructor; initControl and the click handlers
     * read them.
     */
    WordModel word;
    InteractiveStep1ForDailyWord interactive;
    Context mContext;

    TextView        tvWord;
    TextView        tvPhonatic;
    TextView        tvInfo;
    TextView        btnStartLean;
    TextView        btnRemember;

    public DailyWorkStep1Fragment(WordModel word,
                                  InteractiveStep1ForDailyWord interactive) {
        this.word = word;
        this.interactive = interactive;
    }

    /**
     * Leaves the word and listener unset.
     */
    public DailyWorkStep1Fragment() {
    }

    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        this.mContext = context.getApplicationContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dailyword_step1, container,false);

        initControl(v);
        initEvent();

        return v;
    }

    /**
     * Must run before initEvent, because it assigns the button fields that initEvent attaches
     * listeners to.
     */
    void initControl(View v) {
        btnStartLean = v.findViewById(R.id.btnStartLearn);
        btnRemember = v.findViewById(R.id.btnRemember);

        tvInfo = v.findViewById(R.id.tvInfo);
        tvWord = v.findViewById(R.id.tvWord);
        tvPhonatic = v.findViewById(R.id.tvPhonatic);

        tvWord.setText(word.getWord());
        tvInfo.setText(word.getDetail());
        // Renders the detail as HTML, so markup tags show as formatting instead of raw text.
        tvInfo.setText(Html.fromHtml(word.getDetail()));
        tvPhonatic.setText(word.getPhonetic());
    }


    /**
     * Both buttons report this card's own word.
     */
    void initEvent() {
        // next
        btnRemember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the word to the listener, which marks it and moves to the next card or
                // the summary.
                interactive.rememberWordStep1(word);
            }
        });

        // start learning the word
        btnStartLean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener opens the learning screen for this word.
                interactive.startStudyWord(word);
            }
        });
    }

}
