/*
 * Delivers the level and country applied in a settings dialog; levels count from 1.
 */
package com.tortator.learnword.allielts.callback;

import com.tortator.learnword.allielts.model.CountryModel;

public interface InteractSettingDialog {
    void onClickApply(int levelPreference, CountryModel country);

}
