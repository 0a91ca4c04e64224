/*
 * Footer for a list that loads more rows on scroll. The only constructor inflates the footer
 * layout, and the show and hide methods switch its progress bar and hint text. They also set the
 * loading and noMoreData flags that callers poll through isLoading and isNoMoreData. After any
 * method here runs, at most one of the two flags is true.
 */
package com.jallanex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallanex.R;

/**
 * 
 * 功能：list上滑加载布局
 * 列表加载状态判定：isLoading()
 * 是否还有更多数据判定：isNoMoreData()
 * 显示底部正在加载：showLoading()
 * 显示底部无更多数据：showNoMore()
 * 状态重置：reset()
 */
@SuppressLint("NewApi")
public class LoadingBottomLayout extends FrameLayout {

	private Context context;
	/** 底布局文件 */
	private View footerView = null;

	private ProgressBar progressBar;

	private TextView hintText;

	/** 是否没有更多数据了 */
	private boolean noMoreData = false;

	/** 是否正在加载 */
	private boolean loading = false;

	public LoadingBottomLayout(Context context) {
		super(context);
		this.context = context;
		initFooter();
	}

	/** 初始化底布局文件 */
	public void initFooter() {
		// Inflated with a null parent and then added, so layout_ attributes on the footer's root
		// in XML are not applied.
		footerView = View.inflate(context, R.layout.add_list_footer_view, null);
		progressBar = (ProgressBar) footerView.findViewById(R.id.add_list_loading_footer_pb);
		hintText = (TextView) footerView.findViewById(R.id.add_list_loading_footer_tv);
		addView(footerView);
	}
	
	/**
	 * 显示正在加载
	 */
	public void showLoading() {
		setFocusable(true);
		if (progressBar.getVisibility() == View.GONE) {
			progressBar.setVisibility(View.VISIBLE);
		}
		// The hint reads that loading is in progress; showLoading also clears noMoreData, so a
		// reload after the end is possible.
		hintText.setText("正在加载中...");
		loading = true;
		noMoreData = false;
	}
	
	/** 判断是否正在加载 */
	public boolean isLoading() {
		return loading;
	}

	/**判断是否还有更多数据*/
	public boolean isNoMoreData(){
		return noMoreData;
	}
	
	/**
	 * Clears both flags but leaves the progress bar and hint text as they are; hideLoading also
	 * hides those.
	 */
	public void reset(){
		loading = false;
		noMoreData = false;
	}
	
	/**
	 * 显示无更多数据
	 */
	public void showNoMore() {
		loading = false;
		noMoreData = true;
		if (progressBar.getVisibility() == View.VISIBLE) {
			progressBar.setVisibility(View.GONE);
		}
		// The hint says the bottom has been reached.
		hintText.setText("已到底部");
	}

	/** Same as showNoMore(). */
	public void onAllEnd() {
		showNoMore();
	}

	/** Same as showNoMore(). */
	public void showNoMoreData() {
		showNoMore();
	}

	/**
	 * Not loading any more: the flags are cleared as by reset(), and the progress bar and hint go.
	 */
	public void hideLoading() {
		reset();
		progressBar.setVisibility(View.GONE);
		hintText.setText("");
	}

}
