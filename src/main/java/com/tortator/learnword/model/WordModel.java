/*
 * Represents one vocabulary word and moves it between database rows, ContentValues and display
 * HTML. Three static factories build a model from a Cursor, each reading only the columns present.
 * getContentValue writes the fields back for storage, and initDataFromJson turns the JSON meaning
 * list in detail into HTML and stores it back in detail. Identity rests on id alone.
 */
package com.tortator.learnword.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.tortator.learnword.allielts.util.Util;

import org.json.JSONArray;
import org.json.JSONObject;

public class WordModel {
	int id;
	int status;
	String word;
	String phonetic;
	String shortMean;
	String detail;
	int isImportant;
    String audioUrl;
	
	/**
	 * Null becomes an empty string, so callers never get null from this getter.
	 */
	public String getAudioUrl() {
		if(audioUrl==null)return "";
		return audioUrl;
	}
	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}
	/**
	 * Hashes only id, matching equals, so models with the same id fall together in hash sets and
	 * maps whatever their other fields hold.
	 */
	@Override
	public int hashCode(){
		final int prime = 31;
        int result = 1;
        result = prime * result + id;
 
        return result;
	}
	@Override
	public boolean equals(Object obj) {
	    if (this == obj)
	        return true;
	    if (obj == null)
	        return false;
	    if (getClass() != obj.getClass())
	        return false;
	    WordModel other = (WordModel) obj;
	    if (id != other.id)
	        return false;
	    return true;
	}
	/**
	 * The id is not put, so the values carry no _id column; isImportant goes under the key
	 * important.
	 */
	public ContentValues getContentValue(){
		ContentValues values=new ContentValues();
		values.put("word", word);
		values.put("detail", detail);
		values.put("phonetic", phonetic);
		values.put("shortMean", shortMean);
		values.put("audioUrl", audioUrl);
		values.put("important", isImportant);
		values.put("status", status);
		
		return values;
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
	 * A column missing from the cursor leaves that field at its default, 0 or null; every text
	 * field except word passes through Util.prepareData.
	 */
	public static WordModel getDataFromCursor(Cursor c){
		WordModel model=new WordModel();
		if(c.getColumnIndex("_id")!=-1){
			model.setId(c.getInt(c.getColumnIndex("_id")));
		}
		if(c.getColumnIndex("status")!=-1){
			model.setStatus(c.getInt(c.getColumnIndex("status")));
		}
		
		
		if(c.getColumnIndex("detail")!=-1){
			
			model.setDetail(Util.prepareData(c.getString(c.getColumnIndex("detail"))));
		}
		if(c.getColumnIndex("word")!=-1){
			model.setWord(c.getString(c.getColumnIndex("word")));
		}
		// Phonetic is set only when both columns exist and audioUrl is non-null and non-empty;
		// otherwise it stays null and getPhonetic returns an empty string.
		if(c.getColumnIndex("phonetic")!=-1 && c.getColumnIndex("audioUrl")!=-1){
			String source=c.getString(c.getColumnIndex("audioUrl"));
		
			if(source!=null && !source.equals("")){
				model.setPhonetic(Util.prepareData(c.getString(c.getColumnIndex("phonetic"))));
			}
		}
		if(c.getColumnIndex("shortMean")!=-1){
			
			model.setShortMean(Util.prepareData(c.getString(c.getColumnIndex("shortMean"))));
		}
		if(c.getColumnIndex("important")!=-1){
			model.setIsImportant(c.getInt(c.getColumnIndex("important")));
		}
		
		if(c.getColumnIndex("audioUrl")!=-1){
			String source=c.getString(c.getColumnIndex("audioUrl"));
			
			if(source!=null && !source.equals("")){
				model.setAudioUrl(Util.prepareData(c.getString(c.getColumnIndex("audioUrl"))));
			}
		}
		return model;
	}
/**
 * Uses the same column checks as getDataFromCursor but keeps the raw cursor strings without
 * prepareData, and sets phonetic whenever its column exists, whatever audioUrl holds.
 */
public static WordModel getBaseDataFromCursor(Cursor c){
		WordModel model=new WordModel();
		if(c.getColumnIndex("_id")!=-1){
			model.setId(c.getInt(c.getColumnIndex("_id")));
		}
		if(c.getColumnIndex("status")!=-1){
			model.setStatus(c.getInt(c.getColumnIndex("status")));
		}
		
		
		if(c.getColumnIndex("detail")!=-1){
			
			model.setDetail(c.getString(c.getColumnIndex("detail")));
		}
		if(c.getColumnIndex("word")!=-1){
			model.setWord(c.getString(c.getColumnIndex("word")));
		}
		if(c.getColumnIndex("phonetic")!=-1){
			
			model.setPhonetic(c.getString(c.getColumnIndex("phonetic")));
		}
		if(c.getColumnIndex("shortMean")!=-1){
			
			model.setShortMean(c.getString(c.getColumnIndex("shortMean")));
		}
		if(c.getColumnIndex("important")!=-1){
			model.setIsImportant(c.getInt(c.getColumnIndex("important")));
		}
		
		if(c.getColumnIndex("audioUrl")!=-1){
			model.setAudioUrl(c.getString(c.getColumnIndex("audioUrl")));
		}
		return model;
	}
	public String initDataFromJson(){
		String source="";
		
		try {
			JSONArray typeArray= new JSONArray(detail);
			JSONObject typeObject;
			
			if(typeArray.length()>0){
				for(int i=0;i<typeArray.length();i++){
					typeObject=(JSONObject)typeArray.get(i);
					// The first type leaves out the two leading line breaks that later types get.
					if(i==0)source+="<br><b> * "+typeObject.getString("type")+"</b><br><br>";
					else source+="<br><br><b> * "+typeObject.getString("type")+"</b><br><br>";
					JSONArray typeMeanArray=typeObject.getJSONArray("listGroupMeaning");
					for(int z=0;z<typeMeanArray.length();z++){
						JSONObject meanObj=typeMeanArray.getJSONObject(z);
						
						String mainMean=meanObj.getString("mainMeaning");
						source+="<b>"+(z+1)+") "+mainMean+"</b><br><br>";
						String mainSample=meanObj.getString("mainSample");
						if(!mainSample.equals(""))source+="<i>  EX: "+mainSample+"</i><br><br>";
						JSONArray listMean=meanObj.getJSONArray("otherMeaning");
						for(int t=0;t<listMean.length();t++){
							JSONObject tmpObj=(JSONObject)listMean.get(t);
							
							String meaning=tmpObj.getString("meaning");
							source+="-"+(z+1)+"."+(t+1)+" "+meaning+"<br>";
							String sample=tmpObj.getString("sample");
							// Without a sample the entry gets one extra break instead of the
							// italic example.
							if(!sample.equals("")) source+="<i>  EX:"+sample+"</i><br><br>";
							else source+="<br>";
						}
					}

				}
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even after an exception: a parse failure at the start stores an empty string in
		// detail, and a failure midway stores the HTML built so far. A second call therefore
		// parses HTML, fails and empties detail.
		this.detail=source;
		return source;
	}
/**
 * Works like getDataFromCursor but takes the id from the wordId column instead of _id, and sets
 * phonetic and audioUrl whenever their columns exist, without checking whether audioUrl is empty.
 */
public static WordModel getDailyWordFromCursor(Cursor c){
		WordModel model=new WordModel();
		if(c.getColumnIndex("wordId")!=-1){
			model.setId(c.getInt(c.getColumnIndex("wordId")));
		}
		if(c.getColumnIndex("status")!=-1){
			model.setStatus(c.getInt(c.getColumnIndex("status")));
		}

		if(c.getColumnIndex("detail")!=-1){

			model.setDetail(Util.prepareData(c.getString(c.getColumnIndex("detail"))));
		}
		if(c.getColumnIndex("word")!=-1){
			model.setWord(c.getString(c.getColumnIndex("word")));
		}
		if(c.getColumnIndex("phonetic")!=-1){

			model.setPhonetic(Util.prepareData(c.getString(c.getColumnIndex("phonetic"))));
		}
		if(c.getColumnIndex("shortMean")!=-1){

			model.setShortMean(Util.prepareData(c.getString(c.getColumnIndex("shortMean"))));
		}
		if(c.getColumnIndex("important")!=-1){
			model.setIsImportant(c.getInt(c.getColumnIndex("important")));
		}

		if(c.getColumnIndex("audioUrl")!=-1){

			model.setAudioUrl(Util.prepareData(c.getString(c.getColumnIndex("audioUrl"))));

		}
		return model;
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
	public String getPhonetic() {
		if(phonetic==null)return "";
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
	
}
