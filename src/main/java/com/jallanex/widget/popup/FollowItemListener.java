/*
 * Forwards a tap on the follow grid cell to TypeFilterPopup.onCheck, which flips the follow flag's
 * check state.
 */
package com.jallanex.widget.popup;

import android.view.View;
import android.widget.AdapterView;

import com.jallanex.bean.utils.TypePopupWindowBean;

class FollowItemListener implements AdapterView.OnItemClickListener {
    final TypeFilterPopup popup;

    FollowItemListener(TypeFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the grid's adapter holds TypePopupWindowBean items.
        TypePopupWindowBean bean = (TypePopupWindowBean) parent.getItemAtPosition(position);
        popup.onCheck(bean, position);
    }
}
