/*
 * Holds one language row read from a database cursor; name and shortName are set only through
 * getDataFromCursor, and the selection flag is the one mutable field, starting false.
 */
package com.tortator.learnword.allielts.model;

import android.database.Cursor;

/**
 * A row of the language table. shortName is the language code; selected is the choice flag of
 * the language lists.
 */
public class CountryModel {
    String name, shortName;
    boolean isSelected = false;

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Builds a model from the cursor's current row. A missing column leaves the field at its
     * default.
     */
    public static CountryModel getDataFromCursor(Cursor cursor) {
        CountryModel countryModel = new CountryModel();
        // getColumnIndex returns -1 for an absent column, and getString(-1) would fail, hence the
        // check before each read; the cursor's position is not moved.
        if (cursor.getColumnIndex("name") != -1)
            countryModel.name = cursor.getString(cursor.getColumnIndex("name"));
        if (cursor.getColumnIndex("shortName") != -1)
            countryModel.shortName = cursor.getString(cursor.getColumnIndex("shortName"));
        return countryModel;
    }
}
