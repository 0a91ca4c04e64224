/*
 * Reacts to a type picked in TypeFilterPopup by storing it as targetId and restarting the feed
 * from page cursor "0" at the top; parameter changes are ignored.
 */
package com.jallanex.ui.activity;

import com.jallanex.utils.StringUtils;
import com.jallanex.widget.popup.TypeFilterPopup;

class FilterCheckListener
    implements TypeFilterPopup.TypeFilterListener
{
    final DiscoverMomentsActivity activity;

    FilterCheckListener(DiscoverMomentsActivity activity)
    {
        this.activity = activity;

    }

    @Override
    public void onParamsChanged(String params)
    {
    }

    @Override
    public void onCheck(String id)
    {
        // Skips the reload only when both the old and new ids are empty; picking the same
        // non-empty id again still reloads.
        if(!StringUtils.isEmpty(activity.targetId) || !StringUtils.isEmpty(id))
        {
            activity.targetId = id;
            activity.pageCursor = "0";
            activity.scrollToTop();
            activity.loadFirstPage();
        }
    }
}
