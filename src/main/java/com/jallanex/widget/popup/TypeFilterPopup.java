/*
 * Shows a drop-down filter with four grids of checkable items: sixteen category cells (an all/none
 * header followed by fifteen categories) and one cell each for verify, video and follow. Taps
 * reach onCheck, which flips checks in the four lists and keeps the header in step with the
 * categories; the adapters only draw the lists' state. The lists are rebuilt from the string
 * cached by HomeCache at construction and on every toggle that opens the popup, so changes made
 * without submitting are lost on reopen. onSubmit turns the checks into a comma-led JSON fragment,
 * caches it and passes it to the callback, which also gets the initial fragment during
 * construction.
 */
package com.jallanex.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.base.BaseListAdapter;
import com.jallanex.bean.utils.TypePopupWindowBean;
import com.jallanex.utils.HomeCache;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class TypeFilterPopup extends PopupWindow {
    private Context context;
    private GridViewForScrollView categoryGrid;
    private GridViewForScrollView verifyGrid;
    private GridViewForScrollView videoGrid;
    private GridViewForScrollView followGrid;
    private TextView submitView;
    private TextView cancelView;
    private final int location[] = new int[2];;
    private View bottomView = null;
    /**
     * Index 0 is the all/none header: its check and title follow the state of indexes 1 to 15, and
     * it never adds a key to the filter.
     */
    private List<TypePopupWindowBean> categoryItems;
    //认证状态
    //is_verify
    private List<TypePopupWindowBean> verifyItems;
    //视频
    //video
    private List<TypePopupWindowBean> videoItems;
    //已关注
    //is_follow
    private List<TypePopupWindowBean> followItems;


    private CategoryAdapter categoryAdapter;
    private VerifyAdapter verifyAdapter;
    private VideoAdapter videoAdapter;
    private FollowAdapter followAdapter;
    /**
     * May be null; notifyCallback and onSubmit check it before each use.
     */
    private TypeFilterListener callback = null;


    /**
     * All four listeners forward to onCheck, which tells the grids apart by the bean's type rather
     * than by which listener fired.
     */
    AdapterView.OnItemClickListener categoryListener = new CategoryItemListener(this);

    AdapterView.OnItemClickListener verifyListener = new VerifyItemListener(this);

    AdapterView.OnItemClickListener videoListener = new VideoItemListener(this);

    AdapterView.OnItemClickListener followListener = new FollowItemListener(this);


    /**
     * Flips the check of the tapped bean, choosing the list by bean.getType() (1 categories, 2
     * verify, 3 video, 4 follow); positions past the list's end and other type values do nothing.
     * Only the affected grid's adapter is redrawn, except where selectAll or deselectAll take
     * over.
     */
    public void onCheck(TypePopupWindowBean bean, int position) {
        if (bean.isCheck()) {
            switch (bean.getType()) {
                case 1:
                    if (categoryItems.size() > position) {
                        // Unchecking the checked header clears the header and every category at
                        // once.
                        if(position == 0 && categoryItems.get(0).isCheck() ){
                            deselectAll();
                        }else{
                            // Unchecking one category breaks the all-checked state, so the header
                            // is unchecked and retitled first. E.g. with all fifteen checked,
                            // tapping one leaves fourteen checked and the header reading 全部.
                            if (isAllCategoriesChecked()){
                                categoryItems.get(0).setCheck(false);
                                categoryItems.get(0).setTitle("全部");
                            }
                            categoryItems.get(position).setCheck(false);
                            categoryAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 2:
                    if (verifyItems.size() > position) {
                        verifyItems.get(position).setCheck(false);
                        verifyAdapter.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    if (videoItems.size() > position) {
                        videoItems.get(position).setCheck(false);
                        videoAdapter.notifyDataSetChanged();
                    }
                    break;
                case 4:
                    if (followItems.size() > position) {
                        followItems.get(position).setCheck(false);
                        followAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        } else {
            switch (bean.getType()) {
                case 1:
                    if (categoryItems.size() > position) {
                        // Tapping the unchecked header checks everything; otherwise only the
                        // tapped category is checked.
                        if(position==0){
                            selectAll();
                        }else{
                            categoryItems.get(position).setCheck(true);
                            // Checking the last unchecked category also checks the header and
                            // gives it the deselect title 全部取消, matching what selectAll produces.
                            if (isAllCategoriesChecked()){
                                categoryItems.get(0).setCheck(true);
                                categoryItems.get(0).setTitle("全部取消");
                            }
                            categoryAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 2:
                    if (verifyItems.size() > position) {
                        verifyItems.get(position).setCheck(true);
                        verifyAdapter.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    if (videoItems.size() > position) {
                        videoItems.get(position).setCheck(true);
                        videoAdapter.notifyDataSetChanged();
                    }
                    break;
                case 4:
                    if (followItems.size() > position) {
                        followItems.get(position).setCheck(true);
                        followAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Checks the header and every category and gives the header its deselect title; verify, video
     * and follow are left as they are.
     */
    public void selectAll() {
        for (int i = 0; i < categoryItems.size(); i++) {
            if(i==0){
                categoryItems.get(i).setTitle("全部取消");
            }
            categoryItems.get(i).setCheck(true);
        }
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the header and every category and restores the header's 全部 title; verify, video and
     * follow are left as they are.
     */
    public void deselectAll() {
        for (int i = 0; i < categoryItems.size(); i++) {
            if(i==0){
                categoryItems.get(i).setTitle("全部");
            }
            categoryItems.get(i).setCheck(false);
        }
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Returns false at the first checked item in any of the four lists, header included, and true
     * only when none is checked, which includes all lists being empty.
     */
    public boolean isNoneChecked(){
        boolean ischcke = false;
        for (int i = 0; i < categoryItems.size(); i++) {
             if(categoryItems.get(i).isCheck()){
                 return ischcke;
             }
        }
        for (int i = 0; i < verifyItems.size(); i++) {
            if(verifyItems.get(i).isCheck()){
                return ischcke;
            }
        }
        for (int i = 0; i < videoItems.size(); i++) {
            if(videoItems.get(i).isCheck()){
                return ischcke;
            }
        }
        for (int i = 0; i < followItems.size(); i++) {
            if(followItems.get(i).isCheck()){
                return ischcke;
            }
        }
        return true;
    }

    /**
     * Skips the header at index 0, so it answers for categories 1 to 15 only; a list holding just
     * the header yields true.
     */
    public boolean isAllCategoriesChecked(){
        boolean ischcke = false;
        for (int i = 0; i < categoryItems.size(); i++) {
            if( i != 0 && !categoryItems.get(i).isCheck()){
                return ischcke;
            }
        }
        return true;
    }

    /**
     * Reads index 0 without a size check, so the list must not be empty; initLists puts exactly
     * one item in each of the verify, video and follow lists, which the next two methods also rely
     * on.
     */
    public boolean isVerifyChecked(){
        return verifyItems.get(0).isCheck();
    }

    public boolean isVideoChecked(){
        return videoItems.get(0).isCheck();
    }

    public boolean isFollowChecked(){
        return followItems.get(0).isCheck();
    }

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public TypeFilterPopup(Context context,TypeFilterListener callback) {
        // The callback is stored before initLists runs, because initLists ends by reporting the
        // initial filter through it.
        this.context = context;
        setCallback(callback);
        View view = LayoutInflater.from(context).inflate(R.layout.view_type_discovery_moment_news, null);
        // The grids and buttons must be looked up before initLists, which attaches listeners and
        // adapters to the grids.
        categoryGrid = (GridViewForScrollView) view.findViewById(R.id.view_type_discovery_moment_grid_1);
        verifyGrid = (GridViewForScrollView) view.findViewById(R.id.view_type_discovery_moment_grid_2);
        videoGrid = (GridViewForScrollView) view.findViewById(R.id.view_type_discovery_moment_grid_3);
        followGrid = (GridViewForScrollView) view.findViewById(R.id.view_type_discovery_moment_grid_4);
        submitView = (TextView) view.findViewById(R.id.view_type_discovery_moment_tv_submit);
        cancelView = (TextView) view.findViewById(R.id.view_type_discovery_moment_tv_cancel);
        bottomView = view.findViewById(R.id.view_type_discovery_moment_bootom_view);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        // 设置弹出窗体的高
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的宽
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        update();
        setAnimationStyle(R.style.AnimBottom); //设置动画
        // Color value 0 has zero alpha, so the popup window's own background is fully transparent.
        ColorDrawable drawable = new ColorDrawable(0);
        setBackgroundDrawable(drawable);
        initLists();
        // Clicks on the submit or cancel view go to their own listeners; a click on any other part
        // of the root view that no child handles dismisses the popup.
        view.setOnClickListener(new DismissListener(this));
        submitView.setOnClickListener(new SubmitListener(this));
        // The cancel view only clears the on-screen checks; the cache keeps the last submitted
        // filter until the next submit.
        cancelView.setOnClickListener(new ResetListener(this));
    }

    /**
     * Rebuilds the four lists with nothing checked, overlays the cached selection, binds each
     * grid, and finally reports the resulting filter to the callback.
     */
    public void initLists() {
        categoryItems = new ArrayList<>();
        verifyItems = new ArrayList<>();
        videoItems = new ArrayList<>();
        followItems = new ArrayList<>();

        // The third argument is 1, 2, 3 or 4 per grid, matching the cases onCheck switches on; the
        // last argument matches the strings buildFilterParams and restoreFromCache work with, "1"
        // to "15" for the categories.
        categoryItems.add(new TypePopupWindowBean("全部", false, 1, -1, "all"));
        categoryItems.add(new TypePopupWindowBean("中国瓷器", false, 1, 0, "1"));
        categoryItems.add(new TypePopupWindowBean("中国书画", false, 1, 1, "2"));
        categoryItems.add(new TypePopupWindowBean("油画雕塑", false, 1, 2, "3"));
        categoryItems.add(new TypePopupWindowBean("古代家具", false, 1, 3, "4"));
        categoryItems.add(new TypePopupWindowBean("紫砂收藏", false, 1, 4, "5"));
        categoryItems.add(new TypePopupWindowBean("青铜器", false, 1, 5, "6"));
        categoryItems.add(new TypePopupWindowBean("玉器珠宝", false, 1, 6, "7"));
        categoryItems.add(new TypePopupWindowBean("宗教收藏", false, 1, 7, "8"));
        categoryItems.add(new TypePopupWindowBean("红色收藏", false, 1, 8, "9"));
        categoryItems.add(new TypePopupWindowBean("邮品钱币", false, 1, 9, "10"));
        categoryItems.add(new TypePopupWindowBean("国石玺刻", false, 1, 10, "11"));
        categoryItems.add(new TypePopupWindowBean("竹木牙雕", false, 1, 11, "12"));
        categoryItems.add(new TypePopupWindowBean("奢侈私享", false, 1, 12, "13"));
        categoryItems.add(new TypePopupWindowBean("科技古董", false, 1, 13, "14"));
        categoryItems.add(new TypePopupWindowBean("其他收藏", false, 1, 14, "15"));

        // Each of these three lists holds a single item, which is why their isChecked methods read
        // only index 0.
        verifyItems.add(new TypePopupWindowBean("已鉴定", false, 2, 0,"is_verify"));
        videoItems.add(new TypePopupWindowBean("视频", false, 3, 0,"video"));
        followItems.add(new TypePopupWindowBean("已关注", false, 4, 0,"is_follow"));
        // Restoring before the adapters are created means their first draw already shows the
        // cached checks.
        restoreFromCache();
        categoryGrid.setOnItemClickListener(categoryListener);
        categoryAdapter = new CategoryAdapter(context);
        categoryGrid.setAdapter(categoryAdapter);
        categoryAdapter.replaceItems(categoryItems);

        verifyGrid.setOnItemClickListener(verifyListener);
        verifyAdapter = new VerifyAdapter(context);
        verifyGrid.setAdapter(verifyAdapter);
        verifyAdapter.replaceItems(verifyItems);

        videoGrid.setOnItemClickListener(videoListener);
        videoAdapter = new VideoAdapter(context);
        videoGrid.setAdapter(videoAdapter);
        videoAdapter.replaceItems(videoItems);

        followGrid.setOnItemClickListener(followListener);
        followAdapter = new FollowAdapter(context);
        followGrid.setAdapter(followAdapter);
        followAdapter.replaceItems(followItems);
        // Reports the restored filter right away, so the caller can load data for it without
        // waiting for a submit.
        notifyCallback();
    }

    /**
     * 将当前筛选选中的参数通过回调传递出去
     */
    private void notifyCallback() {
        // Does nothing without a callback; a null result from buildFilterParams is sent as an
        // empty string.
        if (callback != null) {
            String params = buildFilterParams();
            if (params == null) params = "";
            callback.onParamsChanged(params);
        }
    }

    /**
     * 构建当前筛选条件的 JSON 格式字符串
     * @return 筛选条件字符串
     */
    public String buildFilterParams() {
        String filter;
        // Null is returned only when categoryItems is empty; the verify, video and follow reads
        // below still need each list's index 0 item.
        if (!ListUtils.isEmpty(categoryItems) && !ListUtils.isEmpty(categoryItems)) {

            // Each entry is appended with a leading comma and no surrounding braces, so the result
            // is a fragment to splice into a larger JSON object; with nothing checked it stays the
            // empty string.
            filter = "";
            if (isVerifyChecked()) {
                filter += ",\"" + "is_verify" + "\":\"1\"";
            }
            if (isVideoChecked()) {
                filter += ",\"" + "video" + "\":\"1\"";
            }
            if (isFollowChecked()) {
                filter += ",\"" + "is_follow" + "\":\"1\"";
            }
            // Keys of the checked categories are joined with commas, skipping the header. E.g.
            // verify plus keys 1 and 3 checked gives ,"is_verify":"1","cateid":"1,3".
            String cateid = "";

            for (int i = 0; i < categoryItems.size(); i++) {
                if(i==0){

                }else{
                    if (categoryItems.get(i).isCheck()) {
                        cateid = cateid + categoryItems.get(i).getKey() + ",";
                    }
                }
            }
            if (!StringUtils.isEmpty(cateid)) {
                // The substring drops the loop's trailing comma; cateid is always written last,
                // which restoreFromCache relies on when it reads the key list.
                filter += ",\"" + "cateid" + "\":\"" + cateid.substring(0, cateid.length() - 1) + "\"";
            }
        } else {
            filter = null;
        }
        return filter;
    }

    /**
     * A null cache leaves the lists as they are, while an empty cached string clears every check.
     */
    private void restoreFromCache() {
        String typeStr = HomeCache.getTypePopList(context);
        if (typeStr == null) {
            return;
        }
        if (StringUtils.isEmpty(typeStr)) {
            resetChecks();
            return;
        }
        // Strips colons, quotes and the leading comma so plain substring tests can follow. E.g.
        // ,"is_verify":"1","cateid":"1,3" becomes is_verify1,cateid1,3.
        typeStr = typeStr.replaceAll(":", "");
        typeStr = typeStr.replaceAll("\"", "");
        typeStr = typeStr.replaceFirst(",", "");
        LogUtils.logError("ABC", "-----  " + typeStr);
        // Flags are only ever set here, never cleared, so an exact restore needs the checks reset
        // first, as toggle does.
        if (typeStr.contains("is_verify") && !ListUtils.isEmpty(verifyItems)) {
            verifyItems.get(0).setCheck(true);
        }

        if (typeStr.contains("video") && !ListUtils.isEmpty(videoItems)) {
            videoItems.get(0).setCheck(true);
        }

        if (typeStr.contains("is_follow") && !ListUtils.isEmpty(followItems)) {
            followItems.get(0).setCheck(true);
        }
        // Everything after cateid is read as the comma-separated key list, which holds because
        // cateid comes last; in the example the rest is 1,3, so keys 1 and 3 are checked. Keys
        // matching no category are ignored and the header at j=0 is never compared.
        if (typeStr.contains("cateid") && !ListUtils.isEmpty(categoryItems)) {
            int index = typeStr.indexOf("cateid");
            String arrStr = typeStr.substring(index + "cateid".length(), typeStr.length());
            String[] arr = arrStr.split(",");
            if (arr != null && arr.length > 0) {
                for (int i = 0; i < arr.length; i++) {
                    for (int j = 0; j < categoryItems.size(); j++) {
                        if (j==0){
                            continue;
                        }
                        if (arr[i].equals(categoryItems.get(j).getKey())) {
                            categoryItems.get(j).setCheck(true);
                            break;
                        }
                    }
                }
            }
            // Fifteen restored keys mean every category came back checked, so the header is
            // checked and retitled as selectAll would do.
            if(arr.length==15){
                categoryItems.get(0).setCheck(true);
                categoryItems.get(0).setTitle("全部取消");
            }
        }
    }

    /**
     * Opening drops any unsubmitted taps: checks are cleared, reloaded from the cache and redrawn
     * before showAsDropDown places the popup below the given view. If the popup is already
     * showing, the call just dismisses it.
     */
    public void toggle(View view){
        view.getLocationOnScreen(location);
        if (!this.isShowing()) {
        	resetChecks();
        	restoreFromCache();
        	notifyAdapters();
        	this.showAsDropDown(view);
        } else {
            this.dismiss();
        }
    }

    /**
     * Unchecks every item in all four lists and resets the header title, but redraws nothing;
     * callers that need the grids updated follow it with notifyAdapters.
     */
    public void resetChecks(){
        for (int i = 0; i < categoryItems.size(); i++) {
            if(categoryItems.get(i).isCheck()){
                categoryItems.get(i).setCheck(false);
                // Only a checked header carries the deselect title, so the title is reset only
                // when the header was checked.
                if(i==0){
                    categoryItems.get(i).setTitle("全部");
                }
            }
        }

        for (int i = 0; i < verifyItems.size(); i++) {
            if(verifyItems.get(i).isCheck()){
                verifyItems.get(i).setCheck(false);
            }
        }

        for (int i = 0; i < videoItems.size(); i++) {
            if(videoItems.get(i).isCheck()){
                videoItems.get(i).setCheck(false);
            }
        }

        for (int i = 0; i < followItems.size(); i++) {
            if(followItems.get(i).isCheck()){
                followItems.get(i).setCheck(false);
            }
        }
    }

    /**
     * Redraws all four grids after changes made to the lists outside onCheck.
     */
    public void notifyAdapters(){
        categoryAdapter.notifyDataSetChanged();
        verifyAdapter.notifyDataSetChanged();
        videoAdapter.notifyDataSetChanged();
        followAdapter.notifyDataSetChanged();
    }

    /**
     * Caches the fragment before calling back, so the next toggle or construction restores exactly
     * what was submitted; nothing checked caches an empty string, which restoreFromCache treats as
     * clear-all.
     */
    public void onSubmit(){
            String body = buildFilterParams();
            if (body == null) body = "";
            LogUtils.logError("IOP", "body    " + body);
            HomeCache.saveTypePopList(context, body);
            if (callback != null) {
                callback.onCheck(body);
            }
            dismiss();
    }



    /**
     * Draws one category cell; the view holder is kept as the view's tag so a recycled cell skips
     * the view lookups.
     */
    class CategoryAdapter extends BaseListAdapter<TypePopupWindowBean> {
        class CategoryViewHolder {
            RelativeLayout layout;
            TextView title;
            ImageView checkIcon;
        }

        public CategoryAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            CategoryViewHolder holder = null;
            if (view == null) {
                holder = new CategoryViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.view_item_type_discovery_moment_bootom, null);
                holder.layout = (RelativeLayout) findView(view, R.id.view_item_type_discovery_moment_bootom_layout);
                holder.title = (TextView) findView(view, R.id.view_item_type_discovery_moment_bootom_text);
                holder.checkIcon = (ImageView) findView(view, R.id.view_item_type_discovery_moment_bootom_chcke);
                view.setTag(holder);
            } else {
                holder = (CategoryViewHolder) view.getTag();
            }
            TypePopupWindowBean bean = (TypePopupWindowBean) getItem(position);
            holder.title.setText(bean.getTitle());
            // Both branches set the background and the icon, since a recycled cell may still show
            // the other state.
            if (bean.isCheck()) {
                holder.layout.setBackgroundResource(R.drawable.shape_type_popwinow_item_chcke_bg);
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.layout.setBackgroundResource(R.drawable.shape_type_popwinow_item_chcke_no_bg);
                holder.checkIcon.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * Same cell layout and drawing as CategoryAdapter, used for the single verify item.
     */
    class VerifyAdapter extends BaseListAdapter<TypePopupWindowBean> {

        class VerifyViewHolder {
            RelativeLayout layout;
            TextView title;
            ImageView checkIcon;
        }

        public VerifyAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            VerifyViewHolder holder = null;
            if (view == null) {
                holder = new VerifyViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.view_item_type_discovery_moment_bootom, null);
                holder.layout = (RelativeLayout) findView(view, R.id.view_item_type_discovery_moment_bootom_layout);
                holder.title = (TextView) findView(view, R.id.view_item_type_discovery_moment_bootom_text);
                holder.checkIcon = (ImageView) findView(view, R.id.view_item_type_discovery_moment_bootom_chcke);
                view.setTag(holder);
            } else {
                holder = (VerifyViewHolder) view.getTag();
            }
            TypePopupWindowBean bean = (TypePopupWindowBean) getItem(position);
            holder.title.setText(bean.getTitle());
            if (bean.isCheck()) {
                holder.layout.setBackgroundResource(R.drawable.shape_type_popwinow_item_chcke_bg);
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.layout.setBackgroundResource(R.drawable.shape_type_popwinow_item_chcke_no_bg);
                holder.checkIcon.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * Same cell layout and drawing as CategoryAdapter, used for the single video item.
     */
    class VideoAdapter extends BaseListAdapter<TypePopupWindowBean> {

        class VideoViewHolder {
            RelativeLayout layout;
            TextView title;
            ImageView checkIcon;

        }

        public VideoAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            VideoViewHolder holder = null;
            if (view == null) {
                holder = new VideoViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.view_item_type_discovery_moment_bootom, null);
                holder.layout = (RelativeLayout) findView(view, R.id.view_item_type_discovery_moment_bootom_layout);
                holder.title = (TextView) findView(view, R.id.view_item_type_discovery_moment_bootom_text);
                holder.checkIcon = (ImageView) findView(view, R.id.view_item_type_discovery_moment_bootom_chcke);
                view.setTag(holder);
            } else {
                holder = (VideoViewHolder) view.getTag();
            }
            TypePopupWindowBean bean = (TypePopupWindowBean) getItem(position);
            holder.title.setText(bean.getTitle());
            if (bean.isCheck()) {
                holder.layout.setBackgroundResource(R.drawable.shape_type_popwinow_item_chcke_bg);
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.layout.setBackgroundResource(R.drawable.shape_type_popwinow_item_chcke_no_bg);
                holder.checkIcon.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * Same cell layout and drawing as CategoryAdapter, used for the single follow item.
     */
    class FollowAdapter extends BaseListAdapter<TypePopupWindowBean> {

        class FollowViewHolder {
            RelativeLayout layout;
            TextView title;
            ImageView checkIcon;
        }

        public FollowAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            FollowViewHolder holder = null;
            if (view == null) {
                holder = new FollowViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.view_item_type_discovery_moment_bootom, null);
                holder.layout = (RelativeLayout) findView(view, R.id.view_item_type_discovery_moment_bootom_layout);
                holder.title = (TextView) findView(view, R.id.view_item_type_discovery_moment_bootom_text);
                holder.checkIcon = (ImageView) findView(view, R.id.view_item_type_discovery_moment_bootom_chcke);
                view.setTag(holder);
            } else {
                holder = (FollowViewHolder) view.getTag();
            }
            TypePopupWindowBean bean = (TypePopupWindowBean) getItem(position);
            holder.title.setText(bean.getTitle());
            if (bean.isCheck()) {
                holder.layout.setBackgroundResource(R.drawable.shape_type_popwinow_item_chcke_bg);
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.layout.setBackgroundResource(R.drawable.shape_type_popwinow_item_chcke_no_bg);
                holder.checkIcon.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * Null is allowed; notifyCallback and onSubmit then skip the callback.
     */
    public void setCallback(TypeFilterListener callback) {
        this.callback = callback;
    }

    /**
     * 筛选弹窗的回调
     */
    public interface TypeFilterListener {
        /**
         * 初始化后回调当前的筛选条件
         * @param filter JSON 格式的筛选字符串
         */
        void onParamsChanged(String filter);

        /**
         * 点击确认后回调筛选条件
         * @param body JSON 格式的筛选字符串
         */
        void onCheck(String body);
    }
}
