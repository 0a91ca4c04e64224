/*
 * Lists services that can be switched on or off. Each row shows a thumbnail, name and description,
 * plus a switch that is on when status is "1". Moving a switch goes through ServiceSwitchListener
 * to updateServiceStatus, which shows the loading dialog and sends the service id to the server.
 * ServiceSetupCallback then clears the items and has the activity load them again.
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
import com.jallanex.bean.my.ServiceSetupListBean;
import com.jallanex.net.request.ApiClient;
import com.jallanex.ui.activity.ServiceSetupActivity;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.ImageOptions;
import com.jallanex.widget.SwitchView;
import com.jallanex.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class ServiceSetupAdapter extends BaseListAdapter<ServiceSetupListBean.ServiceSetupListItemBean> {
    /**
     * Shown before each status request and dismissed by the callback on both success and error.
     */
    LoadingDialog progressDialog;
    ServiceSetupActivity activity;

    public ServiceSetupAdapter(Context context, LoadingDialog progressDialog) {
        super(context);
        this.progressDialog = progressDialog;
        // The context is cast to ServiceSetupActivity, so passing any other context throws
        // ClassCastException here.
        this.activity = (ServiceSetupActivity) context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder and view are made on every call. The holder is kept only by the switch
        // listener that captures it.
        ServiceSetupViewHolder holder = new ServiceSetupViewHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_setup, null);
        holder.thumbImage = (ImageView) view.findViewById(R.id.iv_service_thumb);
        holder.nameText = (TextView) view.findViewById(R.id.tv_service_name);
        holder.descText = (TextView) view.findViewById(R.id.tv_service_desc);
        holder.switchView = (SwitchView) view.findViewById(R.id.sv_setup);
        ServiceSetupListBean.ServiceSetupListItemBean item = getItem(position);
        displayImageWithOptions(holder.thumbImage, AppConfig.IMAGE_HOST + item.getService_thumb(), ImageOptions.getDefaultOptions());
        holder.nameText.setText(item.getService_name());
        holder.descText.setText(item.getService_desc());
        // Only status "1" turns the switch on. Null or any other value shows it as off.
        if ("1".equals(item.getStatus())) {
            holder.switchView.setState(true);
        } else {
            holder.switchView.setState(false);
        }

        holder.switchView.setOnStateChangedListener(new ServiceSwitchListener(this, holder, item));
        return view;
    }

    // Sends the toggled service to the server; the list is reloaded when the request ends.
    void updateServiceStatus(String serviceId) {
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        // Only the service id is sent, for both switching on and switching off. The request
        // carries no target state.
        params.put("service", serviceId);
        ApiClient.request(context, AppConfig.HTTP_INDEX_URL, "setexpertservicestatus", params, null, ServiceSetupListBean.class, getClass().getSimpleName(), new ServiceSetupCallback(this));
    }


    /**
     * Holds one row's views for the switch listener.
     */
    class ServiceSetupViewHolder {
        ImageView thumbImage;
        TextView nameText;
        TextView descText;
        SwitchView switchView;
    }
}
