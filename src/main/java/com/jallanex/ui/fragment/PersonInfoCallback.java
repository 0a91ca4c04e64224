package com.jallanex.ui.fragment;

import com.jallanex.bean.user.MypersonBean;
import com.jallanex.utils.ToastUtils;

/**
 * Applies the profile reply to PersonMainFragment. On success it stores the bean, binds it to the
 * views and hands it to the service adapter. On error it clears dataLoaded and toasts the message.
 */
class PersonInfoCallback extends com.jallanex.callback.EventCallback<MypersonBean> {
    final PersonMainFragment owner;
    PersonInfoCallback(PersonMainFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onError(String msg) {
        super.onError(msg);
        owner.loadingDialog.dismiss();
        owner.dataLoaded = false;
        ToastUtils.show(owner.getActivity(), msg);
    }
    
    @Override
    public void onSuccess(MypersonBean item) {
        super.onSuccess(item);
        owner.loadingDialog.dismiss();
        if (item != null) {
            owner.personBean = item;
            owner.bindPersonInfo(item);
        } else {
            owner.personBean = new MypersonBean();
        }
        owner.serviceAdapter.setUserBean(owner.personBean);
    }
}
