/*
 * Runnable that, when run, calls checkVolume on the adapter passed to its constructor.
 */
package com.jallanex.adapter;

class CallbackRunnable implements Runnable {
    final AntiquesExpertCommentAdapter owner;

    CallbackRunnable(AntiquesExpertCommentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.checkVolume();
    }
}
