/*
 * Runs reads and writes against the word table of a caller-supplied SQLiteDatabase and turns each
 * cursor row into a WordModel through WordModel's static cursor readers. Several queries join a
 * second table, named by Util.getTableMeanName(context), on word._id = idWord. The question
 * builders share static state in Util: practiceStatus, a comma list of status values pasted into
 * an IN clause, and showedQuestion, a comma list of ids already shown that starts at "-1".
 * createMutilChoiceQuestion appends to that list and resets it, while the other pickers only read
 * it. The helper never opens or closes the database.
 */
package com.tortator.learnword.allielts.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tortator.learnword.allielts.model.MutilChoiseQuestionModel;
import com.tortator.learnword.allielts.model.WordListReviewModel;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WordHelper {
    /**
     * Projection used only by the query() calls in getListWordByStatus(int) and getListImportant;
     * every other read uses select * or a join.
     */
    String[] columns;

    /**
     * Used in most built SQL, though many statements below spell out "word" directly.
     */
    private static String TABLE_NAME = "word";
    /**
     * Borrowed handle set once in the constructor; nothing here closes it.
     */
    SQLiteDatabase myDataBase;

    public WordHelper(SQLiteDatabase db) {
        columns = new String[]{"_id", "detail", "word", "phonetic", "shortMean", "status", "important"};
        this.myDataBase = db;
    }

    public long insertWord(WordModel wordModel) {
        ContentValues valuse = wordModel.getContentValue();
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        return myDataBase.insert(TABLE_NAME, null, valuse);
    }

    /**
     * status is a ready-made comma list such as "4,5" pasted into IN, and page is a row offset,
     * not a page number. A null or empty status or keySearch drops that filter.
     */
    public List<WordModel> getListWordByStatusAndSearch(Context context, String keySearch, String status, int page, int maxItem) {
        List<WordModel> listWord = new ArrayList<>();
        String meanTable = Util.getTableMeanName(context);

        String query = "select * from " + TABLE_NAME;
        query += " join " + meanTable + " on " + TABLE_NAME + "._id=" + meanTable + ".idWord ";
        // The always-true condition lets each optional filter below start with "and" whatever was
        // added before it.
        query += " where 1=1 ";

        if (status != null && !status.equalsIgnoreCase("")) {
            query += " and status in (" + status + ")";
        }
        String[] args = null;
        if (keySearch != null && !keySearch.equalsIgnoreCase("")) {
            query += " and word like ?";
            // The search text is bound, not pasted, and gets a trailing % so it matches by prefix:
            // "ab" finds "able" and "about".
            args = new String[]{keySearch + "%"};
        }
        // With maxItem 20 and page 40 this returns sorted rows 41 to 60, so callers must pass the
        // offset already multiplied out.
        query += " order by word asc limit " + maxItem + " offset " + page;

        // args stays null when there is no search text, matching a query with no placeholder.
        Cursor cursor = myDataBase.rawQuery(query, args);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            WordModel w = WordModel.getDataFromCursor(cursor);
            listWord.add(w);
            while (cursor.moveToNext()) {
                WordModel word = WordModel.getDataFromCursor(cursor);
                listWord.add(word);
            }
        }
        cursor.close();
        return listWord;
    }


    /**
     * Counts rows with status 4 or 5, the same set getListQuicktest draws from; any exception or
     * missing row yields 0.
     */
    public int getCountWordForQuickTest() {
        try {
            Cursor cursor = myDataBase.rawQuery("select count (*) from word  where status in (5,4)", null);
            if (cursor.moveToFirst()) {
                int result = cursor.getInt(0);
                cursor.close();
                return result;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public List<WordModel> getListQuicktest(int number, Context context) {
        List<WordModel> listWord = new ArrayList<>();
        String meanTable = Util.getTableMeanName(context);

        String query = "select * from " + TABLE_NAME;
        query += " join " + meanTable + " on " + TABLE_NAME + "._id=" + meanTable + ".idWord ";
        query += " where status in (5,4)";
        // Sorting by important first and random second fills the limit from the lowest important
        // value before drawing any higher one, shuffling within each group.
        query += " ORDER BY important asc, random() limit " + number;

        Cursor cursor = myDataBase.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            WordModel w = WordModel.getDataFromCursor(cursor);
            listWord.add(w);
            while (cursor.moveToNext()) {
                WordModel word = WordModel.getDataFromCursor(cursor);
                listWord.add(word);
            }
        }
        cursor.close();
        return listWord;
    }

    /**
     * A status of -1 drops the filter and lists every word; page is used directly as the row
     * offset, as in getListWordByStatusAndSearch.
     */
    public List<WordModel> getListWordByStatus(int status, int page, int maxItem) {
        List<WordModel> listWord = new ArrayList<>();
        String query = "select * from " + TABLE_NAME;
        if (status != -1) {
            query += " where status = " + status;
        }
        query += " order by word asc limit " + maxItem + " offset " + page;
        Cursor cursor = myDataBase.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            WordModel w = WordModel.getDataFromCursor(cursor);
            listWord.add(w);
            while (cursor.moveToNext()) {
                WordModel word = WordModel.getDataFromCursor(cursor);
                listWord.add(word);
            }
        }
        cursor.close();
        return listWord;
    }

    public List<WordModel> getListWordByStatus(int status) {
        List<WordModel> listWord = new ArrayList<>();
        String selection = "";
        // -1 leaves selection empty, and query() then adds no WHERE clause, so all rows come back.
        if (status != -1) {
            selection = "status = " + status;
        }
        Cursor cursor = myDataBase.query(TABLE_NAME, columns, selection, null, null, null, "word asc");
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            WordModel w = WordModel.getDataFromCursor(cursor);
            listWord.add(w);
            while (cursor.moveToNext()) {
                WordModel word = WordModel.getDataFromCursor(cursor);
                listWord.add(word);
            }
        }
        cursor.close();
        return listWord;
    }

    /**
     * Returns every row whose important column is exactly 1, in word order, read through the
     * columns projection.
     */
    public List<WordModel> getListImportant() {
        List<WordModel> listWord = new ArrayList<>();
        String selection = "important = 1";
        Cursor cursor = myDataBase.query(TABLE_NAME, columns, selection, null, null, null, "word asc");
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            WordModel w = WordModel.getDataFromCursor(cursor);
            listWord.add(w);
            while (cursor.moveToNext()) {
                WordModel word = WordModel.getDataFromCursor(cursor);
                listWord.add(word);
            }
        }
        cursor.close();
        return listWord;
    }

    // lấy word theo tên để tìm kiếm
    public WordModel getWord(String strWord) {
        WordModel wordModel = null;
        try {
            String query = "select  * from word where word = ?";
            // Lower-cases the input with the device locale, so only words stored in lower case can
            // match. A null strWord throws inside the try and ends in the catch.
            Cursor cursor = myDataBase.rawQuery(query, new String[]{strWord.toLowerCase(Locale.getDefault())});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Only the first row is read if the same word is stored more than once.
                wordModel = WordModel.getDataFromCursor(cursor);
                cursor.close();
            }
            return wordModel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void updateCountOfTest(int id, int countOfTest) {
        String query = "update word set isImportant =" + countOfTest + " where _id=" + id;
        myDataBase.execSQL(query);
    }

    public void updateStatus(String strWord, int status) {
        // Matches by the word text, bound as a parameter, so every row with exactly that word gets
        // the new status.
        String query = "update word set status =" + status + " where word=?";
        myDataBase.execSQL(query, new Object[]{strWord});
    }

    public void updateDefination(String def, int id) {
        ContentValues values = new ContentValues();
        // SQLite column names are case-insensitive, so this writes the same column
        // updateShortMeanWord writes as shortMean.
        values.put("shortmean", def);
        myDataBase.update(TABLE_NAME, values, "_id=" + id, null);
    }


    /**
     * Overload keyed by row id instead of word text; status is pasted in as a number.
     */
    public void updateStatus(int _id, int status) {
        String query = "update word set status =" + status + " where _id=" + _id;
        myDataBase.execSQL(query);
    }

    public void updateStatus(int _id, int status, int important) {
        // Sets status and important together for one row in a single statement.
        String query = "update word set status =" + status + ",important =" + important + " where _id=" + _id;
        myDataBase.execSQL(query);
    }


    /**
     * Returns up to number random rows with status 0, built with getBaseDataFromCursor rather than
     * the getDataFromCursor used elsewhere in this class.
     */
    public List<WordModel> getDailyWord(int number) {
        List<WordModel> listWord = new ArrayList<>();
        String query = "select * from word where status =0 order by RANDOM()  limit " + number;
        Cursor cursor = myDataBase.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            WordModel word = WordModel.getBaseDataFromCursor(cursor);
            listWord.add(word);
            while (cursor.moveToNext()) {
                WordModel word1 = WordModel.getBaseDataFromCursor(cursor);
                listWord.add(word1);
            }
        }
        cursor.close();
        return listWord;
    }

    /**
     * Counterpart of getListWordByStatusAndSearch for paging totals, with the same status list and
     * prefix search but without the join. Unlike that method, status is always pasted in, so it
     * must not be null; any failure returns 0.
     */
    public int getCountByStatus(String status, String keySearch) {
        try {
            String query = "select count (*) from word where status in (" + status + ")";
            String[] args = null;
            if (keySearch != null && !keySearch.equalsIgnoreCase(""))
            {
                query += " and word like ?";
                args = new String[]{keySearch + "%"};
            }
            Cursor cursor = myDataBase.rawQuery(query, args);
            if (cursor.moveToFirst()) {
                int result = cursor.getInt(0);
                cursor.close();
                return result;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public int getCountOfQuestion() {
        try {
            // Counts the words createQuestionForPractice and createMutilChoiceQuestion can pick
            // from, before showedQuestion excludes any of them.
            String query = "select  count (*) from word where status in (" + Util.practiceStatus + ")";
            Log.e("Querry", query);
            Cursor cursor = myDataBase.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                int result = cursor.getInt(0);
                cursor.close();
                return result;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public WordModel createQuestionForRandomPractice() {
        // Picks one random word with any status but 0 whose id is not yet in Util.showedQuestion.
        // It does not add the picked id to that list, so repeated calls can return the same word;
        // returns null when nothing is left.
        String query = "select  * from word where status <> 0  and _id not in  (" + Util.showedQuestion + ") order by RANDOM()  limit 1";
        Log.e("Query ", query);
        WordModel questionModel = null;
        Cursor cursor = myDataBase.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            questionModel = WordModel.getDataFromCursor(cursor);
            cursor.close();
        }
        return questionModel;
    }

    public WordModel createQuestionForPractice() {
        // Same pick as createQuestionForRandomPractice, narrowed to the statuses in
        // Util.practiceStatus; it also leaves showedQuestion unchanged.
        String query = "select  * from word where status in (" + Util.practiceStatus + ")";
        query += " and _id not in  (" + Util.showedQuestion + ") order by RANDOM()  limit 1";
        Log.e("Query ", query);
        WordModel questionModel = null;
        Cursor cursor = myDataBase.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            questionModel = WordModel.getDataFromCursor(cursor);
            cursor.close();
        }
        return questionModel;
    }

    /**
     * Unlike createQuestionForPractice, this method records the picked id and, when nothing is
     * left, resets the shown list and recurses. It returns null when no word has a practice status,
     * as the shown list is then already reset.
     */
    public MutilChoiseQuestionModel createMutilChoiceQuestion() {
        String query = "select  * from word where status in (" + Util.practiceStatus + ")";
        query += " and _id not in  (" + Util.showedQuestion + ") order by RANDOM()  limit 1";
        Log.e("Query ", query);
        MutilChoiseQuestionModel questionModel = null;
        WordModel wordModel = null;
        Cursor cursor = myDataBase.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            wordModel = WordModel.getDataFromCursor(cursor);
            cursor.close();
        }
        if (wordModel != null) {
            // Distractors are drawn before the id is recorded; getListOther ignores showedQuestion
            // and only excludes the chosen word itself.
            List<WordModel> listOther = getListOther(wordModel);
            // Appends the picked id, for example turning "-1,3" into "-1,3,17", so the next call's
            // NOT IN clause skips it.
            Util.showedQuestion = Util.showedQuestion + "," + wordModel.getId();
            questionModel = new MutilChoiseQuestionModel(wordModel, listOther);
        } else if (!Util.showedQuestion.equals("-1")) {
            // every question was shown: reset the shown list and start again
            Util.statusOfQuestion = 1;
            // Resetting to "-1" makes the recursive call a fresh search; if that also finds
            // nothing, the check above fails and null is returned, so recursion stops after one
            // level.
            Util.showedQuestion = "-1";
            return createMutilChoiceQuestion();
        }


        return questionModel;
    }

    /**
     * Picks numberOther random words to mix with listCorrect, leaving out every id in it; rows
     * from the first query carry the joined meaning columns.
     */
    public List<WordModel> getListOtherWordForTest(Context context, List<WordModel> listCorrect, int numberOther) {
        String correctCase = "";
        for (int i = 0; i < listCorrect.size(); i++) {
            if (i == 0) {
                correctCase += listCorrect.get(i).getId();
            } else {
                // Builds a plain id list, for example "3,8,12" for three correct words, for the
                // NOT IN clause below.
                correctCase += "," + listCorrect.get(i).getId();
            }
        }
        String meanTable = Util.getTableMeanName(context);

        String query = "select  * from word ";
        query += " join " + meanTable + " on " + TABLE_NAME + "._id=" + meanTable + ".idWord ";
        // First choice comes from statuses 2, 4, 5 and 6, at most numberOther rows.
        query += "where status in (2,4,5,6) and word._id NOT IN (" + correctCase + ") order by RANDOM() limit " + numberOther;
        List<WordModel> listResult = new ArrayList<>();
        Cursor cursor = myDataBase.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            WordModel word = WordModel.getDataFromCursor(cursor);
            listResult.add(word);
            while (cursor.moveToNext() && listResult.size() < numberOther) {
                listResult.add(WordModel.getDataFromCursor(cursor));
            }
            cursor.close();
        }

        // not enough learned words: fill up with new words
        if (listResult.size() < numberOther) {
            // This fallback reads the word table alone, without the meaning join. Its status 0
            // never overlaps the first query's statuses, so no word can be added twice.
            query = "select  * from word where status = 0 and _id NOT IN (" + correctCase + ") order by RANDOM() limit " + numberOther;
            Cursor cursor2 = myDataBase.rawQuery(query, null);
            if (cursor2.moveToFirst()) {
                do {
                    WordModel word = WordModel.getDataFromCursor(cursor2);
                    listResult.add(word);
                    // Stops once the list is full: with numberOther 5 and 2 rows from the first
                    // pass, at most 3 rows are taken here even though up to 5 are fetched.
                    if (listResult.size() == numberOther) {
                        break;
                    }
                } while (cursor2.moveToNext() && listResult.size() < numberOther);
            }
            cursor2.close();
        }
        return listResult;
    }

    /**
     * Gathers up to three wrong answers for wordModel. Four random rows are fetched so three are
     * left even if the target word is among them.
     */
    public List<WordModel> getListOther(WordModel wordModel) {
        Log.e("WORD", wordModel.getId() + "");
        List<WordModel> listResult = new ArrayList<>();
        String query = "select  * from word where status in (1,2,3)  order by RANDOM() limit 4";
        Cursor cursor = myDataBase.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            WordModel word = WordModel.getDataFromCursor(cursor);
            // Ids are compared so the target word is never offered as its own distractor.
            if (word.getId() != wordModel.getId()) {
                listResult.add(word);
            }
            while (cursor.moveToNext() && listResult.size() < 3) {
                word = WordModel.getDataFromCursor(cursor);
                if (word.getId() != wordModel.getId()) {
                    listResult.add(word);
                }
                if (listResult.size() == 3) {
                    break;
                }
            }
            cursor.close();
        }

        // The fallback reads status 0 only, which never overlaps statuses 1 to 3, so no word
        // repeats. With a small table the result can still hold fewer than three words.
        if (listResult.size() < 3) {
            query = "select  * from word where status =0  order by RANDOM() limit 4";
            Cursor cursor2 = myDataBase.rawQuery(query, null);
            if (cursor2.moveToFirst()) {
                WordModel word = WordModel.getDataFromCursor(cursor2);
                if (word.getId() != wordModel.getId()) {
                    listResult.add(word);
                }
                while (cursor2.moveToNext() && listResult.size() < 3) {
                    word = WordModel.getDataFromCursor(cursor2);
                    if (word.getId() != wordModel.getId()) {
                        listResult.add(word);
                    }
                    if (listResult.size() == 3) {
                        break;
                    }
                }
            }
            cursor2.close();
        }

        return listResult;
    }


    /**
     * level is a raw SQL condition pasted after where, such as "level = 2", not a level number.
     */
    public List<WordModel> getListWordByLevel(String level) {
        List<WordModel> listWord = new ArrayList<>();
        String sql = "select * from word where " + level;
        Cursor cursor = myDataBase.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            WordModel w = WordModel.getDataFromCursor(cursor);
            listWord.add(w);
            while (cursor.moveToNext()) {
                WordModel word = WordModel.getDataFromCursor(cursor);
                listWord.add(word);
            }
        }
        cursor.close();
        return listWord;
    }

    public List<WordModel> getListQuickTestFollowLevel(int level, int limit) {
        List<WordModel> listWord = new ArrayList<>();
        // Up to limit random words of the given level, whatever their status.
        String sql = "select * from word where level = " + level + " ORDER BY random() limit " + limit;
        Cursor cursor = myDataBase.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            WordModel w = WordModel.getDataFromCursor(cursor);
            listWord.add(w);
            while (cursor.moveToNext()) {
                WordModel word = WordModel.getDataFromCursor(cursor);
                listWord.add(word);
            }
        }
        cursor.close();
        return listWord;
    }

    public List<WordModel> getListWordFollowLevel(int level) {
        List<WordModel> listWord = new ArrayList<>();
        // Up to 20 random words of the given level that still have status 0.
        String sql = "select * from word where level = " + level + " and status = 0 ORDER BY random() limit 20";
        Cursor cursor = myDataBase.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            WordModel w = WordModel.getDataFromCursor(cursor);
            listWord.add(w);
            while (cursor.moveToNext()) {
                WordModel word = WordModel.getDataFromCursor(cursor);
                listWord.add(word);
            }
        }
        cursor.close();
        return listWord;
    }


    public void updateShortMeanWord(WordModel word) {
        ContentValues values = new ContentValues();
        values.put("shortMean", word.getShortMean());
        // Writes only the short meaning of the row whose _id matches the model's id.
        myDataBase.update("word", values, "_id=" + word.getId(), null);
    }

    public void updateStatusWord(WordModel word) {
        // Writes the model's current status to the row with its id; other columns stay as they
        // are.
        String sql = "update word set status = " + word.getStatus() + " where _id = " + word.getId();
        myDataBase.execSQL(sql);
    }

    /**
     * The list must not be empty, because the new status is read from its first element and
     * applied to all ids, whatever status the other models hold.
     */
    public void updateStatusListWord(List<WordModel> words) {
        String id = "(";
        for(int i = 0; i < words.size(); i++){
            id += words.get(i).getId() + ", ";
        }
        id = id.trim();
        // For ids 3 and 8 the loop gives "(3, 8, ", trim gives "(3, 8," and dropping the last
        // character gives "(3, 8)".
        id = id.substring(0, id.length() - 1) + ")";
        String sql = "update word set status = " + words.get(0).getStatus() + " where _id in " + id;
        Log.e("updatestatuslist", sql);
        myDataBase.execSQL(sql);
    }

    public List<WordModel> getListWordFollowStatus(int status, int numComplete) {
        List<WordModel> listResult = new ArrayList<>();
        // Takes the first numComplete words in alphabetical order that have this status.
        String sql = "select * from word where status = " + status + " order by word asc limit " + numComplete;
        Cursor cursor = myDataBase.rawQuery(sql,null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            WordModel w = WordModel.getDataFromCursor(cursor);
            listResult.add(w);
            while (cursor.moveToNext()) {
                WordModel word = WordModel.getDataFromCursor(cursor);
                listResult.add(word);
            }
        }
        cursor.close();
        return listResult;
    }

    public List<WordModel> getListWordFollowListReivew(List<WordListReviewModel> wordListReviewModels) {
        String id = "(";
        for(int i = 0; i < wordListReviewModels.size(); i++){
            id += wordListReviewModels.get(i).getIdWord() + ", ";
        }
        id = id.trim();
        // Same trailing-comma trim as in updateStatusListWord; an empty list leaves ")" alone and
        // the query fails, so at least one element is needed.
        id = id.substring(0, id.length() - 1) + ")";
        Log.e("kai", id);
        List<WordModel> listResult = new ArrayList<>();
        // There is no ORDER BY, so the rows need not follow the order of the review list.
        String sql = "select * from word where _id in " + id ;
        Cursor cursor = myDataBase.rawQuery(sql,null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            WordModel w = WordModel.getDataFromCursor(cursor);
            listResult.add(w);
            while (cursor.moveToNext()) {
                WordModel word = WordModel.getDataFromCursor(cursor);
                listResult.add(word);
            }
        }
        cursor.close();
        return  listResult;
    }

    public List<WordModel> getListWordOthers(List<WordModel> wordModels) {
        String id = "(";
        for(int i = 0; i < wordModels.size(); i++){
            id += wordModels.get(i).getId() + ", ";
        }
        id = id.trim();
        // Built like the other id lists, so the list needs at least one word as well.
        id = id.substring(0, id.length() - 1) + ")";

        List<WordModel> listResult = new ArrayList<>();
        // Returns every word whose id is not in the given list, with no limit or order.
        String sql = "select * from word where _id not in " + id ;
        Cursor cursor = myDataBase.rawQuery(sql,null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            WordModel w = WordModel.getDataFromCursor(cursor);
            listResult.add(w);
            while (cursor.moveToNext()) {
                WordModel word = WordModel.getDataFromCursor(cursor);
                listResult.add(word);
            }
        }
        cursor.close();
        return  listResult;
    }
}
