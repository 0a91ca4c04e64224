/*
 * Shows one image per expert photo entry in expert_details_photo_item rows, reusing rows through a
 * holder stored as the view's tag. Each row loads AppConfig.baseUrl plus the item's
 * getImg().getS() path.
 */
package com.jallanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jallanex.R;
import com.jallanex.base.BaseListAdapter;
import com.jallanex.bean.my.ExpertDetailsPhotoBean;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.StringUtils;

public class PhotoAdapter extends BaseListAdapter<ExpertDetailsPhotoBean> {


    public PhotoAdapter(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if (convertView == null) {
            holder = new PhotoViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.expert_details_photo_item, null);
            holder.photo=(ImageView) convertView.findViewById(R.id.expert_deatails_ptoto_img);
            convertView.setTag(holder);
        }else {
            holder = (PhotoViewHolder) convertView.getTag();
        }
        ExpertDetailsPhotoBean item=getItem(position);
        // Fixed drawable URI used as the image when the item's path is empty; only a non-empty
        // path replaces it.
        String headImg="drawable://2130837917";
        if(!StringUtils.isEmpty(item.getImg().getS())){
            headImg= AppConfig.baseUrl+ item.getImg().getS();
        }
        displayImageWithOptions(holder.photo,headImg, ImageOptions.defaultOptions());
        return convertView;
    }

    /**
     * Holds the single image view so reused rows skip the findViewById lookup.
     */
    class PhotoViewHolder{
        ImageView photo;
    }
}
