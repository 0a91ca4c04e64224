/*
 * Opens DiscoverMomentsActivity from a single clickable layout, but only while a network is
 * connected. The root view is inflated and wired once per instance and cached, and each later
 * onCreateView detaches it from its old parent before returning it. loadData only records that a
 * load happened and sends no request.
 */
package com.jallanex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallanex.R;
import com.jallanex.base.BaseFragment;
import com.jallanex.ui.activity.DiscoverMomentsActivity;
import com.jallanex.utils.ToastUtils;

public class DiscoveryFragment extends BaseFragment implements View.OnClickListener {
	private View rootView = null;
	private boolean viewCreated;
	private boolean dataLoaded;

	public DiscoveryFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		viewCreated = true;
		// Inflation, initView and initData run only the first time; later calls reuse the cached
		// view.
		if (rootView == null) {
			rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_discovery, null);
			initView();
			initData();
		}

		ViewGroup vp = (ViewGroup) rootView.getParent();
		// A view can have only one parent, so adding the cached view again while it is still
		// attached would throw IllegalStateException.
		if (vp != null) {
			vp.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void loadData() {
		super.loadData();
		// Only flips the flag once; nothing is fetched here.
		if (viewCreated && visible && !dataLoaded) {
			dataLoaded = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		// The one click target this screen handles.
		rootView.findViewById(R.id.fragment_discovery_discover_layout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fragment_discovery_discover_layout:
				if (!isNetworkConnected()) {
					ToastUtils.show(getActivity(), "当前网络不可用");
				} else {
					startActivity(new Intent(getActivity(), DiscoverMomentsActivity.class));
				}
				break;
			default:
				break;
		}
	}
}
