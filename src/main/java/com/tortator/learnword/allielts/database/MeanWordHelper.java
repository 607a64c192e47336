/*
 * Reads word meanings from a meaning table whose name Util.getTableMeanName picks for the given
 * context, mapping each row to a MeanWordModel. getListMean returns the whole table.
 * getListMeanForListWord returns the rows whose _id matches a given word's id, and
 * getListMeanOthers returns the remaining rows.
 */
package com.tortator.learnword.allielts.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tortator.learnword.allielts.model.MeanWordModel;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.List;

public class MeanWordHelper {
    SQLiteDatabase myDataBase;

    public MeanWordHelper(SQLiteDatabase myDataBase){
        this.myDataBase = myDataBase;
    }
    public List<MeanWordModel> getListMean(Context context) {
        List<MeanWordModel> list = new ArrayList<>();
        String table = Util.getTableMeanName(context);
        String query = "select * from "+table;
        Cursor cursor = myDataBase.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            list.add(MeanWordModel.getDataFromCursor(cursor));
            while (cursor.moveToNext()) {
                list.add(MeanWordModel.getDataFromCursor(cursor));
            }
        }
        cursor.close();
        return list;
    }

    public List<MeanWordModel> getListMeanForListWord(Context context, List<WordModel> listWord) {
        // Example: words with ids 12 and 40 give "(12, 40, ", which is trimmed to "(12, 40," and
        // cut to "(12, 40)". The list must hold at least one word.
        String s = "(";
        for (int i = 0; i < listWord.size(); i++) {
            s = s + listWord.get(i).getId() + ", ";
        }
        s = s.trim();
        s = s.substring(0, s.length() - 1) + ")";

        List<MeanWordModel> list = new ArrayList<>();
        String table = Util.getTableMeanName(context);
        String query = "select * from "+table+" where _id in "+s ;
        Log.e("querymean",query);
        Cursor cursor = myDataBase.rawQuery(query, null);
        // A query with no matching rows returns an empty list; the cursor is closed afterwards.
        if (cursor.moveToFirst()) {
            list.add(MeanWordModel.getDataFromCursor(cursor));
            while (cursor.moveToNext()) {
                list.add(MeanWordModel.getDataFromCursor(cursor));
            }
        }
        cursor.close();
        return list;
    }

    public List<MeanWordModel> getListMeanOthers(Context context,List<WordModel> listWord ) {
        String s = "(";
        for (int i = 0; i < listWord.size(); i++) {
            s = s + listWord.get(i).getId() + ", ";
        }
        s = s.trim();
        s = s.substring(0, s.length() - 1) + ")";

        List<MeanWordModel> list = new ArrayList<>();
        String table = Util.getTableMeanName(context);
        // Builds the same id list but uses not in, so this method and getListMeanForListWord split
        // the table between them for a given word list.
        String query = "select * from "+table+" where _id not in "+s;
        Log.e("querymean",query);
        Cursor cursor = myDataBase.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            list.add(MeanWordModel.getDataFromCursor(cursor));
            while (cursor.moveToNext()) {
                list.add(MeanWordModel.getDataFromCursor(cursor));
            }
        }
        cursor.close();
        return list;
    }
}
