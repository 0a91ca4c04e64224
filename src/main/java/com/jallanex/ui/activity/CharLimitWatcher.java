/*
 * Guards the reply box of ObjectDetailsAudioActivity. On each change it makes the send button
 * clickable with the red background while there is text, and gray and unclickable when empty. Past
 * 1000 characters it trims input one character at a time, and it copies the current text into
 * activity.replyId. onTextChanged stores the sequence that afterTextChanged later measures.
 */
package com.jallanex.ui.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.jallanex.MyApplication;
import com.jallanex.R;

//输入字数限制
class CharLimitWatcher implements TextWatcher {
    private CharSequence text;
    /**
     * Created on first use and then reused, so repeated limit warnings replace the shown text
     * instead of queueing new toasts.
     */
    private Toast toast;
    final ObjectDetailsAudioActivity activity;

    CharLimitWatcher(ObjectDetailsAudioActivity objectDetailsAudioActivity) {
        activity = objectDetailsAudioActivity;
        toast = null;
    }

    @SuppressLint("NewApi")
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        text = s;
        if(s.length() > 0){
            activity.sendButton.setClickable(true);
            activity.sendButton.setBackground(activity.getResources().getDrawable(R.drawable.shape_dialog_send_red_package_bt_bg));
        }else {
            activity.sendButton.setClickable(false);
            activity.sendButton.setBackground(activity.getResources().getDrawable(R.drawable.button_gray_backgroud));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    private void showToast(String tip) {
        if (null == toast) {
            toast = Toast.makeText(MyApplication.getAppContext(), tip,
                    Toast.LENGTH_SHORT);
        } else {
            toast.setText(tip);
        }
        toast.show();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting from the Editable fires this watcher again. Pasting up to 1003 characters, for
        // example, removes the character before the cursor on each pass until the length is 1000.
        if (text.length() > 1000) {
            showToast("你输入的字数已经超过了限制！");
            int selStartIndex = activity.messageEditText.getSelectionStart();
            activity.messageEditText.getText().delete(selStartIndex - 1, selStartIndex);
        } else if(text.length() < 15){
        }
        // replyId receives the text after any trimming done above.
        activity.replyId = activity.messageEditText.getText().toString();
    }
}
