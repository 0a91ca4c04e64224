/*
 * Shows the user's notices, loaded with ApiClient.request "getnoticelist" a page at a time, in a
 * pull-to-refresh list. On a tap, an unread notice (status "0") is marked read through NoticeApi
 * and MessageReadCallback. A read notice (status "1") is routed by msg_type and sub_type to a
 * HomeActivity tab, the remark list or a person's moments, and an expired one (status "2") only
 * shows a toast. The first load needs the view created, the fragment visible and a network;
 * onReload clears dataLoaded to allow another. The root view is cached and detached from any old
 * parent on reuse.
 */
package com.jallanex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.listener.OnScrollLastLoadListener;
import com.jallanex.R;
import com.jallanex.adapter.MessageAdapter;
import com.jallanex.api.NoticeApi;
import com.jallanex.net.request.ApiClient;
import com.jallanex.base.BaseFragment;
import com.jallanex.bean.mqtt.MessageListBean;
import com.jallanex.ui.activity.DiscoverMomentsProductActivity;
import com.jallanex.ui.activity.HomeActivity;
import com.jallanex.ui.activity.RemarkListActivity;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.utils.UserUtils;
import com.jallanex.widget.dialog.LoadingDialog;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	private String tag = "MessageFragment";
	private View rootView = null;
	PullToRefreshListView listView;
	/**
	 * Reset to 1 on pull-down and sent as a string with each request.
	 */
	int page = 1;
	List<MessageListBean.MessageListItemBean> messageItems = null;
	MessageListBean messageList;
	MessageAdapter messageAdapter = null;
	private View emptyView = null;
	private TextView emptyText = null;
	/**
	 * Shown by markMessageRead before the status request.
	 */
	public LoadingDialog loadingDialog;
	private boolean viewCreated;
	private boolean dataLoaded;

	public MessageFragment() {
		super();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		viewCreated = true;
		// Setup and the first load run only when no view is cached yet.
		if (rootView == null) {
			rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_message, null);
			initView();
			initData();
			loadData();
		}
		ViewGroup vp = (ViewGroup) rootView.getParent();
		if (vp != null) {
			vp.removeView(rootView);
		}
		return rootView;
	}

	@Override
	protected void initView() {
		// Shared with the adapter, so edits by index show up after notifyDataSetChanged.
		messageItems = new ArrayList<>();
		listView = (PullToRefreshListView) rootView.findViewById(R.id.activity_message_listview);
		emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.no_networks_found, null);
		emptyText = (TextView) emptyView.findViewById(R.id.activity_recommended_expert_empty_tv);
		messageAdapter = new MessageAdapter(getActivity());
		loadingDialog = new LoadingDialog(getActivity());
	}

	@Override
	protected void initData() {
		emptyText.setText("呀！快上拉刷新一下吧");
		listView.setEmptyView(emptyView);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setBottomRefresh(true);
		// Pull mode is PULL_FROM_START only, so loading more at the bottom goes through
		// MessageLoadMoreListener.
		listView.setOnScrollLastLoadListener(scrollLastLoadListener);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new PauseOnScrollListener(getImageLoader(), true, true));
		listView.setAdapter(messageAdapter);
		messageAdapter.setItems(messageItems);
		emptyView.setVisibility(View.GONE);
	}

	OnScrollLastLoadListener scrollLastLoadListener = new MessageLoadMoreListener(this);
	@Override
	public void onReload() {
		super.onReload();
		// Clearing the flag lets loadData fetch again if the view exists and the fragment is
		// visible.
		dataLoaded = false;
		loadData();
	}

	@Override
	public void loadData() {
		super.loadData();
		if (viewCreated && visible && !dataLoaded) {
			// Without a network, dataLoaded stays false, so the next loadData tries again.
			if (!isNetworkConnected()) {
				emptyText.setText("暂无可用网络连接");
				messageAdapter.notifyDataSetChanged();
			} else {
				emptyText.setText("呀！快上拉刷新一下吧");
				// The load runs later from the list's message queue, but dataLoaded is set right
				// away, whether or not the load succeeds.
				listView.post(new MessageLoadingRunnable(this));
				dataLoaded = true;
			}
		}
	}


	@Override
	protected void onInvisible() {
		super.onInvisible();

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("\n最后刷新时间：" + label);
		if (!isNetworkConnected()) {
			// Without a network, only the refresh completion is posted, and page is left
			// unchanged.
			listView.post(new MessageRefreshCompleteRunnable(this));
		} else {
			page = 1;
			listView.hideLoading();
			requestMessages();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!isNetworkConnected()) {
			ToastUtils.show(getActivity(), "暂无可用网络");
		} else {
			MessageListBean.MessageListItemBean bean = (MessageListBean.MessageListItemBean) parent.getItemAtPosition(position);
			// Position 0 is skipped; items are read at position - 1, e.g. a tap at position 2 uses
			// messageItems.get(1).
			if (bean != null && (position - 1) != -1 && bean.getMsg_status() != null) {
				//0,未读消息；1，已读消息；2，已过期消息
				if (bean.getMsg_status().equals("0")) {
					markMessageRead(bean, position - 1);
				} else if (bean.getMsg_status().equals("1")) {
					if (bean.getMsg_type().equals("3")) {
						// The host must be HomeActivity, or this cast throws ClassCastException.
						HomeActivity activity = ((HomeActivity) getActivity());
						// Sub type "1" switches to the grab tab and "2" to order tab 0; each
						// redraws the adapter first.
						if (bean.getSub_type().equals("1")) {
							messageItems.get(position - 1).setMsg_status("1");
							messageAdapter.notifyDataSetChanged();
							activity.selectGrabTab();
						} else if (bean.getSub_type().equals("2")) {
							messageItems.get(position - 1).setMsg_status("1");
							messageAdapter.notifyDataSetChanged();
							activity.selectOrderTabAt(0);
						}
					}else if(bean.getMsg_type().equals("4")) {
						// Sub type "1" opens the remark list; any other sub type opens the moments
						// of obj_id.
						if(bean.getSub_type().equals("1")){
							openRemarkList(bean.getObj_id());
						}else{
							openPeopleMoments(bean.getObj_id());
						}
					}
				} else if (bean.getMsg_status().equals("2")) {
					ToastUtils.show(getActivity(),"此消息已过期");
				}
			}
		}
	}

	final void requestMessages() {
		HashMap params = new HashMap<>();
		LogUtils.logError("page", page + "");
		// The params map is empty and the page goes as its own string argument; the simple class
		// name passed here is "MessageFragment", the same as tag.
		ApiClient.request(getActivity(), AppConfig.HTTP_INDEX_URL, "getnoticelist", params, page + "", MessageListBean.class, getClass().getSimpleName(), new MessageListCallback(this));
	}

	private void markMessageRead(MessageListBean.MessageListItemBean bean, int index) {
		loadingDialog.show();
		// The index and bean go to MessageReadCallback, which receives the outcome of the status
		// change to "1".
		NoticeApi.setNoticeStatus(getActivity(), bean.getMsg_id(), "1", tag, new MessageReadCallback(this, index, bean));
	}

	void openRemarkList(String imageId) {
		if(!isNetworkAvailable(getActivity())){
			ToastUtils.show(getActivity(),"您的登陆失效");
		}else{
			Intent intent = new Intent(getActivity(), RemarkListActivity.class);
			// Sends the current user's id as "expertId"; the imageId argument is not passed on.
			intent.putExtra("expertId", UserUtils.getUserId(getActivity()));
			startActivity(intent);
		}
	}

	public void openPeopleMoments(String imageId) {
		if(!isNetworkAvailable(getActivity())){
			ToastUtils.show(getActivity(),"您的登陆失效");
		}else{
			Intent intent = new Intent(getActivity(), DiscoverMomentsProductActivity.class);
			// The id received is sent as "peopleId".
			intent.putExtra("peopleId", imageId);
			startActivity(intent);
		}
	}
}
