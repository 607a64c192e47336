/*
 * Callback an adapter uses to report a word, with its index, as unremembered.
 */
package com.tortator.learnword.allielts.inter;

import com.tortator.learnword.allielts.model.WordModel;

public interface InteractiveRememberWordAdapter {
	public void unRememberWord(WordModel word, int index);
}
