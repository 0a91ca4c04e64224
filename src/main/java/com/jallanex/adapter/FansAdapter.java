/*
 * Binds fan entries to item_fans rows, each showing a name, a signature and an avatar loaded from
 * AppConfig.baseUrl plus the user's thumb path. Rows are recycled through a view holder stored as
 * the view's tag, so findViewById runs only when a new row is inflated.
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
import com.jallanex.bean.my.FansListBean;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.ImageOptions;

public class FansAdapter extends BaseListAdapter<FansListBean.FansBean>{


    public FansAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FansViewHolder holder;
        if (convertView == null) {
            holder = new FansViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fans, null);
            holder.avatar=(ImageView) convertView.findViewById(R.id.iv_image);
            holder.nameText=(TextView) convertView.findViewById(R.id.tv_name);
            holder.contentText=(TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        }else {
            holder = (FansViewHolder) convertView.getTag();
        }
        FansListBean.FansBean item=getItem(position);
        // A null item leaves the row's views untouched, so a reused row keeps the content of the
        // position it last showed.
        if(item!=null){
            holder.nameText.setText(item.getUser_name());
            holder.contentText.setText(item.getSignature());
            displayImageWithOptions(holder.avatar,AppConfig.baseUrl+ item.getUser_thumb(), ImageOptions.avatarOptions());
        }
        return convertView;
    }

    /**
     * Caches a row's child views; filled once per inflated row and read back from the tag
     * afterwards.
     */
    class FansViewHolder{
        ImageView avatar;
        TextView nameText;
        TextView contentText;
    }
}
