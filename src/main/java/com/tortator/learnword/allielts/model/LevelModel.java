/*
 * A level description whose names and position are fixed at construction, with one mutable choice
 * flag for the level lists.
 */
package com.tortator.learnword.allielts.model;

/**
 * A word level, e.g. "A1" "Beginner" at position 1. position is the level number stored in the
 * settings; choosed is the choice flag of the level lists.
 */
public class LevelModel {
    String shortName, fullName;
    int position;
    boolean isChoosed = false;

    /**
     * position is stored as given, with no range check.
     */
    public LevelModel(String shortName, String fullName, int position) {
        this.shortName = shortName;
        this.fullName = fullName;
        this.position = position;
    }

    public String getShortName() {
        return shortName;
    }

    public String getFullName() {
        return fullName;
    }

    public int getPosition() {
        return position;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }
}
