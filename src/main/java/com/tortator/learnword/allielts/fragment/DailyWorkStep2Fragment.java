/*
 * Shows the end-of-session summary: a numbered list of every word studied and a button to start
 * over. onCreateView builds the text from listWord, and the relearn button calls reLearn on the
 * listener. The listener is held in a static field, so it is shared by all instances.
 */
package com.tortator.learnword.allielts.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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

import java.util.List;

public class DailyWorkStep2Fragment extends Fragment {
    static WordModel word;
    /**
     * Static, so each call to the two-argument constructor replaces the listener for every
     * instance.
     */
    static InteractiveStep1ForDailyWord interactive;
    List<WordModel> listWord;

    Context mContext;

    TextView        btnReLearn;
    TextView        tvInfo;

    /**
     * Keeps the caller's list reference; onCreateView reads it when the view is built.
     */
    public DailyWorkStep2Fragment(List<WordModel> listWord,
                                  InteractiveStep1ForDailyWord interactive) {
        this.listWord = listWord;
        DailyWorkStep2Fragment.interactive = interactive;
    }

    public DailyWorkStep2Fragment() {
    }

    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        this.mContext = context.getApplicationContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dailyword_step2, container,false);

        tvInfo = v.findViewById(R.id.tvInfo);

        String content = "";
        // Each entry starts with a newline, so the text opens with a blank line. Two words give
        // "\n1) word phonetic\n2) word phonetic".
        for (int i =0; i<listWord.size(); i++){
            WordModel word = listWord.get(i);
            content += "\n" + (i+1) + ") " + word.getWord() + " " + word.getPhonetic();
        }

        tvInfo.setText(content);

        // learn again from the first word
        btnReLearn = v.findViewById(R.id.btnReLearn);
        btnReLearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host resets to index 0 and swaps this summary for the first word's card.
                interactive.reLearn();
            }
        });

        return v;
    }
}
