/*
 * Callback an adapter uses to report a word, with its index, as learned.
 */
package com.tortator.learnword.allielts.inter;

import com.tortator.learnword.allielts.model.WordModel;

public interface InteractiveUnLearnedAdapter {
	public void learnedWord(WordModel word, int index);
}
