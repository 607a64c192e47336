/*
 * Reads every row of the language table through the shared database and maps each one to a
 * CountryModel with CountryModel.getDataFromCursor.
 */
package com.tortator.learnword.allielts.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tortator.learnword.allielts.model.CountryModel;

import java.util.ArrayList;
import java.util.List;

public class LanguageHelper {

    SQLiteDatabase myDataBase;
    public LanguageHelper(SQLiteDatabase myDataBase) {
        this.myDataBase = myDataBase;
    }

    public List<CountryModel> getListCountry(){
        List<CountryModel> listCountry = new ArrayList<>();
        String query = "select * from "+"language";
        Cursor cursor = myDataBase.rawQuery(query, null);
        // An empty table leaves moveToFirst false and returns an empty list; the cursor is closed
        // either way.
        if (cursor.moveToFirst()) {
            listCountry.add(CountryModel.getDataFromCursor(cursor));
            while (cursor.moveToNext()) {
                listCountry.add(CountryModel.getDataFromCursor(cursor));
            }
        }
        cursor.close();
        return listCountry;
    }
}
