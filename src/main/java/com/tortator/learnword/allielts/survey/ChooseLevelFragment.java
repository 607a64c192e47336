/*
 * First survey screen: lists the levels from Util.getListLevel through ChooseLevelAdapter and, on
 * the next button, saves the chosen level and opens ChooseLanguageFragment. The adapter records
 * the choice as a flag on the LevelModel objects in listLevel, and the button handler reads it
 * from the same list. Choosing level 3 or above also saves the definition setting as true; without
 * a choice only a toast is shown.
 */
package com.tortator.learnword.allielts.survey;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.model.LevelModel;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ChooseLevelFragment extends Fragment {
    HomeActivity rootActivity;
    View v;
    TextView tvMessage;
    ListView lvLevel;
    AppCompatButton btnMoveStep;
    ChooseLevelAdapter levelAdapter;
    List<LevelModel> listLevel = new ArrayList<>();
    /**
     * Stays 0 until a chosen level is found, so 0 is read as no choice yet.
     */
    int level = 0;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        rootActivity = (HomeActivity) activity;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_chose_level, container, false);
        initView();
        initEvent();
        return v;
    }

    public void initView() {
        tvMessage = v.findViewById(R.id.tvMessage);
        lvLevel = v.findViewById(R.id.lvChoseLevel);
        btnMoveStep = v.findViewById(R.id.btnMoveStep);
        initListLevel();
        levelAdapter = new ChooseLevelAdapter(rootActivity, listLevel);
        lvLevel.setAdapter(levelAdapter);
    }

    public void initListLevel() {
        // Filled only once, so re-creating the view keeps the same LevelModel objects and their
        // chosen flags.
        if (listLevel.size() == 0)
            listLevel.addAll(Util.getListLevel());
    }

    public void initEvent() {
        btnMoveStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop has no break, so the last chosen item wins; the adapter keeps at most
                // one chosen.
                for (int i = 0; i < listLevel.size(); i++) {
                    if (listLevel.get(i).isChoosed())
                        level = listLevel.get(i).getPosition();
                }
                if (level != 0) {
                    // The event name includes the level, so choosing position 4 logs "level_4"
                    // with the value "4".
                    HomeActivity.sendFirebaseLog("level_" + level, "" + level);
                    // Levels 3 and up turn the definition setting on; lower levels leave it as it
                    // was.
                    if (level >= 3) {
                        ShareUtils.saveIsUsingDefination(rootActivity, true);
                    }
                    Log.e("level___", "" + level);
                    // Saved before the fragment changes so the next screens can read the chosen
                    // level.
                    ShareUtils.saveLevelUserChoice(rootActivity, level);
                    rootActivity.replaceFragment(new ChooseLanguageFragment(), false);
                } else {
                    Util.showShortToast(rootActivity, rootActivity.getString(R.string.choose_level));
                }
            }
        });
    }
}
