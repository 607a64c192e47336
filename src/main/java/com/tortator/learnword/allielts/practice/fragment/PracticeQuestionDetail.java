/*
 * Runs an open-ended practice session inside MainActivity: each round draws a word from the
 * database, picks one of four question formats at random from the saved practice types, and swaps
 * the matching question fragment into the content area. The question fragments call back through
 * createQuestion, onRightAnser and onWrongAnswer. A right answer or the next button appends the
 * word's id to a comma-separated list in the "saveData" preferences, chosen by the word's status.
 * When the database yields no word, those lists are reset. The session then either retries once,
 * on the very first draw, or ends, showing an ad once more than seven questions were placed.
 */
package com.tortator.learnword.allielts.practice.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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

import com.tortator.learnword.allielts.MainActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.database.DataBaseHelper;
import com.tortator.learnword.allielts.dialog.WordDetailJsonDialog;
import com.tortator.learnword.allielts.inter.TestAndPracticalInteractive;
import com.tortator.learnword.allielts.util.Util;
import com.tortator.learnword.allielts.model.MutilChoiseQuestionModel;
import com.tortator.learnword.allielts.model.WordModel;

public class PracticeQuestionDetail extends Fragment implements TestAndPracticalInteractive {
    /**
     * Static, so every instance of this class shares the helper taken from the most recently
     * attached activity.
     */
    static DataBaseHelper myDb;
    /**
     * Static: the word being asked, replaced on each getQuestion call and read by the speak,
     * result and next listeners and by the delayed right-answer callback.
     */
    static WordModel questionWord;
    MainActivity rootActivity;
    TextView btnResult;
    TextView btnNextQuestion;
    int currType;
    ImageView imgSpeak, imgBack;
    /**
     * True only until the first getQuestion call finishes, so an empty result on the very first
     * draw gets one retry after the lists are reset instead of ending the session.
     */
    Boolean isFirstTime = true;
    /**
     * Counts question fragments placed by changeQuestiont; above 7 it turns on the full ad flag
     * and makes leaving this screen show an ad.
     */
    int countOfQuestion = 0;
    /**
     * Set when a right answer schedules the next question, so a second tap on it within the
     * 600 ms schedules nothing more; cleared for each new question.
     */
    Boolean isAnswered = false;
    /**
     * Created with no Looper argument, so its delayed tasks run on the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        rootActivity = (MainActivity) activity;
        myDb = rootActivity.getMyDbHelper();
    }

    @Override
    public void onResume() {
        super.onResume();
        rootActivity.lockSwipMenu();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice_question_detail, container, false);
        // Loaded on every view creation into static Util fields, so createQuestion and getQuestion
        // read the latest saved choices; missing keys give empty strings.
        SharedPreferences sharedPreferences = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        Util.practiceType = sharedPreferences.getString("practiceType", "");
        Util.practiceStatus = sharedPreferences.getString("practiceStatus", "");

        btnResult = view.findViewById(R.id.btnResult);
        btnNextQuestion = view.findViewById(R.id.btnNextQuestion);
        imgSpeak = view.findViewById(R.id.imgSpeak);
        imgSpeak.setVisibility(View.VISIBLE);
        imgBack = view.findViewById(R.id.imgBack);
        imgBack.setVisibility(View.VISIBLE);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(rootActivity.getString(R.string.training));

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows an ad only once eight or more questions have been placed.
                if (countOfQuestion > 7) {
                    rootActivity.showInitialAd();
                }
                rootActivity.popBackStrack();
            }
        });

        imgSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.speak(questionWord, rootActivity);
            }
        });

        btnResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WordDetailJsonDialog dialog = new WordDetailJsonDialog(questionWord, rootActivity);
                dialog.show(rootActivity.getSupportFragmentManager(), "");
            }
        });

        btnNextQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Appends the id to the list for the word's status; e.g. status 2, id 9 and a
                // stored "-1,5" give "-1,5,9". An unset key starts from "-1", and any status other
                // than 1 to 3 writes nothing, so skipping records the word the same way a right
                // answer does.
                switch (questionWord.getStatus()) {
                    case 1:
                        editor.putString("practiceNewLearnQuestion", sharedPreferences.getString("practiceNewLearnQuestion", "-1") + "," + questionWord.getId());
                        break;

                    case 2:
                        editor.putString("PracticeUnRememberQuestion", sharedPreferences.getString("PracticeUnRememberQuestion", "-1") + "," + questionWord.getId());
                        break;

                    case 3:
                        editor.putString("practiceRememberQuestion", sharedPreferences.getString("practiceRememberQuestion", "-1") + "," + questionWord.getId());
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
        Log.e("View Crdeadte", "_______");
        // Places the first question as soon as the view exists; later questions come from the next
        // button and the right-answer callback.
        createQuestion();
    }

    void getQuestion() {
        try {
            Log.e("Call get QUESTION", "");
            // A null result takes the reset path below.
            questionWord = myDb.getWordHelper().createQuestionForPractice();
            if (questionWord != null) {
                Util.showedQuestion += "," + questionWord.getId();
            } else {
                Util.showedQuestion = "-1";
                SharedPreferences.Editor editor = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE).edit();
                // The "-1," prefix lets ",N" match the first entry as well: a status string "1,3"
                // becomes "-1,1,3", so the lists for statuses 1 and 3 are reset to "-1" and the
                // status 2 list is kept.
                String practiceStatus = "-1," + Util.practiceStatus.trim();
                if (practiceStatus.contains(",1")) {
                    editor.putString("practiceNewLearnQuestion", "-1");
                }
                if (practiceStatus.contains(",3")) {
                    editor.putString("practiceRememberQuestion", "-1");
                }
                if (practiceStatus.contains(",2")) {
                    editor.putString("PracticeUnRememberQuestion", "-1");
                }
                editor.apply();
                // After the reset the first draw tries once more; if that also gives null,
                // questionWord stays null and createQuestion places nothing.
                if (isFirstTime) {
                    questionWord = myDb.getWordHelper().createQuestionForPractice();
                } else {
                    // Any later empty draw ends the session: a toast, an ad after more than seven
                    // questions, then this screen is popped if the back stack holds an entry.
                    Util.showShortToast(rootActivity, rootActivity.getString(R.string.finishPractice));
                    if (countOfQuestion > 7) {
                        rootActivity.showInitialAd();
                    }
                    if (rootActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        rootActivity.getSupportFragmentManager().popBackStack();
                    }

                }

            }
            isFirstTime = false;
        } catch (Exception e) {
            // Any exception is printed and dropped, leaving questionWord at whatever value it last
            // got for createQuestion to test.
            e.printStackTrace();
        }
    }

    public void changeQuestiont(Fragment fragment) {
        // Pre-increment, so the eighth placement is the first to set the full ad flag.
        if (++countOfQuestion > 7) {
            MainActivity.isShowFullAd = true;
        }
        FragmentManager fragmentManager = rootActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace keeps a single question fragment in the container. commit runs asynchronously,
        // and may run after the user left the app: MainActivity keeps no saved state to lose.
        fragmentTransaction.replace(R.id.lnQuestionContent, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void createQuestion() {
        Log.e("Call CREATE QUESTION", "");
        isAnswered = false;
        // Opened before every draw, since getQuestion queries through the helper.
        myDb.openDataBase();
        getQuestion();
        if (questionWord != null) {
            // An empty saved type list falls back to all four formats.
            if (Util.practiceType.equals("")) {
                Util.practiceType = "1,2,3,4";
            }
            // Each entry must be a bare integer: e.g. "2,4" gives a random choice between
            // WordMeaningMutilTest and SoundSoftFragment. A non-numeric entry makes parseInt
            // throw, and a number outside 1 to 4 matches no case and places no question.
            String arrType[] = Util.practiceType.split(",");
            int position = Util.randomToRange(arrType.length);
            currType = Integer.parseInt(arrType[position]);
            switch (currType) {
                case 1:
                    // The two multiple-choice formats get the word plus the list getListOther
                    // returns for it; formats 3 and 4 take the word alone.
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
    public void onRightAnser() {
        if (isAnswered) return;
        isAnswered = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sharedPreferences = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Records the word exactly as the next button does before moving on.
                switch (questionWord.getStatus()) {
                    case 1:
                        editor.putString("practiceNewLearnQuestion", sharedPreferences.getString("practiceNewLearnQuestion", "-1") + "," + questionWord.getId());
                        break;

                    case 2:
                        editor.putString("PracticeUnRememberQuestion", sharedPreferences.getString("PracticeUnRememberQuestion", "-1") + "," + questionWord.getId());
                        break;

                    case 3:
                        editor.putString("practiceRememberQuestion", sharedPreferences.getString("practiceRememberQuestion", "-1") + "," + questionWord.getId());
                        break;
                }
                editor.apply();
                // Back within the 600 ms has removed this screen, which then moves on no more.
                if (isAdded())
                    createQuestion();
            }
        }, 600);

    }

    /**
     * Practice keeps no record of a wrong answer; the word is appended to its list only through
     * the next button or a right answer.
     */
    @Override
    public void onWrongAnswer() {

    }
}
