/*
 * Represents one vocabulary entry together with the state a quiz needs for it. Three factory
 * methods build it from a database row and differ in which column supplies the id and in whether
 * blank phonetic or audio values are skipped. getContentValue writes the stored columns back. Two
 * static methods fill the three wrong-answer fields of every word in a list by drawing other words
 * from that same list, first topping the list up from the database to four entries.
 * initDataFromJson turns the JSON in detail into display HTML and overwrites detail with the
 * result, so it is meant to run once per object.
 */
package com.tortator.learnword.allielts.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.tortator.learnword.allielts.database.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class WordModel implements Comparable<WordModel> {
    int id;
    int status;
    /**
     * meanCorrect and the three meanUncorrect fields are not part of getContentValue. They are
     * filled from a "mean" column or by the two answer-building methods.
     */
    String word, phonetic, shortMean, meanCorrect, meanUncorrect, meanUncorrect2, meanUncorrect3;
    String audioUrl;
    int level;
    /**
     * This and the boolean flags below live only in memory: no cursor reader or getContentValue
     * touches them.
     */
    int statusMatching = 0;

    boolean isAdded = false;
    boolean isMatchable;

    boolean quickTestCorrect = false;

    /**
     * This is boxed and starts true. setFirstCorrect(null) would store null, and unboxing that
     * later would throw.
     */
    Boolean isFirstCorrect = true;

    String detail;
    int isImportant;

    /**
     * Turns a null field into "", so callers can test for an empty string instead of null.
     */
    public String getAudioUrl() {
        if(audioUrl == null) return "";
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    /**
     * Uses only id, matching equals. For example, id 5 hashes to 36, so equal words always land in
     * the same hash bucket.
     */
    @Override
    public int hashCode() {
        int prime = 31;
        return prime + id;
    }

    @Override
    public boolean equals(Object obj){
        if(this == obj) return true;
        if(obj == null) return false;
        // The exact class must match, so an instance of a subclass never equals a plain WordModel
        // even with the same id.
        if(getClass() != obj.getClass()) return false;
        WordModel d = (WordModel) obj;
        return id == d.id;
    }

    /**
     * Copies listWord into a new list, so the database extras do not grow the caller's list. The
     * WordModel objects themselves are shared, so the caller's words still get their wrong-answer
     * fields set. The distractors are other words' word text, not their meanings.
     */
    public static void addOtherWordForTest(Context context, DataBaseHelper dataBaseHelper, List<WordModel> listWord) {
        Random rd = new Random();

        List<WordModel> list = new ArrayList<>();
        list.addAll(listWord);


        // Asks the helper for the shortfall: one word asks for 3 extras and three words ask for 1.
        // Lists of four or more are used as they are.
        if (list.size() < 4) {
            int len=4-list.size();
            List<WordModel> listOther = dataBaseHelper.getWordHelper().getListOtherWordForTest(context,list, len);
            list.addAll(listOther);
        }

        // Loops over the whole enlarged list, so the database extras also get their wrong-answer
        // fields filled.
        for (int i = 0; i < list.size(); i++) {
            WordModel wordModel = list.get(i);
            int wrongCount = 0;
            // Ids are wrapped in underscores, for example "_12_" and then "_12_7_", so the
            // contains check cannot match id 1 inside 12. The word's own id is listed first, so it
            // is never picked as its own distractor.
            String usedIds = "_" + list.get(i).getId() + "_";
            // Draws at random until three distinct other ids are found. The loop ends only when
            // the list holds at least four words with different ids.
            while (wrongCount < 3) {
                WordModel wordM = list.get(rd.nextInt(list.size()));
                if (usedIds.contains("_" + wordM.getId() + "_")) {
                    // A repeat draw skips both the switch and the append, so wrongCount advances
                    // only on a new id.
                    continue;
                }
                switch (wrongCount) {
                    case 0:
                        wordModel.setMeanUncorrect(wordM.getWord());
                        wrongCount++;
                        break;
                    case 1:
                        wordModel.setMeanUncorrect2(wordM.getWord());
                        wrongCount++;
                        break;
                    case 2:
                        wordModel.setMeanUncorrect3(wordM.getWord());
                        wrongCount++;
                        break;
                }
                usedIds += wordM.getId() + "_";
            }
        }

    }

    /**
     * Follows the same top-up and draw as addOtherWordForTest, but the distractors are other
     * words' meanCorrect, or their shortMean when isMean is true. isMean is a boxed Boolean, and a
     * null value throws when it is unboxed in the loop.
     */
    public static void addOtherMeanOrDefination(Context context, DataBaseHelper dataBaseHelper, List<WordModel> listWord, Boolean isMean) {
        Random rd = new Random();

        List<WordModel> list = new ArrayList<>();
        list.addAll(listWord);


        if (list.size() < 4) {
            int len=4-list.size();
            List<WordModel> listOther = dataBaseHelper.getWordHelper().getListOtherWordForTest(context,list, len);
            list.addAll(listOther);
        }

        for (int i = 0; i < list.size(); i++) {
            WordModel wordModel = list.get(i);
            // When isMean is true, each word's meanCorrect is replaced by its shortMean before the
            // draws. Words drawn later in the loop can still give their shortMean here, because
            // that branch reads shortMean directly.
            if(isMean){
                wordModel.setMeanCorrect(wordModel.getShortMean());
            }
            int wrongCount = 0;
            String usedIds = "_" + list.get(i).getId() + "_";
            while (wrongCount < 3) {
                WordModel wordM = list.get(rd.nextInt(list.size()));
                if (usedIds.contains("_" + wordM.getId() + "_")) {
                    continue;
                }
                switch (wrongCount) {
                    case 0:
                        wordModel.setMeanUncorrect(wordM.getMeanCorrect());
                        // When isMean is true, this second call overwrites the value just set from
                        // meanCorrect, so the shortMean wins.
                        if(isMean) wordModel.setMeanUncorrect(wordM.getShortMean());
                        wrongCount++;
                        break;
                    case 1:
                        wordModel.setMeanUncorrect2(wordM.getMeanCorrect());
                        if(isMean) wordModel.setMeanUncorrect2(wordM.getShortMean());
                        wrongCount++;
                        break;
                    case 2:
                        wordModel.setMeanUncorrect3(wordM.getMeanCorrect());
                        if(isMean) wordModel.setMeanUncorrect3(wordM.getShortMean());
                        wrongCount++;
                        break;
                }
                usedIds += wordM.getId() + "_";
            }
        }

    }

    /**
     * Writes neither id nor level nor the answer fields. isImportant goes under the key
     * "important", the same name the cursor readers use.
     */
    public ContentValues getContentValue() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("word", word);
        contentValues.put("detail", detail);
        contentValues.put("phonetic", phonetic);
        contentValues.put("shortMean", shortMean);

        contentValues.put("audioUrl", audioUrl);
        contentValues.put("important", isImportant);

        contentValues.put("status", status);

        return contentValues;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getIsImportant() {
        return isImportant;
    }

    public void setIsImportant(int isImportant) {
        this.isImportant = isImportant;
    }

    /**
     * Prefers the idWord column over _id, so a joined row that has both takes its id from idWord.
     * This is the only reader that also loads meanCorrect from "mean" and loads level.
     */
    public static WordModel getDataFromCursor(Cursor cursor) {
        WordModel wordModel = new WordModel();

        //id
        if (cursor.getColumnIndex("idWord") != -1)
            wordModel.setId(cursor.getInt(cursor.getColumnIndex("idWord")));
        else if (cursor.getColumnIndex("_id") != -1)
            wordModel.setId(cursor.getInt(cursor.getColumnIndex("_id")));

        if (cursor.getColumnIndex("status") != -1)
            wordModel.setStatus(cursor.getInt(cursor.getColumnIndex("status")));

        //detail
        if (cursor.getColumnIndex("detail") != -1)
            wordModel.setDetail(cursor.getString(cursor.getColumnIndex("detail")));

        //word
        if (cursor.getColumnIndex("word") != -1)
            wordModel.setWord(cursor.getString(cursor.getColumnIndex("word")));
        //phonetic
        if (cursor.getColumnIndex("phonetic") != -1) {
            // An empty or null phonetic leaves the field null, and getPhonetic then reports it as
            // "".
            String phonetic = cursor.getString(cursor.getColumnIndex("phonetic"));
            if (phonetic != null && !phonetic.equals("")) {
                wordModel.setPhonetic(cursor.getString(cursor.getColumnIndex("phonetic")));
            }
        }
        //short mean
        if (cursor.getColumnIndex("shortMean") != -1)
            wordModel.setShortMean(cursor.getString(cursor.getColumnIndex("shortMean")));
        //mean correct
        if (cursor.getColumnIndex("mean") != -1)
            wordModel.setMeanCorrect(cursor.getString(cursor.getColumnIndex("mean")));
        //is important
        if (cursor.getColumnIndex("important") != -1)
            wordModel.setIsImportant(cursor.getInt(cursor.getColumnIndex("important")));
        //audio url
        if (cursor.getColumnIndex("audioUrl") != -1) {
            String audioUrl = cursor.getString(cursor.getColumnIndex("audioUrl"));
            // Blank audio is skipped the same way, so the field stays null and getAudioUrl returns
            // "".
            if (audioUrl != null && !audioUrl.equals(""))
                wordModel.setAudioUrl(cursor.getString(cursor.getColumnIndex("audioUrl")));
        }
        if(cursor.getColumnIndex("level") != -1){
            wordModel.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
        }


        return wordModel;
    }

    /**
     * Takes the id only from _id and reads neither mean nor level. Phonetic and audio are copied
     * even when blank; the getters still turn null into "".
     */
    public static WordModel getBaseDataFromCursor(Cursor cursor) {
        WordModel wordModel = new WordModel();

        //id
        if (cursor.getColumnIndex("_id") != -1)
            wordModel.setId(cursor.getInt(cursor.getColumnIndex("_id")));

        if (cursor.getColumnIndex("status") != -1)
            wordModel.setStatus(cursor.getInt(cursor.getColumnIndex("status")));

        //detail
        if (cursor.getColumnIndex("detail") != -1)
            wordModel.setDetail(cursor.getString(cursor.getColumnIndex("detail")));

        //word
        if (cursor.getColumnIndex("word") != -1)
            wordModel.setWord(cursor.getString(cursor.getColumnIndex("word")));
        //phonetic
        if (cursor.getColumnIndex("phonetic") != -1)
            wordModel.setPhonetic(cursor.getString(cursor.getColumnIndex("phonetic")));
        //short mean
        if (cursor.getColumnIndex("shortMean") != -1)
            wordModel.setShortMean(cursor.getString(cursor.getColumnIndex("shortMean")));
        //is important
        if (cursor.getColumnIndex("important") != -1)
            wordModel.setIsImportant(cursor.getInt(cursor.getColumnIndex("important")));
        //audio url
        if (cursor.getColumnIndex("audioUrl") != -1)
            wordModel.setAudioUrl(cursor.getString(cursor.getColumnIndex("audioUrl")));

        return wordModel;
    }

    /**
     * Expects detail to be a JSON array of objects with "type" and "listGroupMeaning". Each group
     * holds "mainMeaning", "mainSample" and an "otherMeaning" array of "meaning"/"sample" pairs. A
     * missing key or unparseable text throws, which is caught, so the HTML built up to that point
     * is kept. Text that fails to parse at the start leaves "".
     */
    public String initDataFromJson() {
        String data = "";
        try {
            JSONArray jsonArray_listMeaningType = new JSONArray(detail);
            if (jsonArray_listMeaningType.length() > 0) {
                for (int p = 0; p < jsonArray_listMeaningType.length(); p++) {
                    JSONObject jsobObject_aMeaningType = (JSONObject) jsonArray_listMeaningType.get(p);
                    // The first type gets one leading break and later types get two, which
                    // separates them with a blank line.
                    if (p == 0)
                        data += "<br><b> * " + jsobObject_aMeaningType.getString("type") + "</b><br><br>";
                    else
                        data += "<br><br><b> * " + jsobObject_aMeaningType.getString("type") + "</b><br><br>";
                    JSONArray jsonArray_aListGroupMeaning = jsobObject_aMeaningType.getJSONArray("listGroupMeaning");
                    for (int i = 0; i < jsonArray_aListGroupMeaning.length(); i++) {
                        JSONObject jsonObject_aGroupMeaning = jsonArray_aListGroupMeaning.getJSONObject(i);
                        String mainMeaning = jsonObject_aGroupMeaning.getString("mainMeaning");
                        data += "<b>" + (i + 1) + ")" + " " + mainMeaning + "</b><br><br>";
                        String mainSample = jsonObject_aGroupMeaning.getString("mainSample");
                        if (!mainSample.equals(""))
                            data += "<i>" + "  EX: " + mainSample + "</i><br><br>";
                        JSONArray jsonArray_otherMeaning = jsonObject_aGroupMeaning.getJSONArray("otherMeaning");
                        for (int j = 0; j < jsonArray_otherMeaning.length(); j++) {
                            JSONObject jsonObject_otherMeaning = (JSONObject) jsonArray_otherMeaning.get(j);
                            String meaning = jsonObject_otherMeaning.getString("meaning");
                            // Numbers sub-meanings by group and position. For example, the first
                            // other meaning of the second group prints as "-2.1 ".
                            data += "-" + (i + 1) + "." + (j + 1) + " " + meaning + "<br>";
                            //sample
                            String sample = jsonObject_otherMeaning.getString("sample");
                            if (!sample.equals(""))
                                data += "<i>  EX:" + sample + "</i><br><br>";
                            else
                                data += "<br>";
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // detail is overwritten even after an exception. A second call would try to parse this
        // HTML as JSON, fail, and set detail to "".
        detail = data;
        return data;
    }

    /**
     * Takes the id from a wordId column and otherwise reads the same columns as
     * getBaseDataFromCursor, copying blank phonetic and audio as they are.
     */
    public static WordModel getDailyWordFromCursor(Cursor cursor) {
        WordModel wordModel = new WordModel();

        //id
        if (cursor.getColumnIndex("wordId") != -1)
            wordModel.setId(cursor.getInt(cursor.getColumnIndex("wordId")));

        if (cursor.getColumnIndex("status") != -1)
            wordModel.setStatus(cursor.getInt(cursor.getColumnIndex("status")));

        //detail
        if (cursor.getColumnIndex("detail") != -1)
            wordModel.setDetail(cursor.getString(cursor.getColumnIndex("detail")));

        //word
        if (cursor.getColumnIndex("word") != -1)
            wordModel.setWord(cursor.getString(cursor.getColumnIndex("word")));
        //phonetic
        if (cursor.getColumnIndex("phonetic") != -1)
            wordModel.setPhonetic(cursor.getString(cursor.getColumnIndex("phonetic")));
        //short mean
        if (cursor.getColumnIndex("shortMean") != -1)
            wordModel.setShortMean(cursor.getString(cursor.getColumnIndex("shortMean")));
        //is important
        if (cursor.getColumnIndex("important") != -1)
            wordModel.setIsImportant(cursor.getInt(cursor.getColumnIndex("important")));
        //audio url
        if (cursor.getColumnIndex("audioUrl") != -1)
            wordModel.setAudioUrl(cursor.getString(cursor.getColumnIndex("audioUrl")));

        return wordModel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Unlike getShortMean or getWord, this never returns null.
     */
    public String getPhonetic() {
        if(phonetic == null) return "";
        return phonetic;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public String getShortMean() {
        return shortMean;
    }

    public void setShortMean(String shortMean) {
        this.shortMean = shortMean;
    }

    public String getMeanCorrect() {
        return meanCorrect;
    }

    public void setMeanCorrect(String meanCorrect) {
        this.meanCorrect = meanCorrect;
    }

    public String getMeanUncorrect() {
        return meanUncorrect;
    }

    public void setMeanUncorrect(String meanUncorrect) {
        this.meanUncorrect = meanUncorrect;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStatusMatching() {
        return statusMatching;
    }

    public void setStatusMatching(int statusMatching) {
        this.statusMatching = statusMatching;
    }

    public boolean isQuickTestCorrect() {
        return quickTestCorrect;
    }

    public void setQuickTestCorrect(boolean quickTestCorrect) {
        this.quickTestCorrect = quickTestCorrect;
    }

    public Boolean getFirstCorrect() {
        return isFirstCorrect;
    }

    public void setFirstCorrect(Boolean firstCorrect) {
        isFirstCorrect = firstCorrect;
    }

    public boolean isMatchable() {
        return isMatchable;
    }

    public void setMatchable(boolean matchable) {
        isMatchable = matchable;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public String getMeanUncorrect2() {
        return meanUncorrect2;
    }

    public void setMeanUncorrect2(String meanUncorrect2) {
        this.meanUncorrect2 = meanUncorrect2;
    }

    public String getMeanUncorrect3() {
        return meanUncorrect3;
    }

    public void setMeanUncorrect3(String meanUncorrect3) {
        this.meanUncorrect3 = meanUncorrect3;
    }

    /**
     * Orders by word text with String.compareTo, which is case-sensitive, while equals compares
     * ids. Two entries with the same text and different ids therefore compare as 0, and a null
     * word throws here.
     */
    @Override
    public int compareTo(WordModel wordModel) {
        return this.getWord().compareTo(wordModel.getWord());
    }
}
