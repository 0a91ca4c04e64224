/*
 * Base screen for the app's activities: it records every live screen in a shared static list so
 * they can be finished together or by class, tracks connectivity, and offers dialog, list-footer
 * and image-loading helpers. onCreate creates the network receiver and reads the current
 * connection state. onStart registers the receiver, and onStop and onDestroy unregister it, so
 * only started screens react to connectivity broadcasts. Each broadcast updates the shared network
 * fields, shows or dismisses the no-network dialog, and then calls the optional
 * NetworkStateListener. Subclasses supply initView and initData and set the title bar, input
 * manager and list footer this class works on.
 */
package com.jallanex.base;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.jallanex.widget.LoadingBottomLayout;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ResourceUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.UserUtils;
import com.jallanex.widget.TitleBarView;
import com.jallanex.widget.dialog.LoadingDialog;
import com.jallanex.widget.dialoganim.AnimDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity {
	/**
	 * Starts true and changes only when a broadcast reports a mobile or wifi network, so other
	 * network types keep the previous value.
	 */
	private boolean wifi = true;

	/**
	 * Called at the end of each connectivity broadcast, after the no-network dialog has been
	 * handled, with the values the receiver has just stored in the fields below.
	 */
	public interface NetworkStateListener {
		void onNetworkChanged(boolean isActive, String detailedNetworkState,
				String networkTypeName);
	}

	/**
	 * Read by isNetworkConnected and checkNetwork instead of asking the system each time, so it is
	 * only as fresh as onCreate or the last broadcast.
	 */
	public boolean networkConnected;
	public String networkTypeName = ""; // 当前网络类型名称
	/**
	 * Keeps "notInitial" until the first broadcast arrives. It becomes "DISCONNECTED" when there
	 * is no active network.
	 */
	public String networkState = "notInitial"; // 当前网络连接状态
	private NetworkStateListener networkListener; // 网络状态监听

	public abstract void initView();

	public abstract void initData();
	
	protected InputMethodManager inputMethodManager;

	/**
	 * Shared by all screens in creation order, so the last index is the newest. Entries are added
	 * in onCreate and removed in onDestroy, finishAll or finishByClassName.
	 */
	private static ArrayList<BaseActivity> activityStack = new ArrayList<BaseActivity>();
	/**
	 * Instance field, so it counts only this screen: 0 before onCreate, 1 until onDestroy.
	 */
	private int activityCount = 0; // activity级别

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before any content is set, which is why it happens before subclasses call
		// setLayout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;

		// Creates the receiver, which onStart needs because it registers nothing while
		// networkStateReceiver is null. The listener field is still unset here, so the listener
		// stays null until a subclass sets it.
		setNetworkListener(networkListener);
		// The receiver only reports once onStart registers it, so screens that check the network
		// while they are created read the current state here.
		NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		networkConnected = activeNetwork != null && activeNetwork.isConnected();
		// Pairs with the removal in onDestroy. A screen finished through finishAll has already
		// been removed, so that later remove(this) finds nothing.
		activityStack.add(this);
		activityCount++;

		progressDialog = new LoadingDialog(this);
	}

	/**
	 * Unchecked cast: if the view has another type, a ClassCastException is raised where the
	 * caller assigns the result.
	 */
	protected <T extends View> T findView(@IdRes int res) {
		return (T) findViewById(res);
	}

	protected <T extends View> T findViewIn(View view, @IdRes int res) {
		return (T) view.findViewById(res);
	}

	protected void setLayout(@LayoutRes int layout) {
		setContentView(layout);
	}

	/*************************************
	 * 常见 controller 层基本方法封装
	 ***********************************
	 */
	public void back(View v) {
		finish();
	}

	protected void hideSoftInput() {
		// This class never assigns inputMethodManager, so unless a subclass sets it the call does
		// nothing. Nothing happens either when no view has focus.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				&&(getCurrentFocus() != null) && (inputMethodManager != null)) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/*************************************
	 * titleBar 对应的 controller 公用方法封装
	 ***********************************
	 */
	protected TitleBarView titleBar;

	public void showTitleBar() {
		// titleBar is never assigned in this class. Until a subclass sets it, both title-bar
		// methods do nothing.
		if (titleBar != null) {
			titleBar.setVisibility(View.VISIBLE);
		}
	}

	public void hideTitleBar() {
		if (titleBar != null) {
			titleBar.setVisibility(View.GONE);
		}
	}

	/*************************************
	 * windowManager 方法封装
	 ***********************************
	 */

	protected final int dipToPx(int dip) {
		return ResourceUtils.dipToPx(context, dip);
	}

	protected final int pxToDip(int px) {
		return ResourceUtils.pxToDip(context, px);
	}

	// 屏幕像素宽
	protected final int getScreenWidth() {
		return AppUtils.getScreenWidth(context);
	}

	// 屏幕像素高
	public final int getScreenHeight() {
		return AppUtils.getScreenHeight(context);
	}

	// 状态栏像素高
	protected final int getStatusBarHeight() {
		return AppUtils.getStatusBarHeight(context);
	}

	/*************************************
	 * context 全局上下文环境
	 ***********************************
	 */
	public Context context;

	/*************************************
	 * 对ACTIVITY栈的控制
	 ***********************************
	 */

	public static ArrayList<BaseActivity> getActivityStack() {
		// Returns the live static list, so changes made by callers affect finishAll and
		// finishByClassName.
		return activityStack;
	}

	public static void setActivityStack(
			ArrayList<BaseActivity> activityStack) {
		// Replaces the shared list. Screens created later are added to the new list, and screens
		// held only in the old list are no longer reached by finishAll.
		BaseActivity.activityStack = activityStack;
	}

	public int getActivityCount() {
		return activityCount;
	}

	public NetworkStateListener getNetworkListener() {
		return networkListener;
	}

	/**
	 * Replaces the receiver as well as the listener. onStart and unregisterNetworkReceiver act on
	 * whichever receiver is current, so call this before onStart.
	 */
	public void setNetworkListener(NetworkStateListener l) {
		networkStateReceiver = new NetworkReceiver();
		networkListener = l;
	}

	public static void finishAll(Context context) {
		// Walks from the newest entry down and removes each one before finishing it, so indices
		// stay valid while the list shrinks.
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			activityStack.remove(i).finish();
		}
		ActivityManager activityMgr = (ActivityManager) context
				.getApplicationContext().getSystemService(
						Context.ACTIVITY_SERVICE);
		// Asks the system to kill background processes of this app's package after all screens
		// have been asked to finish.
		activityMgr.killBackgroundProcesses(context.getPackageName());
	}

	public static void finishByClassName(String className) {
		// Compares fully qualified class names, so subclasses of the named class are not matched.
		// The backward loop keeps remove(i) from skipping the entry that slides into slot i.
		for (int i = ListUtils.getSize(activityStack) - 1; i >= 0; i--) {
			if (activityStack.get(i).getClass().getName().equals(className)) {
				activityStack.get(i).finish();
				activityStack.remove(i);
			}
		}
	}

	/*************************************
	 * 全屏操作
	 ***********************************
	 */

	public void setFullScreen() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/*************************************
	 * 网络状态判断
	 ***********************************
	 */

	private class NetworkReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			// Reset first so that a missing or not-yet-connected network leaves the flag false. It
			// becomes true only when the active network reports isConnected.
			networkConnected = false; // 重置
			if (networkInfo != null) {

				if (networkInfo.isConnected()) {
					networkConnected = true;
				}

				int netType = networkInfo.getType();
				if (netType == ConnectivityManager.TYPE_MOBILE) {
					wifi = false;
					final String extraInfo = networkInfo.getExtraInfo();
					if (!StringUtils.isEmpty(extraInfo)) {
						LogUtils.logError("IOP", "---GPRS--- " + extraInfo);
					}
				} else if (netType == ConnectivityManager.TYPE_WIFI) {
					wifi = true;
					LogUtils.logError("IOP", "---wifi---");
				}

				// Stores the state as a fixed string, e.g. NetworkInfo.State.CONNECTING becomes
				// "CONNECTING", for the listener callback.
				NetworkInfo.State mobile = networkInfo.getState();
				if (mobile.equals(NetworkInfo.State.CONNECTED)) {
					networkState = "CONNECTED";
				} else if (mobile.equals(NetworkInfo.State.CONNECTING)) {
					networkState = "CONNECTING";
				} else if (mobile.equals(NetworkInfo.State.DISCONNECTED)) {
					networkState = "DISCONNECTED";
				} else if (mobile.equals(NetworkInfo.State.DISCONNECTING)) {
					networkState = "DISCONNECTING";
				} else if (mobile.equals(NetworkInfo.State.SUSPENDED)) {
					networkState = "SUSPENDED";
				} else if (mobile.equals(NetworkInfo.State.UNKNOWN)) {
					networkState = "UNKNOWN";
				}

				networkInfo.getType();
				if (networkState != "CONNECTED") {
				}
				// getTypeName gives the platform name of the network type, such as "WIFI" or
				// "MOBILE".
				networkTypeName = networkInfo.getTypeName();
			} else {
				networkState = "DISCONNECTED";
				networkTypeName = "";
			}

			// Runs on every broadcast. showNetworkDialog skips building a new dialog while one is
			// showing, so a second "disconnected" broadcast does not stack dialogs, and
			// reconnecting closes the open one.
			if (!networkConnected) {
				showNetworkDialog(context);
			} else {
				if(networkDialog != null && networkDialog.isShowing()){
					networkDialog.dismiss();
				}
			}

			if (networkListener != null) {
				networkListener.onNetworkChanged(networkConnected,
						networkState, networkTypeName);
			}

			isWifiNetwork();
		}
	}
	
	public boolean isWifiNetwork(){
		return wifi;
	}

	private NetworkReceiver networkStateReceiver;

	@Override
	protected void onStart() {
		super.onStart();
		// Registered on every onStart and unregistered on every onStop, so the receiver is active
		// only while the screen is started. Registering also delivers the current connectivity
		// state at once.
		if (networkStateReceiver != null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(networkStateReceiver, filter);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterNetworkReceiver();
	}

	/**
	 * Created for each screen in onCreate.
	 */
	public LoadingDialog progressDialog = null;

	public void showNetworkDialog(Context context) {
		// A new dialog is built only when none exists or the previous one is closed. The dialog
		// uses this screen as its context, the parameter goes only to the confirm listener, and
		// cancel closes whatever networkDialog holds when it is clicked.
		if (networkDialog == null || !networkDialog.isShowing()) {
			networkDialog = new AnimDialog(BaseActivity.this.context, 1);
			networkDialog.setTitleText("暂无可用网络");
			networkDialog.setContentText("您当前网络不可用,是否去设置？");
			networkDialog.setCancelText("算了吧");
			networkDialog.setConfirmText("立即前往");
			networkDialog.setShowCancelButton(true);
			networkDialog.setCancelable(true);
			networkDialog.setCanceledOnTouchOutside(false);
			
			networkDialog.setCancelClickListener(new NetworkDialogCancelListener(this))
			.setConfirmClickListener(new NetworkDialogListener(this, context));
			
			networkDialog.show();
		}
	}

	public boolean isNetworkConnected(Context context) {
		// Ignores its argument and returns the cached flag.
		return networkConnected;
	}

	public boolean isNetworkAvailable(Context context) {
		return isNetworkConnected(context);
	}
	
	/***********************************************************************************
	 * ======================================================================================
	 * 基本dialog方法封装
	 */
	protected AnimDialog networkDialog;
	
	/**
	 * 检查网络连接
	 * @param context
	 */
	protected boolean checkNetwork(Context context){
		boolean networkStatu = true;
		// Returns false at once and shows the dialog 500 ms later. new Handler() binds to the
		// calling thread's Looper, so this must be called on a thread that has one, normally the
		// main thread.
		if(!networkConnected){
			networkStatu = false;
			Handler mHandler = new Handler();
			mHandler.postDelayed(new NetworkDialogTask(this, context), 500);
		}
		return networkStatu;
	}
	
	
	public void showLoginDialog(Context context){
		// Unlike the network dialog, this builds a new dialog on every call without checking for
		// an open one. Confirm starts LoginActivity with request code 200, and its result comes
		// back through onActivityResult.
		AnimDialog pDialog = new AnimDialog(BaseActivity.this.context, 3);
		pDialog.setTitleText("提示");
		pDialog.setContentText("您尚未登录，现在登录吗？");
		pDialog.setCancelText("还是下次吧");
		pDialog.setConfirmText("马上登录");
		pDialog.setShowCancelButton(true);
		pDialog.setCancelable(true);
		pDialog.setCanceledOnTouchOutside(false);
		pDialog.setCancelClickListener(new DismissDialogListener(this, pDialog))
				.setConfirmClickListener(new LoginRedirectListener(this, context, pDialog))
				.show();
	}

	protected void releaseResource(Object object) {
		AppUtils.getInstance();
		AppUtils.release(object);
	}
	
	/**
	 * 判断用户是否已经登录
	 */
	public boolean checkLogin(Context context) {
		boolean isLogin = true;
		// Returns false and shows the login prompt when the user is not logged in. Otherwise it
		// returns true without showing anything.
		if(!UserUtils.isLogin(context)){
			isLogin = false;
			showLoginDialog(context);
		}
		return isLogin;
	}

	public boolean isLogin(Context context) {
		return UserUtils.isLogin(context);
	}
	
	/**
	 * 显示网络加载中
	 * @param context
	 * @param listView
	 */
	private LoadingBottomLayout loadingBottomLayout;
	/**
	 * A new footer is built on every call. It is attached, and loadingBottomLayout reassigned,
	 * only when the list has no footer yet.
	 */
	public void addLoadingFooter(Context context, ListView listView) {
		FrameLayout layout = new FrameLayout(BaseActivity.this.context);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
			ViewGroup.LayoutParams.WRAP_CONTENT);
		LoadingBottomLayout bottomLayout = new LoadingBottomLayout(context);
		// The wrapper FrameLayout is what ends up in the list, which is why removeLoadingFooter
		// removes loadingBottomLayout's parent rather than the layout itself.
		layout.addView(bottomLayout, params);
		// Any footer counts, including one added by other code, so in that case this one is never
		// attached.
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(layout);
			loadingBottomLayout = bottomLayout;
		}
	}
	
	public void showLoading(){
		if(loadingBottomLayout != null){
			loadingBottomLayout.setVisibility(View.VISIBLE);
			loadingBottomLayout.setPadding(0,0,0,0);
			loadingBottomLayout.showLoading();
		}
	}
	
	public void hideLoading(){
		if(loadingBottomLayout != null){
			loadingBottomLayout.setVisibility(View.GONE);
			// Negative top padding equal to the height collapses the footer, e.g. a 120 px footer
			// gets a top padding of -120. showLoading and showLoadEnd reset the padding to 0.
			loadingBottomLayout.setPadding(0,-loadingBottomLayout.getHeight(),0,0);
			loadingBottomLayout.hideLoading();
		}
	}
	
	public void showLoadEnd(){
		if(loadingBottomLayout != null){
			loadingBottomLayout.setVisibility(View.VISIBLE);
			loadingBottomLayout.setPadding(0,0,0,0);
			loadingBottomLayout.onAllEnd();
		}
	}
	
	/**
	 * 移出网络加载中
	 */
	
	public void removeLoadingFooter(ListView listView) {
		// Removes the wrapper of the most recently attached footer. loadingBottomLayout stays set,
		// so the show and hide calls keep acting on the detached view.
		if (listView.getFooterViewsCount() != 0) {
			if(loadingBottomLayout !=null){
				listView.removeFooterView((View) loadingBottomLayout.getParent());
			}
		}
	}
	
	/*************************************ImageLoader************************************/
	
	
	/**
	 * 获取ImageLoader
	 */
	public ImageLoader getImageLoader(){
		return ImageLoader.getInstance();
	}
	
	/**
	 * 磁盘中是否有图片缓存
	 */
	public boolean isDiskCached(String uri) {
		boolean result = false;
		// An empty uri returns false without a lookup. A cache entry counts only if its file still
		// exists on disk.
		if (!StringUtils.isEmpty(uri)) {
			File file = ImageLoader.getInstance().getDiskCache()
					.get(uri);
			if (file != null && file.exists()) {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * 内存中是否有图片缓存
	 * 
	 * @param uri
	 * @return
	 */
	public boolean isMemoryCached(String uri) {
		Bitmap bitmap = ImageLoader.getInstance().getMemoryCache().get(uri);
		// A recycled bitmap is treated as not cached because it can no longer be drawn.
		return bitmap != null && !bitmap.isRecycled();
	}
	
	public void displayImage(ImageView imageView, String uri, DisplayImageOptions displayImageOptions){
		// With false, the image loader sizes the image from the view's layout parameters and not
		// from its measured size.
		ImageViewAware imageViewAware = new ImageViewAware(imageView, false);
		getImageLoader().displayImage(uri, imageViewAware, displayImageOptions);
	}
	
	/**
	 * 清除内存
	 */
	protected void clearMemoryCache(){
		// The image loader is a singleton, so this clears the memory cache for every screen, not
		// just this one.
		getImageLoader().clearMemoryCache();
	}
	
	protected void clearDiskCache(){
		getImageLoader().clearDiskCache();
	}
	
	/*************************************ImageLoader************************************/
	public void onExtraInit() {
	}

	/*************************************结束activity************************************/
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the screen here keeps the shared list from holding destroyed screens.
		activityStack.remove(this);
		activityCount--;

		// 关闭该界面网络信息提示框
		if (networkDialog != null)
			networkDialog.dismiss();
		
		// 清除内存缓存
		getImageLoader().clearMemoryCache();

		// onStop has usually unregistered the receiver already. The try block in
		// unregisterNetworkReceiver absorbs the exception from unregistering a second time.
		unregisterNetworkReceiver();
	}

	private void unregisterNetworkReceiver() {
		if (networkStateReceiver != null) {
			try {
				// unregisterReceiver throws IllegalArgumentException for a receiver that was never
				// registered, e.g. a screen destroyed before onStart or already stopped. The catch
				// covers that case.
				unregisterReceiver(networkStateReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/*************************************redirect activity************************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reacts to any request code. Only a result whose extras contain flag "reg" triggers
		// refresh, e.g. a result returned to the login request code 200.
		if(data != null && data.getExtras() != null){
			String i = data.getStringExtra("flag");
			if(i != null && i.equals("reg")){
				refresh();
				LogUtils.logError("TAG", "baseActivity拦截");
			}
		}
	}
	protected void refresh(){
		// Does nothing besides logging. Subclasses override it to reload after a "reg" result.
		LogUtils.logError("TAG", "父类刷新方法执行");
	}
	
	/*************************************adapter list operation************************************/
	public <T> T getItem(int position, List<T> items) {
		// Returns null for an empty list. For a non-empty list, a position out of range still
		// throws from get.
		return !ListUtils.isEmpty(items) ? items.get(position) : null;
	}

}
