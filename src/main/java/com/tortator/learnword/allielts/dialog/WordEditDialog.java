/*
 * Lets the user pick one of a word's definitions and save it as the word's short meaning. The
 * caller supplies the list and the preselected position; ListDefinationAdapter displays them and
 * tracks which item is checked. On submit, the chosen text is written to the database through the
 * host activity, which must implement ConnectDbActivityInterface, and is then handed back with its
 * position through EditWordInteraction before the dialog closes.
 */
package com.tortator.learnword.allielts.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.adapter.ListDefinationAdapter;
import com.tortator.learnword.allielts.inter.ConnectDbActivityInterface;
import com.tortator.learnword.allielts.util.Util;
import com.tortator.learnword.allielts.model.Defination;
import com.tortator.learnword.allielts.model.WordModel;

import java.util.List;

public class WordEditDialog extends DialogFragment {

    List<Defination> listDefination;
    WordModel word;
    EditWordInteraction listener;
    Activity rootActivity;
    ConnectDbActivityInterface connectDbInterface;
    Button btnCancel, btnSubmit;
    TextView tvTitle;
    ImageView imgBack;
    ListView lvListDefination;
    ListDefinationAdapter adapter;
    int currDefinition;

    /**
     * Holds the caller's own list reference, so the adapter shows the same Defination objects that
     * the detail dialog built.
     */
    public WordEditDialog(List<Defination> listDefination, WordModel word, int currDefi, EditWordInteraction listener) {
        this.listDefination = listDefination;
        this.listener = listener;
        this.word = word;
        this.currDefinition = currDefi;
    }

    @Override
    public void onAttach(Activity rootActivity) {
        super.onAttach(rootActivity);
        this.rootActivity = rootActivity;
        // The cast throws if the host activity does not implement ConnectDbActivityInterface, so
        // this dialog can only be shown from such an activity.
        connectDbInterface = (ConnectDbActivityInterface) rootActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
        params.copyFrom(getDialog().getWindow().getAttributes());
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        params.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.dialog_word_edit, container, false);

        initControl(view);
        initEvent();
        return view;
    }

    void initControl(View view) {
        imgBack = (ImageView) view.findViewById(R.id.imgBack);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(word.getWord());

        lvListDefination = (ListView) view.findViewById(R.id.lvDefination);
        // currDefinition is given to the adapter so that the word's current meaning starts out
        // checked.
        adapter = new ListDefinationAdapter(rootActivity, listDefination, currDefinition);
        lvListDefination.setAdapter(adapter);
    }

    void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Defination defi = adapter.getCheckedItem();

                currDefinition = adapter.getCheckedPosition();
                // Null means no item is checked; a toast is shown and the dialog stays open so the
                // user can choose.
                if (defi != null) {
                    // The database is opened before the update. The word table keeps plain text, as
                    // the listener receives it.
                    connectDbInterface.getDataBaseHelper().openDataBase();
                    connectDbInterface.getDataBaseHelper().getWordHelper().updateDefination(defi.getDefination(), word.getId());
                    // Runs after the database update, so the caller's text and model change only
                    // once the write call has returned; the position lets the caller preselect
                    // this meaning next time.
                    listener.editWord(defi.getDefination(), currDefinition);
                    dismiss();
                    Util.showShortToast(rootActivity, rootActivity.getResources().getString(R.string.definationChanged));
                } else {
                    Util.showShortToast(rootActivity, rootActivity.getResources().getString(R.string.definationNull));
                }
            }
        });
    }

    /**
     * Callback to the caller with the chosen definition text and its position in the list that was
     * passed in.
     */
    public interface EditWordInteraction {
        void editWord(String newDefination, int pos);
    }
}
