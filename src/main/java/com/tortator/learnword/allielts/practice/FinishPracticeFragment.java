/*
 * Shows the closing screen of a practice run: it inflates the finish layout, looks up its views,
 * and makes both the skip button and the back arrow leave through the host activity's
 * popBackStrack(-1).
 */
package com.tortator.learnword.allielts.practice;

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
import com.tortator.learnword.allielts.model.WordModel;

import java.util.List;

public class FinishPracticeFragment extends Fragment {
    List<WordModel> listLearn;
    HomeActivity rootActivity;

    /**
     * Keeps the given list by reference in a field; nothing is put in the fragment's arguments.
     */
    public static FinishPracticeFragment newsIntance(List<WordModel> listLearn) {
        FinishPracticeFragment fragment = new FinishPracticeFragment();
        fragment.listLearn = listLearn;
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be HomeActivity; any other activity makes this cast throw
        // ClassCastException during attach, and both click handlers below rely on rootActivity
        // being set here.
        rootActivity = (HomeActivity) activity;
    }

    ImageView imgBack;
    TextView tvRemember, tvUnRemember;
    AppCompatButton btnTakeTest, btnLater;
    View v;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_finish_practice, container, false);
        // initView must run first, since initEvent sets listeners on the views it finds.
        initView();
        initEvent();
        return v;
    }

    public void initView() {
        imgBack = v.findViewById(R.id.imgBack);
        tvRemember = v.findViewById(R.id.tvRemember);
        tvUnRemember = v.findViewById(R.id.tvUnRemember);
        btnTakeTest = v.findViewById(R.id.btnTakeTest);
        // The later button is the view with id btnSkip.
        btnLater = v.findViewById(R.id.btnSkip);
    }

    public void initEvent() {
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rootActivity.popBackStrack(-1);
            }
        });
        // The back arrow leaves the same way.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rootActivity.popBackStrack(-1);
            }
        });
    }


}
