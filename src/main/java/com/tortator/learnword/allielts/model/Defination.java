/*
 * Pairs a text with a Boolean flag, both fixed by the constructor, and adds an isChoose flag that
 * starts false and can be flipped later.
 */
package com.tortator.learnword.allielts.model;

public class Defination {
    String defination;
    /**
     * This is a boxed Boolean, so null can be passed in and stored. Unboxing the result of
     * getIsSubMean would then throw.
     */
    Boolean isSubMean;
    boolean isChoose=false;

    public Defination(String defination,Boolean isSubMean) {
        this.defination = defination;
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

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
