/*
 * Runnable, created with an AwaitedOrderHandler, that shows the loading dialog, puts the list into
 * refreshing state, sets needsRefresh and asks a parent fragment to refresh its pages.
 */
package com.jallanex.ui.fragment;

class AwaitedShowRefreshTask implements Runnable {
    final AwaitedOrderHandler owner;
    AwaitedShowRefreshTask(AwaitedOrderHandler owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.owner.loadingDialog.show();
        owner.owner.listView.setRefreshing();
        owner.owner.needsRefresh = true;
        
        // parentOrderFragment may be null, in which case the parent refresh is simply skipped.
        if (owner.owner.parentOrderFragment != null) {
            owner.owner.parentOrderFragment.refreshPages();
        }
    }
}
