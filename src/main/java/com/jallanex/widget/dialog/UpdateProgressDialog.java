/*
 * Download progress dialog that cannot be cancelled, with a numeric progress bar, speed text and a
 * downloaded/total size line. Views are bound in onCreate, so the chainable setters work only
 * after the dialog has been created, for example by show. The cancel button only forwards to the
 * UpdateCancelCallback, and closing the dialog is left to that callback.
 */
package com.jallanex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.utils.CacheUtils;
import com.jallanex.widget.progerss.NumberProgressBar;

public class UpdateProgressDialog extends Dialog {
    private NumberProgressBar progressBar;
    private TextView speedText, sizeText, cancelButton;
    public UpdateProgressDialog(Context context) {
        super(context, R.style.update_dialog_style);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_update_progress);
        // Back press and outside taps cannot close the dialog, which leaves the cancel button as
        // the way out inside the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        progressBar = (NumberProgressBar)findViewById(R.id.update_numberbar1);
        speedText = (TextView)findViewById(R.id.update_speed_tv);
        sizeText = (TextView)findViewById(R.id.update_download_size);
        cancelButton = (TextView)findViewById(R.id.update_cancle_bt);
        cancelButton.setOnClickListener(cancelClickListener);
        reset();
    }

    public UpdateProgressDialog setProgress(int progress){
        progressBar.setProgress(progress);
        return this;
    }

    public UpdateProgressDialog setSize(long alreadyloadSize, long sumSize){
        // Both sizes are formatted by CacheUtils.formatSize and joined as downloaded/total.
        sizeText.setText(CacheUtils.formatSize(alreadyloadSize)
                + "/"
                + CacheUtils.formatSize(sumSize)
        );

        return this;
    }

    public UpdateProgressDialog reset(){
        // Exceptions are caught and printed, so reset can be called before onCreate has bound the
        // views without crashing.
        try{
            progressBar.setProgress(0);
            speedText.setText("");
            sizeText.setText("");
        }catch (Exception e){
            e.printStackTrace();
        }

        return this;
    }

    public UpdateProgressDialog setSpeed(String speed){
        speedText.setText(speed);
        return this;
    }
    public interface UpdateCancelCallback{
        void onCancel();
    }
    UpdateCancelCallback listener;
    View.OnClickListener cancelClickListener = new UpdateCancelClickListener(this);
    public void setListener(UpdateCancelCallback callback){
        // A null callback is ignored, so an earlier callback stays registered.
        if(callback != null)
            listener = callback;
    }
}
