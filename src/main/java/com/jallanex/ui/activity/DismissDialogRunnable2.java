package com.jallanex.ui.activity;

/**
 * Dismisses the delete dialog when posted from DeleteConfirmListener.
 */
class DismissDialogRunnable2 implements Runnable {

    final DeleteConfirmListener outer;

    DismissDialogRunnable2(DeleteConfirmListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.dialog.dismiss();
    }
}
