/*
 * End screen of the word-finding session: it shows how many words were known out of those answered
 * and offers to leave or to start another session. The factory stores the counts, the level the
 * session ended on and its auto-level flag in fields. Skip passes the level and the flag back to
 * FindNewWordFragment.newInstance. The back button callback, imgBack and Take Test each call
 * popBackStrack(-1).
 */
package com.tortator.learnword.allielts.completed.findword;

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

public class FinishFindNewWordFragment extends Fragment {

    View rootView;
    HomeActivity rootActivity;
    TextView tvKnown, tvCourse;
    ImageView imgBack;
    AppCompatButton btnTakeTest,btnSkip;
    int countKnown, numOfReview, selectedLevel;
    Boolean isAutoChange;
    /**
     * Registered in onCreateView and removed in onDetach, so it is active only while this screen
     * is attached.
     */
    BackPressCallback backPressCallback = new BackPressCallback() {
        @Override
        public void onBackPress() {
            rootActivity.popBackStrack(-1);
        }
    };


    /**
     * For example, newsIntance(7, 10, 3, false) shows "Great, you have known 7 of 10", and Skip
     * then opens a fixed-level session at level 3. With true instead, the new session ignores 3
     * and starts from the saved choice.
     */
    public static FinishFindNewWordFragment newsIntance(int countKnown, int numOfReview, int selectedLevel, Boolean isAutoChange) {
        FinishFindNewWordFragment finishFindNewWordFragment = new FinishFindNewWordFragment();
        finishFindNewWordFragment.countKnown = countKnown;
        finishFindNewWordFragment.numOfReview = numOfReview;
        finishFindNewWordFragment.selectedLevel = selectedLevel;
        finishFindNewWordFragment.isAutoChange = isAutoChange;
        return finishFindNewWordFragment;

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
        rootView = inflater.inflate(R.layout.fragment_finish_find_new_word, container, false);
        initView();
        initEvent();
        rootActivity.addBackPressCallBack(backPressCallback);
        return rootView;
    }

    public void initView() {
        imgBack = rootView.findViewById(R.id.imgBack);
        tvKnown = rootView.findViewById(R.id.tvKnown);
        tvCourse = rootView.findViewById(R.id.tvCourse);
        btnTakeTest = rootView.findViewById(R.id.btnTakeTest);
        btnSkip=rootView.findViewById(R.id.btnSkip);
        // numOfReview can be smaller than the session length when the session ended early because
        // no level had words left.
        tvKnown.setText("Great, you have known " + countKnown + " of " + numOfReview);
    }

    public void initEvent() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.imgBack:
                        rootActivity.popBackStrack(-1);
                        break;
                    case R.id.btnTakeTest:
                        rootActivity.popBackStrack(-1);
                        break;
                    case R.id.btnSkip:
                        // Starts a fresh session, with its counters back at zero, in the same mode
                        // and at the level this session ended on.
                        rootActivity.replaceFragment(FindNewWordFragment.newInstance(isAutoChange, selectedLevel), true);
                        break;
                }
            }

        };
        imgBack.setOnClickListener(listener);
        btnTakeTest.setOnClickListener(listener);
        btnSkip.setOnClickListener(listener);
    }
}
