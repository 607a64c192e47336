/*
 * Maps one database row onto a holder of two ints and a string. getDataFromCursor copies each of
 * the columns _id, idWord and mean only when the cursor has that column.
 */
package com.tortator.learnword.allielts.model;

import android.database.Cursor;

public class MeanWordModel {
    int _id,idWord;
    String mean;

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

    public String getMean() {
        return mean;
    }

    public void setMean(String mean) {
        this.mean = mean;
    }

    /**
     * Reads the cursor's current row without moving it, so the caller must position the cursor
     * first. A column the query did not select leaves the field at 0 or null, and no error is
     * raised.
     */
    public static MeanWordModel getDataFromCursor(Cursor cursor){
        MeanWordModel meanWordModel=new MeanWordModel();
        if (cursor.getColumnIndex("_id") !=-1)
            meanWordModel.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
        if (cursor.getColumnIndex("idWord") !=-1)
            meanWordModel.setIdWord(cursor.getInt(cursor.getColumnIndex("idWord")));
        if (cursor.getColumnIndex("mean") !=-1)
            meanWordModel.setMean(cursor.getString(cursor.getColumnIndex("mean")));
        return meanWordModel;
    }
}
