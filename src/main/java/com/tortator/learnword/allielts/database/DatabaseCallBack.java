/*
 * Receives the signal that initDatabase has copied and opened the database.
 */
package com.tortator.learnword.allielts.database;

public interface DatabaseCallBack {
    public void onConnectedDataBase();
}
