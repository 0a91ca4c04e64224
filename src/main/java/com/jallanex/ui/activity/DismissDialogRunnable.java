/*
 * Runnable that dismisses the dialog held by the given delete callback; that callback's click
 * handler posts it.
 */
package com.jallanex.ui.activity;

class DismissDialogRunnable implements Runnable {
    final ProductDeleteDialogCallback callback;

    DismissDialogRunnable(ProductDeleteDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.dialog.dismiss();
    }
}
