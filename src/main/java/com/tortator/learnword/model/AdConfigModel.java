/*
 * Holds ad settings read from a JSON object: seven integer counters, a target country string and
 * two display flags. initFromJson fills every field from fixed keys, and the getters and setters
 * then expose each one.
 */
package com.tortator.learnword.model;

import org.json.JSONObject;

public class AdConfigModel {
	int clickShowMore ;
    int viewSaleOff1 ;
    int viewSaleOff2 ;
    int targetCountrySetting ;
    int otherCountrySetting ;
    int viewClearBonus ;
    int viewShowLess ;
    String targetCountry;
   /**
    * Starts true and is only cleared by initFromJson, which never sets it back to true, so reusing
    * one instance keeps an earlier false.
    */
   boolean isShowBackAd=true;
   
	public boolean isShowBackAd() {
		return isShowBackAd;
	}
	public void setShowBackAd(boolean isShowBackAd) {
		this.isShowBackAd = isShowBackAd;
	}
	
	boolean isShowFulAd=true;
	
	public boolean isShowFulAd() {
		return isShowFulAd;
	}
	public void setShowFulAd(boolean isShowFulAd) {
		this.isShowFulAd = isShowFulAd;
	}
	public int getClickShowMore() {
		return clickShowMore;
	}
	public void setClickShowMore(int clickShowMore) {
		this.clickShowMore = clickShowMore;
	}
	public int getViewSaleOff1() {
		return viewSaleOff1;
	}
	public void setViewSaleOff1(int viewSaleOff1) {
		this.viewSaleOff1 = viewSaleOff1;
	}
	public int getViewSaleOff2() {
		return viewSaleOff2;
	}
	public void setViewSaleOff2(int viewSaleOff2) {
		this.viewSaleOff2 = viewSaleOff2;
	}
	public int getTargetCountrySetting() {
		return targetCountrySetting;
	}
	public void setTargetCountrySetting(int targetCountrySetting) {
		this.targetCountrySetting = targetCountrySetting;
	}
	public int getOtherCountrySetting() {
		return otherCountrySetting;
	}
	public void setOtherCountrySetting(int otherCountrySetting) {
		this.otherCountrySetting = otherCountrySetting;
	}
	public int getViewClearBonus() {
		return viewClearBonus;
	}
	public void setViewClearBonus(int viewClearBonus) {
		this.viewClearBonus = viewClearBonus;
	}
	public int getViewShowLess() {
		return viewShowLess;
	}
	public void setViewShowLess(int viewShowLess) {
		this.viewShowLess = viewShowLess;
	}
	
	public String getTargetCountry() {
		return targetCountry;
	}
	public void setTargetCountry(String targetCountry) {
		this.targetCountry = targetCountry;
	}
	/**
	 * Reads the keys in order, and getInt and getString throw on a missing or mistyped key. The
	 * catch then ends the load, so fields before the failing key hold new values while later ones
	 * keep their previous values.
	 */
	public void initFromJson(JSONObject jsonObj){
		try {
			clickShowMore=jsonObj.getInt("click_show_more");
			viewSaleOff1=jsonObj.getInt("view_sale_of1");
			viewSaleOff2=jsonObj.getInt("view_sale_of2");
			targetCountrySetting=jsonObj.getInt("target_country_setting");
			otherCountrySetting=jsonObj.getInt("other_country_setting");
			viewClearBonus=jsonObj.getInt("view_clear_bonus");
			viewShowLess=jsonObj.getInt("view_show_less");
			targetCountry=jsonObj.getString("target_country");
			// Any value other than 1 clears the flag, so 0 and 2 both give false. A value of 1
			// leaves the flag as it was.
			if(jsonObj.getInt("is_show_back_ad")!=1)isShowBackAd=false;
			if(jsonObj.getInt("is_show_full_ad")!=1)isShowFulAd=false;
		} catch (Exception e) {
			e.printStackTrace();
		}
       
	}
}
