/*
 * Loads text into TextViews off the calling thread through a single enum instance. loadString tags
 * the view with a weak reference to a new task and runs it on a five-thread pool; the task builds
 * a SpannableString from a raw string or from the remark at a list position and hands it to a
 * TextSetter that posts it to mHandler. Tasks check that the view's tag still points to them, so a
 * recycled view shows only its latest request. setList must supply the context and remark list
 * before position-based loads.
 */
package com.jallanex.utils.textloader;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.chat.ChatManager;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.UserUtils;
import com.jallanex.widget.moment.CommentListView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum TextLoader {

    INSTANCE;

    private Context mContext;
    /**
     * Written by setList on the caller's thread and read by pool threads; volatile makes a
     * replaced list visible to tasks that run later.
     */
    private volatile List<OrderRemarkBean> mDatas;
    private CommentListView.OnItemLongClickListener onItemLongClickListener; //评论的长按事件
    private CommentListView.OnItemClickListener onItemClickListener;//评论的点击事件
    /**
     * Package-private so ListNameClickSpan can read the current listener when a name is tapped.
     */
    CommentListView.OnNameClickListener iOnListNameClick;//评论人的点击事件

    private TextSetter mIHandleCache = new HandlerTextSetter(this);

    private ExecutorService searchThreadPool = Executors.newFixedThreadPool(5);

    public void setList(Context context, List<OrderRemarkBean> datas) {
        this.mDatas = datas;
        this.mContext = context;
    }

    public TextLoader setContext(Context context) {
        this.mContext = context;
        return INSTANCE;
    }


    public static TextLoader newInstance() {
        return INSTANCE;
    }

    /**
     * Created during enum initialization, so it is bound to the looper of the thread that first
     * touches INSTANCE, and every text update runs there.
     */
    Handler mHandler = new Handler();

    public void loadString(int positon, TextView textView) {
        RemarkLoadTask loadTask = new RemarkLoadTask(positon, textView, mIHandleCache);
        // Replacing the tag makes an earlier task for this view fail the tag check in
        // getValidView, so its result is dropped.
        textView.setTag(new WeakReference<>(loadTask));
        // Once the pool is shut down the task is silently skipped, though the tag is already set.
        if (!searchThreadPool.isTerminated() && !searchThreadPool.isShutdown()) {
            searchThreadPool.execute(loadTask);
        }
    }

    public void loadString(String str, TextView textView) {
        if (searchThreadPool != null) {
            StringLoadTask loadTask = new StringLoadTask(str, textView, mIHandleCache);
            textView.setTag(new WeakReference<>(loadTask));
            if (!searchThreadPool.isTerminated() && !searchThreadPool.isShutdown()) {
                searchThreadPool.execute(loadTask);
            }
        }
    }

    /**
     * Converts a raw string into a SpannableString via ChatManager and posts it only if the view
     * is still bound to this task.
     */
    public class StringLoadTask implements Runnable {

        private volatile TextSetter handler;
        private volatile String text;

        private volatile WeakReference<SpannableString> spannableRef;
        private volatile WeakReference<TextView> viewRef;
        private volatile int index = 0;   //如果adapter没有传position，不需要该参数

        public StringLoadTask(String text, TextView view, TextSetter handler) {
            viewRef = new WeakReference<>(view);
            this.handler = handler;
            this.text = text;
        }

        private String getText() {
            return this.text;
        }

        @Override
        public void run() {
            if (getText() != null) {
                SpannableString ss = ChatManager.getInstance().getSpannableString(mContext, getText());
                spannableRef = new WeakReference<>(ss);
                TextView view = getValidView();
                if (view != null) {
                    handler.setText(view, ss);
                }
            }
        }

        /**
         * Yields null when the view or span was collected, the view has no tag, or its tag names a
         * newer task; e.g. after loadString rebinds a recycled row, the older task stops here.
         */
        private TextView getValidView() {
            TextView view = viewRef.get();
            SpannableString ss = spannableRef.get();
            if (view == null || ss == null || view.getTag() == null || ((WeakReference) view.getTag()).get() != this) {
                return null;
            }
            return view;
        }
    }

    /**
     * Builds the text for the remark at index in mDatas and posts it; a span already stored on the
     * remark is posted without the tag check.
     */
    public class RemarkLoadTask implements Runnable {

        private volatile TextSetter handler;
        private volatile WeakReference<SpannableString> spannableRef;
        private volatile WeakReference<TextView> viewRef;
        private volatile int index = 0;

        public RemarkLoadTask(int index, TextView view, TextSetter handler) {
            this.handler = handler;
            this.index = index;
            viewRef = new WeakReference<>(view);
        }

        private TextView getView() {
            if (viewRef != null) {
                TextView view = viewRef.get();
                if (view != null) {
                    return view;
                }
            }
            return null;
        }

        @Override
        public void run() {
            // One snapshot keeps the size check and the reads below on the same list even if
            // setList replaces it meanwhile; no list or an index past the end leaves the view
            // untouched.
            List<OrderRemarkBean> datas = mDatas;
            if (datas != null && index < datas.size()) {
                SpannableString ss = datas.get(index).getSs();
                if (ss != null) {
                    TextView view = getView();
                    if (view != null) {
                        handler.setText(view, ss);
                    }
                } else {
                    OrderRemarkBean bean = datas.get(index);
                    String userName = bean.getUser_name();
                    String userId = UserUtils.getUserId(mContext);
                    if (StringUtils.isEmpty(userName)) {
                        userName = "";
                    }
                    if (StringUtils.isEmpty(userId)) {
                        userId = "";
                    }
                    String remarkId = bean.getRemark_id();
                    String toName = "";
                    if (!StringUtils.isEmpty(bean.getTo_user_name())) {
                        toName = bean.getTo_user_name();
                    }

                    // Builds "name: memo", or for remark type "3" "name 回复 target: memo"; names
                    // become clickable spans, and an empty name adds nothing.
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(setClickableSpan(userName, bean.getFrom_user_id()));
                    String type = bean.getRemark_type();
                    if (type.equals("3")) {
                        builder.append(" 回复 ");
                        builder.append(setClickableSpan(toName, bean.getTo_user_id()));
                    }
                    builder.append(": ");
                    String trim = bean.getRemark_memo().getMemo();
                    SpannableString ss1 = ChatManager.getInstance().getSpannableString(mContext, trim);
                    builder.append(ss1);
                    SpannableString built = new SpannableString(builder);
                    spannableRef = new WeakReference<>(built);
                    TextView view = getValidView();
                    if (view != null) {
                        // The list is re-read because setList may have replaced it while the text
                        // was built; if the index is now out of range the view is cleared rather
                        // than showing a stale remark.
                        List<OrderRemarkBean> current = mDatas;
                        if (current == null || index >= current.size()) {
                            handler.clearText(view);
                        } else {
                            current.get(index).setSs(ss);
                            handler.setText(view, built);
                        }
                    }
                }
            }
        }

        /**
         * Same tag check as StringLoadTask's getValidView.
         */
        private TextView getValidView() {
            TextView view = viewRef.get();
            SpannableString ss = spannableRef.get();
            if (view == null || ss == null || view.getTag() == null || ((WeakReference) view.getTag()).get() != this) {
                return null;
            }
            return view;
        }
    }

    //    设置点击事件
    @NonNull
    private SpannableString setClickableSpan(String name, String userId) {
        // Wraps the whole name in a ListNameClickSpan carrying the given user id; an empty name
        // yields an empty string, and a failure while attaching the span falls back to the plain
        // name, so the result is never null.
        SpannableString spanString;
        if (StringUtils.isEmpty(name)) {
            spanString = new SpannableString("");
        } else {
            try {
                spanString = new SpannableString(name);
                spanString.setSpan(new ListNameClickSpan(this, 0xff8290af, name, userId), 0, spanString
                        .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
                spanString = new SpannableString(name);
            }
        }
        return spanString;
    }

    public CommentListView.OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    /**
     * Only stored here for callers to read back; nothing in this loader invokes it.
     */
    public void setOnItemLongClickListener(CommentListView.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public CommentListView.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(CommentListView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CommentListView.OnNameClickListener getiOnListNameClick() {
        return iOnListNameClick;
    }

    /**
     * Also applies to spans already built, since ListNameClickSpan reads this field at click time.
     */
    public void setiOnListNameClick(CommentListView.OnNameClickListener iOnListNameClick) {
        this.iOnListNameClick = iOnListNameClick;
    }

}
