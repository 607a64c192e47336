/*
 * Two callbacks, each given the WordModel concerned: one to remember it, one to finish studying.
 */
package com.tortator.learnword.allielts.callback;

import com.tortator.learnword.allielts.model.WordModel;

public interface InteractiveLeaningWord {
    void rememberStudyWord(WordModel wordModel);
    void finishStudy(WordModel wordModel);
}
