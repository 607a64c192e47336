/*
 * Runs the daily-word session: it loads the day's word list from the database and shows one word
 * at a time in a child container. It moves through the list as the child cards report back. The
 * position is kept in currIndex and copied into the "saveData" preferences under
 * "dailyWordCurrPosition", so reopening the screen resumes at the same word. Each completion
 * callback sets the word's status to 1, then either shows the next card or, after the last word,
 * shows the summary fragment, resets the saved position to 0 and asks the activity for its
 * interstitial ad. onAttach must run before onCreateView, because the view setup uses the
 * MainActivity reference.
 */
package com.tortator.learnword.allielts.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tortator.learnword.allielts.MainActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.database.DataBaseHelper;
import com.tortator.learnword.allielts.callback.InteractiveLeaningWord;
import com.tortator.learnword.allielts.inter.InteractiveStep1ForDailyWord;
import com.tortator.learnword.allielts.util.Util;
import com.tortator.learnword.allielts.model.WordModel;

import java.util.ArrayList;
import java.util.List;

public class DailyWordHomeFragment extends Fragment implements InteractiveLeaningWord,
                                                                InteractiveStep1ForDailyWord {
    /**
     * Set in onAttach and used for preferences, ads, the menu, speech and database access.
     */
    MainActivity rootActivity;
    List<WordModel> listWord = new ArrayList<>();
    ImageView                       imgBack;
    ImageView                       imgSpeak;
    TextView                        tvWordNumber;

    WordModel         word;
    /**
     * Created lazily by updateStatus; it is a separate helper from the one onCreateView uses to
     * load the list.
     */
    DataBaseHelper    myDbHelper;

    /**
     * Zero-based index into listWord of the word on screen; the label shows it plus one.
     */
    int currIndex = 0;

    /**
     * Label prefix read from resources; each card's number is appended to it.
     */
    String numWord = "";
    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        rootActivity = (MainActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_daily_home,container,false);

        v.findViewById(R.id.header).setElevation(4);

        rootActivity.showAdvertisement();

        SharedPreferences sp = rootActivity.getSharedPreferences("saveData",
                Context.MODE_PRIVATE);

        // Resumes at the saved index, or at the first word when nothing has been saved yet.
        currIndex = sp.getInt("dailyWordCurrPosition", 0);
        numWord = getResources().getString(R.string.daily_wordnum);

        imgBack = v.findViewById(R.id.imgBack);
        imgBack.setVisibility(View.VISIBLE);

        imgSpeak = v.findViewById(R.id.imgSpeak);
        imgSpeak.setVisibility(View.VISIBLE);

        TextView tvTitle = v.findViewById(R.id.tvTitle);
        tvTitle.setText(rootActivity.getString(R.string.daylyNewWord));

        tvWordNumber = v.findViewById(R.id.tvWordNum);

        DataBaseHelper dbHelper = new DataBaseHelper(rootActivity);
        dbHelper.openDataBase();
        listWord = dbHelper.getDailyWordHelper().getListDailyWord();

        // With an empty list no card is added and word stays null.
        if (listWord.size() > 0){
            word = listWord.get(currIndex);
            // For example, a saved index of 2 shows the label followed by " 3:".
            tvWordNumber.setText(numWord + " " + (currIndex+1) +":");
            // The first card is added without a back-stack entry; later cards go through
            // changeFragment.
            addFragment(new DailyWorkStep1Fragment(word, this));
        }


        imgBack.setImageResource(R.drawable.ic_menu);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rootActivity.showMenu();
            }
        });

        imgSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.speak(word, rootActivity);
            }
        });

        return v;
    }

    @Override
    public void startStudyWord(WordModel word) {

        // Uses the field this.word, the word of the card on screen, rather than the parameter.
        // Passing this lets the learning screen report back through this fragment.
        changeFragment(new LearnWordFragment(this.word, this));
    }

    @Override
    public void finishStudy(WordModel word) {
        // update status
        updateStatus(word.getId(), 1);

        // With 5 words and currIndex 3, the index moves to 4, the last word; when finishStudy is
        // called at index 4, the else branch runs instead.
        if (currIndex < listWord.size()-1){
            currIndex++;
            this.word = listWord.get(currIndex);
            tvWordNumber.setText(numWord + " " + (currIndex+1) +":");
            changeFragment(new DailyWorkStep1Fragment(this.word, this));

            // The index is saved after the advance, so the next visit opens at the word not yet
            // finished.
            SharedPreferences sp = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sp.edit();
            ed.putInt("dailyWordCurrPosition", currIndex);
            ed.apply();
        }
        else{
            // Centres the closing message; reLearn sets the gravity back to START.
            tvWordNumber.setGravity(Gravity.CENTER);
            tvWordNumber.setText("Congratulated,You have learned all words today!");
            changeFragment(new DailyWorkStep2Fragment(listWord, this));

            // reset data preference

            SharedPreferences sp = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sp.edit();
            ed.putInt("dailyWordCurrPosition", 0);
            ed.apply();

            // show interstitial advertisement
            rootActivity.showInitialAd();
        }
    }

    /**
     * Remember button on the step-1 card: the same advance-or-finish flow as finishStudy, plus a
     * toast when there is a next word.
     */
    @Override
    public void rememberWordStep1(WordModel word) {
        updateStatus(word.getId(),
                1);
        if (currIndex < listWord.size()-1){
            Util.showShortToast(rootActivity, getString(R.string.leanedSuccess));
            currIndex++;
            this.word = listWord.get(currIndex);
            tvWordNumber.setText(numWord + " " + (currIndex+1) +":");
            changeFragment(new DailyWorkStep1Fragment(this.word, this));

            SharedPreferences sp = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sp.edit();
            ed.putInt("dailyWordCurrPosition", currIndex);
            ed.apply();
        }
        else{
            SharedPreferences sp = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sp.edit();
            ed.putInt("dailyWordCurrPosition", 0);
            ed.apply();

            rootActivity.showInitialAd();

            tvWordNumber.setText("Congratulated,You have learned all words today!");
            tvWordNumber.setGravity(Gravity.CENTER);
            changeFragment(new DailyWorkStep2Fragment(listWord, this));
        }

    }

    /**
     * The same advance-or-finish flow as rememberWordStep1, including the toast on advance.
     */
    @Override
    public void rememberStudyWord(WordModel word) {
        updateStatus(word.getId(),
                1);
        if (currIndex < listWord.size()-1){
            Util.showShortToast(rootActivity, getString(R.string.leanedSuccess));

            currIndex++;
            this.word = listWord.get(currIndex);
            tvWordNumber.setText(numWord + " " + (currIndex+1) +":");
            changeFragment(new DailyWorkStep1Fragment(this.word, this));

            SharedPreferences sp = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sp.edit();
            ed.putInt("dailyWordCurrPosition", currIndex);
            ed.apply();
        }
        else{

            // reset data preference
            SharedPreferences sp = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sp.edit();
            ed.putInt("dailyWordCurrPosition", 0);
            ed.apply();

            // show interstitial advertisement
            rootActivity.showInitialAd();

            tvWordNumber.setGravity(Gravity.CENTER);
            tvWordNumber.setText("Congratulated,You have learned all words today!");
            changeFragment(new DailyWorkStep2Fragment(listWord, this));
        }
    }

    /**
     * Restarts at the first word and restores the label's alignment. The preference is not written
     * here, because it was already reset to 0 when the summary appeared. listWord.get(0) relies on
     * the list being non-empty, which holds because the summary is only shown after a non-empty
     * list.
     */
    @Override
    public void reLearn() {
        currIndex = 0;
        this.word = listWord.get(0);
        tvWordNumber.setGravity(Gravity.START);
        tvWordNumber.setText(numWord + " " + (currIndex+1) +":");
        changeFragment(new DailyWorkStep1Fragment(this.word, this));
    }

    /**
     * Adds without recording a back-stack entry.
     */
    public void addFragment(Fragment fragment) {
        FragmentTransaction transaction = this.getChildFragmentManager()
                                                .beginTransaction();
        transaction.add(R.id.ctnDailyWord, fragment);
        transaction.commit();
    }

    /**
     * Replaces the current card and records the change on the child back stack, so each step is
     * recorded there.
     */
    public void changeFragment(Fragment fragment){
        FragmentTransaction transaction = this.getChildFragmentManager()
                                                .beginTransaction();
        transaction.replace(R.id.ctnDailyWord, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Opens a helper on the first call and reopens it if it was closed, then writes the status
     * through the word helper.
     */
    public void updateStatus(int wordId, int status) {
        if (myDbHelper != null) {
            if(!myDbHelper.getIsOpen()){
                myDbHelper.openDataBase();
            }
        } else {
            myDbHelper = new DataBaseHelper(rootActivity);
            myDbHelper.openDataBase();
        }
        myDbHelper.getWordHelper().updateStatus(wordId, status);
    }
}
