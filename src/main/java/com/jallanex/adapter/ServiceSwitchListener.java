/*
 * Reacts to a row's switch being moved. It first moves the switch to the new state, then asks the
 * adapter to send the service id to the server. Both directions send the same request. The list
 * reloads when the reply arrives.
 */
package com.jallanex.adapter;

import com.jallanex.bean.my.ServiceSetupListBean;
import com.jallanex.widget.SwitchView;

class ServiceSwitchListener implements SwitchView.OnSwitchStateListener {
    final ServiceSetupAdapter adapter;
    final ServiceSetupAdapter.ServiceSetupViewHolder holder;
    final ServiceSetupListBean.ServiceSetupListItemBean item;

    ServiceSwitchListener(ServiceSetupAdapter adapter, ServiceSetupAdapter.ServiceSetupViewHolder holder, ServiceSetupListBean.ServiceSetupListItemBean item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onSwitchOn() {
        holder.switchView.toggleSwitch(true);
        adapter.updateServiceStatus(item.getService_id());
    }

    @Override
    public void onSwitchOff() {
        holder.switchView.toggleSwitch(false);
        adapter.updateServiceStatus(item.getService_id());
    }
}
