package com.tortator.learnword.allielts.practice.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.database.DataBaseHelper;
import com.tortator.learnword.allielts.inter.ConnectDbActivityInterface;
import com.tortator.learnword.allielts.inter.TestAndPracticalInteractive;
import com.tortator.learnword.allielts.practice.adapter.PracticeWordMeanAdapter;
import com.tortator.learnword.allielts.model.MutilChoiseQuestionModel;

/**
 * Shows one multiple-choice question. Type 1 shows the short meaning, and any other value shows
 * the word.
 */
public class WordMeaningMutilTest extends Fragment {
    private DataBaseHelper dbHepler;
    private Activity rootActivity;
    private ListView lvAnswer;
    private TextView tvQuestion;
    /**
     * Each fragment keeps the question it was built with. One built through a shorter
     * constructor makes its own in onCreateView.
     */
    private MutilChoiseQuestionModel question;
    /*
     * số lưu biến xác định kiểu hỏi câu hỏi
     * 1 từ tiếng việt -> ts tiếng anh
     * 2 từ tiếng anh -> ts tiếng việt
     */
    int questionType = 1;
    TestAndPracticalInteractive rootFragment;
    ConnectDbActivityInterface cnDb;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        cnDb = (ConnectDbActivityInterface) activity;
        rootActivity = activity;
    }

    public WordMeaningMutilTest(int questionType, MutilChoiseQuestionModel question,
                                TestAndPracticalInteractive rootFragment) {
        this.questionType = questionType;
        this.question = question;
        this.rootFragment = rootFragment;
    }

    public WordMeaningMutilTest(int questionType) {
        this.questionType = questionType;
    }

    public WordMeaningMutilTest() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A question is built from the database only when this fragment was given none. This needs
        // the host to implement ConnectDbActivityInterface.
        if (question == null) {
            dbHepler = cnDb.getDataBaseHelper();
            dbHepler.openDataBase();
            question = dbHepler.getWordHelper().createMutilChoiceQuestion();
            Log.e("Question __^_^", question.getQuestion().getWord());
        }
        View v = inflater.inflate(R.layout.fragment_practice_wordmean, container, false);
        initView(v);
        initEvent();
        String questionText = "";
        if (questionType == 1) {
            questionText += "" + question.getQuestion().getShortMean();
            // The direction is stored on the model before the model is handed to the adapter.
            question.setQuestionType(1);
        } else {
            question.setQuestionType(2);
            questionText += "" + question.getQuestion().getWord();
        }
        tvQuestion.setText(questionText);
        // rootFragment is null when either shorter constructor was used.
        PracticeWordMeanAdapter adapter = new PracticeWordMeanAdapter(getActivity(), question, rootFragment);
        lvAnswer.setAdapter(adapter);
        return v;
    }

    void initView(View v) {
        tvQuestion = (TextView) v.findViewById(R.id.tvQuestion);
        lvAnswer = (ListView) v.findViewById(R.id.lvAnswer);
    }

    void initEvent() {

    }
}
