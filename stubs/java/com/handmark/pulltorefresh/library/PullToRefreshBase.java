// Stand-in for com.handmark.pulltorefresh.library (the app's modified PullToRefresh, not published):
// a vertical layout holding a pull indicator, the refreshable view and a pull-up indicator. A pull past
// the threshold (or setRefreshing) calls the refresh listener; the bottom load-more (setBottomRefresh)
// calls the OnScrollLastLoadListener when the last row comes into view, until setIsAllDataEnd(true).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.listener.OnScrollLastLoadListener;
import com.jallanex.widget.LoadingBottomLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Indicator height at which a release starts the refresh, in dp. */
	private static final int THRESHOLD_DP = 60;

	private final T refreshableView;
	/** Holds the refreshable view (and an empty view, if any). */
	protected final FrameLayout refreshableViewWrapper;
	private final TextView headerView;
	private final TextView footerView;
	private final int threshold;
	private final int touchSlop;

	private Mode mode = Mode.PULL_FROM_START;
	private boolean refreshing;
	private boolean scrollingWhileRefreshing;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;

	private float downY;
	/** The indicator being pulled (headerView or footerView), or null. */
	private TextView pulling;

	private CharSequence pullLabel = "拉动刷新";
	private CharSequence releaseLabel = "松开刷新";
	private CharSequence refreshingLabel = "正在刷新...";
	private CharSequence lastUpdatedLabel = "";

	private boolean bottomRefresh;
	private boolean allDataEnd;
	private boolean loadingMore;
	private boolean lastItemVisible;
	private OnScrollLastLoadListener onScrollLastLoadListener;
	/** The load-more footer; only lists have one. */
	protected LoadingBottomLayout loadingFooter;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		threshold = (int) (THRESHOLD_DP * context.getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = createIndicator(context);
		footerView = createIndicator(context);
		refreshableView = createRefreshableView(context);
		refreshableViewWrapper = new FrameLayout(context);
		refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		super.addView(headerView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		super.addView(refreshableViewWrapper, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		super.addView(footerView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
	}

	private static TextView createIndicator(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setVisibility(View.GONE);
		return view;
	}

	protected abstract T createRefreshableView(Context context);

	/** True when the refreshable view shows its first row at the top. */
	protected boolean isReadyForPullStart() {
		return !getRefreshableView().canScrollVertically(-1);
	}

	/** True when the refreshable view shows its last row at the bottom. */
	protected boolean isReadyForPullEnd() {
		return !getRefreshableView().canScrollVertically(1);
	}

	/** Children declared inside this view in XML go into the refreshable view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) refreshableView).addView(child, index, params);
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
	}

	public void setScrollingWhileRefreshingEnabled(boolean enabled) {
		scrollingWhileRefreshing = enabled;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/** Shows the refreshing header and calls the listener, as a pull from the top does. */
	public void setRefreshing() {
		setRefreshing(true);
	}

	/** doScroll (animate the header in) has no effect here: the header just shows. */
	public void setRefreshing(boolean doScroll) {
		if (!refreshing) {
			startRefresh(headerView);
		}
	}

	/** Ends a pull refresh and a bottom load: indicators hide, the footer shows the end or clears. */
	public void onRefreshComplete() {
		refreshing = false;
		showIndicator(headerView, 0, null);
		showIndicator(footerView, 0, null);
		loadingMore = false;
		if (loadingFooter != null) {
			if (allDataEnd) {
				loadingFooter.onAllEnd();
			} else {
				loadingFooter.hideLoading();
			}
		}
		if (onScrollLastLoadListener != null) {
			onScrollLastLoadListener.onReset(loadingFooter, !allDataEnd);
		}
	}

	private void startRefresh(TextView indicator) {
		refreshing = true;
		showIndicator(indicator, threshold, refreshingLabel);
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		} else if (onRefreshListener2 != null) {
			if (indicator == headerView) {
				onRefreshListener2.onPullDownToRefresh(this);
			} else {
				onRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	private void showIndicator(TextView indicator, int height, CharSequence label) {
		indicator.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
		indicator.getLayoutParams().height = height;
		indicator.setText(label == null ? "" : label + "" + lastUpdatedLabel);
		indicator.requestLayout();
	}

	/** The indicator a drag of dy pixels pulls (down: header, up: footer), or null. */
	private TextView pullTarget(float dy) {
		if (dy > touchSlop && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH) && isReadyForPullStart()) {
			return headerView;
		}
		if (-dy > touchSlop && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH) && isReadyForPullEnd()) {
			return footerView;
		}
		return null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mode == Mode.DISABLED) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				pulling = null;
				break;
			case MotionEvent.ACTION_MOVE:
				if (refreshing) {
					// While refreshing the list does not scroll, unless that was enabled.
					return !scrollingWhileRefreshing;
				}
				pulling = pullTarget(event.getY() - downY);
				break;
		}
		return pulling != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mode == Mode.DISABLED) {
			return false;
		}
		if (refreshing) {
			return !scrollingWhileRefreshing;
		}
		// Half the finger's travel, so the indicator follows with some resistance.
		int distance = (int) Math.abs(event.getY() - downY) / 2;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Reached when nothing below took the touch (e.g. the empty view): keep the gesture.
				downY = event.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				if (pulling == null) {
					pulling = pullTarget(event.getY() - downY);
				}
				if (pulling != null) {
					showIndicator(pulling, distance, distance >= threshold ? releaseLabel : pullLabel);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (pulling != null) {
					if (distance >= threshold && event.getActionMasked() == MotionEvent.ACTION_UP) {
						startRefresh(pulling);
					} else {
						showIndicator(pulling, 0, null);
					}
				}
				pulling = null;
				break;
		}
		return true;
	}

	/** Labels of the indicators; the pull/refresh label comes first, then the last-updated one. */
	public PullToRefreshBase<T> getLoadingLayoutProxy() {
		return this;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		lastUpdatedLabel = label == null ? "" : label;
	}

	public void setPullLabel(CharSequence label) {
		pullLabel = label;
	}

	public void setRefreshingLabel(CharSequence label) {
		refreshingLabel = label;
	}

	public void setReleaseLabel(CharSequence label) {
		releaseLabel = label;
	}

	public void setLoadingDrawable(Drawable drawable) {
		headerView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		footerView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
	}

	/** Turns the bottom load-more on (lists also get the loading footer). */
	public void setBottomRefresh(boolean bottomRefresh) {
		this.bottomRefresh = bottomRefresh;
	}

	public void setOnScrollLastLoadListener(OnScrollLastLoadListener listener) {
		onScrollLastLoadListener = listener;
	}

	/** True stops the bottom load-more; onRefreshComplete then shows the end in the footer. */
	public void setIsAllDataEnd(boolean allDataEnd) {
		this.allDataEnd = allDataEnd;
	}

	public boolean getIsAllDataEnd() {
		return allDataEnd;
	}

	public boolean isAllDateEnd() {
		return getIsAllDataEnd();
	}

	/** Ends a bottom load without waiting for onRefreshComplete; the footer clears. */
	public void hideLoading() {
		loadingMore = false;
		if (loadingFooter != null) {
			loadingFooter.hideLoading();
		}
	}

	/**
	 * Subclasses report whether the last row (or the bottom) is in view. When it comes into view
	 * the next page is asked for, once, unless all data has ended or a load is running.
	 */
	protected void onLastItemVisible(boolean visible) {
		if (visible && !lastItemVisible && bottomRefresh && onScrollLastLoadListener != null
				&& !allDataEnd && !loadingMore) {
			loadingMore = true;
			if (loadingFooter != null) {
				loadingFooter.showLoading();
			}
			onScrollLastLoadListener.onLoad();
		}
		lastItemVisible = visible;
	}
}
