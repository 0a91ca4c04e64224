/*
 * Fills the personal profile page: header info, balance, a grid of services, and links to wallet,
 * settings, help, a QR dialog and fans. When it first becomes visible with a network,
 * loadPersonData shows a loading dialog and calls UserApi.getMyInfo, handing PersonInfoCallback
 * this fragment. bindPersonInfo then copies a MypersonBean into the views. Without a network, a
 * message goes to NoNetworkHandler and dataLoaded stays false, so a later loadData tries again.
 * The click listeners are separate classes, each given this fragment.
 */
package com.jallanex.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.adapter.MyServiceAdapter;
import com.jallanex.api.UserApi;
import com.jallanex.base.BaseFragment;
import com.jallanex.bean.user.ImageThumbBean;
import com.jallanex.bean.user.MyPersonInfoBean;
import com.jallanex.bean.user.MyPersonServiceBean;
import com.jallanex.bean.user.MypersonBean;
import com.jallanex.ui.activity.HomeActivity;
import com.jallanex.ui.activity.RemarkListActivity;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.utils.UserUtils;
import com.jallanex.widget.GridViewForScrollView;
import com.jallanex.widget.dialog.LoadingDialog;
import com.jallanex.widget.dialog.StyledDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 *@描述 个人首页Fragment_我的
 */
public class PersonMainFragment extends BaseFragment implements View.OnClickListener{
    //定义网格布局
    private GridViewForScrollView serviceGrid;

    /**
     * Package-private, like personBean, qrDialog, loadingDialog, handler and dataLoaded, so the
     * helper classes in this package can reach them.
     */
    MyServiceAdapter serviceAdapter;

    //定义适配器数据集合
    private List<MyPersonServiceBean> serviceList;

    private TextView nameText;//用户名称
    private TextView typeText;//行业类型
    private TextView signatureText;//个性签名
    private RelativeLayout userLayout;//专家基本信息layout
    private ImageView headImage;//专家用户头像信息
    private TextView fansText;//用户粉丝数
    private TextView finText;//完成订单数
    private TextView remarkText;//好评数量
    private TextView moneyText;//用户余额
    private RelativeLayout walletLayout;//我的钱包
    private RelativeLayout setupLayout;//设置
    private RelativeLayout helpLayout;//帮助与反馈
    private LinearLayout eqCodeLayout;//二维码dialog
    private LinearLayout fansLayout;//粉丝数量显示top layout

    MypersonBean personBean;

    private View rootView = null;

    private StyledDialog codeDialog;
    StyledDialog qrDialog;

    /**
     * Shown before each profile request in loadPersonData.
     */
    LoadingDialog loadingDialog=null;//等待dialog

    private boolean viewCreated;

    /**
     * Once true, later loadData calls do not request the profile again.
     */
    boolean dataLoaded;

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
                             @android.support.annotation.Nullable Bundle savedInstanceState) {
        // Set before the cache check, so the loadData guard also passes when the cached root is
        // reused.
        viewCreated=true;
        // Views and listeners are set up only once; later calls reuse rootView.
        if(rootView==null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_person_main, null);
            initView();
            initData();
            loadData();
        }

        // Detaches the cached root from any earlier container before returning it, since a View
        // can have only one parent.
        ViewGroup parent=(ViewGroup)rootView.getParent();
        if(parent!=null){
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    protected void initView() {
        // codeDialog and qrDialog are two separate dialog instances built with the same style.
        codeDialog = new StyledDialog(getActivity(), R.style.style_EQ_CodeDialogStyle);
        loadingDialog = new LoadingDialog(getActivity());

        nameText = (TextView)rootView.findViewById(R.id.fragment_my_user_name);
        typeText = (TextView)rootView.findViewById(R.id.fragment_my_user_type);
        signatureText = (TextView)rootView.findViewById(R.id.fragment_my_user_signature);
        fansText = (TextView)rootView.findViewById(R.id.fragment_my_user_fans_number);
        finText = (TextView)rootView.findViewById(R.id.fragment_my_user_fin_number);
        remarkText = (TextView)rootView.findViewById(R.id.fragment_my_user_remark_good);
        userLayout = (RelativeLayout)rootView.findViewById(R.id.fragment_my_user_layout);
        headImage =(ImageView)rootView.findViewById(R.id.fragment_my_user_head);
        moneyText =  (TextView)rootView.findViewById(R.id.fragment_my_user_money);
        // The same list object is handed to the adapter in initData; bindPersonInfo refills it in
        // place.
        serviceList =new ArrayList<>();
        serviceGrid = (GridViewForScrollView) rootView.findViewById(R.id.person_gridview);
        serviceAdapter =new MyServiceAdapter(getActivity());
        walletLayout = (RelativeLayout)rootView.findViewById(R.id.rl_my_wallet_activity);
        setupLayout = (RelativeLayout)rootView.findViewById(R.id.rl_setup_activity);
        helpLayout =(RelativeLayout) rootView.findViewById(R.id.rl_help_activity);
        eqCodeLayout = (LinearLayout)rootView.findViewById(R.id.person_main_eqcode);
        fansLayout=(LinearLayout)rootView.findViewById(R.id.fans_layout);
        qrDialog=new StyledDialog(getActivity(), R.style.style_EQ_CodeDialogStyle);
        // These two layouts use this fragment's onClick; the others get their own listener classes
        // in initData.
        rootView.findViewById(R.id.fragment_person_remark_layout).setOnClickListener(this);
        rootView.findViewById(R.id.fragment_person_appraisal_layout).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        serviceGrid.setAdapter(serviceAdapter);
        serviceAdapter.replaceItems(serviceList);

        //钱包
        walletLayout.setOnClickListener(new PersonWalletClickListener(this));

        //设置
        setupLayout.setOnClickListener(new PersonSetupClickListener(this));


        userLayout.setOnClickListener(new PersonExpertClickListener(this));
        helpLayout.setOnClickListener(new PersonHelpClickListener(this));
        //二维码
        eqCodeLayout.setOnClickListener(new PersonDialogClickListener(this));
        //跳转粉丝界面
        fansLayout.setOnClickListener(new PersonFansClickListener(this));
    }

    @Override
    public void loadData() {
        super.loadData();
        // For example, if visible is false, nothing happens and dataLoaded stays false until a
        // later call finds all three conditions true.
        if (viewCreated && visible && !dataLoaded) {
            if (!isNetworkConnected()) {
                // Message what is 0; dataLoaded is left false in this branch.
                handler.sendEmptyMessageAtTime(0, 100L);
            } else {
                loadPersonData();
                // Marked loaded when the request is sent, not when the answer arrives.
                dataLoaded=true;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    /**
     * Suppresses the lint HandlerLeak warning for this Handler field; NoNetworkHandler is given
     * this fragment.
     */
    @SuppressLint("HandlerLeak")
    Handler handler=new NoNetworkHandler(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The host activity must be a HomeActivity, or the cast throws ClassCastException; it
            // is asked to select order item 1.
            case R.id.fragment_person_appraisal_layout:
                ((HomeActivity) getActivity()).selectOrderItem(1);
                break;
            case R.id.fragment_person_remark_layout:
                openRemarkList();
                break;
        }
    }

    private void openRemarkList() {
        // Without a network only a toast is shown; otherwise RemarkListActivity opens with the
        // current user id under "expertId".
        if (!isNetworkAvailable(getActivity())) {
            ToastUtils.show(getActivity(), "您的登陆失效");
        } else {
            Intent intent = new Intent(getActivity(), RemarkListActivity.class);
            intent.putExtra("expertId", UserUtils.getUserId(getActivity()));
            startActivity(intent);
        }
    }


    /**
     *@描述 加载个人中心我的数据
     */
    private void loadPersonData() {
        // The dialog is shown before the request is sent.
        loadingDialog.show();
        UserApi.getMyInfo(getActivity(), "PersonMainFragment", new PersonInfoCallback(this));
    }

    /**
     *@描述 显示个人用户数据
     *@param bean 专家数据实体
     */
    public void bindPersonInfo(MypersonBean bean){
        //服务信息展示
        List<MyPersonServiceBean> service= bean.getService();
        //专家用户基本信息
        MyPersonInfoBean userinfo = bean.getUserinfo();
        //专家钱包余额
        String money = bean.getMoney();
        // A null userinfo skips the avatar and every header text, leaving what was shown before.
        if (userinfo != null) {
            //用户头像图片信息
            ImageThumbBean user_thumb = userinfo.getUser_thumb();
            //限制图片加载出错
            if (user_thumb != null && !StringUtils.isEmpty(user_thumb.getS())) {
                displayImage(headImage, AppConfig.IMAGE_HOST + user_thumb.getS(), ImageOptions.avatarOptions());
            } else {
                displayImage(headImage, "drawable://" + R.drawable.person_head, ImageOptions.avatarOptions());
            }
            //用户姓名
            nameText.setText(userinfo.getUser_name());
            //定义用户所属行业类型
            typeText.setText(userinfo.getIndustry_name());
            //用户签名获取
            signatureText.setText(userinfo.getUser_title());
            //获取用户粉丝数量
            fansText.setText(userinfo.getFans_cnt());
            //完成订单
            finText.setText(userinfo.getOrder_fin_cnt());
            //获取发布的服务的好评数量
            remarkText.setText(userinfo.getRemark_good_cnt());
        }
        if (!StringUtils.isEmpty(money)) {
            // The parsed amount is in cents and divided by 100.0, so "200" shows as
            // 余额:2.0. An empty money string leaves the old balance text.
            moneyText.setText("余额:" + NumberUtils.parseNumber(money) / 100.0);
        }
        // The service list is replaced only when the new one is non-empty; a null or empty list
        // keeps the old items. The adapter is notified either way.
        if (!ListUtils.isEmpty(service)) {
            serviceList.clear();
            // Raw Collection casts let ListUtils.addAll take the typed lists.
            ListUtils.addAll((Collection) serviceList, (Collection) service);
        }
        serviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads the profile whatever the result code or data.
        if(requestCode==1) {
            loadPersonData();
        }
    }
}
