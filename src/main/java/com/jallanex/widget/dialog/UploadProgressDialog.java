/*
 * Upload dialog that cannot be cancelled, built around a LoadingButton that shows progress,
 * success, failure or a submitting state. Success and failure post a 1.5-second delayed task that
 * resets the button and closes the dialog, but only while the given activity is still active.
 * Every button call is null-guarded, so the setters do nothing before onCreate has bound the
 * button.
 */
package com.jallanex.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.jallanex.R;
import com.jallanex.widget.progressbar.LoadingButton;

public class UploadProgressDialog extends Dialog {

    private Context context;
    LoadingButton loadingButton;
    private LinearLayout background;
    public UploadProgressDialog(Context context) {
        super(context, R.style.loading_dialog_style);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_progressbar);
        background = (LinearLayout)findViewById(R.id.dialog_upload_bg);
        // mutate keeps the alpha change on this drawable instead of the shared resource state; 190
        // out of 255 leaves the background partly see-through.
        background.getBackground().mutate().setAlpha(190);
        loadingButton = (LoadingButton)findViewById(R.id.dialog_upload_pg);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public UploadProgressDialog setProgress(float progress){
        if(loadingButton != null)
            loadingButton.setTargetProgress(progress);

        return this;
    }

    public UploadProgressDialog dismissDelayed(){
        // The Handler binds to the calling thread's looper, so this must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new DelayedDismissTask(this), 1500);
        return this;
    }
    public UploadProgressDialog dismissDelayedIfActive(Activity activity){
        // A failure to create the Handler is caught and printed, and in that case the dialog is
        // never dismissed.
        try{
            new Handler().postDelayed(new DelayedActivityDismissTask(this, activity), 1500);
        }catch (Exception e){
            e.printStackTrace();
        }

        return this;
    }

    public UploadProgressDialog complete(){
        if(loadingButton != null)
            loadingButton.reset();
        return this;
    }

    public int getProgress(){
        // Returns 0 before the button is bound.
        return loadingButton != null ? loadingButton.getProgress():0;
    }

    public UploadProgressDialog completeAndDismiss(Activity activity){
        if(loadingButton != null)
            loadingButton.showSuccess();
        dismissDelayedIfActive(activity);
        return this;
    }

    public UploadProgressDialog failAndDismiss(Activity activity){
        if(loadingButton != null)
            loadingButton.showFailure();
        dismissDelayedIfActive(activity);
        return this;
    }

    public UploadProgressDialog reset(){
        if(loadingButton != null)
            loadingButton.showSubmitting();
        return this;
    }

    public interface ProgressEndCallback{
        void onProgressEnd();
    }
    private ProgressEndCallback listener;
    public void setListener(ProgressEndCallback callback){
        listener = callback;
    }
}
