/*
 * Offers the placement test before learning starts. Taking the test opens a new
 * FirstTestEnFragment or FirstTestFragment, chosen by Util.getIsShowDefination, and passes true to
 * replaceFragment. Skipping logs SKIP_INPUT_TEST and opens HomeScreenFragment with false instead.
 * The back arrow pops with argument 1. onAttach requires a HomeActivity host.
 */
package com.tortator.learnword.allielts.inputTest;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.fragment.HomeScreenFragment;
import com.tortator.learnword.allielts.util.LogAction;
import com.tortator.learnword.allielts.util.Util;

public class RequireTestFragment extends Fragment {
    View rootView;
    HomeActivity rootActivity;
    AppCompatButton btnTakeTest, btnSkip;
    ImageView imgBack;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        rootActivity = (HomeActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_require_test, container, false);

        // initView must run before initEvent, which attaches the shared listener to the views that
        // initView finds.
        initView();
        initEvent();

        return rootView;
    }

    public void initView() {
        btnTakeTest = rootView.findViewById(R.id.btnTakeTest);
        btnSkip = rootView.findViewById(R.id.btnSkip);
        imgBack = rootView.findViewById(R.id.imgBack);
    }

    public void initEvent() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btnTakeTest:
                        // True selects FirstTestEnFragment and false selects FirstTestFragment.
                        // Both are fresh instances with no arguments.
                        if (Util.getIsShowDefination(rootActivity)){
                            rootActivity.replaceFragment(new FirstTestEnFragment(), true);
                        } else {
                            rootActivity.replaceFragment(new FirstTestFragment(), true);
                        }
                        break;

                    case R.id.btnSkip:
                        // The skip is logged with an empty second argument before the screen is
                        // replaced.
                        HomeActivity.sendFirebaseLog(LogAction.SKIP_INPUT_TEST,"");
                        rootActivity.replaceFragment(new HomeScreenFragment(), false);
                        break;

                    case R.id.imgBack:
                        rootActivity.popBackStrack(1);
                        break;
                }
            }
        };

        btnTakeTest.setOnClickListener(onClickListener);
        btnSkip.setOnClickListener(onClickListener);
        imgBack.setOnClickListener(onClickListener);
    }

}
