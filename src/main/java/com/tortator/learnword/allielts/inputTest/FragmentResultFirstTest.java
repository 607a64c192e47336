/*
 * Shows the placement test's score and lets the user choose which level to save before going to
 * the home screen. The static factory puts the score and two level positions into fields.
 * onCreateView then finds the views, wires the clicks and fills the texts from those fields. Each
 * of the two buttons saves one level through ShareUtils and then replaces the screen with a new
 * HomeScreenFragment. The host must be a HomeActivity, because onAttach casts to it.
 */
package com.tortator.learnword.allielts.inputTest;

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
import com.tortator.learnword.allielts.fragment.HomeScreenFragment;
import com.tortator.learnword.allielts.model.LevelModel;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.List;

public class FragmentResultFirstTest extends Fragment {
    View rootView;
    HomeActivity rootActivity;
    ImageView imgBack;
    TextView tvPercent, tvCourse;
    AppCompatButton btnTakeTest, btnSkip;
    List<LevelModel> listLevel = new ArrayList<>();
    /**
     * currentLevel is the level the test points to and userChoosedLevel is the one the user
     * already had. Both are matched against LevelModel positions, not against list indexes.
     */
    int correctAnswer, totalAnswer, currentLevel, userChoosedLevel;

    /**
     * The arguments go straight into fields, so the texts only make sense when the fragment is
     * built through newsIntance rather than the plain constructor.
     */
    public static FragmentResultFirstTest newsIntance(int correctAnswer, int totalAnswr, int currentLevel, int userChoosedLevel) {
        FragmentResultFirstTest fragmentResultFirstTest = new FragmentResultFirstTest();
        fragmentResultFirstTest.correctAnswer = correctAnswer;
        fragmentResultFirstTest.totalAnswer = totalAnswr;
        fragmentResultFirstTest.currentLevel = currentLevel;
        fragmentResultFirstTest.userChoosedLevel = userChoosedLevel;
        return fragmentResultFirstTest;
    }


    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        rootActivity = (HomeActivity) activity;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_result_first_test, container, false);

        // initView must run first, because initEvent and initData both use the view fields it
        // sets.
        initView();
        initEvent();
        initData();

        return rootView;
    }

    public void initView() {
        imgBack = rootView.findViewById(R.id.imgBack);
        tvPercent = rootView.findViewById(R.id.tvPercent);
        tvCourse = rootView.findViewById(R.id.tvCourse);
        btnTakeTest = rootView.findViewById(R.id.btnTakeTest);
        btnSkip = rootView.findViewById(R.id.btnSkip);

        // Integer math truncates: 7 correct out of 9 gives 700 / 9 = 77, shown as "corrected 77%".
        // A totalAnswer of zero throws ArithmeticException.
        tvPercent.setText("corrected " + correctAnswer * 100 / totalAnswer + "%");
    }

    public void initEvent() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btnSkip:
                        // Skip keeps the level the user had already chosen.
                        ShareUtils.saveLevelUserChoice(rootActivity,userChoosedLevel);
                        rootActivity.replaceFragment(new HomeScreenFragment(), false);
                        break;

                    case R.id.btnTakeTest:
                        // This path stores the test's suggested level in place of the user's own
                        // choice.
                        ShareUtils.saveLevelUserChoice(rootActivity,currentLevel);
                        rootActivity.replaceFragment(new HomeScreenFragment(), false);
                        break;

                    case R.id.imgBack:
                        // Back to the placement test's offer, as the test's own back arrow does.
                        rootActivity.popBackStrack(1);
                        break;
                }
            }
        };

        imgBack.setOnClickListener(onClickListener);
        btnTakeTest.setOnClickListener(onClickListener);
        btnSkip.setOnClickListener(onClickListener);
    }

    public void initListLevel() {
        // listLevel is a field, so it is filled only on the first view creation and reused if the
        // view is rebuilt.
        if (listLevel.size() == 0) {
            listLevel.addAll(Util.getListLevel());
        }
    }

    public void initData() {
        initListLevel();
        String leveCurrent = "", leveceUser = "";
        // There is no break, so every entry is checked. A position that appears twice takes the
        // last match, and a position with no match leaves an empty name in the text.
        for (int i = 0; i < listLevel.size(); i++) {
            if (currentLevel == listLevel.get(i).getPosition()) {
                leveCurrent = listLevel.get(i).getShortName() + ": " + listLevel.get(i).getFullName();
            }

            if (userChoosedLevel == listLevel.get(i).getPosition()) {
                leveceUser = listLevel.get(i).getShortName() + ": " + listLevel.get(i).getFullName();
            }
        }
        tvCourse.setText("Seem that we should start with " + leveCurrent + " level");
        btnSkip.setText("Keep " + leveceUser + " level");
    }
}
