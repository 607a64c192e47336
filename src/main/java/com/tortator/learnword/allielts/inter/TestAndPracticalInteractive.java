/*
 * Answer adapters call onRightAnser or onWrongAnswer here; createQuestion asks for a new question.
 */
package com.tortator.learnword.allielts.inter;

public interface TestAndPracticalInteractive {
	public void createQuestion();
	public void onWrongAnswer();
	public void onRightAnser();
}
