/*
 * Re-login listener for CommentCallback that resends the post through MomentsApi.addRemarkReply
 * while the shared MomentsApi.retryCount is 0.
 */
package com.jallanex.api;

import com.jallanex.callback.EventCallback;

/** Retries the original request once when the re-login completes. */
class CommentRetry extends EventCallback {
    final CommentCallback owner;

    CommentRetry(CommentCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String message) {
        owner.callback.onError(message);
        MomentsApi.retryCount = 0;
    }

    @Override
    public void onSuccess() {
        if (MomentsApi.retryCount == 0) {
            // The saved fields are reordered to match addRemarkReply's parameters, with type
            // passed fourth, after parentId.
            MomentsApi.addRemarkReply(owner.context, owner.targetId, owner.content, owner.parentId, owner.type, owner.extraId, owner.imageUrl, owner.remark, owner.callback);
            MomentsApi.retryCount += 1;
        } else {
            onError("请求失败,请您稍后再试");
        }
    }
}
