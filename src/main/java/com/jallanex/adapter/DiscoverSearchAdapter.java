/*
 * Builds one list row per discovery search result, showing a thumbnail and a product name taken
 * from the base adapter's items. Each row is inflated once, and its holder is kept in the view's
 * tag, so a reused row only gets its data bound again.
 */
package com.jallanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.base.BaseListAdapter;
import com.jallanex.bean.product.DiscoverMomentsSerachBean;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.ImageOptions;

/**
 * 发现搜索Adapter
 */
public class DiscoverSearchAdapter extends BaseListAdapter<DiscoverMomentsSerachBean> {

    private LayoutInflater inflater = null;

    public DiscoverSearchAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DiscoverSearchHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_serach_discover_moment, null);
            holder = new DiscoverSearchHolder();
            holder.thumbView = (ImageView) findView(view, R.id.itme_prod_search_thumb);
            holder.nameView = (TextView) findView(view, R.id.itme_prod_search_name);
            // Storing the holder in the tag is what lets the else branch recover the child views
            // when the list hands back a recycled row.
            view.setTag(holder);
        } else {
            holder = (DiscoverSearchHolder) view.getTag();
        }
        DiscoverMomentsSerachBean bean = getItem(position);
        // The bean's thumbnail path is joined to AppConfig.IMAGE_HOST by plain string
        // concatenation, with no separator added here.
        String url = AppConfig.IMAGE_HOST + bean.getProd_thumb();
        displayImageWithOptions(holder.thumbView, url, ImageOptions.getSearchThumbOptions());
        holder.nameView.setText(bean.getProd_name());
        return view;
    }

    class DiscoverSearchHolder {

        public ImageView thumbView;

        public TextView nameView;

    }
}
