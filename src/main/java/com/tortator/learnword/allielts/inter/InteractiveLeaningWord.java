/*
 * Callbacks for studying a word: finishing its study, or marking it remembered.
 */
package com.tortator.learnword.allielts.inter;

import com.tortator.learnword.model.WordModel;

public interface InteractiveLeaningWord {
    public void finishStudy(WordModel word);
    public void rememberStudyWord(WordModel word);
}
