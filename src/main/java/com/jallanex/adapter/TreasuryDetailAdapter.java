/*
 * Binds a RecyclerView timeline of treasury items, where each bean's memo_type string selects one
 * of five view types. The two text types use a text row layout, and the three image types share an
 * image row layout. onCreateHolder picks the layout, the holder constructor looks up only that
 * layout's views and wires click and long-click listeners, and bind fills the views. Rows are
 * grouped by day: a row shows the day line and a styled date header only when its dt differs from
 * the previous item's.
 */
package com.jallanex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.recyclerviewtest.recycler.BaseRecyclerAdapter;
import com.example.recyclerviewtest.recycler.BaseRecyclerViewHolder;
import com.jallanex.R;
import com.jallanex.bean.product.TreasuryItemDetailsBean;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

/**
 * 宝箱 Adapter
 *
 */
public class TreasuryDetailAdapter extends BaseRecyclerAdapter<TreasuryItemDetailsBean> {

    /**
     * Each view-type code equals the memo_type digit it is parsed from, so "2" maps to
     * TYPE_IMAGE_SECONDARY and "4" maps to TYPE_TEXT_SECONDARY.
     */
    public static final int TYPE_TEXT_PRIMARY = 0;
    public static final int TYPE_IMAGE_PRIMARY = 1;
    public static final int TYPE_IMAGE_SECONDARY = 2;
    public static final int TYPE_IMAGE_TERTIARY = 3;
    public static final int TYPE_TEXT_SECONDARY = 4;

    /**
     * Takes the view type from getMemoTypeAt, the same value bind works out again. This keeps the
     * layout chosen in onCreateHolder and the branch taken in bind in agreement.
     */
    @Override
    public int getItemType(int position) {
        return getMemoTypeAt(position);
    }

    public TreasuryDetailAdapter(List<TreasuryItemDetailsBean> data, Context context) {
        super(data, context);
    }

    class TreasuryDetailHolder extends BaseRecyclerViewHolder<TreasuryItemDetailsBean> {
        LinearLayout dayLineLayout;
        View dayLineView;
        TextView textNameView;
        TextView textTimeView;
        LinearLayout imgTopLayout;
        View imgDayLineView;
        ImageView imgThumbView;
        ImageView imgPlayView;
        TextView imgOrderView;
        TextView imgContentView;
        ImageView imgResultView;
        TextView imgTimeView;

        /**
         * This constructor and the next one leave every view field null; only the constructor that
         * takes a viewType fills them.
         */
        public TreasuryDetailHolder(View convertView,
                                   final BaseRecyclerAdapter<TreasuryItemDetailsBean> adapter) {
            super(convertView,adapter);
        }

        public TreasuryDetailHolder(ViewGroup vg, int resId,
                                   final BaseRecyclerAdapter<TreasuryItemDetailsBean> adapter) {
            super(vg, resId, adapter);
        }

        /**
         * Looks up only the views of the layout this view type was inflated with. A text holder
         * therefore has null image fields and an image holder has null text fields, so bind must
         * branch on the same type.
         */
        public TreasuryDetailHolder(ViewGroup vg, int viewType, int resId, final BaseRecyclerAdapter adapter){
            super(vg, viewType, resId, adapter);
            if(viewType == TYPE_TEXT_PRIMARY || viewType == TYPE_TEXT_SECONDARY){
                dayLineLayout = (LinearLayout) findView(R.id.item_my_treasury_type_text_top_layout);
                dayLineView = findView(R.id.item_my_treasury_type_text_day_line);
                textNameView = (TextView) findView(R.id.item_my_treasury_type_text_text);
                textTimeView = (TextView) findView(R.id.item_my_treasury_type_text_time);

                // The listeners keep the holder rather than a position and ask it for the position
                // only when clicked.
                dayLineLayout.setOnClickListener(new TreasuryItemClickListener(this, TreasuryDetailAdapter.this));
                dayLineLayout.setOnLongClickListener(new TreasuryItemLongClickListener(this, TreasuryDetailAdapter.this));

            }else if(viewType == TYPE_IMAGE_PRIMARY ||viewType == TYPE_IMAGE_TERTIARY|| viewType == TYPE_IMAGE_SECONDARY){
                imgTopLayout = (LinearLayout) findView(R.id.item_my_treasury_type_img_top_layout);
                imgDayLineView = findView(R.id.item_my_treasury_type_img_day_line);
                imgThumbView = (ImageView) findView(R.id.item_my_treasury_item_img_img);
                imgPlayView = (ImageView) findView(R.id.item_my_treasury_item_img_play);
                imgOrderView = (TextView) findView(R.id.item_my_treasury_item_img_order);
                imgContentView = (TextView) findView(R.id.item_my_treasury_item_img_content);
                imgResultView = (ImageView) findView(R.id.item_my_treasury_item_img_result);
                imgTimeView = (TextView) findView(R.id.item_my_treasury_type_img_time);

                // The image row registers the same pair of click behaviours on its top layout.
                imgTopLayout.setOnClickListener(new TreasuryImageClickListener(this, TreasuryDetailAdapter.this));
                imgTopLayout.setOnLongClickListener(new TreasuryImageLongClickListener(this, TreasuryDetailAdapter.this));
            }
        }

        /**
         * Grouping works as follows. Position 0 always starts a new day. A later row hides its day
         * line and date when the previous item's dt is non-empty and equal to this one's; for
         * example, dates A, A, B show headers only at rows 0 and 2.
         */
        @Override
        public void bind(BaseRecyclerViewHolder holder,TreasuryItemDetailsBean model, int position) {
            super.bind(holder, model, position);
            boolean isSameData = false;

            int memoTag = getMemoTypeAt(position);
            if(memoTag != -1){
                if(position == 0){
                    isSameData = false;
                }else{
                    // The previous item is read from the adapter. A null item or an empty dt
                    // counts as a different day.
                    TreasuryItemDetailsBean tempBean = (TreasuryItemDetailsBean) TreasuryDetailAdapter.this.getItem(position - 1);
                    if(tempBean != null && !StringUtils.isEmpty(tempBean.getDt())){
                        // If this row's dt is null, equals returns false and the header is shown.
                        if(tempBean.getDt().equals(model.getDt())){
                            isSameData = true;
                        }
                    }
                }

                if(memoTag == TYPE_TEXT_PRIMARY || memoTag == TYPE_TEXT_SECONDARY){
                    // Both the separator and the date are set on every bind, because a recycled
                    // holder may carry the opposite state.
                    if(!isSameData){
                        dayLineView.setVisibility(View.VISIBLE);
                        textTimeView.setVisibility(View.VISIBLE);
                        textTimeView.setText(dayText(model.getDt()));
                    }else{
                        dayLineView.setVisibility(View.GONE);
                        textTimeView.setVisibility(View.GONE);
                    }

                    // A missing product name clears and hides the text view, so a recycled row
                    // drops its old text.
                    if(!StringUtils.isEmpty(model.getProd_name())){
                        textNameView.setText(model.getProd_name());
                        textNameView.setVisibility(View.VISIBLE);
                    }else{
                        textNameView.setText("");
                        textNameView.setVisibility(View.GONE);
                    }

                }else if(memoTag == TYPE_IMAGE_PRIMARY || memoTag == TYPE_IMAGE_TERTIARY||memoTag == TYPE_IMAGE_SECONDARY){
                    if(!isSameData){
                        imgDayLineView.setVisibility(View.VISIBLE);
                        imgTimeView.setVisibility(View.VISIBLE);
                        imgTimeView.setText(dayText(model.getDt()));
                    }else{
                        imgDayLineView.setVisibility(View.GONE);
                        imgTimeView.setVisibility(View.GONE);
                    }

                    // The result marker shows only for is_verify "1". An empty or any other value
                    // hides it.
                    if(model != null && !StringUtils.isEmpty(model.getIs_verify())){
                        if(model.getIs_verify().equals("1")){
                            imgResultView.setVisibility(View.VISIBLE);
                        }else{
                            imgResultView.setVisibility(View.GONE);
                        }
                    }else{
                        imgResultView.setVisibility(View.GONE);
                    }

                    if(!StringUtils.isEmpty(model.getIs_from()) && "1".equals(model.getIs_from())){
                        imgOrderView.setVisibility(View.VISIBLE);
                    }else{
                        imgOrderView.setVisibility(View.GONE);
                    }

                    // Passing false to ImageViewAware means the view's actual size is not checked
                    // when loading. The URL joins the image host and the bean's thumbnail path.
                    ImageViewAware imageAware = new ImageViewAware(imgThumbView, false);
                    TreasuryDetailAdapter.this.getImageLoader().displayImage(AppConfig.IMAGE_HOST + model.getProd_thumb(), imageAware, ImageOptions.getTreasuryOptions());

                    if(!StringUtils.isEmpty(model.getProd_name())){
                        imgContentView.setText(model.getProd_name());
                        imgContentView.setVisibility(View.VISIBLE);
                    }else{
                        imgContentView.setText("");
                        imgContentView.setVisibility(View.GONE);
                    }

                    // The play overlay marks the secondary and tertiary image types; the primary
                    // image type hides it.
                    if(memoTag == TYPE_IMAGE_TERTIARY|| memoTag == TYPE_IMAGE_SECONDARY){
                        imgPlayView.setVisibility(View.VISIBLE);
                    }else{
                        imgPlayView.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    /**
     * Text codes get the text layout, and the image codes get the image layout. Any code outside
     * 0–4 also gets the image layout, though getItemType only yields 0–4.
     */
    @Override
    public BaseRecyclerViewHolder onCreateHolder(ViewGroup vg, int viewType, final BaseRecyclerAdapter adapter) {
        BaseRecyclerViewHolder holder = null;
        if (viewType == TYPE_TEXT_PRIMARY || viewType == TYPE_TEXT_SECONDARY){
            holder = new TreasuryDetailHolder(vg, viewType, R.layout.item_my_treasury_text, this);
        }else if (viewType == TYPE_IMAGE_PRIMARY || viewType == TYPE_IMAGE_TERTIARY || viewType == TYPE_IMAGE_SECONDARY){
            holder = new TreasuryDetailHolder(vg, viewType, R.layout.item_my_treasury_img, this);
        }else{
            holder = new TreasuryDetailHolder(vg, viewType, R.layout.item_my_treasury_img, this);
        }
        return holder;
    }

    /**
     * 按位置返回 memoType（位置越界或列表为空时返回 0）
     */
    public int getMemoTypeAt(int position){
        // Starts from TYPE_TEXT_PRIMARY, so an out-of-range position, empty data or an unmatched
        // memo_type string all read as a text row. For example, memo_type "7" gives 0.
        int memoType = TYPE_TEXT_PRIMARY;
        if(position < 0 || ListUtils.isEmpty(getData())|| getData().size() <= position){
            return memoType;
        }else{
            String tempMemo = getData().get(position).getMemo_type();
            if(tempMemo.equals("0")){
                memoType = TYPE_TEXT_PRIMARY;
            }else if(tempMemo.equals("1")){
                memoType = TYPE_IMAGE_PRIMARY;
            }else if(tempMemo.equals("2")){
                memoType = TYPE_IMAGE_SECONDARY;
            }else if(tempMemo.equals("3")){
                memoType = TYPE_IMAGE_TERTIARY;
            }else if(tempMemo.equals("4")){
                memoType = TYPE_TEXT_SECONDARY;
            }
        }
        return memoType;
    }

    /**
     * 返回 memoType （-1 表示 bean 为null ,或 bean.memo_type 为空）
     */
    public int getMemoTypeCode(TreasuryItemDetailsBean bean){
        // Uses the same mapping as getMemoTypeAt, but reads a bean directly and gives -1 instead
        // of 0 when nothing matches, including a non-empty unmatched string such as "9".
        int memoType = -1;
        if(bean != null && !StringUtils.isEmpty(bean.getMemo_type())){
            String tempMemo = bean.getMemo_type();
            if(tempMemo.equals("0")){
                memoType = TYPE_TEXT_PRIMARY;
            }else if(tempMemo.equals("1")){
                memoType = TYPE_IMAGE_PRIMARY;
            }else if(tempMemo.equals("2")){
                memoType = TYPE_IMAGE_SECONDARY;
            }else if(tempMemo.equals("3")){
                memoType = TYPE_IMAGE_TERTIARY;
            }else if(tempMemo.equals("4")){
                memoType = TYPE_TEXT_SECONDARY;
            }
        }
        return memoType;
    }

    /**
     * Returns the Universal Image Loader singleton, which every holder uses for its thumbnail
     * load.
     */
    public ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    /**
     * The day header: the first two characters of dt (fewer if dt is shorter) are drawn 1.8 times
     * larger and bold. An empty or null dt gets no span.
     */
    static Spannable dayText(String dt) {
        // A new spannable is built on every call, so spans never pile up on a shared object across
        // binds.
        Spannable wordtoSpan = new SpannableString(dt == null ? "" : dt);
        int spanEnd = Math.min(2, wordtoSpan.length());
        if(spanEnd > 0){
            wordtoSpan.setSpan(new RelativeSizeSpan(1.8f), 0, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return wordtoSpan;
    }
}
