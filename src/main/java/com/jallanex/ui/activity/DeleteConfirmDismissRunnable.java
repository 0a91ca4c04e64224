/*
 * Dismisses the dialog of the DeleteConfirmListener it was built with, each time it runs.
 */
package com.jallanex.ui.activity;

class DeleteConfirmDismissRunnable implements Runnable {

    final DeleteConfirmListener outer;

    DeleteConfirmDismissRunnable(DeleteConfirmListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.dialog.dismiss();
    }
}
