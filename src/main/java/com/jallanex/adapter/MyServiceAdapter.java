/*
 * Shows the user's privilege services as rows with a name, an icon and an opened or closed state.
 * Rendering depends on a user bean set separately through setUserBean. A service can appear opened
 * only when that user's is_order flag is "1"; otherwise every service is drawn with its disabled
 * icon and a closed label. setUserBean refreshes the list, so a changed user is redrawn at once.
 */
package com.jallanex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.base.BaseListAdapter;
import com.jallanex.bean.user.MyPersonServiceBean;
import com.jallanex.bean.user.MypersonBean;
import com.jallanex.utils.AppConfig;

/**
 * 我的－我的特权adapter
 *
 */
public class MyServiceAdapter extends BaseListAdapter<MyPersonServiceBean> {

    /*
     * 用户信息
     */
    private MypersonBean userBean;

    /**
     * 取特权是否开启状态
     */
    public MypersonBean getUserBean() {
        return userBean;
    }

    /**
     * 设置特权是否开启状态
     */
    public void setUserBean(MypersonBean userBean) {
        this.userBean = userBean;
        // Every visible row reads this bean while binding, so all of them are rebound.
        notifyDataSetChanged();
    }

    public MyServiceAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MyServiceHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.fragment_person_my_service, null);
            holder = new MyServiceHolder();
            holder.nameView = (TextView) view
                    .findViewById(R.id.person_grid_service_name);
            holder.imageView = (ImageView) view
                    .findViewById(R.id.person_grid_service_img);
            holder.stateView = (TextView) view
                    .findViewById(R.id.person_grid_service_state);
            view.setTag(holder);
        } else {
            holder = (MyServiceHolder) view.getTag();
        }
        MyPersonServiceBean person = getItem(position);
        holder.nameView.setText(person.getService_name());
        // getView reads userBean without a null check, so setUserBean must be given a non-null
        // bean before rows are drawn.
        if("1".equals(this.userBean.getUserinfo().getIs_order())){
            // For a user with is_order "1", a service status of "1" picks the enabled icon, the
            // opened-state background and a fixed RGB text colour. Any other status falls to the
            // closed style.
            if ("1".equals(person.getStatus())) {
                String imageurl = AppConfig.IMAGE_HOST + person.getService_thumb();
                displayImageWithDefault(holder.imageView, imageurl);
                holder.stateView.setText("已开通");
                holder.stateView.setBackground(context.getResources().getDrawable(R.drawable.shape_has_been_opened));
                holder.stateView.setTextColor(Color.rgb(227,172,40));
            } else {
                String imageurl = AppConfig.IMAGE_HOST + person.getService_disable_thumb();
                displayImageWithDefault(holder.imageView, imageurl);
                holder.stateView.setText("已关闭");
                // The background and colour are reset explicitly because a recycled row may still
                // carry the opened style.
                holder.stateView.setBackground(null);
                holder.stateView.setTextColor(context.getResources().getColor(R.color.gray));
            }
            return view;
        }else{
            // Without is_order "1", the per-service status is ignored and the row always takes the
            // closed style.
            String imageurl = AppConfig.IMAGE_HOST + person.getService_disable_thumb();
            displayImageWithDefault(holder.imageView, imageurl);
            holder.stateView.setText("已关闭");
            holder.stateView.setBackground(null);
            holder.stateView.setTextColor(context.getResources().getColor(R.color.gray));
            return view;
        }
    }

    class MyServiceHolder {
        TextView nameView; // 特权名称
        ImageView imageView; // 特权图标
        TextView stateView; // 特权状态
    }
}
