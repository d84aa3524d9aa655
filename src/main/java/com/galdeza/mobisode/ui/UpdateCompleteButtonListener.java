/*
 * Callback through which a list adapter reports whether its list still has items
 * (setButtonEnabled) and how many items are selected (setButtonState).
 */
package com.galdeza.mobisode.ui;

public interface UpdateCompleteButtonListener {
    void setButtonEnabled(boolean hasItems);

    void setButtonState(int count);
}
