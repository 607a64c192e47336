/*
 * Callback an adapter uses to report a word, with its index, as remembered.
 */
package com.tortator.learnword.allielts.inter;

import com.tortator.learnword.allielts.model.WordModel;

public interface InteractiveLearnedAdapter {
	public void rememberWord(WordModel word, int index);
}
