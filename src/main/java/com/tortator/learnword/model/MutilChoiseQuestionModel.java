package com.tortator.learnword.model;

import android.util.Log;

import java.util.List;
import java.util.Random;

public class MutilChoiseQuestionModel {
	int questionType;
	int rightIndex=0;
	WordModel question;
	List<WordModel> listOther;
	/**
	 * Stores the caller's list by reference and inserts the question into it, so the passed list
	 * grows by one. An empty list leaves the question alone at index 0.
	 */
	public MutilChoiseQuestionModel(WordModel question,List<WordModel> listOther){
		this.question=question;
		this.listOther=listOther;
		Random rand=new Random();
		Log.e("ListOther",""+listOther.size());
		
		// With a single other word, the answer goes first or second.
		if(listOther.size()==1){
			rightIndex=rand.nextInt(2);
		}
		else{
			Log.e("list other size",""+listOther.size());
			rightIndex=rand.nextInt(listOther.size()+1);
		}
		
		if(rightIndex==3)listOther.add(question);
		else this.listOther.add(rightIndex,question);
		Log.e("rightIndex",""+rightIndex);
	}
	public int getQuestionType() {
		return questionType;
	}
	public void setQuestionType(int questionType) {
		this.questionType = questionType;
	}
	public int getRightIndex() {
		return rightIndex;
	}
	public void setRightIndex(int rightIndex) {
		this.rightIndex = rightIndex;
	}
	public WordModel getQuestion() {
		return question;
	}
	public void setQuestion(WordModel question) {
		this.question = question;
	}
	public List<WordModel> getListOther() {
		return listOther;
	}
	public void setListOther(List<WordModel> listOther) {
		this.listOther = listOther;
	}
	
}
