/*
 * Carries one row of a review record between the database and the app. getContentValue turns the
 * fields into column values for a write, and getDataFromCursor rebuilds an object from a query
 * row. Both use the same column names, so a record written and read back keeps every field except
 * _id, which only the read side handles. Any column missing from a query leaves its field at 0 or
 * null.
 */
package com.tortator.learnword.allielts.model;

import android.content.ContentValues;
import android.database.Cursor;

public class WordListReviewModel {
    /**
     * Filled only by getDataFromCursor. getContentValue never writes it, so the database side owns
     * this key.
     */
    int _id;
    int idWord;
    /**
     * Kept as a string exactly as stored, with no parsing or format check here.
     */
    String timeDate;
    int status;
    String test;
    String testTemp;
    int isKnow;
    int countDateReview;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getIdWord() {
        return idWord;
    }

    public void setIdWord(int idWord) {
        this.idWord = idWord;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsKnow() {
        return isKnow;
    }

    public void setIsKnow(int isKnow) {
        this.isKnow = isKnow;
    }

    public int getCountDateReview() {
        return countDateReview;
    }

    public void setCountDateReview(int countDateReview) {
        this.countDateReview = countDateReview;
    }

    public String getTimeDate() {
        return timeDate;
    }

    public void setTimeDate(String timeDate) {
        this.timeDate = timeDate;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public String getTestTemp() {
        return testTemp;
    }

    public void setTestTemp(String testTemp) {
        this.testTemp = testTemp;
    }

    /**
     * _id is left out, so these values name no row. Which row an update touches, or what id an
     * insert receives, is set by the caller's database call.
     */
    public ContentValues getContentValue(){
        ContentValues contentValues =new ContentValues();
        contentValues.put("idWord",idWord);
        contentValues.put("timeDate",timeDate);
        contentValues.put("status",status);
        contentValues.put("test",test);
        contentValues.put("testTemp",testTemp);
        // The key is spelled "isknow" in lower case, the same spelling getDataFromCursor looks up,
        // so the value round-trips through the database.
        contentValues.put("isknow",isKnow);
        contentValues.put("countDateReview",countDateReview);

        return contentValues;
    }
    /**
     * Each field is copied only if its column appears in the cursor, so a query that selects, for
     * example, only idWord and status yields an object with the other ints at 0 and the strings
     * null. The cursor must already sit on a row.
     */
    public static WordListReviewModel getDataFromCursor(Cursor cursor){
        WordListReviewModel wordListReviewModel =new WordListReviewModel();

        if (cursor.getColumnIndex("_id") != -1)
            wordListReviewModel.set_id(cursor.getInt(cursor.getColumnIndex("_id")));

        if (cursor.getColumnIndex("idWord") !=-1)
            wordListReviewModel.setIdWord(cursor.getInt(cursor.getColumnIndex("idWord")));

        if (cursor.getColumnIndex("timeDate") !=-1)
            wordListReviewModel.setTimeDate(cursor.getString(cursor.getColumnIndex("timeDate")));

        if (cursor.getColumnIndex("status") !=-1)
            wordListReviewModel.setStatus(cursor.getInt(cursor.getColumnIndex("status")));

        if (cursor.getColumnIndex("test") !=-1)
            wordListReviewModel.setTest(cursor.getString(cursor.getColumnIndex("test")));

        if (cursor.getColumnIndex("testTemp") !=-1)
            wordListReviewModel.setTestTemp(cursor.getString(cursor.getColumnIndex("testTemp")));

        if (cursor.getColumnIndex("isknow") !=-1)
            wordListReviewModel.setIsKnow(cursor.getInt(cursor.getColumnIndex("isknow")));

        if (cursor.getColumnIndex("countDateReview") !=-1)
            wordListReviewModel.setCountDateReview(cursor.getInt(cursor.getColumnIndex("countDateReview")));

        return wordListReviewModel;


    }
}
