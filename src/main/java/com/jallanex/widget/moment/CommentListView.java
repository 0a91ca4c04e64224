/*
 * Renders a list of OrderRemarkBean as rows, one inflated item_comment layout per bean, with each
 * row's text filled in by a TextLoader. setDatas gives the list to the loader first and then
 * rebuilds every row, because createItemView asks the loader to load text by position. The
 * listener setters keep their listener in a field and also forward it to the loader. Colours come
 * from the PraiseListView styleable and set the pressed colour of each row's
 * CommentMovementMethod.
 */
package com.jallanex.widget.moment;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.textloader.TextLoader;
import com.jallanex.widget.moment.movement.CommentMovementMethod;

import java.util.ArrayList;
import java.util.List;

public class CommentListView extends LinearLayout {
    /**
     * Read from styleable index 0; used only when building a name spannable.
     */
    private int itemColor;
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;

    /**
     * Read from styleable index 1; given to each row's movement method for both of its colour
     * arguments.
     */
    private int itemPressedColor;
    /**
     * One loader per view; the listener setters forward their listeners to it.
     */
    private TextLoader textLoader = TextLoader.newInstance();

    OnNameClickListener onNameClickListener;

    private List<OrderRemarkBean> datas;
    private LayoutInflater inflater;

    public CommentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyAttributes(attrs);
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);

    }

    public interface OnItemLongClickListener {
        public void onItemLongClick(View view, int position);

    }

    public interface OnNameClickListener {
        public void onNameClick(String name, String replay, int position);
    }

    public void setIOnListNameClick(OnNameClickListener clickListener) {
        this.onNameClickListener = clickListener;
        textLoader.setiOnListNameClick(clickListener);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        textLoader.setOnItemClickListener(onItemClickListener);
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemLongClickListener(
            OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
        textLoader.setOnItemLongClickListener(onItemLongClickListener);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyAttributes(attrs);
    }

    /**
     * Skips applyAttributes, so both colours stay 0.
     */
    public CommentListView(Context context) {
        super(context);
    }

    /**
     * A null list becomes an empty one, so getDatas is non-null after this call. The given list is
     * stored as is, not copied.
     */
    public void setDatas(List<OrderRemarkBean> myDatas) {
        if (myDatas == null) {
            myDatas = new ArrayList<>();
        }
        this.datas = myDatas;
        textLoader.setList(getContext(), datas);
        populateViews();
    }

    public List<OrderRemarkBean> getDatas() {
        return this.datas;
    }

    /**
     * Reads index 0 and 1 of the styleable with resource defaults, and recycles the TypedArray in
     * finally even if a read throws.
     */
    protected void applyAttributes(AttributeSet attr) {
        TypedArray typedArray = getContext().getTheme()
                .obtainStyledAttributes(attr, R.styleable.PraiseListView, 0, 0);
        try {
            itemColor = typedArray.getColor(0,
                    getResources().getColor(R.color.praise_item_default));
            itemPressedColor = typedArray.getColor(
                    1,
                    getResources()
                            .getColor(R.drawable.selector_praise_item_selector_default));
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Rebuilds from scratch: removes all rows, then adds row i at index i so the child order
     * matches datas. An empty or null list leaves the view empty.
     */
    public void populateViews() {
        removeAllViews();
        if (datas == null || datas.size() == 0) {return;}
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for (int index = 0; index < datas.size(); index++) {
            View view = createItemView(index);
            if (view == null) {throw new NullPointerException("listview item layout is null, please check getView()...");}
            addView(view, index, params);
        }
    }

    /**
     * The inflater is created once, on first use. Each row gets its own CommentMovementMethod, and
     * that same instance goes to the TextView and to both its click and long-click listeners,
     * together with the row position.
     */
    private View createItemView(final int position) {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        View view = inflater.inflate(R.layout.item_comment, null, false);

        TextView comment_tv = (TextView) view.findViewById(R.id.commentTv);

        textLoader.loadString(position, comment_tv);

        CommentMovementMethod movementMethod = new CommentMovementMethod(itemPressedColor, itemPressedColor);
        comment_tv.setMovementMethod(movementMethod);
        comment_tv.setOnClickListener(new CommentItemClickListener(this, movementMethod, position));
        comment_tv.setOnLongClickListener(new CommentItemLongClickListener(this, movementMethod, position));
        return view;
    }

    @NonNull
    private SpannableString buildSpannable(String name, String replay) {
        SpannableString spannable;
        if (StringUtils.isEmpty(name)) {
            spannable = new SpannableString("");
            return spannable;
        }
        try {
            spannable = new SpannableString(name);
            CommentReplyClickListener commentReply = new CommentReplyClickListener(this, itemColor, name, replay);
            spannable.setSpan(commentReply, 0, spannable.length(), 33);
            return spannable;
        } catch (Exception e) {
            e.printStackTrace();
            spannable = new SpannableString(name);
            return spannable;
        }
    }
}
