/*
 * Runs a fixed-length random test inside PracticeActivity. Each round draws a word through
 * createQuestionForRandomPractice, picks a question format from the saved random types and swaps
 * the matching fragment into the content area. The test stops after numOfQuestion words, or when
 * the database yields none, and the activity finishes. Every answer path appends the word's id to
 * a per-status "test..." list in the "saveData" preferences. Showing the answer or answering wrong
 * sets the word's database status to 2; a right answer sets it to 3 only if neither happened for
 * that question, with the flags cleared as each question is created.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tortator.learnword.allielts.PracticeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.database.DataBaseHelper;
import com.tortator.learnword.allielts.dialog.WordDetailJsonDialog;
import com.tortator.learnword.allielts.inter.TestAndPracticalInteractive;
import com.tortator.learnword.allielts.util.Util;
import com.tortator.learnword.allielts.model.MutilChoiseQuestionModel;
import com.tortator.learnword.allielts.model.WordModel;

public class RandomTestQuestionDetail extends Fragment implements TestAndPracticalInteractive {

    /**
     * Static, so every instance of this class shares the helper taken from the most recently
     * attached activity.
     */
    static DataBaseHelper myDb;
    /**
     * Static: the word being asked, replaced on each getQuestion call and read by every listener
     * and answer callback.
     */
    static WordModel questionWord;
    TextView btnResult;
    PracticeActivity rootActivity;
    TextView tvTitle;
    TextView btnNextQuestion;
    ImageView imgBack;
    ImageView imgSpeak;
    int currType;
    Boolean isFirstTime = true;
    /**
     * Set once the answer dialog is opened for the current question; blocks the status 3 promotion
     * in onRightAnser.
     */
    Boolean isShowAnswer = false;
    /**
     * How many questions make up the test, read from preferences with a default of 3.
     */
    int numOfQuestion = 0;
    /**
     * Questions placed so far; rises only when a word was found and is compared with numOfQuestion
     * before each draw.
     */
    int count = 0;
    /**
     * Set by onWrongAnswer; like isShowAnswer it keeps a later right answer from raising the
     * status to 3.
     */
    Boolean isWrongAnser = false;
    /**
     * Set when a right answer schedules the next question, so a second tap on it within the
     * 600 ms schedules nothing more; cleared for each new question.
     */
    Boolean isAnswered = false;
    /**
     * Created with no Looper argument, so its delayed tasks run on the thread that constructs the
     * fragment.
     */
    Handler handler
            = new Handler();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        rootActivity = (PracticeActivity) activity;
        myDb = rootActivity.getMyDbHelper();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_random_question_detail, container, false);
        tvTitle = view.findViewById(R.id.tvTitle);
        imgBack = view.findViewById(R.id.imgBack);
        imgSpeak = view.findViewById(R.id.imgSpeak);


        imgSpeak.setVisibility(View.VISIBLE);

        tvTitle.setText(R.string.randomQuestion);
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back ends the whole activity rather than popping a fragment.
                rootActivity.finish();
            }
        });

        imgSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.speak(questionWord, rootActivity);
            }
        });

        tvTitle.setText(getString(R.string.randomQuestion));
        SharedPreferences sharedPreferences = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        // A missing type list defaults straight to all four formats; Util.practiceStatus is not
        // loaded here and is used as it stands.
        Util.practiceType = sharedPreferences.getString("randPracticeType", "1,2,3,4");
        numOfQuestion = sharedPreferences.getInt("numOfQuestion", 3);
        btnResult = view.findViewById(R.id.btnResult);
        btnNextQuestion = view.findViewById(R.id.btnNextQuestion);

        btnResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marked first so that a right answer given after looking does not raise the
                // status to 3.
                isShowAnswer = true;
                SharedPreferences sharedPreferences = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                switch (questionWord.getStatus()) {
                    case 1:
                        editor.putString("testNewLearnQuestion", sharedPreferences.getString("testNewLearnQuestion", "-1") + "," + questionWord.getId());
                        break;

                    case 2:
                        editor.putString("testUnRememberQuestion", sharedPreferences.getString("testUnRememberQuestion", "-1") + "," + questionWord.getId());
                        break;

                    case 3:
                        editor.putString("testRememberQuestion", sharedPreferences.getString("testRememberQuestion", "-1") + "," + questionWord.getId());
                        break;
                }
                editor.apply();
                // Open, update to status 2 and close around each write; getQuestion reopens the
                // helper when it finds it closed.
                myDb.openDataBase();
                myDb.getWordHelper().updateStatus(questionWord.getId(), 2);
                myDb.close();
                WordDetailJsonDialog dialog = new WordDetailJsonDialog(questionWord, rootActivity);
                dialog.show(rootActivity.getSupportFragmentManager(), "");


            }
        });
        btnNextQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Skipping records the id in its list but leaves the database status unchanged.
                switch (questionWord.getStatus()) {
                    case 1:
                        editor.putString("testNewLearnQuestion", sharedPreferences.getString("testNewLearnQuestion", "-1") + "," + questionWord.getId());
                        break;

                    case 2:
                        editor.putString("testUnRememberQuestion", sharedPreferences.getString("testUnRememberQuestion", "-1") + "," + questionWord.getId());
                        break;

                    case 3:
                        editor.putString("testRememberQuestion", sharedPreferences.getString("testRememberQuestion", "-1") + "," + questionWord.getId());
                        break;
                }
                editor.apply();
                createQuestion();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createQuestion();
    }

    void getQuestion() {
        // Answer paths close the helper after each status update, so it is reopened here before
        // querying.
        if (!myDb.getIsOpen()) {
            myDb.openDataBase();
        }
        questionWord = myDb.getWordHelper().createQuestionForRandomPractice();
        if (questionWord != null) {
            Util.showedQuestion += "," + questionWord.getId();
        } else {
            Util.showedQuestion = "-1";
            SharedPreferences sharedPreferences = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The "-1," prefix lets ",N" match the first entry too: "1,3" becomes "-1,1,3",
            // resetting the status 1 and 3 lists and keeping the status 2 list.
            String practiceStatus = "-1," + Util.practiceStatus.trim();

            if (practiceStatus.contains(",1")) {
                editor.putString("testNewLearnQuestion", "-1");
            }
            if (practiceStatus.contains(",3")) {
                editor.putString("testRememberQuestion", "-1");
            }
            if (practiceStatus.contains(",2")) {
                editor.putString("testUnRememberQuestion", "-1");
            }
            editor.apply();

            // count == 0 means no question was placed yet. The very first draw gets one retry
            // after the reset, with isFirstTime cleared beforehand so the recursion runs at most
            // once. Any other empty draw finishes the activity, with a toast only when at least
            // one question was asked.
            if (count == 0) {
                if (isFirstTime) {
                    isFirstTime = false;
                    getQuestion();
                } else {
                    rootActivity.finish();
                }
            } else {
                Util.showShortToast(rootActivity, getString(R.string.finishTest));
                rootActivity.finish();
            }
        }
    }

    public void changeQuestiont(Fragment fragment) {

        FragmentManager fragmentManager = rootActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.lnQuestionContent, fragment);
        // The next question may be placed after the user left the app: PracticeActivity keeps no
        // saved state to lose.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void createQuestion() {
        isWrongAnser = false;
        isAnswered = false;
        isShowAnswer = false;
        // Checked before drawing: with numOfQuestion 3, count reaches 3 on the third placed
        // question and the fourth call ends the test. A value of 0 ends it before any question,
        // and a negative value never matches, so drawing goes on until the database yields null.
        if (count == numOfQuestion) {
            Util.showShortToast(rootActivity, getString(R.string.finishTest));
            rootActivity.finish();
            return;
        }

        getQuestion();
        if (questionWord != null) {
            // Counted only when a word was found, so an empty draw does not use up a slot.
            count++;

            // Entries must be bare integers: e.g. "1,3" picks MutilTest or MeanSoftFragment at
            // random, while a value outside 1 to 4 matches no case and places nothing.
            String arrType[] = Util.practiceType.split(",");
            int position = Util.randomToRange(arrType.length);
            currType = Integer.parseInt(arrType[position]);
            switch (currType) {
                case 1:
                    MutilChoiseQuestionModel model = new MutilChoiseQuestionModel(questionWord, myDb.getWordHelper().getListOther(questionWord));
                    changeQuestiont(new MutilTest(1, model, this));
                    break;
                case 2:
                    model = new MutilChoiseQuestionModel(questionWord, myDb.getWordHelper().getListOther(questionWord));
                    changeQuestiont(new WordMeaningMutilTest(2, model, this));
                    break;
                case 3:
                    changeQuestiont(new MeanSoftFragment(this, questionWord));
                    break;

                case 4:
                    changeQuestiont(new SoundSoftFragment(this, questionWord));
                    break;

            }
        }
    }

    @Override
    public void onWrongAnswer() {
        // Each call appends the id again and writes status 2; the flag stays set until the next
        // createQuestion.
        isWrongAnser = true;
        SharedPreferences sharedPreferences = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        switch (questionWord.getStatus()) {
            case 1:
                editor.putString("testNewLearnQuestion", sharedPreferences.getString("testNewLearnQuestion", "-1") + "," + questionWord.getId());
                break;

            case 2:
                editor.putString("testUnRememberQuestion", sharedPreferences.getString("testUnRememberQuestion", "-1") + "," + questionWord.getId());
                break;

            case 3:
                editor.putString("testRememberQuestion", sharedPreferences.getString("testRememberQuestion", "-1") + "," + questionWord.getId());
                break;
        }
        editor.apply();
        myDb.openDataBase();
        myDb.getWordHelper().updateStatus(questionWord.getId(), 2);
        myDb.close();
    }

    @Override
    public void onRightAnser() {
        if (isAnswered) return;
        isAnswered = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sharedPreferences = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                switch (questionWord.getStatus()) {
                    case 1:
                        editor.putString("testNewLearnQuestion", sharedPreferences.getString("testNewLearnQuestion", "-1") + "," + questionWord.getId());
                        break;

                    case 2:
                        editor.putString("testUnRememberQuestion", sharedPreferences.getString("testUnRememberQuestion", "-1") + "," + questionWord.getId());
                        break;

                    case 3:
                        editor.putString("testRememberQuestion", sharedPreferences.getString("testRememberQuestion", "-1") + "," + questionWord.getId());
                        break;
                }
                editor.apply();
                // Only a clean answer raises the status to 3: e.g. a wrong choice followed by the
                // right one leaves the word at status 2, with its id appended once more.
                if(!isShowAnswer &&!isWrongAnser) {
                    myDb.openDataBase();
                    myDb.getWordHelper().updateStatus(questionWord.getId(), 3);
                    myDb.close();
                }
                // Back within the 600 ms has removed this screen, which then moves on no more.
                if (isAdded())
                    createQuestion();
            }
        }, 600);
    }

}
