/*
 * Serves as a menu screen with two View-taking click handlers. goToFeedBack opens the feedback
 * screen only when a network is available and otherwise shows a toast, while goToHelp opens the
 * help page without any check. The network listener, initView and initData do nothing.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jallanex.R;
import com.jallanex.base.BaseActivity;
import com.jallanex.utils.ToastUtils;

/**
 * 帮助、反馈。
 */
public class HelpAndFeedbackActivity extends BaseActivity implements BaseActivity.NetworkStateListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_feedback);
    }

    @Override
    public void onNetworkChanged(boolean isConnected, String tips, String network) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    // 跳转到"意见反馈"界面
    public void goToFeedBack(View view){
        if(!isNetworkConnected(context)){
            ToastUtils.show(context,"暂无可用网络");
            return;
        }
        startActivity(new Intent(context, FeedbackActivity.class));
    }

    // 跳转到"帮助"界面
    public void goToHelp(View view){
        startActivity(new Intent(context, HelpActivity.class));
    }

}
