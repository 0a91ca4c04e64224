/*
 * Collects feedback text of at most 500 characters and submits it through AppApi.addFeedback, with
 * FeedbackCallback receiving the result. showSuccessDialog offers a confirm button that runs
 * FeedbackExitCallback. The submit button starts disabled and grey, and FeedbackTextWatcher is
 * attached to the edit text. Size changes of the resizing layout scroll the root view up or back
 * to the top.
 */
package com.jallanex.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.api.AppApi;
import com.jallanex.base.BaseActivity;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.widget.dialog.LoadingDialog;
import com.jallanex.widget.dialoganim.AnimDialog;
import com.jallanex.widget.layout.OnResizeListener;
import com.jallanex.widget.layout.ResizeLinearLayout;

public class FeedbackActivity extends BaseActivity implements OnResizeListener{
	private View rootView;
	private ResizeLinearLayout resizeLayout;
	private EditText feedbackEdit;
	private ScrollView scrollView;
	TextView submitButton;
	LoadingDialog loadingDialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initData();
		initView();
	}

	@Override
	public void initData() {
		rootView = findViewById(R.id.activity_feedback_view);
		resizeLayout = (ResizeLinearLayout)findViewById(R.id.activity_feedback_top);
		feedbackEdit = (EditText)findViewById(R.id.activity_feedback_edit);
		submitButton = (TextView)findViewById(R.id.activity_feedback_submit);
		loadingDialog = new LoadingDialog(context);
	}

	@Override
	public void initView() {
		resizeLayout.setIOnResizeListener(this);
		feedbackEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
		feedbackEdit.addTextChangedListener(textWatcher);
		submitButton.setEnabled(false);
		submitButton.setTextColor(0xFF949494);
	}
	public void onSubmit(View view){
		if(!isNetworkConnected(context)){
			ToastUtils.show(context, "暂无可用网络");
			return;
		}
		// This local named context shadows the field, so the toast below uses this.context.
		String context = feedbackEdit.getText().toString().trim();
		// Whitespace-only text is trimmed to empty and rejected with a toast.
		if(StringUtils.isEmpty(context)){
			ToastUtils.show(this.context,"您还没有填写反馈意见");
		}
		else {
			submitFeedback(context);
		}
	}

	@Override
	public void onSizeIncreased(int w, int h, int oldw, int oldh) {
		// When the layout grows back, the root view returns to its unscrolled position.
		rootView.scrollTo(0, 0);
	}

	@Override
	public void onSizeDecreased(int w, int h, int oldw, int oldh) {
		// Despite its name, this is the root view's current height, so a 600 px root is scrolled
		// by 600 px; a height of 0, as before layout, leaves it unscrolled.
		int keyboard_height = rootView.getHeight();
		if (keyboard_height > 0) {
			rootView.scrollTo(0,keyboard_height);
		}

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideSoftInput();
	}
	TextWatcher textWatcher = new FeedbackTextWatcher(this);
	private void submitFeedback(String data){
		// The loading dialog goes up before the request, and the tag names this screen.
		loadingDialog.show();
		AppApi.addFeedback(context,data,"FeedbackActivity",
				new FeedbackCallback(this));
	}
	public void showSuccessDialog(Context context){
		AnimDialog animDialog = new AnimDialog(context,2);
		animDialog.setTitleText("反馈成功");
		animDialog.setContentText("感谢您的宝贵的反馈意见");
		// The dialog can also be dismissed with back or by touching outside it.
		animDialog.setCancelable(true);
		animDialog.setCanceledOnTouchOutside(true);
		animDialog.setConfirmClickListener(new FeedbackExitCallback(this,animDialog));
		animDialog.show();
	}
}
