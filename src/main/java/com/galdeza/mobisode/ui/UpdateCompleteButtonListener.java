/*
 * Callback that sets a button's enabled flag and an int state.
 */
package com.galdeza.mobisode.ui;

public interface UpdateCompleteButtonListener {
    void setButtonEnabled(boolean enabled);

    void setButtonState(int state);
}
