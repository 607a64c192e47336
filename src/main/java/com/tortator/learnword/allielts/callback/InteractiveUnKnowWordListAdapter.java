/*
 * Reports a word together with an int status code for that word.
 */
package com.tortator.learnword.allielts.callback;

import com.tortator.learnword.allielts.model.WordModel;

public interface InteractiveUnKnowWordListAdapter {
    void learnedWord(WordModel wordModel, int status);
}
