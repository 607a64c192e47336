/*
 * Pairs a definition string with a Boolean marking whether it is a sub-meaning; the constructor
 * sets both and the setters can replace them later.
 */
package com.tortator.learnword.model;

public class Defination {
	  String defination;
      Boolean isSubMean;
      public Defination(String defination,Boolean isSubMean){
    	  this.defination=defination;
    	  this.isSubMean=isSubMean;
      }
	public String getDefination() {
		return defination;
	}
	public void setDefination(String defination) {
		this.defination = defination;
	}
	public Boolean getIsSubMean() {
		return isSubMean;
	}
	public void setIsSubMean(Boolean isSubMean) {
		this.isSubMean = isSubMean;
	}
	
}
