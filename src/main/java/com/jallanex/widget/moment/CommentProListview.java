/*
 * Lists order remarks as rows showing avatar, author, an optional reply target, time and memo,
 * keeping child i of the layout in step with datas entry i. setDatas rebuilds all rows; addItem
 * and removeItem change one row and its bean together. Avatar, name and row clicks are wrapped in
 * Pro* listener objects that receive this view and the row's bean. OnCommentProListener declares
 * the remark and text click callbacks.
 */
package com.jallanex.widget.moment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.DateUtils;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.textloader.TextLoader;
import com.jallanex.widget.composing.ImageViewChangeBg;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

public class CommentProListview extends LinearLayout {
    OnCommentProListener onCommentProListener;

    /**
     * Context from the constructor, handed to the TextLoader that renders each memo.
     */
    private Context context;

    public void setOnCommentProListener(OnCommentProListener onCommentProListener) {
        this.onCommentProListener = onCommentProListener;
    }

    public CommentProListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public CommentProListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CommentProListview(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Number of rows currently shown; this can differ from datas.size() when addItem declines to
     * add a view.
     */
    public int getViewSize() {
        if (null == this) {return -1;}
        return this.getChildCount();
    }

    List<OrderRemarkBean> datas;
    private LayoutInflater inflater;


    /**
     * First row, or null when there are no rows.
     */
    public View getChild() {
        if (null == this) {return null;}
        return this.getChildAt(0);
    }

    public View getItemView(int position) {
        if (null == this) {return null;}
        return this.getChildAt(position);
    }

    public interface OnCommentProListener {
        void onRemarkClick(int index, OrderRemarkBean orderRemarkBean);

        void onRemarkLongClick(int index, OrderRemarkBean orderRemarkBean);

        void onTextClick(int index, String remarkId);

        void onTextLongClick(int index, String remarkId);
    }

    /**
     * Needs setDatas or addItem to have run first, since datas starts null.
     */
    public int getSize() {
        return datas.size();
    }

    /**
     * Removes only when position is a valid index for both the rows and datas, and then removes
     * the row and its bean together so indices stay aligned; otherwise nothing changes.
     */
    public void removeItem(int position) {
        if (null == this || position < 0 || getViewSize() < 0 || getViewSize() <= position) {
            return;
        }
        if (ListUtils.isEmpty(datas) || datas.size() <= position) {
            return;
        }

        this.removeViewAt(position);
        datas.remove(position);
    }

    public void setDatas(final List<OrderRemarkBean> myDatas) {
        // A null list becomes an empty one. A non-null list is kept by reference, so addItem and
        // removeItem change the caller's list.
        this.datas = myDatas == null ? new ArrayList<OrderRemarkBean>() : myDatas;
        refreshViews();
    }

    /**
     * Appends the bean and adds its row only when the row count equals the bean's new index. With
     * 3 rows and 3 beans the index is 3, so a row is added and 1 is returned. With 4 beans but 3
     * rows, the bean is still appended, but no row is built and 0 is returned. A null bean returns
     * 0 and appends nothing.
     */
    public int addItem(OrderRemarkBean datas) {
        if (null == this.datas) {
            this.datas = new ArrayList<>();
        }
        if (null == this || null == datas || getViewSize() < 0) {
            return 0;
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.datas.add(datas);
        int index = this.datas.size() - 1;
        if (index < 0 || getViewSize() < 0 || getViewSize() < index) {return 0;}
        if (getViewSize() != index) {return 0;}
        View view = createItemView(index);
        if (view == null) {return 0;}
        view.requestFocus();
        this.addView(view, index, params);
        return 1;
    }

    public void refreshViews() {
        // Rebuilds every row, adding row i at index i.
        this.removeAllViews();
        if (datas == null || datas.size() == 0) {return;}
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for (int index = 0; index < datas.size(); index++) {
            //创建itemView
            View view = createItemView(index);
            if (view == null) {throw new NullPointerException("listview item layout is null, please check getView()...");}
            addView(view, index, params);
        }
    }

    private View createItemView(final int position) {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        View view = inflater.inflate(R.layout.item_comment_pro, null, false);

        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.item_cooment_pro_icon_layout);
        ImageViewChangeBg avatorIv = (ImageViewChangeBg) view.findViewById(R.id.item_cooment_pro_head);
        final TextView nickNameTv0 = (TextView) view.findViewById(R.id.item_cooment_pro_form_username);
        final TextView toTextTv = (TextView) view.findViewById(R.id.item_cooment_pro_to_text);
        final TextView toUserNameTv = (TextView) view.findViewById(R.id.item_cooment_pro_to_username);
        TextView timeTv = (TextView) view.findViewById(R.id.item_cooment_pro_form_time);
        final TextView contentTv = (TextView) view.findViewById(R.id.item_cooment_pro_form_memo);

        // Requires a non-null remark type and remark memo, since both are dereferenced directly.
        OrderRemarkBean data = datas.get(position);
        // Only the first row shows the avatar frame. Later rows use INVISIBLE rather than GONE, so
        // they keep its space and their text lines up with the first row.
        if (position == 0 || datas.size() == 1) {
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            frameLayout.setVisibility(View.INVISIBLE);
        }
        String nickName = data.getUser_name();
        if (StringUtils.isEmpty(nickName)) {
            nickName = "";
        }
        data.getRemark_id();
        String who = "";
        if (!StringUtils.isEmpty(data.getTo_user_name())) {
            who = data.getTo_user_name();
        }

        // Type "3" is rendered as a reply: the author, the fixed reply label, and the target name
        // followed by a colon. Any other type shows only the author with a colon and hides the
        // reply views.
        if (data.getRemark_type().equals("3")) {
            toTextTv.setVisibility(View.VISIBLE);
            toUserNameTv.setVisibility(View.VISIBLE);
            nickNameTv0.setText(nickName);
            toTextTv.setText("回复");
            toUserNameTv.setText(who + ":");
        } else {
            toTextTv.setVisibility(View.GONE);
            toUserNameTv.setVisibility(View.GONE);
            nickNameTv0.setText(nickName + ":");
        }

        TextLoader.newInstance().setContext(context).loadString(StringUtils.toSafeString(data.getRemark_memo().getMemo()), contentTv);
        // Appending "000" to the text before parsing turns seconds into milliseconds; for example
        // "12" becomes 12000.
        timeTv.setText(DateUtils.formatTime(NumberUtils.toLong(data.getCreate_time() + "000")));
        // Fixed default avatar URI, replaced by IMAGE_HOST plus the thumbnail path when the bean
        // has a thumbnail.
        String imageUrl = "drawable://2130837958";
        if (!StringUtils.isEmpty(data.getUser_thumb())) {
            imageUrl = AppConfig.IMAGE_HOST + data.getUser_thumb();
        }
        loadAvatar(avatorIv, imageUrl, ImageOptions.avatarOptions());
        // Each listener captures the bean itself rather than the position, so it still refers to
        // its own remark after earlier rows are removed.
        avatorIv.setOnClickListener(new ProRemarkFromClickListener(this, data));
        nickNameTv0.setOnClickListener(new ProRemarkFromReplyListener(this, data));
        toUserNameTv.setOnClickListener(new ProRemarkToClickListener(this, data));

        view.setOnClickListener(new ProRemarkClickListener(this, data));
        view.setOnLongClickListener(new ProRemarkLongClickListener(this, data));

        return view;
    }

    /**
     * Wraps the view in an ImageViewAware and has the shared ImageLoader display url into it with
     * the given options.
     */
    protected void loadAvatar(ImageView Iv, String url, DisplayImageOptions options) {
        final ImageViewAware imageAware = new ImageViewAware(Iv, false);
        ImageLoader.getInstance().displayImage(url, imageAware, options);
    }

    /**
     * Linear search that returns the first index whose non-empty remark id equals remarkId. It
     * returns -1 when datas is null, when nothing matches or when remarkId is null.
     */
    public int findIndexByRemarkId(String remarkId) {
        int index = -1;
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                String id = datas.get(i).getRemark_id();
                if (!StringUtils.isEmpty(id) && id.equals(remarkId)) {
                    return i;
                }
            }
        }
        return index;
    }
}
