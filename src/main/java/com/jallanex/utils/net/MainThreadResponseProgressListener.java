/*
 * Does the same thread hop as MainThreadProgressListener, for ResponseProgressListener.
 * onProgress, called from the thread reading the response, wraps the values in a ProgressBean and
 * sends them to a main-looper handler, which calls onProgressChanged on the main thread. The
 * handler keeps only a WeakReference to its owner, so updates queued after the listener is
 * collected are dropped. ProgressForwarder extends it and so does the download progress listener.
 * The handler is created in the constructor, before any subclass code runs.
 */
package com.jallanex.utils.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jallanex.bean.ProgressBean;

import java.lang.ref.WeakReference;

public abstract class MainThreadResponseProgressListener implements ResponseProgressListener {
    /**
     * Private to this class and its own handler, so it cannot mix with the request listener's
     * code.
     */
    private static final int MSG_PROGRESS = 2;

    private final Handler handler;

    public MainThreadResponseProgressListener() {
        handler =new ResponseMainThreadHandler(Looper.getMainLooper(),this);
    }

    @Override
    public void onProgress(long currentBytes, long contentLength, boolean done) {
        Message message = Message.obtain();
        message.obj = new ProgressBean(currentBytes,contentLength,done);
        message.what = MSG_PROGRESS;
        handler.sendMessage(message);
    }

    public  abstract void onProgressChanged(long currentBytes, long contentLength, boolean done);

    private static class ResponseMainThreadHandler extends Handler{

        private final WeakReference<MainThreadResponseProgressListener> ownerRef;
        public ResponseMainThreadHandler(Looper looper,MainThreadResponseProgressListener owner) {
            super(looper);
            ownerRef = new WeakReference<MainThreadResponseProgressListener>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_PROGRESS:
                    MainThreadResponseProgressListener owner = ownerRef.get();
                    // A collected owner means the update is dropped silently.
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
