/*
 * Turns RequestProgressListener calls, which may arrive on whatever thread writes the request
 * body, into onProgressChanged calls on the main thread. onProgress packs the three values into a
 * ProgressBean and sends a message to a handler bound to the main looper. The handler holds its
 * owner only through a WeakReference, so queued messages do not keep the listener alive, and
 * messages that arrive after it is collected are dropped. Subclasses implement only
 * onProgressChanged.
 */
package com.jallanex.utils.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jallanex.bean.ProgressBean;

import java.lang.ref.WeakReference;

public abstract class MainThreadProgressListener implements RequestProgressListener {
    private static final int MSG_PROGRESS = 1;

    /**
     * The main looper is named explicitly, so the listener can be constructed on any thread,
     * including one without its own looper.
     */
    private final Handler handler = new RequestMainThreadHandler(Looper.getMainLooper(),this);

    @Override
    public void onProgress(long currentBytes, long contentLength, boolean done) {
        // Message.obtain reuses a pooled message. Each progress update is its own message, so
        // every update is delivered in order.
        Message message = Message.obtain();
        message.obj = new ProgressBean(currentBytes,contentLength,done);
        message.what = MSG_PROGRESS;
        handler.sendMessage(message);
    }

    public  abstract void onProgressChanged(long currentBytes, long contentLength, boolean done);

    private static class RequestMainThreadHandler extends Handler{

        private final WeakReference<MainThreadProgressListener> ownerRef;
        public RequestMainThreadHandler(Looper looper,MainThreadProgressListener owner) {
            super(looper);
            ownerRef = new WeakReference<MainThreadProgressListener>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_PROGRESS:
                    MainThreadProgressListener owner = ownerRef.get();
                    // The owner is null once it has been collected, and the update is then
                    // discarded without error.
                    if(owner!=null){
                        ProgressBean progressBean = (ProgressBean) msg.obj;
                        owner.onProgressChanged(progressBean.getCurrentBytes(),progressBean.getContentLength(),progressBean.isDone());
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

}
