/*
 * Runs a vocabulary test, one word at a time: each question takes a word from the database through
 * createQuestionForPractice and shows it in a child fragment placed in lnQuestionContent. The
 * question type is picked at random from Util.practiceType. Child fragments report back through
 * the TestAndPracticalInteractive callbacks. Every outcome (Result, Next, wrong answer or right
 * answer) appends the word id to a comma-separated list in the "saveData" preferences, chosen by
 * the word's status. A right answer sets the word's status to 3, while a wrong answer or a
 * revealed answer sets it to 2. When no word comes back, the lists for the practised statuses are
 * reset and the test ends.
 */
package com.tortator.learnword.allielts.practice.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tortator.learnword.allielts.MainActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.database.DataBaseHelper;
import com.tortator.learnword.allielts.dialog.WordDetailJsonDialog;
import com.tortator.learnword.allielts.inter.TestAndPracticalInteractive;
import com.tortator.learnword.allielts.util.Util;
import com.tortator.learnword.allielts.model.MutilChoiseQuestionModel;
import com.tortator.learnword.allielts.model.WordModel;

public class TestQuestionDetail extends Fragment implements TestAndPracticalInteractive {
    MainActivity rootActivity;
    /**
     * Static, so every instance shares one helper. It is reassigned from the host each time a
     * fragment attaches.
     */
    static DataBaseHelper myDb;
    ImageView imgback, imgSpeak;
    TextView btnResult, btnNextQuestion;
    TextView tvTitle;
    /**
     * isFirstTime lets only the first getQuestion call retry after a null word. isShowAnswer marks
     * that the answer dialog was opened for the current word, which stops a later right answer
     * from setting status 3.
     */
    Boolean isFirstTime = true,isShowAnswer=false;
    /**
     * Counts questions placed by changeQuestiont. Once it passes 7, leaving the test shows an ad.
     */
    int countOfQuestion = 0;
    /**
     * Set by onWrongAnswer and cleared per question, so a right answer after a wrong one does not
     * raise the word to status 3.
     */
    Boolean isWrongAnser=false;
    /**
     * Set when a right answer schedules the next question, so a second tap on it within the
     * 600 ms schedules nothing more; cleared for each new question.
     */
    Boolean isAnswered=false;

    public TestQuestionDetail() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be MainActivity, or this cast throws ClassCastException.
        this.rootActivity = (MainActivity) activity;
        myDb=this.rootActivity.getMyDbHelper();
    }

    @Override
    public void onResume() {
        super.onResume();
        rootActivity.lockSwipMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_practice_question_detail, container, false);
        btnResult = (TextView) view.findViewById(R.id.btnResult);
        btnNextQuestion = (TextView) view.findViewById(R.id.btnNextQuestion);
        imgback = view.findViewById(R.id.imgBack);imgback.setVisibility(View.VISIBLE);
        imgSpeak = view.findViewById(R.id.imgSpeak);imgSpeak.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(rootActivity.getString(R.string.testing));

        imgSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the static questionWord at tap time, so it speaks the word currently
                // shown.
                Util.speak(questionWord, rootActivity);
            }
        });
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, after 8 questions countOfQuestion is 8, which is over 7, so the ad
                // is shown before the screen is popped.
                if (countOfQuestion>7) {
                    rootActivity.showInitialAd();
                }
                rootActivity.popBackStrack();
            }
        });
        btnResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // kết quả
                isShowAnswer=true;
                // Reveals the answer: the id is recorded, the word drops to status 2 in the
                // database, and the detail dialog opens.
                SharedPreferences saveData = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = saveData.edit();
                switch (questionWord.getStatus()) {
                    case 1: {
                        // Each list starts as "-1" and grows by ",id": word 42 with status 1 turns
                        // "-1" into "-1,42". A status other than 1, 2 or 3 leaves the preferences
                        // unchanged. Tapping Result and then Next appends the same id twice.
                        editor.putString("testNewLearnQuestion",
                                saveData.getString("testNewLearnQuestion", "-1") +
                                        "," + questionWord.getId());
                        break;
                    }
                    case 3: {
                        editor.putString("testRememberQuestion", saveData.getString("testRememberQuestion", "-1")
                                + "," + questionWord.getId());
                        break;
                    }
                    case 2: {
                        /**
                         * chưa thuộc
                         */
                        editor.putString("testUnRememberQuestion", saveData.getString("testUnRememberQuestion", "-1") + "," + questionWord.getId());
                        break;
                    }
                }
                editor.apply();
                // The database is opened just for this update and closed right after it.
                myDb.openDataBase();
                myDb.getWordHelper().updateStatus(questionWord.getId(), 2);
                myDb.close();
                WordDetailJsonDialog dialog = new WordDetailJsonDialog(questionWord
                        , rootActivity);
                dialog.show(rootActivity.getSupportFragmentManager(), "");
            }
        });

            // Skips the word: its id is recorded but its database status is left as it was, and a
            // new question follows.
            btnNextQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences saveData = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = saveData.edit();
                switch (questionWord.getStatus()) {
                    case 1: {
                        editor.putString("testNewLearnQuestion",
                                saveData.getString("testNewLearnQuestion", "-1") +
                                        "," + questionWord.getId());
                        break;
                    }
                    case 3: {
                        editor.putString("testRememberQuestion", saveData.getString("testRememberQuestion", "-1") + "," + questionWord.getId());
                        break;
                    }
                    case 2: {

                        /**
                         * chưa thuộc
                         */
                        editor.putString("testUnRememberQuestion", saveData.getString("testUnRememberQuestion", "-1") + "," + questionWord.getId());
                        break;
                    }
                }
                editor.apply();
                createQuestion();
            }
        });
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createQuestion();
    }

    /**
     * Static and shared by all instances. The listeners and callbacks read it when they run, not
     * when they were created.
     */
    static WordModel questionWord;

    void getQuestion() {
        // The database is opened here only if it is closed, and it is not closed again in this
        // method.
        if (!myDb.getIsOpen()) {
            myDb.openDataBase();
        }
        questionWord = myDb.getWordHelper().createQuestionForPractice();
        if (questionWord != null) {
            // Util.showedQuestion gathers the ids shown so far as a comma-separated list.
            Util.showedQuestion = Util.showedQuestion + "," + questionWord.getId();
        } else {
            Util.showedQuestion = "-1";
            SharedPreferences saveData = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = saveData.edit();
            // The "-1," prefix lets each status in practiceStatus match as ",N". For example,
            // "1,3" becomes "-1,1,3", which resets the new-learn and remember lists but leaves the
            // unremember list as it is.
            String listPractice = "-1," + Util.practiceStatus.trim();
            if (listPractice.contains(",1")) {
                editor.putString("testNewLearnQuestion", "-1");
            }
            if (listPractice.contains(",3")) {
                editor.putString("testRememberQuestion", "-1");
            }
            if (listPractice.contains(",2")) {
                editor.putString("testUnRememberQuestion", "-1");
            }

            editor.apply();
            // On the first call, one retry is made after the reset. If it also returns null,
            // questionWord stays null and createQuestion shows nothing. Later calls end the test
            // with a toast and a back-stack pop.
            if (isFirstTime) {
                questionWord = myDb.getWordHelper().createQuestionForPractice();
            } else {
                Util.showShortToast(rootActivity, rootActivity.getString(R.string.finishTest));
                if (countOfQuestion>7) {
                    rootActivity.showInitialAd();
                }
                if (rootActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    rootActivity.getSupportFragmentManager().popBackStack();
                }
            }
        }
        // Cleared after any call, so the retry branch can run at most once per fragment instance.
        isFirstTime = false;
    }

    /**
     * The type, 1 to 4, chosen for the question now on screen.
     */
    int currType;

    public void changeQuestiont(Fragment frag) {
        // The count rises before the swap, so the ninth question placed is the first to set
        // MainActivity.isShowFullAd.
        countOfQuestion+=1;
        if (countOfQuestion>7) {
           MainActivity.isShowFullAd=true;
        }
        FragmentTransaction transaction = rootActivity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.lnQuestionContent, frag);
        // The next question may be placed after the user left the app: MainActivity keeps no saved
        // state to lose.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void createQuestion() {
        // All per-question flags are reset before the next word is fetched, so nothing from the
        // last answer carries over.
        isWrongAnser=false;
        isAnswered=false;
        isShowAnswer=false;
        getQuestion();
        if (questionWord != null) {
            // An empty type set falls back to all four types, and that value is stored back into
            // Util.
            if (Util.practiceType.equals("")) {
                Util.practiceType = "1,2,3,4";
            }
            String[] arrString = Util.practiceType.split(",");

            // One entry of the list is chosen and parsed. With "2,4", only type 2 or type 4 can
            // come up. An entry outside 1 to 4 matches no case, so no question fragment replaces
            // the old one.
            currType = Integer.parseInt(arrString[Util.randomToRange(arrString.length)]);
            switch (currType) {
                case 1: {
                    MutilChoiseQuestionModel question = new MutilChoiseQuestionModel(questionWord,
                            myDb.getWordHelper().getListOther(questionWord));
                    changeQuestiont(new MutilTest(1, question, this));
                    break;
                }
                case 2: {
                    MutilChoiseQuestionModel question = new MutilChoiseQuestionModel(questionWord,
                            myDb.getWordHelper().getListOther(questionWord));
                    changeQuestiont(new WordMeaningMutilTest(2, question, this));
                    break;
                }
                case 3: {
                    changeQuestiont(new MeanSoftFragment(this, questionWord));
                    break;
                }
                case 4: {
                    changeQuestiont(new SoundSoftFragment(this, questionWord));
                    break;
                }
            }
        }

    }

    @Override
    public void onWrongAnswer() {
        // The flag stays set until createQuestion runs, and the id is appended to the list again
        // if a right answer follows.
        isWrongAnser=true;
        SharedPreferences saveData = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = saveData.edit();
        switch (questionWord.getStatus()) {
            case 1: {
                editor.putString("testNewLearnQuestion",
                        saveData.getString("testNewLearnQuestion", "-1") +
                                "," + questionWord.getId());
                break;
            }
            case 3:
                editor.putString("testRememberQuestion", saveData.getString("testRememberQuestion", "-1")
                        + "," + questionWord.getId());
                break;
            case 2:/**
             * chưa thuộc
             */
                editor.putString("testUnRememberQuestion", saveData.getString("testUnRememberQuestion", "-1") + "," + questionWord.getId());
                break;
        }
        editor.apply();
        myDb.openDataBase();
        myDb.getWordHelper().updateStatus(questionWord.getId(), 2);
        myDb.close();

    }
    /**
     * Created along with the fragment, so it posts to the looper of the thread that builds the
     * fragment.
     */
    Handler handler=new Handler();
    @Override
    public void onRightAnser() {
        // Repeat taps within the 600 ms delay return here, so only one next question is scheduled.
        if (isAnswered) return;
        isAnswered=true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferences saveData = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = saveData.edit();
                switch (questionWord.getStatus()) {
                    case 1: {
                        editor.putString("testNewLearnQuestion",
                                saveData.getString("testNewLearnQuestion", "-1") +
                                        "," + questionWord.getId());
                        break;
                    }
                    case 3: {
                        editor.putString("testRememberQuestion", saveData.getString("testRememberQuestion", "-1") + "," + questionWord.getId());
                        break;
                    }
                    case 2: {

                        /**
                         * chưa thuộc
                         */
                        editor.putString("testUnRememberQuestion", saveData.getString("testUnRememberQuestion", "-1") + "," + questionWord.getId());
                        break;
                    }
                }
                editor.apply();
                // Only a word answered right first time, without the answer being revealed, is
                // raised to status 3.
                if (!isShowAnswer && !isWrongAnser ) {
                    myDb.openDataBase();
                    myDb.getWordHelper().updateStatus(questionWord.getId(), 3);
                    myDb.close();
                }
                // Back within the 600 ms has removed this screen, which then moves on no more.
                if (isAdded())
                    createQuestion();
            }
        },600);
    }
}
