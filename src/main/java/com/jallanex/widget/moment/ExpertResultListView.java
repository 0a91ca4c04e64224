/*
 * Renders a list of OrderVerifyResultBean records as child rows of a LinearLayout, and rebuilds
 * every row whenever setDatas or populateViews is called. Each bean's is_viewed value chooses the
 * layout: "0" gives a row with avatar, name and a points button, and any other value gives a row
 * with the verification result, comment text or voice bar, valuation and age. The click handlers
 * are separate package classes that hold this view and read its listener field at click time, so
 * setOnExpertResultListener may be called before or after the data. setDatas must run before any
 * direct getItemView call, because datas starts out null.
 */
package com.jallanex.widget.moment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.bean.orders.OrderVerifyResultBean;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.DateUtils;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

public class ExpertResultListView extends LinearLayout {

	/**
	 * This stays null until setDatas runs, and afterwards it is never null, because setDatas
	 * replaces null with an empty list. The list passed in is stored as is, not copied.
	 */
	private List<OrderVerifyResultBean> datas = null;
	private LayoutInflater inflater ;
	/**
	 * Package-private so the click handler classes can read it; while it is null, every click is
	 * ignored.
	 */
	ExpertResultListener listener =null ;
	
	public ExpertResultListView(Context context) {
		super(context);
	}
	
	public ExpertResultListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ExpertResultListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	
	/**
	 * A null list becomes a new empty list, so populateViews then only clears the children.
	 */
	public void setDatas(List<OrderVerifyResultBean> datas) {
		this.datas = (datas == null ? new ArrayList<OrderVerifyResultBean>() : datas) ;
		populateViews() ;
	}
	
	public List<OrderVerifyResultBean> getDatas(){
		return this.datas ;
	}
	
	/**
	 * Removes all rows and rebuilds them, adding each row at index i with full width and wrapped
	 * height. For example, three beans give three children at indices 0, 1 and 2.
	 */
	public void populateViews(){
		removeAllViews() ;
		
		if(!ListUtils.isEmpty(datas)){
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			for(int i = 0;i<datas.size();i++){
				View item = getItemView(i);
				// A row that failed to build stops the rebuild with a NullPointerException; the
				// rows already added stay in place.
				if(item==null){
					throw new NullPointerException("listview item layout is null, please check getView()...") ;
				}
				addView(item, i, params);
			}
		}
	}

	/**
	 * Both row builders use this to decide which row shows the bottom divider; it returns 0 for
	 * null or empty data.
	 */
	public int getCount() {
		return ListUtils.isEmpty(datas) ? 0 : datas.size();
	}
	
	/**
	 * Branches on is_viewed: exactly "0" gives the unviewed row, and any other value gives the
	 * viewed row. datas must be set and position must be within it.
	 */
	public View getItemView(int position) {
		if(inflater == null)
			inflater = LayoutInflater.from(getContext()) ;
		
		OrderVerifyResultBean temp = datas.get(position);
	   if(temp.getIs_viewed().equals("0")){
			return createUnviewedItem(position,temp);
	   }else {
		return createViewedItem(position,temp);
	}
	}
	
	/**
	 * Builds an unviewed row from view_discover_moment_expert_result. The click handlers capture
	 * the bean and position, and the row keeps reporting them until the next rebuild.
	 */
	public View createUnviewedItem(int position,OrderVerifyResultBean temp){
		View convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_discover_moment_expert_result, null);
		ImageView expertIcon = findView(convertView,R.id.view_discover_moment_expert_result_header);
	    ImageView official = findView(convertView,R.id.view_discover_moment_expert_result_offical);
		TextView name = findView(convertView,R.id.view_discover_moment_expert_result_expert_name);
		TextView userprice = findView(convertView,R.id.view_discover_moment_expert_result_bt);
		// The thumbnail path is appended to AppConfig.IMAGE_HOST to form the full image URL.
		loadImage(expertIcon, AppConfig.IMAGE_HOST
				+ temp.getUser_thumb(), ImageOptions
				.getDefault());
		name.setText(temp.getUser_name());
		// Shows the view_points value followed by a fixed label.
		userprice.setText(temp.getView_points() + "积分偷偷看");

		// Only the points button triggers onItemClicked; taps elsewhere in the row do nothing
		// here.
		userprice.setOnClickListener(new ExpertResultItemClickListener(this,temp,position));
		View line_bottom = findView(convertView,R.id.view_discover_moment_expert_result_bottom_line);
		// Divider rule: when there is more than one row, only the last row shows its bottom line,
		// and a single row always shows it. For example, with a count of 3 the line is hidden at
		// positions 0 and 1 and shown at 2.
		int count = getCount();
		if (count > 1) {
			int lastPosition = count - 1;
			if (position == lastPosition) {
				line_bottom.setVisibility(View.VISIBLE);
			} else {
				line_bottom.setVisibility(View.GONE);
			}
		} else {
			line_bottom.setVisibility(View.VISIBLE);
		}

		//对用户名设置点击事件
		name.setOnClickListener(new ExpertNameClickListener(this,temp));

	
		//名片点击的点击事件
		expertIcon.setOnClickListener(new ExpertHeaderClickListener(this,temp));
		return convertView ;
	}
	
	/**
	 * Builds a viewed row from view_discover_moment_expert_aduio, filling in the verification
	 * result, comment, valuation, age and voice clip from the bean and its verify_detail, which
	 * may be null.
	 */
	public View createViewedItem(int position,OrderVerifyResultBean temp){
		View convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_discover_moment_expert_aduio,null);
		ImageView header = findView(convertView,R.id.view_discover_moment_expert_audio_head);
		TextView name = findView(convertView,R.id.view_discover_moment_expert_audio_type);
		TextView nick_name = findView(convertView,R.id.view_discover_moment_expert_audio_name);
		ImageView verify_ic = findView(convertView,R.id.view_discover_moment_expert_audio_result);
		TextView come = findView(convertView,R.id.view_discover_moment_expert_audio_comment);
		View comline = findView(convertView,R.id.view_discover_commentaddline);
		TextView comeadd = findView(convertView,R.id.view_discover_moment_expert_audio_commentadd);
		TextView worth = findView(convertView,R.id.view_discover_moment_expert_audio_worth);
		TextView age = findView(convertView,R.id.view_discover_moment_expert_audio_age);
		LinearLayout voice = findView(convertView,R.id.view_discover_moment_expert_audio_ll_voice_play);
		LinearLayout worthy = findView(convertView,R.id.view_discover_moment_expert_worth_layout);
		LinearLayout ages = findView(convertView,R.id.view_discover_moment_expert_age_layout);
		final ImageView iv_voice_play = findView(convertView,R.id.view_discover_moment_expert_audio_iv_voice_play) ;
		TextView tv_voice_time = findView(convertView,R.id.view_discover_moment_expert_audio_tv_voice_time) ;
		final LinearLayout audio = findView(convertView,R.id.view_discover_moment_expert_audio_ll_voice_layout);
		ProgressBar pb = findView(convertView,R.id.view_discover_moment_expert_audio_iv_voice_pb);
		
		loadImage(header, AppConfig.IMAGE_HOST + temp.getUser_thumb(),
				ImageOptions.getDefault());
		nick_name.setText(temp.getUser_name());
		// A verify_result of "1" picks icon_see_really and "0" picks icon_see_false; any other
		// value, or null, picks icon_see_suspect.
		if(temp.getVerify_result()!=null){
			if (temp.getVerify_result().equals("1")) {
				verify_ic.setImageResource(R.drawable.icon_see_really);
			} else if (temp.getVerify_result().equals("0")) {
				verify_ic.setImageResource(R.drawable.icon_see_false);
			} else {
				verify_ic.setImageResource(R.drawable.icon_see_suspect);
			}
		}else{
			verify_ic.setImageResource(R.drawable.icon_see_suspect);
		}
		
		// The memo text is set only when it is non-empty; otherwise the layout's default text
		// stays.
		if (temp.getVerify_detail()!=null&&!StringUtils.isEmpty(temp.getVerify_detail().getMemo())) {
			come.setText(StringUtils.nullToEmpty(temp.getVerify_detail()
					.getMemo()));
		}
		// The extra memo and its divider line appear together, and only when extra_memo is
		// non-empty.
		if(temp.getVerify_detail()!=null&&!StringUtils.isEmpty(temp.getVerify_detail().getExtra_memo())){
			comeadd.setText(StringUtils.nullToEmpty(temp.getVerify_detail()
					.getExtra_memo()));
			com.umeng.socialize.utils.f.b("commentadd" + temp.getVerify_detail().getExtra_memo());
			comline.setVisibility(View.VISIBLE);
			comeadd.setVisibility(View.VISIBLE);
		}else{
			comline.setVisibility(View.GONE);
			comeadd.setVisibility(View.GONE);
		}
		if(temp.getVerify_detail()!=null&&!StringUtils.isEmpty(temp.getVerify_detail().getValuation())){
			worth.setText(temp.getVerify_detail().getValuation());
		}
		if(temp.getVerify_detail()!=null&&!StringUtils.isEmpty(temp.getVerify_detail().getAge())){
		age.setText(temp.getVerify_detail().getAge());
		}
		// A memo_type of "1" shows the text comment and hides the voice layout, and any other
		// non-empty value does the reverse. An empty or missing type leaves both as the layout
		// defines them.
		if(temp.getVerify_detail()!=null&&!StringUtils.isEmpty(temp.getVerify_detail().getMemo_type())){
			if (temp.getVerify_detail()!=null&&temp.getVerify_detail().getMemo_type().equals("1")) {
				come.setVisibility(View.VISIBLE);
				audio.setVisibility(View.GONE);
			} else {
				come.setVisibility(View.GONE);
				audio.setVisibility(View.VISIBLE);
			}
		}
		
		// The valuation block is visible only when is_display_value is non-empty and not "0".
		if(!StringUtils.isEmpty(temp.getIs_display_value())){
			worthy.setVisibility(View.VISIBLE);
			if(temp.getIs_display_value().equals("0")){
				worthy.setVisibility(View.GONE);
			}else{
				worthy.setVisibility(View.VISIBLE);
			}
		}else{
			worthy.setVisibility(View.GONE);
		}
		
		// The age block follows the same rule, using is_display_age.
		if(!StringUtils.isEmpty(temp.getIs_display_age())){
			ages.setVisibility(View.VISIBLE);
			if(temp.getIs_display_age().equals("0")){
				ages.setVisibility(View.GONE);
			}else{
				ages.setVisibility(View.VISIBLE);
			}
		}else{
			ages.setVisibility(View.GONE);
		}

		// The clip length defaults to 20 when playtime is missing or empty; otherwise
		// NumberUtils.parseInt parses it.
		int length = 20 ;
		if(temp.getVerify_detail()!=null && !StringUtils.isEmpty(temp.getVerify_detail().getPlaytime())) {
			length = NumberUtils.parseInt(temp.getVerify_detail().getPlaytime()) ;
		}
		iv_voice_play.setBackgroundResource(R.drawable.voice_animation);
		// The cast holds because the background was just set to the voice_animation drawable.
		final AnimationDrawable anim = (AnimationDrawable) iv_voice_play
				.getBackground() ;
			// This is skipped when verify_detail is null. isPlay false stops the animation, while
			// true starts it 50 ms later through a Handler on the current thread's looper.
			// isComplete decides whether the progress bar shows.
			if(temp.getVerify_detail()!=null){
			if (!temp.getVerify_detail().isPlay()) {
				anim.stop();
				iv_voice_play
						.setBackgroundResource(R.drawable.voice_play_three);
				iv_voice_play.setBackgroundResource(R.drawable.voice_animation);
			} else {
				new Handler().postDelayed(new VoiceAnimationRunnable(this,anim), 50);
			}
			if (temp.getVerify_detail().isComplete()) {
				pb.setVisibility(View.VISIBLE);
			} else {
				pb.setVisibility(View.GONE);
			}
		}
		// length sets both the time label and the voice bar weight, which is length + 50: the
		// default 20 gives a weight of 70, and a playtime of 30 gives 80.
		tv_voice_time.setText(DateUtils.formatDuration(length));
		// the voice bar's weight grows with the clip length
		voice.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, length + 50));
		iv_voice_play.setBackgroundResource(R.drawable.voice_animation);

		// The voice bar reports position and bean to onVoicePlayClicked; any playback is left to
		// the listener.
		voice.setOnClickListener(new VoicePlayClickListener(this,position,temp));
		
		
		// The avatar and the nick name both report the expert id through onAvatarClicked.
		header.setOnClickListener(new AudioHeaderClickListener(this,temp));

		nick_name.setOnClickListener(new AudioNameClickListener(this,temp));
		
		View line_bottom = findView(convertView,
				R.id.view_discover_moment_expert_audio_bottom_line);
		// Same divider rule as in the unviewed row.
		int count = getCount();
		if (count > 1) {
			int lastPosition = count - 1;
			if (position == lastPosition) {
				line_bottom.setVisibility(View.VISIBLE);
			} else {
				line_bottom.setVisibility(View.GONE);
			}
		} else {
			line_bottom.setVisibility(View.VISIBLE);
		}
		
		return convertView ;
	}
	
	/**
	 * Unchecked generic cast: the caller's target type decides the view type, and a mismatch fails
	 * with ClassCastException at the call site.
	 */
	public <T extends View> T findView(View parent ,@IdRes int id){
		return (T) parent.findViewById(id);
	}
	
	/**
	 * Passes loading to the Universal Image Loader singleton; the false flag tells the
	 * ImageViewAware wrapper not to check the view's actual size.
	 */
	protected void loadImage(ImageView imageView, String url,
			DisplayImageOptions options) {
		ImageViewAware ia = new ImageViewAware(imageView, false);
		ImageLoader.getInstance().displayImage(url, ia, options);
	}

	/**
	 * This may be called before or after setDatas, because the handlers read the field at click
	 * time.
	 */
	public void setOnExpertResultListener(ExpertResultListener l) {
		listener = l ;
	}
	
	/**
	 * onItemClicked comes only from the points button of unviewed rows, onVoicePlayClicked from
	 * the voice bar of viewed rows, and onAvatarClicked from the avatar or name in either row
	 * type.
	 */
	public interface ExpertResultListener{
		void onItemClicked(int position, OrderVerifyResultBean bean);
		void onVoicePlayClicked(int position, OrderVerifyResultBean bean);
		void onAvatarClicked(String expertId);
	}
}
