/*
 * Click handler for the photo entry of the picker: it closes the owning dialog, then passes the
 * entry's label text to the selection listener.
 */
package com.jallanex.widget.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

final class PhotoItemClickListener implements View.OnClickListener {

    final Dialog dialog;
    final PhotoPickerDialog.ItemSelectListener listener;
    final TextView textView;
    PhotoItemClickListener(Dialog dialog, PhotoPickerDialog.ItemSelectListener listener
            , TextView textView){
        this.dialog = dialog;
        this.listener = listener;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The label is read at click time, so the reported text is whatever the picker set on this
        // view.
        listener.onItemSelected(textView.getText().toString());
    }
}
