/*
 * Stores and reads words in the dailyWord table over the SQLiteDatabase passed in by
 * DataBaseHelper. insertDatabase writes one row, deleteAll empties the table, and getListDailyWord
 * turns every row into a WordModel and parses its JSON data.
 */
package com.tortator.learnword.allielts.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tortator.learnword.allielts.model.WordModel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class DailyWordHelper {
    String table = "dailyWord";
    String[] columns = {
            "_id",
            "wordId",
            "date"
    };
    SQLiteDatabase myDataBase;
    public  DailyWordHelper(SQLiteDatabase myDataBase){
        this.myDataBase = myDataBase;
    }

    public void insertDatabase(WordModel word, String timeDate) {
        try {
            // The row starts from the word's own column values, then wordId is set to the word's
            // id, overriding any wordId already in them.
            ContentValues c= word.getContentValue();
            c.put("wordId", word.getId());
            myDataBase.insert(table,null,c);
        }catch (Exception ex) {
            // Any failure is caught and its stack trace written to the error log, so the caller
            // gets no sign that the row was not inserted.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            PrintStream printStream = new PrintStream(buffer);
            ex.printStackTrace(printStream);
            printStream.flush();
            String traceText = new String(buffer.toByteArray());
            Log.e("err", traceText);
        }
    }

    public void deleteAll() {
        // The always-true where clause matches every row.
        myDataBase.delete(table,"1=1",null);
    }

    public List<WordModel> getListDailyWord() {
        List<WordModel> listWord = new ArrayList<>();
        String query = "select * from "+table;
        Cursor cursor = myDataBase.rawQuery(query,null);
        if (cursor.moveToFirst()) {
            WordModel word = WordModel.getDailyWordFromCursor(cursor);
            // Each word's JSON fields are parsed right after it is read.
            word.initDataFromJson();
            listWord.add(word);
            while (cursor.moveToNext()) {
                WordModel word2 = WordModel.getDailyWordFromCursor(cursor);
                word2.initDataFromJson();
                listWord.add(word2);
            }
        }
        return listWord;
    }
}
