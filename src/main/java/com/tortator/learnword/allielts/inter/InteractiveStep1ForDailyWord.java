/*
 * Callbacks for a daily word's first step: start studying it, mark it remembered, or learn again.
 */
package com.tortator.learnword.allielts.inter;

import com.tortator.learnword.allielts.model.WordModel;

public interface InteractiveStep1ForDailyWord {
    public void startStudyWord(WordModel word);

    public void rememberWordStep1(WordModel word);

    public void reLearn();
}
