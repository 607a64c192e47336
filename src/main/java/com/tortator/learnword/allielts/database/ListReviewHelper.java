/*
 * Reads and updates the list_review table, where rows are keyed by idWord.
 * getListWordReviewNeedReview selects rows with status 1, and the not-need-review updates set
 * status to 0. test and testTemp hold space-separated strings, and testTemp is a working copy that
 * practice changes. updateTestTempSimilarTest copies test back into testTemp for every row, and
 * the query methods map rows through WordListReviewModel.getDataFromCursor.
 */
package com.tortator.learnword.allielts.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tortator.learnword.allielts.model.WordListReviewModel;

import java.util.ArrayList;
import java.util.List;

public class ListReviewHelper {
    SQLiteDatabase myDataBase;
    public ListReviewHelper(SQLiteDatabase myDataBase) {
        this.myDataBase = myDataBase;
    }

    public void insertListReview(WordListReviewModel word) {
        // insert returns the new row id, or -1 on failure, and the result is only logged.
        long insert = myDataBase.insert("list_review",null,word.getContentValue());
        Log.e("insert_listreview",""+ insert);
    }
    public void insertListReview(List<WordListReviewModel> list) {
        // Each row is inserted on its own, so a failure midway leaves the earlier rows in place.
        for (int i=0;i<list.size();i++) {
            WordListReviewModel word = list.get(i);
            long insert = myDataBase.insert("list_review",null,word.getContentValue());
            Log.e("insert_listreview",""+ insert);
        }
    }

    public List<WordListReviewModel> getListWordReviewFollowTimedate(String timeDate) {
        List<WordListReviewModel> listWord = new ArrayList<>();
        String query = "select * from list_review where timeDate = ?";
        // The date is bound as a query argument and must match the stored timeDate text exactly.
        Cursor cursor = myDataBase.rawQuery(query,new String[]{String.valueOf(timeDate)});
        if (cursor.moveToFirst()) {
            listWord.add(WordListReviewModel.getDataFromCursor(cursor));
            while (cursor.moveToNext()) {
                listWord.add(WordListReviewModel.getDataFromCursor(cursor));
            }
        }
        cursor.close();
        return listWord;
    }

    public List<WordListReviewModel> getListReviewOrTest(int status) {
        List<WordListReviewModel> listWord = new ArrayList<>();
        // With status 1 this returns the same rows as getListWordReviewNeedReview.
        String query = "select * from list_review where status = "+status;
        Cursor cursor = myDataBase.rawQuery(query,null);
        if (cursor.moveToFirst()) {
            listWord.add(WordListReviewModel.getDataFromCursor(cursor));
            while (cursor.moveToNext()) {
                listWord.add(WordListReviewModel.getDataFromCursor(cursor));
            }
        }
        cursor.close();
        return listWord;
    }

    public List<WordListReviewModel> getListWordReviewNeedReview() {
        List<WordListReviewModel> listWord = new ArrayList<>();
        String query = "select * from list_review where status = 1";
        Cursor cursor = myDataBase.rawQuery(query,null);
        if (cursor.moveToFirst()) {
            listWord.add(WordListReviewModel.getDataFromCursor(cursor));
            while (cursor.moveToNext()) {
                listWord.add(WordListReviewModel.getDataFromCursor(cursor));
            }
        }
        cursor.close();
        return listWord;
    }

    public void updateNeedTestForWord(WordListReviewModel word) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("test",word.getTest());
        // testTemp is reset to the same value, so the working copy restarts from the new test.
        contentValues.put("testTemp",word.getTest());

        // Updates every row with this idWord.
        myDataBase.update("list_review",contentValues,"idWord="+word.getIdWord(),null);
    }

    public void updateNeedTestForWord(WordListReviewModel word,int countDowStatusReview) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("test",word.getTest());
        contentValues.put("testTemp",word.getTest());
        // Same as the one-argument form, but it also writes the given value into status.
        contentValues.put("status",countDowStatusReview);
        myDataBase.update("list_review",contentValues,"idWord="+word.getIdWord(),null);
    }
    public void updateWhenTestFail(String wordId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("countDateReview",0);
        // A failed test restarts the word: countDateReview goes to 0, both test strings return to
        // "1 2 3 4 5" and status is set to 1.
        contentValues.put("test","1 2 3 4 5");
        contentValues.put("testTemp","1 2 3 4 5");
        contentValues.put("status",1);
        myDataBase.update("list_review",contentValues,"idWord="+wordId,null);
    }

    public void updateTestTempWhenPractice(WordListReviewModel word) {
        ContentValues contentValues = new ContentValues();
        // Only testTemp changes; test keeps its value, so updateTestTempSimilarTest can restore
        // the copy.
        contentValues.put("testTemp",word.getTestTemp());
        myDataBase.update("list_review",contentValues,"idWord="+word.getIdWord(),null);
    }

    public void updateCountDateReview(WordListReviewModel word) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("countDateReview",word.getCountDateReview());
        myDataBase.update("list_review",contentValues,"idWord="+word.getIdWord(),null);
    }

    public void updateStatusWordNotNeedReivew(String wordId) {
        String s = "update list_review set status = 0 where idWord =" + wordId;
        myDataBase.execSQL(s);
    }

    public void updateStatusListWordNotNeedReivew(List<WordListReviewModel> list) {
        // Example: ids 3 and 7 build "(3, 7, ". trim drops the final space and substring drops the
        // trailing comma, giving "(3, 7)". The list must hold at least one word.
        String s = "(";
        for (int i = 0; i < list.size(); i++) {
            s = s + list.get(i).getIdWord() + ", ";
        }
        s = s.trim();
        s = s.substring(0, s.length() - 1) + ")";

        String sql = "update list_review set status = 0 where idWord in "+s;
        myDataBase.execSQL(sql);
    }

    public void updateTestTempSimilarTest() {
        // Applies to every row in the table.
        myDataBase.execSQL("update list_review set testTemp = test");
    }

    public void deleteTest(int idWord) {
        // Removes every row with this idWord.
        String s = "delete from list_review where idWord =" + idWord;
        myDataBase.execSQL(s);
    }
}
