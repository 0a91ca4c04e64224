/*
 * Loading dialog that outside taps cannot close. When shown, it posts a message to a
 * LoadingHandler that starts the spinner's rotation, and it clears the spinner's animation on
 * dismiss.
 */
package com.jallanex.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.jallanex.R;
import com.jallanex.widget.CircularMotion;

public class LoadingDialog extends Dialog {

    private Context context;
    CircularMotion loadingImage;

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog_style);
        context = this.context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        loadingImage = (CircularMotion)findViewById(R.id.dialog_loading_image);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        // Rotation starts from the handler's message, which is handled after show has run onCreate
        // and bound loadingImage on first display.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // loadingImage is still null if the dialog is dismissed before it has ever been shown.
        if(loadingImage != null){
            loadingImage.clearAnimation();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new LoadingHandler(this);
}
