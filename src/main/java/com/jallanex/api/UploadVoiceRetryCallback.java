package com.jallanex.api;

import com.jallanex.callback.EventCallback;

class UploadVoiceRetryCallback extends EventCallback {
    final UploadVoiceCallback owner;

    UploadVoiceRetryCallback(UploadVoiceCallback uploadvoicecallback) {
        super();
        owner = uploadvoicecallback;
    }

    @Override
    public void remove2(String s) {
        owner.callback.remove2(s);
        OrderApi.retryCount = 0;
    }

    @Override
    public void onShow() {
        // OrderApi.retryCount is shared with the other order callbacks. A retry still counted
        // elsewhere blocks this one until the count is reset.
        if (OrderApi.retryCount == 0) {
            OrderApi.verifyOrderWithVoice(owner.context, owner.operation, owner.body, owner.page,
                    owner.token, owner.avatarFile, owner.remark, owner.tag, owner.callback);
            OrderApi.retryCount++;
        } else {
            remove2("请求失败,请您稍后再试");
        }
    }
}
