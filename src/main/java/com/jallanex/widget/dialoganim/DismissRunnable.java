/*
 * Posted by DismissAnimationListener; it calls superDismiss so the dialog closes without replaying
 * its out animation.
 */
package com.jallanex.widget.dialoganim;

class DismissRunnable implements Runnable {
    final DismissAnimationListener listener;

    DismissRunnable(DismissAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.superDismiss();
    }
}
