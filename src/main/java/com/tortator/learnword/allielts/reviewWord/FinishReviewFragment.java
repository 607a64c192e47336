/*
 * Shows the outcome of a word review as a "known X of Y" line, then lets the user open
 * LearnNewWordFragment on listLearn or leave the screen. Skip, the back icon and the hardware back
 * press all call popBackStrack(2). The back callback is added in onCreateView and removed in
 * onDetach.
 */
package com.tortator.learnword.allielts.reviewWord;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.callback.BackPressCallback;
import com.tortator.learnword.allielts.learnWord.LearnNewWordFragment;
import com.tortator.learnword.allielts.model.WordModel;

import java.util.List;

public class FinishReviewFragment extends Fragment {
    HomeActivity rootActivity;
    View v;
    TextView tvKnown, tvCourse;
    /**
     * countKnown is the known total shown on screen; numWordReady is subtracted from listLearn's
     * size to get the rest of the total.
     */
    int countKnown, numWordReady;
    List<WordModel> listLearn;
    AppCompatButton btnTakeTest, btnSkip;
    ImageView imgBack;
    BackPressCallback backPressCallback = new BackPressCallback() {
        @Override
        public void onBackPress() {
            rootActivity.popBackStrack(2);
        }
    };

    /**
     * Values are stored directly on fields, and listLearn is kept by reference and passed on
     * unchanged to LearnNewWordFragment.
     */
    public static FinishReviewFragment newsIntance(int countKnown, List<WordModel> listLearn, int numWordReady) {
        FinishReviewFragment fragment = new FinishReviewFragment();
        fragment.countKnown = countKnown;
        fragment.listLearn=listLearn;
        fragment.numWordReady=numWordReady;
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        rootActivity = (HomeActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        rootActivity.removeBackPressCallback(backPressCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_finish_review, container, false);
        initView();
        initEvent();
        rootActivity.addBackPressCallBack(backPressCallback);
        return v;
    }

    public void initView() {
        imgBack = v.findViewById(R.id.imgBack);
        tvKnown = v.findViewById(R.id.tvKnown);
        tvCourse = v.findViewById(R.id.tvCourse);
        btnTakeTest = v.findViewById(R.id.btnTakeTest);
        btnSkip = v.findViewById(R.id.btnSkip);
        // The total is countKnown + listLearn.size() - numWordReady. For example, 7 known, 5 in
        // listLearn and 2 ready give "known 7 of 10".
        tvKnown.setText("Great, you have known " + countKnown + " of " + (countKnown + listLearn.size() - numWordReady));
    }

    public void initEvent() {
        View.OnClickListener eventClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imgBack:
                        rootActivity.popBackStrack(2);
                        break;
                    case R.id.btnTakeTest:
                        // Passes the same listLearn with index 0, and true as the second argument
                        // to replaceFragment.
                        rootActivity.replaceFragment(LearnNewWordFragment.newsIntance(listLearn, 0), true);
                        break;
                    case R.id.btnSkip:
                        rootActivity.popBackStrack(2);
                        break;
                }
            }
        };
        imgBack.setOnClickListener(eventClick);
        btnTakeTest.setOnClickListener(eventClick);
        btnSkip.setOnClickListener(eventClick);
    }


}
