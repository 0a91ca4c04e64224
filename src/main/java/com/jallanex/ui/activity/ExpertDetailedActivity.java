/*
 * Shows one expert's profile and photo strip for the userId taken from the intent. The request
 * goes out once, on the first onResume, through UserApi with ExpertDetailCallback.
 * showExpertDetails then fills the header, builds the mask beans and lays out the photo grid, or
 * switches to the empty layout when the result is null. Two full-size MaskImage overlays on the
 * top layout show the large head image and the photo set, and back closes them before leaving.
 * Title bar opacity follows scrolling, and every change is posted as a what=0 message to the
 * shared handler.
 */
package com.jallanex.ui.activity;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.listener.OnScrollListener;
import com.jallanex.R;
import com.jallanex.adapter.PhotoAdapter;
import com.jallanex.api.UserApi;
import com.jallanex.base.BaseActivity;
import com.jallanex.bean.MaskBean;
import com.jallanex.bean.my.ExpertDetailsBean;
import com.jallanex.bean.my.ExpertDetailsInfoBean;
import com.jallanex.bean.my.ExpertDetailsPhotoBean;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.GridViewForScrollView;
import com.jallanex.widget.MaskImage;
import com.jallanex.widget.MaskImages;
import com.jallanex.widget.MyScrollView;
import com.jallanex.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ExpertDetailedActivity extends BaseActivity implements
		MaskImages.OnImagesChangeListener, AdapterView.OnItemClickListener, OnScrollListener,
		BaseActivity.NetworkStateListener {
	LoadingDialog loadingDialog = null;
	private ImageView headImage;
	private View identityView;
	private TextView nameText, titleText, contentText, worksText, backgroundText;
	TextView empty;
	private String tag = "ExpertDetailed";
	private MaskImage headMaskImage;
	private MaskImage fullMaskImage;
	private List<ExpertDetailsPhotoBean> photoList;
	private GridViewForScrollView photoGrid;
	private PhotoAdapter photoAdapter;
	private RelativeLayout topLayout,emptyLayout;
	private LinearLayout titleBgLayout;
	/**
	 * Last full-state alpha sent from onScroll; it lets the fully opaque message go out once per
	 * pass below the identity view instead of on every scroll event.
	 */
	private int titleAlpha = 0x00;
	private MyScrollView scrollView;
	private final int stateOne = 1;
	private final int stateTwo = 2;
	/**
	 * True until the first onResume has started the request, so coming back to this screen later
	 * does not request the details again.
	 */
	private boolean needsLoad = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.expert_detailed_activity);
		readIntentData();
		initData();
		initView();
	}
	/**
	 * Stays the empty string when there are no extras or no userId extra, so loadExpertDetails
	 * never receives null.
	 */
	private String userId = "";
	public void readIntentData() {
		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			userId = intent.getStringExtra("userId");
			if(userId == null){
				userId = "";
			}
		}
	}
	@Override
	public void initData() {
		setNetworkListener(this);
		loadingDialog = new LoadingDialog(context);
		photoList = new ArrayList<ExpertDetailsPhotoBean>();
		photoAdapter = new PhotoAdapter(this);
		identityView = findViewById(R.id.expert_detailed_iden);
		emptyLayout = (RelativeLayout) findViewById(R.id.activity_expert_detailed_empty_layout);
		empty = (TextView) findViewById(R.id.activity_expert_detailed_empty_tv);
		nameText = (TextView) findViewById(R.id.expert_detailed_name);
		titleText = (TextView) findViewById(R.id.expert_detailed_title);
		backgroundText = (TextView) findViewById(R.id.expert_detailed_background);
		contentText = (TextView) findViewById(R.id.expert_detailed_content);
		worksText = (TextView) findViewById(R.id.expert_detailed_works);
		topLayout = (RelativeLayout) findViewById(R.id.expert_detailed_top);
		headImage = (ImageView) findViewById(R.id.expert_detailed_head);
		titleBgLayout = (LinearLayout) findViewById(R.id.expert_detailed_title_bg);
		photoGrid = (GridViewForScrollView) findViewById(R.id.expert_detailed_grid);
		scrollView = (MyScrollView) findViewById(R.id.expert_detailed_scroll);
		// Two separate overlays: headMaskImage shows the photo list from onItemClick, and
		// fullMaskImage shows the single large head image from onHeadClick.
		headMaskImage = new MaskImage(this);
		fullMaskImage = new MaskImage(context);
		// This stays up until showExpertDetails dismisses it once a result arrives.
		loadingDialog.show();
	}

	@Override
	public void initView() {
		headMaskImage.setBackgroundResource(R.color.background_white_trans);
		// -1 is MATCH_PARENT, so each overlay covers the whole top layout; added after the
		// layout's own children, they draw above them.
		headMaskImage.setLayoutParams(new RelativeLayout.LayoutParams(-1,-1));
		headMaskImage.setVisibility(View.GONE);
		topLayout.addView(headMaskImage);
		fullMaskImage.setBackgroundResource(R.color.background_white_trans);
		fullMaskImage.setLayoutParams(new RelativeLayout.LayoutParams(-1,-1));
		fullMaskImage.setVisibility(View.GONE);
		topLayout.addView(fullMaskImage);
		scrollView.setOnScroll(this);
		resetTitleAlpha();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(needsLoad){
			loadExpertDetails(userId);
			needsLoad = false;
		}
	}

	/**
	 * Offline, only a toast appears. Online, the large head image opens only once
	 * showExpertDetails has built headMaskBean from a non-empty large image path; before that the
	 * click does nothing.
	 */
	public void onHeadClick(View view) {
		if(!isNetworkConnected(context)){
			ToastUtils.show(context, "暂无可用网络");
		}
		else {
			if (headMaskBean != null && !StringUtils.isEmpty(headMaskBean.getUrl_l())) {
				fullMaskImage.showSingleImage(headMaskBean);
			}
		}
	}
	private MaskBean headMaskBean = null;
	/**
	 * Filled in showExpertDetails in the same order as photoList, so the grid position passed to
	 * onItemClick indexes the matching bean here.
	 */
	List<MaskBean> maskBeans = new ArrayList<MaskBean>();
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(!isNetworkConnected(context)){
			ToastUtils.show(context, "暂无可用网络");
		}
		else {
			headMaskImage.showImages(maskBeans,position);
		}
	}

	/**
	 * mutate() gives this drawable its own state, so the alpha change does not alter other
	 * drawables loaded from the same resource.
	 */
	void applyTitleAlpha(int alpha) {
		titleBgLayout.getBackground().mutate().setAlpha(alpha);
	}
	private void resetTitleAlpha() {
		Message message = new Message();
		message.what = 0;
		message.arg1 = 0;
		handler.sendMessage(message);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open overlay first, headMaskImage before fullMaskImage, and leaves only
		// when neither is showing; true marks the key as handled in every back case.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(headMaskImage.getMaskVisibility()){
				headMaskImage.setVisibility(View.GONE);
			}
			else if(fullMaskImage.getMaskVisibility()){
				fullMaskImage.setVisibility(View.GONE);
			}
			else{
				finish();
			}
			return true;
		}
		// Only back is consumed; other keys keep their default handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * This callback and the ones below it, down to onMatrixChanged, have empty bodies, so those
	 * paging and image events have no effect here.
	 */
	@Override
	public void onFirstPage() {

	}

	@Override
	public void onLastPage() {

	}

	@Override
	public void onImageSelected(List<String> imagePaths, int position) {

	}

	@Override
	public void onImageBackward(List<String> imagePaths, int position, int index) {

	}

	@Override
	public void onImageForward(List<String> imagePaths, int position, int index) {

	}

	@Override
	public void onDrag(View view, float dx, float dy) {

	}

	@Override
	public void onDoubleClick(View view) {

	}

	@Override
	public void onLongClick(View view) {

	}

	@Override
	public void onHidden() {

	}

	@Override
	public void onMatrixChanged(RectF rect) {

	}

	// 0 applies the title background alpha in arg1; 1 and 2 carry the details result
	Handler handler = new ExpertDetailHandler(this);
	@Override
	public void onScroll(int scrollY) {
		// The identity view's top is the scroll distance at which the title becomes fully opaque.
		int offset = identityView.getTop();
		// The opaque message is sent only on the first crossing, tracked by titleAlpha. With an
		// offset of 0, any scrollY of 0 or more lands here, before the division below.
		if (scrollY >= offset) {
			if (titleAlpha != 0xff) {
				Message message = new Message();
				message.what = 0;
				message.arg1 = 0xff;
				message.arg2 = 0x00;
				handler.sendMessage(message);
				titleAlpha = 0xff;
			}
		}
		else if (scrollY == 0) {
			Message message = new Message();
			message.what = 0;
			message.arg1 = 0x00;
			message.arg2 = 0xff;
			handler.sendMessage(message);
			titleAlpha = 0x00;
		}
		else{
			// Resetting the marker means that reaching the offset again resends the opaque
			// message.
			titleAlpha = 0x00;
			int middleWidth = offset;
			// Linear fade: with offset 400 and scrollY 100, alpha = 100 / 400 * 255 = 63.75,
			// truncated to 63.
			int alpha = (int) ((float) scrollY / middleWidth * 0xff);
			Message message = new Message();
			message.what = 0;
			message.arg1 = alpha;
			// Values up to 2 are sent as 0, so a nearly transparent title is drawn fully
			// transparent.
			if(alpha <= 2){
				message.arg1 = 0x00;
			}
			handler.sendMessage(message);
		}
	}
	@Override
	public void onNetworkChanged(boolean connected, String networkType, String networkName) {
		if(!connected){
			empty.setText("暂无可用网络");
		}
		else{
			empty.setText("暂无数据");
		}
	}

	private void loadExpertDetails(String userId){
		UserApi.getExpertDetails(context,userId,tag,new ExpertDetailCallback(this));
	}

	public void showExpertDetails(ExpertDetailsBean detailsBean){
		// The content view is shown first, so a null result hides it again in showEmptyView, which
		// also makes the title fully opaque.
		showContentView();
		if(detailsBean == null){
			showEmptyView();
			loadingDialog.dismiss();
		}
		else{
			ExpertDetailsInfoBean infoBean = detailsBean.getInfo();
			List<ExpertDetailsPhotoBean> photoBeans = detailsBean.getPic();
			if(infoBean != null) {
				// The small image path feeds the header view; the large one, when non-empty,
				// becomes the single bean that onHeadClick shows.
				if(infoBean.getImg().getS() != null){
					displayImage(headImage,AppConfig.IMAGE_HOST + infoBean.getImg().getS(),ImageOptions.getHeadOptions());
				}
				if (!StringUtils.isEmpty(infoBean.getImg().getL())) {
					headMaskBean = new MaskBean("",
							"",
							AppConfig.IMAGE_HOST + infoBean.getImg().getL(),
							"",
							"",
							"");
				}
				if (!StringUtils.isEmpty(infoBean.getUser_name())) {
					nameText.setText(infoBean.getUser_name());
				}
				if (!StringUtils.isEmpty(infoBean.getUser_title())) {
					titleText.setText(infoBean.getUser_title());
				}
				if (!StringUtils.isEmpty(infoBean.getUser_intro())) {
					contentText.setText(infoBean.getUser_intro());
				}
				if (!StringUtils.isEmpty(infoBean.getUser_work())) {
					worksText.setText(infoBean.getUser_work());
				}
				if (!StringUtils.isEmpty(infoBean.getUser_background())) {
					backgroundText.setText(infoBean.getUser_background());
				}
			}
			if(!ListUtils.isEmpty(photoBeans)){
				// Photos are appended to photoList, and one MaskBean per entry is added to
				// maskBeans, with the large image URL as each of its first three arguments.
				ListUtils.addAll(photoList,photoBeans);
				for(int i = 0;i < photoList.size();i++){
					String url = AppConfig.IMAGE_HOST+photoList.get(i).getImg().getL();
					maskBeans.add(
						new MaskBean(
							url,
							url,
							url,
							"",
							"",
							""
						)
					);
				}
				setupPhotoGrid();
			}
			loadingDialog.dismiss();
		}
	}
	private void setupPhotoGrid(){
		// The grid is one horizontal row, with one column per photo and 104 dp of width per photo.
		// With density 2 and 3 photos, gridWidth = 104 * 3 * 2 = 624 px and columnWidth = 100 * 2
		// - 50 = 150 px, with 5 px spacing.
		int gridElementCount = photoList.size();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		int gridWidth = (int) (104*gridElementCount * density);
		int columnWidth = (int) (100 * density) - 50;
		int horizontalSpacing = 5;
		int gridviewForScrollViewWidth = gridWidth;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			gridviewForScrollViewWidth, ViewGroup.LayoutParams.FILL_PARENT);
		photoGrid.setOnItemClickListener(this);
		photoGrid.setLayoutParams(params);
		photoGrid.setColumnWidth(columnWidth);
		photoGrid.setHorizontalSpacing(horizontalSpacing);
		// NO_STRETCH keeps the columns at columnWidth instead of spreading them over the grid
		// width.
		photoGrid.setStretchMode(GridView.NO_STRETCH);
		photoGrid.setNumColumns(gridElementCount);
		photoGrid.setAdapter(photoAdapter);
		photoAdapter.replaceItems(photoList);
	}
	public void showEmptyView(){
		scrollView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		Message message = new Message();
		message.what = 0;
		message.arg1 = 0xff;
		handler.sendMessage(message);
	}
	public void showContentView(){
		scrollView.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		resetTitleAlpha();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseResource(tag);
	}
}
