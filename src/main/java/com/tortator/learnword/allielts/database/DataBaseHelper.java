/*
 * Prepares the app's prebuilt SQLite database and exposes table helpers over one shared
 * connection. initDatabase runs copyAssets and then openDataBase on a worker thread, so the .db
 * files from the assets exist before opening. It then posts the caller's DatabaseCallBack to the
 * thread that called it. getPath picks the folder used by both steps. openDataBase creates the
 * WordHelper, DailyWordHelper, LanguageHelper, MeanWordHelper and ListReviewHelper on the opened
 * database, so their getters return null until it has run.
 */
package com.tortator.learnword.allielts.database;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelper extends SQLiteOpenHelper {

    private static String DB_NAME = "oxford_new";
    public static int DB_VERSION=2;
    private static String FOLDER_NAME = "/englishOxfordNewVersion/";
    /**
     * Keeps openDataBase from opening twice; close resets it.
     */
    private Boolean isOpen = false;
    private final Context myContext;
    private SQLiteDatabase myDataBase;
    private WordHelper wordHelper;
    private DailyWordHelper dailyWordHelper;
    private LanguageHelper languageHelper;
    private MeanWordHelper meanWordHelper;
    private ListReviewHelper listReviewHelper;

    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     */
    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.myContext = context;
    }

    public void initDatabase(final DatabaseCallBack callback) {
        // Created on the calling thread, so that thread needs a Looper, and it receives the
        // callback.
        final Handler handler = new Handler();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                copyAssets();
                openDataBase();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onConnectedDataBase();
                    }
                });
            }
        });
        t.start();
    }

    public Boolean getIsOpen() {
        return isOpen;
    }

    public String getPath(Context context){
        File[] paths = context.getExternalFilesDirs(null);
        for (File f : paths) {
            Log.e("path ", "__path 1 " + f.getAbsolutePath());
        }
        Log.e("path ", "__path 2 " + context.getFilesDir().getAbsolutePath() + "/");
        // Example: with the external storage root at /storage/emulated/0, the file
        // /storage/emulated/0/englishOxfordNewVersion/oxford_new.db is checked. If it exists, that
        // folder is used; otherwise the first app-specific external files folder plus a slash is
        // used.
        String pathFileExist = Environment.getExternalStorageDirectory().getAbsolutePath() + FOLDER_NAME + DB_NAME + ".db";
        File file = new File(pathFileExist);
        if (file.exists()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + FOLDER_NAME;
        } else {
            return context.getExternalFilesDirs(null)[0].getAbsolutePath() + "/";
        }
    }

    public DailyWordHelper getDailyWordHelper() {
        return dailyWordHelper;
    }

    public WordHelper getWordHelper() {
        return wordHelper;
    }

    public LanguageHelper getLanguageHelper() {
        return languageHelper;
    }

    /**
     * Copies the .db files from the assets into the database folder when they are not there yet.
     * */
    public void copyAssets() {
        String path = getPath(myContext);
        AssetManager assetManager = myContext.getAssets();
        String[] files = null;
        try {
            files = assetManager.list("");
        } catch (IOException e) {
            Log.e("copyAssets", " Failed to get asset file list." + e.toString());
        }
        for (String filename : files) {
            if (filename.contains("\\")) {
                continue;
            }
            File file = new File(path + filename);
            Log.e("copyAssets", "coppy path:" + path + filename);
            // Only .db assets are copied, and only when no file of that name is already in the
            // target folder; other assets are logged and skipped.
            if (filename.endsWith(".db") && !file.exists()) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open(filename);
                    File outFile = new File(path + filename);
                    out = new FileOutputStream(outFile);
                    copyFile(in, out);
                    in.close();
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    Log.e("copyAssets", " Failed to copy asset file: " + filename + e.toString());
                    // A partial copy would pass the exists check above on every later start.
                    file.delete();
                }
                Log.e("copyAssets", "Finish copy");
            } else if (filename.endsWith(".db") && file.exists()) {
                Log.e("copyAssets", "File exist");
            } else {
                Log.e("copyAssets", filename + " file ext error");
            }
        }
    }


    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        // Copies in 1024-byte chunks until read returns -1 at the end of the stream; the caller
        // closes both streams.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Open the database, so we can query it
     * */
    public void openDataBase() throws SQLException {
        if (!isOpen) {
            // getPath gives the folder copyAssets copied into, because the legacy file's presence
            // decides both calls.
            String path = getPath(myContext) + DB_NAME + ".db";
            Log.e("ddd", "openDataBase: " + path);
            myDataBase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            if (myDataBase != null) {
                isOpen = true;
                // All helpers share this one connection and are rebuilt on each successful open.
                wordHelper = new WordHelper(myDataBase);
                dailyWordHelper = new DailyWordHelper(myDataBase);
                languageHelper = new LanguageHelper(myDataBase);
                meanWordHelper = new MeanWordHelper(myDataBase);
                listReviewHelper = new ListReviewHelper(myDataBase);
            }
        }
    }

    @Override
    public synchronized void close() {
        if (myDataBase != null) {
            myDataBase.close();
            // Clearing the flag lets a later openDataBase open the file again and create fresh
            // helpers.
            isOpen = false;
        }
        super.close();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // getDatabase Helper


    public MeanWordHelper getMeanWordHelper() {
        return meanWordHelper;
    }


    public ListReviewHelper getListReviewHelper() {
        return listReviewHelper;
    }
}
