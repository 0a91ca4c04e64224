/*
 * Binds the expert verification results of an order into list rows and plays each result's voice
 * memo through one shared AudioPlayer. getView fills a row from an OrderVerifyResultBean and its
 * verify detail. It also drives the voice icon animation and the progress bar from the detail's
 * play and complete flags. The adapter is itself the player's playback and focus listener. Those
 * callbacks update the flags by matching the reported path against each item's voice url, delete
 * voice caches, and call notifyDataSetChanged so the rows redraw. Clicks go through small listener
 * objects that hold this adapter, the row position and the bean.
 */
package com.jallanex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallanex.R;
import com.jallanex.base.BaseListAdapter;
import com.jallanex.bean.orders.OrderVerifyResultBean;
import com.jallanex.callback.ViewItemCallback;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.AudioPlayer;
import com.jallanex.utils.ImageOptions;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.Md5Utils;
import com.jallanex.utils.NumberUtils;
import com.jallanex.utils.PreferenceUtils;
import com.jallanex.utils.DateUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.utils.ToastUtils;
import com.jallanex.utils.VideoCacheUtils;
import com.brivezo.media.FocusListener;
import com.brivezo.media.PlaybackListener;

public class AntiquesExpertCommentAdapter extends BaseListAdapter<OrderVerifyResultBean> implements
        PlaybackListener, FocusListener {

    /**
     * One player shared by every row, created in the constructor with this adapter registered as
     * both its playback listener and its focus listener.
     */
    AudioPlayer mediaPlayer = null;

    public AntiquesExpertCommentAdapter(Context context) {
        super(context);
        mediaPlayer = new AudioPlayer(this.context);
        mediaPlayer.setListener((PlaybackListener) this);
        mediaPlayer.setFocusListener((FocusListener) this);
    }

    public void setOnVerifyClickListener(OnVerifyClickListener listener) {
        this.verifyListener = listener;
    }

    /**
     * Receives add-comment clicks; it is set through setOnVerifyClickListener and read directly by
     * VerifyClickListener.
     */
    OnVerifyClickListener verifyListener;

    public interface OnVerifyClickListener {

        public void onVerifyClick(int pos, OrderVerifyResultBean bean);
    }


    @Override
    @SuppressLint("ViewHolder")
    public View getView(final int position, View convertView, ViewGroup arg2) {
        // Views are looked up once per inflated row and cached in the row's tag, so a recycled row
        // skips every findViewById call.
        ExpertCommentHolder holder;
        if (convertView == null) {
            holder = new ExpertCommentHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_antiques_expert_comment, null);
            holder.addCommentButton = (TextView) convertView.findViewById(R.id.item_comentadd_bt);
            holder.addCommentButton.setBackgroundResource(R.drawable.order_speed_item_bt_selector);
            holder.headView = (ImageView) convertView.findViewById(R.id.item_antiques_expert_head);
            holder.typeView = (TextView) convertView.findViewById(R.id.item_antiques_expert_type);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_antiques_expert_name);
            holder.resultView = (TextView) convertView.findViewById(R.id.item_antiques_expert_result);

            holder.commentView = (TextView) convertView.findViewById(R.id.item_antiques_expert_comment);
            holder.commentAddView = (TextView) convertView.findViewById(R.id.item_antiques_expert_comment_add);
            holder.addLineView = (View) convertView.findViewById(R.id.item_comment_addline);
            holder.worthView = (TextView) convertView.findViewById(R.id.item_antiques_expert_worth);
            holder.ageView = (TextView) convertView.findViewById(R.id.item_antiques_expert_age);

            holder.voicePlayLayout = (LinearLayout) convertView.findViewById(R.id.ll_voice_play);
            holder.voicePlayIcon = (ImageView) convertView.findViewById(R.id.iv_voice_play);
            holder.voiceTimeView = (TextView) convertView.findViewById(R.id.tv_voice_time);
            holder.voiceLayout = (LinearLayout) convertView.findViewById(R.id.ll_voice_layout);
            holder.voiceProgress = (ProgressBar) convertView.findViewById(R.id.iv_voice_pb);
            convertView.setTag(holder);
        } else {
            holder = (ExpertCommentHolder) convertView.getTag();
        }

        final OrderVerifyResultBean item = getItem(position);

        String expertId = item.getExpert_id();
        // User id read from preferences, with "1111" returned when none is stored; it is compared
        // with the expert id below.
        String userid = PreferenceUtils.getString(context, "Userid_JBS", "1111");

        LogUtils.logError("userid==" + userid);
        LogUtils.logError("expert_id==" + expertId);
        LogUtils.logError("Extra_memo==" + item.getVerify_detail().getExtra_memo());

        // The add-comment button shows only when the stored user id equals this result's expert id
        // and is_extra_verify is "0". Every other case sets it to GONE, which also hides a button
        // left visible on a recycled row.
        if (userid.equals(expertId)) {// The current user is the expert of this verify.
            // Is extra verify
            if (item.getIs_extra_verify().equals("0")) {// Is not extra verify
                holder.addCommentButton.setVisibility(View.VISIBLE);
            } else {
                holder.addCommentButton.setVisibility(View.GONE);
            }
        } else {
            holder.addCommentButton.setVisibility(View.GONE);
        }

        LogUtils.logError("beanbeanbean" + item.getIs_extra_verify());

        // A new listener on each bind captures the current position and bean, so a recycled view
        // reports the row it now shows rather than the one it was created for.
        VerifyClickListener listener = new VerifyClickListener(this, position, item);
        holder.addCommentButton.setOnClickListener(listener);

        // The avatar url is IMAGE_HOST joined with the relative thumb path of the user.
        String headUrl = AppConfig.IMAGE_HOST + item.getUser_thumb();
        displayImageWithOptions(holder.headView, headUrl, ImageOptions.expertHeadOptions());
        holder.nameView.setText(item.getUser_name());

        // Verify result "1" gets the true label and "0" the false label. Any other value gets the
        // doubt label, and a null result gets the error label with the doubt color and background.
        if (item.getVerify_result() != null) {
            if (item.getVerify_result().equals("1")) {
                holder.resultView.setText("真");
                holder.resultView.setTextColor(0xFFF17252);
                holder.resultView.setBackgroundResource(R.drawable.completed_result_true_bg);
            } else if (item.getVerify_result().equals("0")) {
                holder.resultView.setText("假");
                holder.resultView.setTextColor(0xFF74CDD3);
                holder.resultView.setBackgroundResource(R.drawable.completed_result_false_bg);
            } else {
                holder.resultView.setText("疑");
                holder.resultView.setTextColor(0xFFF8BD00);
                holder.resultView.setBackgroundResource(R.drawable.completed_result_doubt_bg);
            }
        } else {
            holder.resultView.setText("错");
            holder.resultView.setTextColor(0xFFF8BD00);
            holder.resultView.setBackgroundResource(R.drawable.completed_result_doubt_bg);
        }

        // Service "1" always sets the orange color but sets the text only when money is non-empty;
        // service "2" sets both color and text; any other id leaves the type view as it was bound
        // before.
        if (item.getService_id().equals("1")) {
            if (!StringUtils.isEmpty(item.getMoney())) {
                holder.typeView.setText("极速");
            }
            holder.typeView.setTextColor(0xFFF27152);
        } else if (item.getService_id().equals("2")) {

            holder.typeView.setTextColor(0xFFF8BD00);
            holder.typeView.setText("在线");
        }

        LogUtils.logError("aaaaaaaaaaa==" + item.getVerify_detail().getExtra_memo());
        LogUtils.logError("getIs_extra_verify==" + item.getIs_extra_verify());
        // The extra memo and its divider line appear only for extra verifies ("1") whose extra
        // memo is non-empty; otherwise both are hidden.
        if (item.getIs_extra_verify().equals("1")
                && !StringUtils.isEmpty(item.getVerify_detail().getExtra_memo())) {
            holder.commentAddView.setText(StringUtils.toDisplayText(item.getVerify_detail().getExtra_memo()));
            LogUtils.logError("Extra_memo==" + item.getVerify_detail().getExtra_memo());
            holder.commentAddView.setVisibility(View.VISIBLE);
            holder.addLineView.setVisibility(View.VISIBLE);

        } else {
            holder.commentAddView.setVisibility(View.GONE);
            holder.addLineView.setVisibility(View.GONE);
        }


        // Memo, valuation and age each fall back to an empty string when the detail or the value
        // is missing, so a recycled row does not keep another item's text.
        if (item.getVerify_detail() != null
                && !StringUtils.isEmpty(item.getVerify_detail().getMemo())) {
            holder.commentView.setText(StringUtils.toDisplayText(item.getVerify_detail().getMemo()));
        } else {
            holder.commentView.setText("");
        }
        if (item.getVerify_detail() != null
                && !StringUtils.isEmpty(item.getVerify_detail().getValuation())) {
            holder.worthView.setText(item.getVerify_detail().getValuation());
        } else {
            holder.worthView.setText("");
        }
        if (item.getVerify_detail() != null
                && !StringUtils.isEmpty(item.getVerify_detail().getAge())) {
            holder.ageView.setText(item.getVerify_detail().getAge());
        } else {
            holder.ageView.setText("");
        }
        // Memo type "1" shows the text memo, any other type the voice layout.
        if (item.getVerify_detail() != null && !StringUtils.isEmpty(item.getVerify_detail().getMemo_type())) {
            if (item.getVerify_detail().getMemo_type().equals("1")) {
                holder.commentView.setVisibility(View.VISIBLE);
                holder.voiceLayout.setVisibility(View.GONE);
            } else {// Voice
                holder.commentView.setVisibility(View.GONE);
                holder.voiceLayout.setVisibility(View.VISIBLE);
            }
        }
        // The voice length defaults to 20 when the detail has no play time. It drives both the
        // time label and the width weight of the voice bubble.
        int playTime = 20;
        if (item.getVerify_detail() != null
                && !StringUtils.isEmpty(item.getVerify_detail().getPlaytime())) {
            playTime = NumberUtils.parseInt(item.getVerify_detail().getPlaytime());
        }
        // Run the voice animation only while the item is playing.
        holder.voicePlayIcon.setBackgroundResource(R.drawable.voice_animation);
        AnimationDrawable anim = (AnimationDrawable) holder.voicePlayIcon
                .getBackground();
        // Only an item whose play flag is set starts the animation. The others stop it, and their
        // background is set through the static drawable and back to the animation list.
        if (!item.getVerify_detail().isPlay()) {
            anim.stop();
            holder.voicePlayIcon.setBackgroundResource(R.drawable.voice_play_three);
            holder.voicePlayIcon.setBackgroundResource(R.drawable.voice_animation);
        } else {
            anim.start();
        }
        // The progress bar follows the complete flag.
        if (item.getVerify_detail().isComplete()) {
            holder.voiceProgress.setVisibility(View.VISIBLE);
        } else {
            holder.voiceProgress.setVisibility(View.GONE);
        }
        holder.voiceTimeView.setText(DateUtils.formatDuration(playTime));

        // Width is 0 with a weight of play time plus 50, so 20 gives weight 70 and 60 gives 110:
        // longer memos take more of the space shared with the other weighted views in the parent.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT, playTime + 50);
        holder.voicePlayLayout.setLayoutParams(lp);

        // Set voice icon click listener.
        holder.voicePlayIcon.setBackgroundResource(R.drawable.voice_animation);// Default voice play animation.
        // Clicking the voice bubble hands this adapter and the bean to a VerifyVoiceClickListener.
        holder.voicePlayLayout.setOnClickListener(new VerifyVoiceClickListener(this, item));

        holder.headView.setOnClickListener(new ItemClickListener(this, position, item));
        return convertView;
    }

    /**
     * Row view cache kept in the convertView tag; each field is filled once when the row layout is
     * inflated.
     */
    class ExpertCommentHolder {
        TextView addCommentButton;

        ImageView headView;
        TextView resultView;
        TextView typeView;
        TextView nameView;
        TextView commentView;
        TextView commentAddView;
        View addLineView;
        TextView worthView;
        TextView ageView;
        LinearLayout voicePlayLayout;
        ImageView voicePlayIcon;
        TextView voiceTimeView;
        LinearLayout voiceLayout;// Voice control view.
        ProgressBar voiceProgress;// Voice loading view.
    }

    /**
     * Removes the cached voice of every item.
     */
    public void stopAllVoice() {
        // The key passed to deleteCache is MP3_HOST joined with each detail url, the same form
        // that onPlaybackInfo compares with. An empty list does nothing.
        if (!ListUtils.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                mediaPlayer.deleteCache(AppConfig.MP3_HOST
                        + items.get(i).getVerify_detail().getUrl());
            }
        }
    }

    /**
     * Removes the cached voice whose url matches the given path.
     */
    public void stopVoiceByUrl(String voicePath) {
        // An empty path or an empty list does nothing; if several items share the url, deleteCache
        // runs once per matching item.
        if (!StringUtils.isEmpty(voicePath)) {
            if (!ListUtils.isEmpty(items)) {
                for (int i = 0; i < items.size(); i++) {
                    if (voicePath.equals(AppConfig.MP3_HOST
                            + items.get(i).getVerify_detail().getUrl())) {
                        mediaPlayer.deleteCache(voicePath);
                    }
                }
            }
        }
    }

    /**
     * Stops the player and resets the playing and complete flags of every item.
     */
    public void stopAllPlayback() {
        // The player is reset before the flags are cleared. When the player is null, each url's
        // caching is cancelled through VideoCacheUtils instead of being deleted from the player.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        if (!ListUtils.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).getVerify_detail().setPlay(false);
                items.get(i).getVerify_detail().setComplete(false);
                if (mediaPlayer != null) {
                    mediaPlayer.deleteCache(AppConfig.MP3_HOST
                            + items.get(i).getVerify_detail().getUrl());
                } else {
                    VideoCacheUtils.cancelCaching(AppConfig.MP3_HOST
                            + items.get(i).getVerify_detail().getUrl());
                }
            }
            // The refresh runs only when there were items, and the redrawn rows stop their
            // animation and hide their progress bars because both flags are now false.
            this.notifyDataSetChanged();
        }
    }

    /**
     * Resets the playing and complete flags of every item.
     */
    public void resetPlayback() {
        // Does the same flag and cache clearing as stopAllPlayback but leaves the player itself
        // untouched; onFocusChanged calls it.
        if (!ListUtils.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).getVerify_detail().setPlay(false);
                items.get(i).getVerify_detail().setComplete(false);
                if (mediaPlayer != null) {
                    mediaPlayer.deleteCache(AppConfig.MP3_HOST
                            + items.get(i).getVerify_detail().getUrl());
                } else {
                    VideoCacheUtils.cancelCaching(AppConfig.MP3_HOST
                            + items.get(i).getVerify_detail().getUrl());
                }
            }
            this.notifyDataSetChanged();
        }
    }


    /**
     * Update the playing status by voice file path.
     */
    public void updatePlayState(boolean isPlaying, String path) {
        if (!ListUtils.isEmpty(items)) {
            if (!StringUtils.isEmpty(path)) {
                // Drops everything up to and including "audio" plus the next character:
                // "/cache/audio/abc.mp3" has "audio" at index 7, so substring(13) gives "abc.mp3",
                // which is then compared with each detail url.
                path = path.substring(path.indexOf("audio") + 6,
                        path.length());
                // When playing, the matching item's play flag toggles and every other item's flag
                // is cleared, so a second start on the same url turns it off. When not playing,
                // all play and complete flags are cleared.
                if (isPlaying) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getVerify_detail().getUrl().equals(path)) {
                            if (items.get(i).getVerify_detail().isPlay()) {
                                items.get(i).getVerify_detail().setPlay(false);
                            } else {
                                items.get(i).getVerify_detail().setPlay(true);
                            }
                        } else {
                            items.get(i).getVerify_detail().setPlay(false);
                        }
                    }
                } else {
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).getVerify_detail().setPlay(false);
                        items.get(i).getVerify_detail().setComplete(false);
                    }
                }
            }
        }
    }

    /**
     * Update the complete status by voice file path.
     */
    public void updateCompleteState(boolean isComplete, String path) {
        if (!ListUtils.isEmpty(items)) {
            // Unlike updatePlayState, the path is compared as given, without stripping. A match
            // toggles the complete flag and all other items are cleared; with isComplete false
            // every complete flag is cleared.
            if (isComplete) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getVerify_detail().getUrl().equals(path)) {
                        if (items.get(i).getVerify_detail().isComplete()) {
                            items.get(i).getVerify_detail().setComplete(false);
                        } else {
                            items.get(i).getVerify_detail().setComplete(true);
                        }
                    } else {
                        items.get(i).getVerify_detail().setComplete(false);
                    }
                }
            } else {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).getVerify_detail().setComplete(false);
                }
            }
        }
    }

    /**
     * Update the playing status by the md5 of the voice url.
     */
    public void updatePlayStateByPath(boolean isPlaying, String path) {
        if (!ListUtils.isEmpty(items)) {
            if (!StringUtils.isEmpty(path)) {
                // After stripping as in updatePlayState, the remainder is compared with the MD5
                // hex of MP3_HOST plus each detail url rather than with the url itself.
                path = path.substring(path.indexOf("audio") + 6,
                        path.length());
                if (isPlaying) {
                    for (int i = 0; i < items.size(); i++) {
                        if (Md5Utils.md5HexOfString(AppConfig.MP3_HOST
                                + items.get(i).getVerify_detail().getUrl()).equals(path)) {
                            if (items.get(i).getVerify_detail().isPlay()) {
                                items.get(i).getVerify_detail().setPlay(false);
                            } else {
                                items.get(i).getVerify_detail().setPlay(true);
                            }
                        } else {
                            items.get(i).getVerify_detail().setPlay(false);
                        }
                    }
                } else {
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).getVerify_detail().setPlay(false);
                        items.get(i).getVerify_detail().setComplete(false);
                    }
                }
            }
        }
    }

    /**
     * Update the complete status by the md5 of the voice url.
     */
    public void updateCompleteStateByPath(boolean isComplete, String path) {
        if (!ListUtils.isEmpty(items)) {
            // Strips the path as updatePlayStateByPath does. When isComplete is false the stripped
            // path is not consulted and every complete flag is cleared.
            path = path.substring(path.indexOf("audio") + 6,
                    path.length());
            if (isComplete) {
                for (int i = 0; i < items.size(); i++) {
                    if (Md5Utils.md5HexOfString(AppConfig.MP3_HOST
                            + items.get(i).getVerify_detail().getUrl()).equals(path)) {
                        if (items.get(i).getVerify_detail().isComplete()) {
                            items.get(i).getVerify_detail().setComplete(false);
                        } else {
                            items.get(i).getVerify_detail().setComplete(true);
                        }
                    } else {
                        items.get(i).getVerify_detail().setComplete(false);
                    }
                }
            } else {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).getVerify_detail().setComplete(false);
                }
            }
        }
    }

    /**
     * Optional row callback; setItemCallback ignores null, so a callback already set is kept.
     */
    ViewItemCallback<OrderVerifyResultBean> itemCallback;

    public void setItemCallback(ViewItemCallback<OrderVerifyResultBean> itemCallback) {
        if (itemCallback != null) {
            this.itemCallback = itemCallback;
        }
    }

    @Override
    public void onPlaybackStarted(MediaPlayer mp, String path) {
        // Start playing
        LogUtils.logError("IOP", "onStartPlay " + path);
        // The steps run in order: the play flag is toggled by MD5 match, every complete flag is
        // cleared, the caches for all item urls are deleted, and only then are the rows redrawn.
        updatePlayStateByPath(true, path);
        updateCompleteStateByPath(false, path);
        stopAllVoice();
        notifyDataSetChanged();
        // Handler() binds to the calling thread's Looper; the CallbackRunnable is posted to run
        // about one second after the start callback.
        Handler handler = new Handler();
        handler.postDelayed(new CallbackRunnable(this), 1000);
    }

    @Override
    public void onPlaybackEnded(MediaPlayer player, boolean hasCompleted) {
        LogUtils.logError("onCompletePlay" + hasCompleted);
        // Completed playing
        if (!hasCompleted) {
            ToastUtils.show(context, "播放失败,请稍后再试");
        }
        stopAllPlayback();
    }

    @Override
    public void onPlaybackInfo(String path) {
        // 获取语音失败
        if (!ListUtils.isEmpty(items) && !StringUtils.isEmpty(path)) {
            // Finds the last item whose full voice url equals the failed path, skipping null
            // items, null details and empty urls.
            int position = -1;
            for (int i = 0, size = items.size(); i < size; i++) {
                OrderVerifyResultBean item = items.get(i);
                if (item != null && item.getVerify_detail() != null) {// Check the voice url not null.
                    if (!StringUtils.isEmpty(item.getVerify_detail().getUrl())) {
                        if ((AppConfig.MP3_HOST + item.getVerify_detail().getUrl()).equals(path)) {
                            position = i;
                        }
                    }
                }
            }

            // With no matching item, all play and complete flags are cleared. Otherwise only the
            // failed item's flags are cleared, so another playing row keeps its state. The toast
            // and the refresh run in both cases.
            if (position == -1) {
                updatePlayState(false, path);
                updateCompleteState(false, path);
            } else {
                items.get(position).getVerify_detail().setPlay(false);
                items.get(position).getVerify_detail().setComplete(false);
            }
            ToastUtils.show(context, "获取语音媒体失败,请稍后再试");
            notifyDataSetChanged();
        }
    }

    /**
     * Warns when the music stream volume is below half its maximum. Integer division means a
     * maximum of 15 gives a threshold of 7, so a volume of 6 warns and 7 does not.
     */
    final void checkVolume() {
        AudioManager audiomanage = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume < maxVolume / 2) {
            ToastUtils.show(context, "媒体音量设置过低，建议您跳高音量");
        }
    }

    @Override
    public void onFocusChanged(int focusChange) {
        // Any focus change, whatever its value, clears all flags and caches through resetPlayback
        // without resetting the player.
        resetPlayback();
    }
}
