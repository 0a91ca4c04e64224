/*
 * Styled dialog holding a single delete row; tapping that row calls the registered DeleteListener,
 * and nothing happens when no listener is set.
 */
package com.jallanex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jallanex.R;

public class DeleteCommentDialog extends Dialog implements View.OnClickListener{

    public DeleteCommentDialog(Context context) {
        super(context, R.style.update_dialog_style);
    }
    private LinearLayout layout;
    private DeleteListener listener = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_social_delete_popupwindow);
        layout = (LinearLayout)findViewById(R.id.dialog_delete_comment_layout);
        // The row is only found after setContentView, so click wiring works only once onCreate has
        // run, for example on the first show.
        layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The dialog stays open after the callback; closing it is left to the listener or the
        // caller.
        if(view.getId() == R.id.dialog_delete_comment_layout && listener != null){
            listener.onDelete();
        }
    }

    public void setListener(DeleteListener listener){this.listener = listener;}

    public interface DeleteListener{
        void onDelete();
    }
}
