/*
 * Renders expert remarks as list rows, each with the author's avatar, name, rating label, time and
 * memo text. A recycled row's holder comes from its tag. Each bind either collapses the content
 * layout for beans flagged as gone, or fills every field again, so no text from a reused row is
 * left showing.
 */
package com.jallanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.base.BaseListAdapter;
import com.jallanex.bean.user.ExpertRemarkBean;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.DateUtils;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.StringUtils;

public class ExpertRemarkAdapter extends BaseListAdapter<ExpertRemarkBean> {

    class ExpertRemarkHolder {
        ImageView headView;
        TextView nameView;
        TextView scoreView;
        TextView timeView;
        TextView contentView;
        LinearLayout showLayout;
    }

    public ExpertRemarkAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ExpertRemarkHolder holder;
        if (view == null) {
            holder = new ExpertRemarkHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_remark_list, null);
            holder.headView = (ImageView) view.findViewById(R.id.expert_evaluation_user_head);
            holder.nameView = (TextView) view.findViewById(R.id.expert_evaluation_user_name);
            holder.scoreView = (TextView) view.findViewById(R.id.expert_evaluation_user_evalueation);
            holder.timeView = (TextView) view.findViewById(R.id.expert_evaluation_user_evalueation_time);
            holder.contentView = (TextView) view.findViewById(R.id.expert_evaluation_user_evalueation_content);
            holder.showLayout  = (LinearLayout) view.findViewById(R.id.expert_evaluation_show_layout);
            view.setTag(holder);
        } else {
            holder = (ExpertRemarkHolder) view.getTag();
        }
        ExpertRemarkBean bean = getItem(position);
        // A gone bean keeps its row position but collapses the content layout. Its child views are
        // left as they were, since they are hidden anyway.
        if(bean.isGone()){
            holder.showLayout.setVisibility(View.GONE);
        }else{
            holder.showLayout.setVisibility(View.VISIBLE);
            // Without a user thumbnail the avatar falls back to a fixed drawable URI instead of a
            // host-relative path.
            String url = !StringUtils.isEmpty(bean.getUser_thumb()) ? AppConfig.IMAGE_HOST + bean.getUser_thumb() : "drawable://2130837917";
            displayImageWithDefault(holder.headView, url);
            holder.nameView.setText(bean.getUser_name());
            // Appending "000" to the text multiplies the value by 1000 before parsing, e.g.
            // "1500000000" becomes 1500000000000, the form passed to formatTime.
            holder.timeView.setText(DateUtils.formatTime(NumberUtils.parseLong(bean.getCreate_time() + "000")));
            holder.contentView.setText(bean.getRemark_memo().getMemo());
            // Scores "1" and "2" map to the two satisfied labels. Any other value, including an
            // unexpected code, shows the dissatisfied label.
            if (bean.getRemark_score().equals("1")) {
                holder.scoreView.setText("非常满意");
            } else if (bean.getRemark_score().equals("2")) {
                holder.scoreView.setText("满意");
            } else {
                holder.scoreView.setText("不满意");
            }
        }
        return view;
    }
}
