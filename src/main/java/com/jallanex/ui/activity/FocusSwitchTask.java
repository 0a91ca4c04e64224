/*
 * Moves focus from the username field to the password field, then turns touch-mode focus back on
 * for the username field so that a tap can focus it again.
 */
package com.jallanex.ui.activity;

class FocusSwitchTask implements Runnable {
    final LoginActivity activity;

    FocusSwitchTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.passwordInput.setFocusable(true);
        this.activity.passwordInput.requestFocus();
        this.activity.usernameInput.setFocusable(false);
        this.activity.usernameInput.setFocusableInTouchMode(true);
    }
}
