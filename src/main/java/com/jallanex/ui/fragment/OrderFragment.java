/*
 * Hosts three order pages in a ViewPager, kept in step with a RadioGroup: checking a button moves
 * the pager, and a swipe checks the button. The page order in fragmentList fixes the indices that
 * every handler relies on. Showing the first page, by swipe or by tab, refreshes it through
 * refreshAwaited. A matching activity result passes a position to page 0 and marks page 1 for
 * reload, and refreshPages lets child pages ask the pager adapter to redraw.
 */
package com.jallanex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jallanex.R;
import com.jallanex.adapter.FragmentTabPagerStateAdapter;
import com.jallanex.base.BaseFragment;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.ToastUtils;

import java.util.ArrayList;

/**
 *@描述 订单fragment
 */
public class OrderFragment extends BaseFragment {
    private View rootView=null;

    private FragmentTabPagerStateAdapter pagerAdapter;
    private ArrayList<BaseFragment> fragmentList;
    /**
     * Built with a reference to this fragment; AwaitedOrderHandler calls refreshPages through its
     * owner's parentOrderFragment.
     */
    private AwaitedOrderFragment awaitedFragment;
    private OrderCompleteFragment completeFragment;
    private TimeoutOrderFragment timeoutFragment;

    private ViewPager viewPager;
    private RadioGroup tabGroup;
    private RadioButton awaitedRadio;
    private RadioButton completeRadio;

    private RadioButton timeoutRadio;

    private boolean viewCreated;//view是否好了

    private boolean dataLoaded;//数据是否已经加载好

	@android.support.annotation.Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,@android.support.annotation.Nullable ViewGroup container,
			@android.support.annotation.Nullable Bundle savedInstanceState) {
        viewCreated=true;
		if(rootView==null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order, null);
			initView();
			initData();
			loadData();
		}

        ViewGroup parent=(ViewGroup)rootView.getParent();
        if(parent!=null){
            parent.removeView(rootView);
        }

		return rootView;
	}


    @Override
    protected void initView() {
        fragmentList = new ArrayList<>();

        awaitedFragment = new AwaitedOrderFragment(this);
        completeFragment = new OrderCompleteFragment();
        timeoutFragment=new TimeoutOrderFragment();
        // The order fixes the indices: 0 awaited, 1 complete, 2 timeout. refreshAwaited,
        // onActivityResult and both listeners use these numbers.
        fragmentList.add(awaitedFragment);
        fragmentList.add(completeFragment);
        fragmentList.add(timeoutFragment);

        viewPager = (ViewPager)rootView.findViewById(R.id.order_viewPage);
        tabGroup = (RadioGroup)rootView.findViewById(R.id.order_radiogroup);
        awaitedRadio = (RadioButton)rootView.findViewById(R.id.order_rb_awaited);
        completeRadio = (RadioButton)rootView.findViewById(R.id.order_rb_complete);
        timeoutRadio=(RadioButton)rootView.findViewById(R.id.order_rb_timeout);
    }

    @Override
    protected void initData() {
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        tabGroup.setOnCheckedChangeListener(new TabCheckedListener());
        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new FragmentTabPagerStateAdapter(this.getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // Set before the page listener is attached, so this initial selection does not reach
        // TabPageListener.
        viewPager.setCurrentItem(0);

        // This listener is attached after setCurrentItem(0), so only later page changes reach it.
        viewPager.setOnPageChangeListener(new TabPageListener());
    }

    @Override
    public void loadData() {
        super.loadData();
        // Same guard as the child pages: the first visible load refreshes page 0 once, and later
        // calls do nothing while dataLoaded is true.
        if (viewCreated && visible && !dataLoaded) {
            LogUtils.logError("---------专家--2------------");
            refreshAwaited();
            dataLoaded=true;
        }
    }

    //刷新拍单Fragment
    public void refreshAwaited(){
        // Tells page 0 it became visible, then triggers its resume-visible path, in that order.
        fragmentList.get(0).onVisibilityChanged(true);
        fragmentList.get(0).onResumeVisible();
    }

    private class TabPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            BaseFragment mFragment;
            switch (position) {
                case 0:
                    mFragment = fragmentList.get(position);
                    // check() fires TabCheckedListener when the checked button changes; that
                    // listener sets the same page again without animation.
                    tabGroup.check(R.id.order_rb_awaited);

                    refreshAwaited();

                    fragmentList.get(0).markVisible();
                    break;
                case 1:
                    mFragment = fragmentList.get(position);
                    tabGroup.check(R.id.order_rb_complete);
                    break;
                case 2:
                    mFragment = fragmentList.get(position);
                    tabGroup.check(R.id.order_rb_timeout);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    private class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.order_rb_awaited:
                    fragmentList.get(0).markVisible();
                    refreshAwaited();
                    // The false argument jumps straight to the page without a scroll animation.
                    viewPager.setCurrentItem(0,false);
                    break;
                case R.id.order_rb_complete:
                    viewPager.setCurrentItem(1,false);
                    break;
                case R.id.order_rb_timeout:
                    viewPager.setCurrentItem(2,false);
                    break;
            }
        }
    }

    @Override
    public void onPageSelected(int position){
        // If the list was never built, initView rebuilds it; otherwise the chosen page reloads. In
        // both cases the pager then jumps to that position.
        super.onPageSelected(position);
        if(fragmentList==null){
            ToastUtils.show(getContext(), "fragmentList==null");
            initView();
        }else{
            fragmentList.get(position).onReload();
        }
        viewPager.setCurrentItem(position,false);
    }

    //标签改变后,切换到对应页面
    @Override
    public void onTabChanged(int index){
        super.onTabChanged(index);
        viewPager.setCurrentItem(index,false);
    }

	@Override
	protected void onInvisible() {
		super.onInvisible();
	}


    //静态常量---请求码
    private static final int REQ_MYORDERMAIN_COMPLETE_DETAIL_CODE=200;
    //接收返回数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getExtras() != null) {
            // Only acts when "IsReturn" is explicitly false; a missing extra defaults to true and
            // is ignored. For example, position 3 from request 200 calls onRequestResult(3) on
            // page 0 and onDataRefresh on page 1.
            if (requestCode == REQ_MYORDERMAIN_COMPLETE_DETAIL_CODE
                    && data.getBooleanExtra("IsReturn", true) == false) {
                LogUtils.logError("父拿到了------");
                // A value of -1 means no position was sent, and nothing is done.
                int orderPosition=data.getIntExtra("position", -1);
                //通知第一个页面处理结果，并刷新第二个页面
                if(orderPosition!=-1) {
                    fragmentList.get(0).onRequestResult(orderPosition);
                    fragmentList.get(1).onDataRefresh();
                }
            }
        }

    }

    //刷新Fragment
    public void refreshPages(){
        // The adapter is null until initData has run, so an early call does nothing.
        if(pagerAdapter!=null) {
            pagerAdapter.notifyDataSetChanged();
            LogUtils.logError("TEXT","Fragment刷新");
        }
    }
}
