/*
 * Toggles one photo in the picker's shared static selectedPaths list when its thumbnail is tapped.
 * It then updates the OK button, its count text, the preview button and the thumbnail's selected
 * state to match that list. The grid adapter makes one per cell and passes in the cell's ImageView
 * and ImageItem; the limit is the activity's maxNum.
 */
package com.jallanex.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.jallanex.utils.ListUtils;
import com.jallanex.utils.ToastUtils;

class PictureSelectClickListener implements View.OnClickListener {
    final SelectPicturePublishActivity.PhotoGridAdapter holder;
    final ImageView imageView;
    final SelectPicturePublishActivity.ImageItem item;

    PictureSelectClickListener(SelectPicturePublishActivity.PhotoGridAdapter outerHolder, ImageView imageView, SelectPicturePublishActivity.ImageItem item) {
        holder = outerHolder;
        this.imageView = imageView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The cap holds only when adding, so a selected image can still be removed. Example: with
        // maxNum 9 and 9 selected, a tap on a tenth is refused, but a tap on a selected one clears
        // it.
        if (!imageView.isSelected() && SelectPicturePublishActivity.selectedPaths.size()+ 1 > this.holder.activity.maxNum) {
            ToastUtils.show(this.holder.activity.context3, "最多选择" + this.holder.activity.maxNum + "张");
            return;
        }
        // The list, not the view's state, decides between add and remove; the view's selected flag
        // is then set from the list.
        if (SelectPicturePublishActivity.selectedPaths.contains(this.item.path)) {
            SelectPicturePublishActivity.selectedPaths.remove(this.item.path);
        } else {
            SelectPicturePublishActivity.selectedPaths.add(this.item.path);
        }
        this.holder.activity.okButton.setEnabled(SelectPicturePublishActivity.selectedPaths.size() > 0);
        // Example: 3 picked with maxNum 9 reads "完成 3/9".
        this.holder.activity.okButton.setText("完成 " + SelectPicturePublishActivity.selectedPaths.size() + "/" + this.holder.activity.maxNum);
        this.imageView.setSelected(SelectPicturePublishActivity.selectedPaths.contains(this.item.path));
        if (ListUtils.isEmpty(SelectPicturePublishActivity.selectedPaths)) {
            this.holder.activity.previewButton.setVisibility(View.GONE);
        } else {
            this.holder.activity.previewButton.setVisibility(View.VISIBLE);
        }
        this.holder.activity.updateOkButton();
    }
}
