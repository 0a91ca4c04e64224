/*
 * Forwards a tap on a category grid cell to TypeFilterPopup.onCheck, which flips that category's
 * check and keeps the all/none header in step.
 */
package com.jallanex.widget.popup;

import android.view.View;
import android.widget.AdapterView;

import com.jallanex.bean.utils.TypePopupWindowBean;

class CategoryItemListener implements AdapterView.OnItemClickListener {
    final TypeFilterPopup popup;

    CategoryItemListener(TypeFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the grid's adapter holds TypePopupWindowBean items.
        TypePopupWindowBean bean = (TypePopupWindowBean) parent.getItemAtPosition(position);
        popup.onCheck(bean, position);
    }
}
