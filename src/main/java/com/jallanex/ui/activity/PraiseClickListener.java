/*
 * Listener for taps on praise items on the product screen; its click method has an empty body, so
 * taps have no effect.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.moment.PraiseListView;

class PraiseClickListener implements PraiseListView.PraiseItemListener {
    final DiscoverMomentsProductActivity activity;

    PraiseClickListener(DiscoverMomentsProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPraiseItemClicked(int id) {

    }
}
