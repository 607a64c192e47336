package com.tortator.learnword.allielts.model;

import android.util.Log;

import java.util.List;
import java.util.Random;

public class MutilChoiseQuestionModel {
    int questionType;
    int rightIndex = 0;
    WordModel question;
    List<WordModel> listOther;

    /**
     * Adds question into the caller's listOther in place rather than into a copy, so that list
     * must be mutable. An empty list leaves the question alone at index 0.
     */
    public MutilChoiseQuestionModel(WordModel question, List<WordModel> listOther) {
        this.question = question;
        this.listOther = listOther;
        Random rd = new Random();
        Log.e("ListOther",""+listOther.size());
        if(listOther.size() == 1){
            rightIndex = rd.nextInt(2);
        }else {
            Log.e("list other size",""+listOther.size());
            // Draws an index from 0 to size, the last slot included. For example, a size of 3
            // gives 0, 1, 2 or 3.
            rightIndex = rd.nextInt(listOther.size() + 1);
        }
        if(rightIndex == 3){
            this.listOther.add(question);
        }else {
            // Inserting at an index shifts the item already there, and every later item, one place
            // right.
            this.listOther.add(rightIndex,question);
        }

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
