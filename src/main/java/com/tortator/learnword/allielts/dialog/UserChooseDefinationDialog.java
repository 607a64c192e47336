/*
 * Shows a full-screen dialog with a word, its phonetic text and a list of candidate definitions,
 * and hands the one the user picks back to the caller. The factory stores the word, the list and
 * the listener on the new instance. onCreateView then binds the views and wires the clicks in that
 * order. A tap on a row marks that row as the only chosen one and remembers its text. The submit
 * button passes that text to the listener and closes the dialog, while either back control closes
 * it without calling the listener.
 */
package com.tortator.learnword.allielts.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.adapter.ChooseDefinationAdapter;
import com.tortator.learnword.allielts.callback.OnChooseDefinationListener;
import com.tortator.learnword.allielts.model.Defination;
import com.tortator.learnword.allielts.model.WordModel;

import java.util.List;

public class UserChooseDefinationDialog extends DialogFragment {

    View v;
    ImageView imgBack, imgTranslate;
    TextView tvTitle, tvPhonetic;
    ListView lvDefination;
    AppCompatButton btnBack, btnSubmit;
    HomeActivity rootActivity;
    List<Defination> listDefination;
    ChooseDefinationAdapter adapter;
    OnChooseDefinationListener onChooseDefinationListener;
    /**
     * Holds the text of the last tapped row; it stays empty until a row is tapped, so submitting
     * first sends an empty string to the listener.
     */
    String chooseDefin = "";
    WordModel word;
    /**
     * The list is kept by reference, so the choose flags set by row taps change the caller's own
     * Defination objects and are still there the next time the same list is shown.
     */
    public static UserChooseDefinationDialog newsIntance(WordModel word, List<Defination> listDefination, OnChooseDefinationListener onChooseDefinationListener){
        UserChooseDefinationDialog d = new UserChooseDefinationDialog();
        d.listDefination = listDefination;
        d.onChooseDefinationListener = onChooseDefinationListener;
        d.word = word;
        return d;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a HomeActivity, or this cast throws ClassCastException; the activity is
        // later used as the adapter's context.
        rootActivity = (HomeActivity) activity;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.dialog_user_choose_defination, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is visible and no
        // window background is drawn around it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // initView must run first because initEvent attaches listeners to the views that initView
        // looks up.
        initView();
        initEvent();

        return v;
    }

    public void initView() {
        imgBack = (ImageView) v.findViewById(R.id.imgBack);
        imgTranslate = (ImageView) v.findViewById(R.id.imgTranslate);
        tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        tvPhonetic = (TextView) v.findViewById(R.id.tvPhonetic);
        lvDefination = (ListView) v.findViewById(R.id.lvDefination);
        btnBack = (AppCompatButton) v.findViewById(R.id.btnBack);
        btnSubmit = (AppCompatButton) v.findViewById(R.id.btnSubmit);

        tvTitle.setText(word.getWord());
        tvPhonetic.setText(word.getPhonetic());
        adapter = new ChooseDefinationAdapter(rootActivity, listDefination);
        lvDefination.setAdapter(adapter);

    }

    public void initEvent() {
        View.OnClickListener mClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imgBack:
                    case R.id.btnBack:
                        dismiss();
                        break;
                    case R.id.btnSubmit:
                        // The listener is called before dismiss, so it gets the chosen text while
                        // this dialog is still attached.
                        onChooseDefinationListener.onUpdateDefination(chooseDefin);
                        dismiss();
                        break;
                }
            }
        };
        imgBack.setOnClickListener(mClick);
        imgTranslate.setOnClickListener(mClick);
        btnBack.setOnClickListener(mClick);
        btnSubmit.setOnClickListener(mClick);

        lvDefination.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Clearing every flag before setting the tapped one keeps at most one row chosen.
                // For example, tapping row 2 after row 0 leaves only row 2 flagged, and
                // notifyDataSetChanged then redraws the list to match.
                for (int i = 0; i < listDefination.size(); i++)
                    listDefination.get(i).setChoose(false);

                listDefination.get(position).setChoose(true);
                chooseDefin = listDefination.get(position).getDefination();
                adapter.notifyDataSetChanged();

            }
        });
    }


}
