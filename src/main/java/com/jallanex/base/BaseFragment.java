/*
 * Base fragment that tracks whether it is visible and reloads data each time it becomes visible.
 * In a ViewPager this happens through setUserVisibleHint, and with show and hide transactions
 * through onHiddenChanged. Both paths set the visible flag and then call either onLazyLoad, which
 * calls loadData, or onInvisible. Network checks go to the host activity, which must be a
 * BaseActivity, and image helpers use the shared image loader.
 */
package com.jallanex.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.jallanex.utils.UserUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public abstract class BaseFragment extends Fragment {
    public boolean visible;

    protected InputMethodManager inputMethodManager;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    protected abstract void initData();

    protected abstract void initView();

    protected void onLazyLoad() {
        // Called every time the fragment becomes visible, not only the first time, so loadData
        // must tolerate repeated calls.
        loadData();
    }

    protected <T extends View> T findView(@IdRes int res) {
        // Searches the host activity's whole view tree, not just this fragment's view. getActivity
        // is null while the fragment is detached.
        return (T) getActivity().findViewById(res);
    }

    protected <T extends View> T findViewIn(View view, @IdRes int res) {
        return (T) view.findViewById(res);
    }

    protected void onInvisible() {

    }

    protected void hideSoftInput() {
        // inputMethodManager is never assigned in this class, so a subclass must set it before
        // this runs.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && (getActivity().getCurrentFocus() != null)) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 用户可见时加载数据
     */
    public void loadData() {
    }

    /**
     * 标记当前fragment可见
     */
    public void markVisible() {
        visible = true;
    }

    /**
     * 在可见状态下进行执行的操作
     */
    public void onResumeVisible() {

    }

    /**
     * 重新加载
     */
    public void onReload() {

    }

    /**
     * 页面选择
     *
     * @param type 状态码
     */
    public void onPageSelected(int type) {

    }

    /**
     * 数据刷新
     */
    public void onDataRefresh() {

    }

    /**
     * 切换标签
     *
     * @param type 标签类型
     */
    public void onTabChanged(int type) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After the super call, getUserVisibleHint matches isVisibleToUser, so the branch depends
        // only on the argument. A ViewPager can call this before the fragment's view exists, so
        // loadData may run before initView.
        if (getUserVisibleHint() && isVisibleToUser) {
            visible = true;
            onLazyLoad();
            onResumeVisible();
        } else {
            visible = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unlike setUserVisibleHint, this path does not call onResumeVisible.
        if (!hidden) {
            visible = true;
            onLazyLoad();
        } else {
            visible = false;
            onInvisible();
        }
    }

    /**
     * 显示和隐藏状态监听
     *
     * @param visibility
     */
    public void onVisibilityChanged(boolean visibility) {

    }

    public void onRequestResult(int requestCode) {

    }

    public boolean isNetworkConnected() {
        // Fails with a ClassCastException if the host is not a BaseActivity. Returns that
        // activity's cached connection flag.
        BaseActivity activity = (BaseActivity) getActivity();
        return activity.isNetworkConnected(getActivity());
    }

    public boolean isNetworkAvailable(Context context) {
        return isNetworkConnected();
    }

    public boolean isLogin(Context context) {
        return UserUtils.isLogin(context);
    }

    /*************************************ImageLoader************************************/

    /**
     * 获取ImageLoader
     */
    public ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    protected void displayImage(ImageView imageView, String uri, DisplayImageOptions displayImageOptions) {
        ImageViewAware imageViewAware = new ImageViewAware(imageView, false);
        getImageLoader().displayImage(uri, imageViewAware, displayImageOptions);
    }

    /**
     * 清除内存
     */
    protected void clearMemoryCache() {
        getImageLoader().clearMemoryCache();
    }

    protected void clearDiskCache() {
        getImageLoader().clearDiskCache();
    }
    /*************************************ImageLoader************************************/

}
