/*
 * Congratulates the user after a batch of new words and offers practice on the same batch. The
 * factory hands in the list, initView shows its size, and the practice button passes the list on
 * to one of two practice screens. Skip, the back arrow and the system back press all pop with
 * argument -1. The system back press goes through a BackPressCallback that is registered in
 * onCreateView and removed in onDetach.
 */
package com.tortator.learnword.allielts.learnWord;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.callback.BackPressCallback;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.practice.PracticeMatchingFragment;
import com.tortator.learnword.allielts.practice.PracticeWordChooseDefinationFragment;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.Util;

import java.util.List;

public class FinishLearnWordFragment extends Fragment {
    View rootView;
    HomeActivity rootActivity;
    ImageView imgBack;
    TextView tvKnown, tvCourse;
    AppCompatButton btnTakeTest, btnSkip;
    /**
     * LearnNewWordFragment passes its own list in here. The list must be set before onCreateView,
     * because initView reads its size.
     */
    List<WordModel> listLearn;

    public static FinishLearnWordFragment newsIntance(List<WordModel> listLearn ){
        FinishLearnWordFragment finishLearnWordFragment = new FinishLearnWordFragment();
        finishLearnWordFragment.listLearn = listLearn;
        return  finishLearnWordFragment;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        rootActivity = (HomeActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This pairs with addBackPressCallBack in onCreateView, so the callback is handed back
        // when the fragment leaves its activity.
        rootActivity.removeBackPressCallback(backPressCallback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_finish_learn_new_word, container, false);

        initView();
        initEvent();
        // Registration runs on every view creation, while removal runs once, on detach.
        rootActivity.addBackPressCallBack(backPressCallback);

        return rootView;
    }

    public void initView() {
        imgBack = rootView.findViewById(R.id.imgBack);
        tvKnown = rootView.findViewById(R.id.tvKnown);
        tvCourse = rootView.findViewById(R.id.tvCourse);
        btnTakeTest = rootView.findViewById(R.id.btnTakeTest);
        btnSkip = rootView.findViewById(R.id.btnSkip);

        // Counts the whole list passed in. For example, 10 words gives "Great! You have just learn
        // 10 words".
        tvKnown.setText("Great! You have just learn " +  listLearn.size()+ " words" );
    }

    public void initEvent() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btnTakeTest:
                    // The definition-choice practice also gets a stored start index from
                    // ShareUtils.getIndexPracticeStep1. The matching practice gets only the list.
                    if (Util.getIsShowDefination(rootActivity)) {
                        rootActivity.replaceFragment(PracticeWordChooseDefinationFragment.newsIntance(listLearn, ShareUtils.getIndexPracticeStep1(rootActivity)), true);
                    } else {
                        rootActivity.replaceFragment(PracticeMatchingFragment.newsIntance(listLearn), true);
                    }
                        break;

                    case R.id.btnSkip:
                        // Skip and the back arrow make the same pop as the system back press
                        // below.
                        rootActivity.popBackStrack(-1);
                        break;

                    case R.id.imgBack:
                        rootActivity.popBackStrack(-1);
                        break;
                }
            }
        };

        imgBack.setOnClickListener(onClickListener);
        btnTakeTest.setOnClickListener(onClickListener);
        btnSkip.setOnClickListener(onClickListener);
    }

    /**
     * This is a field initializer, so the callback exists before onCreateView registers it and is
     * the same object that onDetach removes.
     */
    BackPressCallback backPressCallback = new BackPressCallback() {
        @Override
        public void onBackPress() {
            rootActivity.popBackStrack(-1);
        }
    };
}
