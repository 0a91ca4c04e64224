/*
 * TypeFilterPopup listener that only copies each parameter change into the activity's targetId;
 * onCheck does nothing, so this listener never reloads the feed.
 */
package com.jallanex.ui.activity;

import com.jallanex.widget.popup.TypeFilterPopup;

class FilterSelectListener
    implements TypeFilterPopup.TypeFilterListener
{
    final DiscoverMomentsActivity activity;

    FilterSelectListener(DiscoverMomentsActivity activity)
    {
        this.activity = activity;

    }

    @Override
    public void onParamsChanged(String params)
    {
        activity.targetId = params;
    }

    @Override
    public void onCheck(String id)
    {
    }
}
