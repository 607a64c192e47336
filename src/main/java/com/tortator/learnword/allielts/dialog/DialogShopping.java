/*
 * Holds the product given at construction and adds no view or behavior of its own to
 * DialogFragment.
 */
package com.tortator.learnword.allielts.dialog;

import androidx.fragment.app.DialogFragment;

import com.tortator.learnword.model.MotivateModel;

/**
 * Dialog for one promoted product; ListMotivateDialog makes it for the tapped item.
 */
public class DialogShopping extends DialogFragment {
    MotivateModel product;

    public DialogShopping(MotivateModel product) {
        this.product = product;
    }
}
