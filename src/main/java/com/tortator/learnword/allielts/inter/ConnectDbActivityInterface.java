/*
 * Exposes a DataBaseHelper to any caller holding an implementing object.
 */
package com.tortator.learnword.allielts.inter;

import com.tortator.learnword.allielts.database.DataBaseHelper;

public interface ConnectDbActivityInterface {
    public DataBaseHelper getDataBaseHelper();
}
