/*
 * A multiple-choice question screen: it shows either a word's short meaning (type 1) or the word
 * itself (any other type), and fills a grid with answers through AnswerAdapter. The question comes
 * from the constructor or, when none was given, is generated from the database reached through the
 * host activity. The host must implement ConnectDbActivityInterface, because onAttach casts it.
 */
package com.tortator.learnword.allielts.practice.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.database.DataBaseHelper;
import com.tortator.learnword.allielts.inter.ConnectDbActivityInterface;
import com.tortator.learnword.allielts.inter.TestAndPracticalInteractive;
import com.tortator.learnword.allielts.practice.adapter.AnswerAdapter;
import com.tortator.learnword.allielts.model.MutilChoiseQuestionModel;

public class MutilTest extends Fragment{
	/**
	 * Each fragment keeps the question it was built with.
	 */
	private MutilChoiseQuestionModel question;
	private TextView tvQuestion;
	private GridView gvAnswer;
	private Activity rootActivity;
	ConnectDbActivityInterface cnDb;
	private DataBaseHelper dbHepler;
	/**
	 * Defaults to 1, so the no-argument constructor shows the meaning and asks for the word.
	 */
	int questionType = 1;
	TestAndPracticalInteractive rootFragment;
	
	public MutilTest() {
		super();
		
	}
	
	public MutilTest(int qType, MutilChoiseQuestionModel que, TestAndPracticalInteractive fragment) {
		super();
		this.questionType = qType;
		question  = que;
		rootFragment = fragment;
	}
	
	public MutilTest(int qType) {
		super();
		this.questionType = qType;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host does not implement the interface.
		cnDb = (ConnectDbActivityInterface) activity;
		rootActivity = activity;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// With no question supplied, one is generated from the database and kept in the field
		// for later views.
		if(question == null){
			dbHepler = cnDb.getDataBaseHelper();
			// The database is opened before the question is generated from it.
			dbHepler.openDataBase();
			question = dbHepler.getWordHelper().createMutilChoiceQuestion();	
			Log.e("Question __^_^", question.getQuestion().getWord());
		}
		
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_practice_mean_word,
				container, false);
		initView(view);
		initEvent();
		
		String questionText = "";
		
		if(questionType ==1){
			questionText = questionText + question.getQuestion().getShortMean();
			
			// The chosen type is written into the model that AnswerAdapter receives.
			question.setQuestionType(1);
		} else{
			question.setQuestionType(2);
			questionText  = questionText + question.getQuestion().getWord();
		}
		tvQuestion.setText(questionText);

		// rootFragment is set only by the three-argument constructor and is null otherwise.
		AnswerAdapter adp = new AnswerAdapter(getActivity(), question, rootFragment);
		gvAnswer.setAdapter(adp);

		return view;
	}
	
	void initView(View v) {
		tvQuestion = (TextView) v.findViewById(R.id.tvQuestion);
		gvAnswer = (GridView) v.findViewById(R.id.gvAnswer);
	}
	
	void initEvent() {

	}
}
