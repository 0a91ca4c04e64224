/*
 * Applies feed results to the moments list on the handler's thread. Code 0 is an error: with a
 * message it shows a toast, then state view 1 with that text if the list is empty, or state 3
 * otherwise. Code 1 is a page of data: a cursor of "0" marks a first page, so the list is cleared
 * before new items are appended. The last item's product id becomes the next cursor, and comparing
 * the page size with the item count sets isDataLoaded and the state view. Both codes collapse
 * pull-to-refresh, refresh the adapter and clear isLoadingFirstPage.
 */
package com.jallanex.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.jallanex.bean.product.DiscoverMomentsBean;
import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.chat.ChatManager;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;

import java.util.List;

class DiscoverMomentsHandler extends Handler {

    final DiscoverMomentsActivity activity;

    DiscoverMomentsHandler(DiscoverMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            String str = (String) message.obj;
            activity.progressDialog2.dismiss();
            activity.recyclerView.onRefreshComplete();// 这句代码是通知下拉刷新,下拉刷新完成,收起下拉的view
            activity.headerFooterAdapter.refresh();
            activity.isLoadingFirstPage = false;
            // An empty error message changes only the refresh state and leaves the list and state
            // view as they are.
            if (!StringUtils.isEmpty(str)) {
                ToastUtils.show(activity.context, str);
                if (ListUtils.isEmpty(activity.dataList)) {
                    activity.emptyTextView.setText(str);
                    activity.setStateView(1, true, false);
                } else {
                    activity.setStateView(3, true, false);
                }
            }
        } else if (message.what == 1) {
            DiscoverMomentsBean bean = (DiscoverMomentsBean) message
                    .getData().getSerializable("discoverMomentsBean");
            activity.progressDialog2.dismiss();
            // Old items are dropped only when the cursor is "0", the first-page load.
            if (activity.pageCursor.equals("0")) {
                activity.isDataLoaded = false;
                activity.dataList.clear();
            }
            if (bean != null) {
                // The video standard is kept from the first response that carries one.
                if (bean.getVideo_standard() != null && activity.videoStandard == null) {
                    activity.videoStandard = bean.getVideo_standard();
                }
                // A non-numeric limit is ignored. Only positive values replace
                // ChatManager.emojiLimit.
                if (NumberUtils.parseInt(bean.getEmoji_limit()) > 0) {
                    ChatManager.emojiLimit = NumberUtils
                            .parseInt(bean.getEmoji_limit());
                }
                activity.new_message = bean.getUnread();
                List<TreasuryDetilasBean> datas = bean.getFeed();
                int pageSize = NumberUtils.parseInt(bean.getPagesize());
                if (!ListUtils.isEmpty(datas)) {


                    // index is the number of items on this page, e.g. 20 items give index 20 and
                    // take the cursor from datas.get(19).
                    int index = ListUtils.size(datas);

                    ListUtils.addAll(activity.dataList, datas);

                    if (index - 1 > -1 && datas.size() > index - 1) {
                        TreasuryDetilasBean detilasBean = datas.get(index - 1);
                        if (detilasBean != null && detilasBean.getProdinfo() != null
                                && !StringUtils.isEmpty(detilasBean.getProdinfo().getProd_id())) {
                            // A last item without product info or id leaves the previous cursor in
                            // place.
                            activity.pageCursor = detilasBean.getProdinfo().getProd_id();
                        }
                    }

                    // A full page (pageSize 20, 20 items) gives state 3 with isDataLoaded false. A
                    // short page (12 of 20) sets isDataLoaded true and state 2, as an empty page
                    // does.
                    if (pageSize <= index) {
                        activity.setStateView(3, false, false);
                        activity.isDataLoaded = false;
                    } else {
                        activity.isDataLoaded = true;
                        activity.setStateView(2, true, true);
                    }

                } else {
                    // An empty page also sets isDataLoaded true.
                    activity.isDataLoaded = true;
                    if (ListUtils.isEmpty(activity.dataList)) {
                        activity.emptyTextView.setText("大家都还没有开始晒宝呢");
                        activity.setStateView(1, true, false);
                    } else {
                        activity.setStateView(2, true, true);
                    }
                }
            } else {
                if (ListUtils.isEmpty(activity.dataList)) {
                    activity.emptyTextView.setText("大家都还没有开始晒宝呢");
                    activity.setStateView(1, true, false);
                } else {
                    activity.setStateView(3, false, false);
                }
            }
            activity.updateNewMessage();
            activity.recyclerView.onRefreshComplete();// 这句代码是通知下拉刷新,下拉刷新完成,收起下拉的view
            activity.headerFooterAdapter.refresh();
            activity.isLoadingFirstPage = false;
        }
    }
}
