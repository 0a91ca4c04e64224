/*
 * Binds a feed of moment items to recycler rows and turns gestures on those rows into calls on two
 * listener interfaces. Each item's prodinfo memo_type picks a view type. That view type decides at
 * holder creation whether the row's ViewStub is inflated with the picture grid. bindData then
 * fills the author badges, text, pictures or video cover, expert results, likes and comments.
 * Click handlers are recreated on every bind and read the holder's data position only when fired;
 * they skip their callback while the matching listener is null.
 */
package com.jallanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.recyclerviewtest.recycler.BaseRecyclerAdapter;
import com.example.recyclerviewtest.recycler.BaseRecyclerViewHolder;
import com.example.recyclerviewtest.recycler.DensityUtils;
import com.jallanex.R;
import com.jallanex.bean.orders.OrderDetailsInfoBean;
import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.bean.orders.OrderUserInfoBean;
import com.jallanex.bean.orders.OrderVerifyResultBean;
import com.jallanex.bean.product.MomentsLikeBean;
import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.bean.orders.TreasuryInfoBean;
import com.jallanex.bean.user.ImageThumbBean;
import com.jallanex.bean.utils.ActionItem;
import com.jallanex.db.bean.UserBean;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.DateUtils;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.ResourceUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.UserUtils;
import com.jallanex.widget.composing.ImageViewChangeBg;
import com.jallanex.widget.composing.MultyPicView;
import com.jallanex.widget.moment.CommentListView;
import com.jallanex.widget.moment.ExpertResultListView;
import com.jallanex.widget.moment.PraiseListView;
import com.jallanex.widget.popup.SocialPopupWindow;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class MomentsAdapter extends BaseRecyclerAdapter<TreasuryDetilasBean> {

	/**
	 * initView switches on the literal values 0, 1 and 3, so renumbering these constants means
	 * changing that switch as well.
	 */
	public static final int TYPE_TEXT = 0;
	public static final int TYPE_IMAGES = 1;
	public static final int TYPE_SHARE = 2;

	public static final int TYPE_VIDEO = 3;

	public static final int TYPE_OTHER = 4;
	private CommentListView.OnNameClickListener listNameClickListener;
	/**
	 * When true, the popup's third entry is hidden on every row. When false, it is hidden only on
	 * the viewer's own moments and on authors whose user_type is "2".
	 */
	private boolean showActionEnabled = true;
	/**
	 * Id of the logged-in user, written in the constructor. bindData only ever resets it to ""
	 * when it is empty, so an adapter built with no login keeps the empty id.
	 */
	private String currentUserId = "";

	public MomentsAdapter(List<TreasuryDetilasBean> data, Context context) {
		super(data, context);
		// 当前用户id
		UserBean userbean = UserUtils.getLoginUser(context);
		if (userbean != null) {
			currentUserId = userbean.getUserid();
		}
	}

	public void setListNameClickListener(CommentListView.OnNameClickListener listNameClickListener) {
		this.listNameClickListener = listNameClickListener;
	}
	
	@Override
	public int getItemViewType(int position) {
		return getMomentType(position);
	}
	
	

	@Override
	public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType,
			BaseRecyclerAdapter adapter) {
		// Every view type inflates the same item layout; the viewType passed on tells initView
		// whether to inflate the picture stub.
		return new MomentsViewHolder(parent,viewType, R.layout.item_discover_moments, this);
	}

	/**
	 * 获取当前朋友圈是文字/图片/分享
	 */
	public int getMomentType(int position) {
		// An empty list or an out-of-range position yields -1 instead of throwing.
		if (position < 0 || ListUtils.isEmpty(getData()) || getData().size() <= position)
			return -1;
		TreasuryDetilasBean bean = getData().get(position);
		// prodinfo.memo_type 0-文字，1-图片，3-视频
		String memo_type = bean.getProdinfo().getMemo_type();
		// memo_type "0" to "4" map in order onto the five TYPE_ constants. Any other value falls
		// back to TYPE_TEXT, so for example "7" renders as a plain text moment.
		if (memo_type.equals("0")) {// 文字
			return TYPE_TEXT;
		} else if (memo_type.equals("1")) {// 图片
			return TYPE_IMAGES;
		} else if (memo_type.equals("2")) {
			return TYPE_SHARE;
		} else if (memo_type.equals("3")) {// 视频
			return TYPE_VIDEO;
		} else if (memo_type.equals("4")) {
			return TYPE_OTHER;
		} else {
			return TYPE_TEXT;
		}
	}

	public ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	/**
	 * 专家结果点击
	 * 
	 * @param expertResultListener
	 */
	public void setExpertResultListener(
			OnExpertActionListener expertResultListener) {
		this.expertResultListener = expertResultListener;
	}

	/**
	 * 点击
	 * 
	 * @param listener
	 */
	public void setItemClickListener(OnMomentsActionListener listener) {
		itemClickListener = listener;
	}

	/**
	 * 专家结果监听
	 * 
	 */
	public interface OnExpertActionListener {
		/**
		 * 同意/反对
		 * 
		 * @param relatvTxt
		 *            相对动态位置
		 * @param absultTxt
		 *            相对专家结果位置
		 * @param agree
		 *            是否同意
		 * @param oppose
		 *            是否反对
		 */
		void onExpertVote(int relatvTxt, int absultTxt, boolean agree,
				boolean oppose);

		/**
		 * 专家结果点击
		 * 
		 * @param relatvTxt
		 *            相对动态位置
		 * @param absultTxt
		 *            相对专家结果位置
		 */
		void onExpertClick(int relatvTxt, int absultTxt);

	}

	/**
	 * Every relativeTxt passed here is the holder's data position read at the moment of the
	 * gesture, not at bind time.
	 */
	public interface OnMomentsActionListener {
		/**
		 * 用户名头像
		 * 
		 * @param relativeTxt
		 *            在当前列表的位置
		 * @param userid
		 *            用户id
		 */
		void onUserClick(int relativeTxt, String userid);
	 
		/**
		 * 内容上的动作
		 * 
		 * @param relativeTxt
		 *            在当前列表的位置
		 */
		void onContentAction(int relativeTxt, String relateType,String is_from
				, String proj_id, String plat_to, String srvway_id);

		/**
		 * 去下单
		 * 
		 * @param relativeTxt
		 */
		void onGoOrderClick(int relativeTxt, TreasuryDetilasBean bean);

		/**
		 * @param relativeTxt
		 *            在当前列表的位置
		 */
		void onGridClick(int imgIndex, int relativeTxt, TreasuryDetilasBean bean);

		/**
		 * 评论
		 * 
		 * @param relativeTxt
		 *            在当前列表的位置
		 * @param absultTxt
		 *            在评论列表中的位置
		 */
		void onCommentItemClick(int relativeTxt, int absultTxt, TreasuryDetilasBean bean);

		/**
		 * 删除
		 * 
		 * @param relativeTxt
		 */
		void onDelete(int relativeTxt, TreasuryDetilasBean bean);

		/**
		 * 长按
		 * 
		 * @param relativeTxt
		 */
		void onMemoLongClick(int relativeTxt, TreasuryDetilasBean bean);

		/**
		 * 点赞
		 * 
		 * @param relativeTxt
		 */
		void onLikeClick(int relativeTxt, TreasuryDetilasBean bean);

		/**
		 * 取消赞
		 */
		void onUnlikeClick(int relativeTxt, TreasuryDetilasBean bean);

		/**
		 * 评论
		 * 
		 * @param relativeTxt
		 *            在当前列表的位置
		 */
		void onCommentClick(int relativeTxt, TreasuryDetilasBean bean);

		/**
		 * 分享
		 * 
		 * @param bean
		 */
		void onShareClick(int relativeTxt, TreasuryDetilasBean bean);

		/**
		 * 视频
		 */
		void onVideoClick(int relativeTxt, TreasuryDetilasBean bean);

		/**
		 * 专家点击
		 * 
		 * @param relativeTxt
		 * @param userid
		 *            专家id
		 */
		void onExpertNameClick(int relativeTxt, String userid);

	}

	/**
	 * 操作菜单选择监听
	 * 
	 */
	private class ActionListener implements SocialPopupWindow.ActionSelectListener {
		/**
		 * The holder is kept so the position is resolved when a menu entry is chosen, while the
		 * bean is fixed at bind time.
		 */
		BaseRecyclerViewHolder holder;

		private TreasuryDetilasBean bean;
		/**
		 * Time of the last accepted like or unlike tap. bindData creates a new ActionListener on
		 * each bind, so the throttle starts over whenever a row is rebound.
		 */
		private long lastClickTime = 0;

		public ActionListener(BaseRecyclerViewHolder holder,
				TreasuryDetilasBean bean) {
			this.holder = holder;
			this.bean = bean;
		}

		@Override
		public void onItemSelected(ActionItem item, int index) {
			int relativeTxt = holder.getDataPosition();
			if (relativeTxt < 0)
				return;
			switch (index) {
			case 0:// 赞
			{
				// Like taps within 700 ms of the last accepted one are ignored. For example, if a
				// tap is accepted at 1000 ms, a tap at 1500 ms is dropped and one at 1800 ms is
				// accepted. lastClickTime moves forward only on accepted taps.
				long currentClickTime = System.currentTimeMillis();
				if (currentClickTime - lastClickTime < 700)
					return;
				lastClickTime = currentClickTime;

				if (null != itemClickListener) {
					// The entry title chooses between like and unlike. bindData sets it to "赞" or
					// "取消" from self_like_id.
					if ("赞".equals(item.mTitle.toString()))
						itemClickListener.onLikeClick(relativeTxt, bean);
					else
						itemClickListener.onUnlikeClick(relativeTxt, bean);
				}
			}
				break;
			case 1:// 评论
				if (null != itemClickListener) {
					itemClickListener.onCommentClick(relativeTxt, bean);
				}
				break;
			case 2:// 分享
				if (null != itemClickListener) {
					itemClickListener.onShareClick(relativeTxt, bean);
				}
				break;
			}

		}

	}

	/**
	 * 专家结果监听
	 * 
	 */
	OnExpertActionListener expertResultListener;
	/**
	 * 动态相关监听，如图片点击事件、赞、评论等
	 * 
	 */
	OnMomentsActionListener itemClickListener;

	/**
	 * 自定义viewholder
	 */
	class MomentsViewHolder extends BaseRecyclerViewHolder<TreasuryDetilasBean> {

		// 所属适配器
		final MomentsAdapter adapter = MomentsAdapter.this;

		ImageViewChangeBg userHead;

		TextView userName, releaseTime, typeTag, location, userMemo;

		ImageView officialIcon, userLevelIcon, realNameIcon;

		/**
		 * multyPic and picClickListener are assigned only when initView inflated the picture stub
		 * for types 1 or 3 and found the grid; for other view types they stay null.
		 */
		MultyPicView multyPic;

		RelativeLayout viewStubLayout;

		TextView deleteButton, goOrderButton;

		MultyPicView.ClickCallback picClickListener;

		LinearLayout expertLayout;

		ExpertResultListView expertList;

		RelativeLayout snsLayout;

		/**
		 * One popup per holder, created in initView; each bind retitles it and gives it a new
		 * listener.
		 */
		SocialPopupWindow popupWindow;

		LinearLayout digCommentBody;

		View digLine;

		PraiseListView praiseList;

		CommentListView commentList;

		/**
		 * Only this constructor calls initView, which bindData depends on; onCreateViewHolder uses
		 * this one.
		 */
		public MomentsViewHolder(ViewGroup itemView,int type, int layoutId,
				BaseRecyclerAdapter adapter) {
			super(itemView,type, layoutId, adapter);
			initView(type);

		}

		public MomentsViewHolder(View itemView, BaseRecyclerAdapter adapter) {
			super(itemView, adapter);
		}

		public MomentsViewHolder(ViewGroup parent, int viewType,
				BaseRecyclerAdapter adapter) {
			super(parent, viewType, adapter);
		}

		private void initView(int type) {
			userHead = findView(R.id.item_discover_moments_user_head);
			userName = findView(R.id.item_discover_moments_user_name);
			releaseTime = findView(R.id.item_discover_moments_release_time);
			typeTag = findView(R.id.item_discover_moments_type_tv);
			location = findView(R.id.item_discover_moments_location);
			userMemo = findView(R.id.item_discover_moments_user_memo);
			officialIcon = findView(R.id.item_discover_moments_offical);
			userLevelIcon = findView(R.id.item_discover_moments_user_level);
			realNameIcon = findView(R.id.item_discover_moments_user_realname);
			ViewStub viewStub = findView(R.id.item_discover_moments_viewStub);
			// The stub is inflated here, once per holder, so a holder's picture area is fixed by
			// the view type it was created with. Types 2 and 4 leave the stub as the layout
			// declares it.
			switch (type) {
			case 0:
				viewStub.setVisibility(View.GONE);
				break;
			case 1:
			case 3:

				viewStub.setLayoutResource(R.layout.view_discover_moments_view_stub_image);
				viewStub.inflate();
				MultyPicView multyPicView = findView(R.id.item_discover_moments_multy_pic);
				PicClickListener clickCallback = new PicClickListener(this);
				if (null != multyPicView) {
					multyPic = multyPicView;
					multyPic.setMaxChildCount(9);
					picClickListener = clickCallback;
				}
				break;
			default:
				break;
			}
			viewStubLayout = findView(R.id.item_discover_moments_viewStub_layout);
			deleteButton = findView(R.id.item_discover_moments_detele);
			goOrderButton = findView(R.id.item_discover_moments_go_order);
			expertLayout = findView(R.id.item_discover_moments_expert_layout);
			expertList = findView(R.id.item_discover_moments_expert_list);

			snsLayout = findView(R.id.item_discover_moments_sns_layout);
			digCommentBody = findView(R.id.item_discover_moments_digcommentbody);
			digLine = findView(R.id.lin_dig);
			praiseList = findView(R.id.item_discover_moments_praise_ListView);
			commentList = findView(R.id.item_discover_moments_comment_list);

			popupWindow = new SocialPopupWindow(context);


		}

		@Override
		public void bindData(BaseRecyclerViewHolder holder, TreasuryDetilasBean t, int position) {
			super.bindData(holder, t, position);
			super.bindData(holder, t, position);
			final TreasuryDetilasBean bean = t;
			TreasuryInfoBean prodinfo = bean.getProdinfo();
			OrderUserInfoBean userinfo = bean.getUserinfo();
			OrderDetailsInfoBean proddetail = bean.getProddetail();
			List<OrderVerifyResultBean> verifyresult = bean.getVerifyresult();
			List<OrderRemarkBean> remark = bean.getRemark();
			List<MomentsLikeBean> like = bean.getLike();
			
			// size and commentSize are 0/1 flags for a non-empty like list and a non-empty remark
			// list, not counts.
			int size = 0;
			// A value that StringUtils.isEmpty reports as empty is replaced by "", so the
			// currentUserId.equals calls below always run on a non-null string.
			if (StringUtils.isEmpty(currentUserId)) {
				currentUserId = "";
			}
			if (!ListUtils.isEmpty(like)) {
				size = 1;
			}
			boolean isPraise = false;
			int commentSize = 0;
			if (!ListUtils.isEmpty(remark)) {
				commentSize = 1;
			}

			boolean isToTranslate = false;
			boolean isSelfRelease = false;
			if (userinfo != null) {
				// isToTranslate is true only for user_type "2". Such authors get the translation
				// icon in the official slot and never show a level or real-name badge.
				isToTranslate = !StringUtils.isEmpty(userinfo
						.getUser_type()) && userinfo.getUser_type().equals("2");
				userName.setText(userinfo.getNickname());
				String userHeadAdder = !StringUtils.isEmpty(userinfo
						.getUser_thumb()) ? AppConfig.IMAGE_HOST
						+ userinfo.getUser_thumb() : "drawable://2130837958";
				ImageViewAware imageViewAware = new ImageViewAware(userHead,
						false);
				getImageLoader().displayImage(userHeadAdder, imageViewAware,
						ImageOptions.getDefaultOptions());
				if (!isToTranslate) {
					if (!StringUtils.isEmpty(userinfo.getIs_offical())
							&& !userinfo.getIs_offical().equals("0")) {
						officialIcon.setVisibility(View.VISIBLE);
						officialIcon
								.setBackgroundResource(R.drawable.icon_persent);
					} else {
						officialIcon.setVisibility(View.GONE);
					}
				} else {
					officialIcon.setVisibility(View.VISIBLE);
					officialIcon
							.setBackgroundResource(R.drawable.icon_zcl_translate);
				}

				if (!isToTranslate) {
					if (!StringUtils.isEmpty(userinfo.getUser_level())) {
						// The level badge is the drawable named "icon_v" plus the raw level
						// string, so level "3" loads icon_v3. A level that parses to 0 or less
						// hides the badge.
						int u_level = NumberUtils.toInt(userinfo.getUser_level());
						if (u_level > 0) {
							userLevelIcon.setVisibility(View.VISIBLE);
							userLevelIcon.setBackgroundResource(ResourceUtils
									.getDrawableResId(context,
											"icon_v" + userinfo.getUser_level()));
						} else {
							userLevelIcon.setVisibility(View.GONE);
						}
					} else {
						userLevelIcon.setVisibility(View.GONE);
					}
				} else {
					userLevelIcon.setVisibility(View.GONE);
				}
				if (!isToTranslate) {
					if (!StringUtils.isEmpty(userinfo.getIs_realname())
							&& userinfo.getIs_realname().equals("1")) {
						realNameIcon.setVisibility(View.VISIBLE);
					} else {
						realNameIcon.setVisibility(View.GONE);
					}
				} else {
					realNameIcon.setVisibility(View.GONE);
				}
				// isSelfRelease stays false when the author's user_id is empty.
				if (!StringUtils.isEmpty(userinfo.getUser_id()))
					isSelfRelease = currentUserId.equals(userinfo.getUser_id());

			}
			
			if (prodinfo != null) {
				// Appending "000" to create_time before parsing multiplies it by 1000, so for
				// example "12" becomes 12000.
				releaseTime.setText(DateUtils.formatDate(NumberUtils.toLong(prodinfo
						.getCreate_time() + "000")));
				if (bean != null && !StringUtils.isEmpty(prodinfo.getCur_pos())) {
					location.setText(prodinfo.getCur_pos());
				} else {
					location.setText("未知");
				}

				if (proddetail != null) {
					if (!StringUtils.isEmpty(proddetail.getMemo())) {
						userMemo.setVisibility(View.VISIBLE);
						userMemo.setText(proddetail.getMemo());
						userMemo.setOnLongClickListener(new MemoLongClickListener(this));
					} else {
						userMemo.setVisibility(View.GONE);
					}
				}
				// The tag shows "置顶" when is_top is "1". Otherwise it shows "广告" when is_from is
				// "5", and in every other case it is hidden. Both outer branches run the same
				// is_from check.
				if (!StringUtils.isEmpty(prodinfo.getIs_top())) {
					if (prodinfo.getIs_top().equals("1")) {
						typeTag.setVisibility(View.VISIBLE);
						typeTag.setText("置顶");
					} else {
						if (!StringUtils.isEmpty(prodinfo.getIs_from())) {
							if (prodinfo.getIs_from().equals("5")) {
								typeTag.setVisibility(View.VISIBLE);
								typeTag.setText("广告");
							} else {
								typeTag.setVisibility(View.GONE);
							}
						} else {
							typeTag.setVisibility(View.GONE);
						}
					}

				} else {
					if (!StringUtils.isEmpty(prodinfo.getIs_from())) {
						if (prodinfo.getIs_from().equals("5")) {
							typeTag.setVisibility(View.VISIBLE);
							typeTag.setText("广告");
						} else {
							typeTag.setVisibility(View.GONE);
						}
					} else {
						typeTag.setVisibility(View.GONE);
					}

				}

			}

			// This must agree with the holder's view type, because multyPic exists only in holders
			// created for TYPE_IMAGES or TYPE_VIDEO.
			int momentType = getMomentType(position);

			switch (momentType) {
			case TYPE_IMAGES:
				// 多图
				if (proddetail != null) {
					List<ImageThumbBean> pic_urls = proddetail.getPic();
					// Each URL is IMAGE_HOST plus the picture's t field. A single picture goes
					// through setSingleImg at 400 by 300; two or more go through setImgs.
					String[] url = new String[pic_urls.size()];
					for (int i = 0; i < url.length; i++) {
						url[i] = AppConfig.IMAGE_HOST
								+ pic_urls.get(i).getT();
					}
					if (url.length == 1) {
						multyPic.setSingleImg(url[0], 400, 300);
					} else {
						multyPic.setImgs(url);
					}
					multyPic.setClickCallback(picClickListener);
					multyPic.setVisibility(View.VISIBLE);
				}
				break;
			case MomentsAdapter.TYPE_VIDEO:
				// 视频封面
				if (proddetail != null && proddetail.getMedia() != null
						&& proddetail.getMedia().getCover() != null) {
					String cover = proddetail.getMedia().getCover().getM();
					String url = AppConfig.IMAGE_HOST + cover;
					// The cover is sized at 200 by 150 dp, converted to pixels.
					int width = DensityUtils.dip2px(context, 200);
					int height = DensityUtils.dip2px(context, 150);
					multyPic.setSingleImg(url, width, height);
					multyPic.setClickCallback(picClickListener);
					multyPic.setVisibility(View.VISIBLE);
				}
				break;
			default:

				break;
			}
			// The play icon is added at most once per holder: an icon tagged "play_icon" from an
			// earlier bind makes the lookup non-null, and the add is skipped.
			if (momentType == TYPE_VIDEO && viewStubLayout.findViewWithTag("play_icon") == null) {

				// 播放图标
				int marginLeft = DensityUtils.dip2px(context, 100)
						- DensityUtils.dip2px(context, 25);
				int width_dip = DensityUtils.dip2px(context, 50);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						width_dip, width_dip);
				params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				params.setMargins(marginLeft, 0, 0, 0);
				ImageView iv = new ImageView(context);
				iv.setImageResource(R.drawable.icon_video_play);
				iv.setLayoutParams(params);
				iv.setTag("play_icon");
				viewStubLayout.addView(iv);
			}
			// 专家鉴定结果
			if (prodinfo.getIs_from().equals("1")) {
				if (!ListUtils.isEmpty(verifyresult)) {
					expertList.setDatas(verifyresult);
					expertList
							.setOnExpertResultListener(new ExpertResultClickListener(this));
					expertLayout.setVisibility(View.VISIBLE);
					expertList.setVisibility(View.VISIBLE);
				} else {
					expertLayout.setVisibility(View.GONE);
					expertList.setVisibility(View.GONE);
				}
			} else {
				expertLayout.setVisibility(View.GONE);
				expertList.setVisibility(View.GONE);
			}

			// 删除
			if (userinfo != null && currentUserId.equals(userinfo.getUser_id()) && prodinfo != null
					&& !prodinfo.getIs_from().equals("1")) {
				deleteButton.setVisibility(View.VISIBLE);
			} else {
				deleteButton.setVisibility(View.GONE);
			}
			// 去下单
			if (userinfo != null && currentUserId.equals(userinfo.getUser_id()) && prodinfo != null
					&& prodinfo.getIs_from().equals("3")) {
				goOrderButton.setVisibility(View.VISIBLE);
				goOrderButton.setOnClickListener(new GoOrderClickListener(this, bean));
			} else {
				goOrderButton.setVisibility(View.GONE);
			}
			// The delete listener is attached whether or not the button is visible.
			deleteButton.setOnClickListener(new DeleteClickListener(this, bean));

			// The avatar and name listeners both take the author id from prodinfo.getUser_id() at
			// click time, not from userinfo.
			userHead.setOnClickListener(new UserHeadClickListener(this));

			userName.setOnClickListener(new UserNameClickListener(this));

			// 点赞/评论
			if (size == 0 && commentSize == 0) {
				digCommentBody.setVisibility(View.GONE);
			} else {
				// 点赞
				if (size != 0) {
					// A self_like_id of "0" keeps isPraise false; any other value sets it true.
					if (bean.getSelf_like_id().equals("0")) {
						isPraise = false;
					} else {
						isPraise = true;
					}
					praiseList.setOnItemClickListener(new PraiseItemClickListener(
							this));
					praiseList.setDatas(like);
					praiseList.setVisibility(View.VISIBLE);
				} else {
					praiseList.setVisibility(View.GONE);
				}
				// 评论
				if (commentSize != 0) {
					commentList.setIOnListNameClick(new CommentNameClickListener(this));
					commentList
							.setOnItemClickListener(new MomentsRemarkClickListener(this));
					commentList
							.setOnItemLongClickListener(new CommentLongClickListener(this));
					commentList.setDatas(remark);
					commentList.setVisibility(View.VISIBLE);
				} else {
					commentList.setVisibility(View.GONE);
				}

				digCommentBody.setVisibility(View.VISIBLE);
			}
			// The divider between likes and comments shows only when both lists are non-empty.
			digLine.setVisibility(size != 0 && commentSize != 0 ? View.VISIBLE
					: View.GONE);

			// isPraise is computed only inside the non-empty-likes branch. A row with no likes
			// therefore always offers "赞", whatever its self_like_id is.
			if (isPraise) {
				popupWindow.getItems().get(0).mTitle = "取消";
			} else {
				popupWindow.getItems().get(0).mTitle = "赞";
			}
			// The third entry is hidden when showActionEnabled is true or the author's user_type
			// is "2". Otherwise it is hidden only on the viewer's own moments.
			if (showActionEnabled || isToTranslate) {
				popupWindow.setThirdVisible(false, context);
			} else {
				if (isSelfRelease) {
					popupWindow.setThirdVisible(false, context);
				} else {
					popupWindow.setThirdVisible(true, context);
				}

			}

			// update runs after the title and third-entry changes. The new ActionListener carries
			// this bind's bean.
			popupWindow.update();
			popupWindow.setListener(new ActionListener(this, bean));
			snsLayout.setOnClickListener(new SnsClickListener(this));

		}

	}

	/**
	 * 内容的点击回调
	 * 
	 * 
	 */
	class PicClickListener implements MultyPicView.ClickCallback {
		BaseRecyclerViewHolder holder;

		public PicClickListener(BaseRecyclerViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onPicClick(int index, String[] urls) {
			int relativeTxt = holder.getDataPosition();
			if (relativeTxt < 0)
				return;
			// The type is recomputed from the position at tap time, and -1 (no item there) drops
			// the tap.
			int type = getMomentType(relativeTxt);
			if (type < 0)
				return;
			switch (type) {
			// TYPE_IMAGES and every type other than TYPE_VIDEO report a grid click with the
			// picture index and a null bean. TYPE_VIDEO instead reports onVideoClick with the
			// current item.
			case TYPE_IMAGES:
			default:
				// 图片
				if (null != itemClickListener)
					itemClickListener.onGridClick(index, relativeTxt, null);
				break;

			case TYPE_VIDEO:
				if (null != itemClickListener)
					itemClickListener.onVideoClick(relativeTxt, getItem(relativeTxt));

				break;
			}

		}

		@Override
		public void onPicLongClick(int index, String[] urls) {
			// A long press on a picture is reported the same way as a long press on the moment's
			// text.
			int relativeTxt = holder.getDataPosition();
			if (relativeTxt < 0)
				return;
			if (null != itemClickListener)
				itemClickListener.onMemoLongClick(relativeTxt, getItem(relativeTxt));
		}
	}
}
