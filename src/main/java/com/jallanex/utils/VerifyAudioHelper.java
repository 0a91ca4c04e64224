/*
 * Tracks the play and complete flags on voice verification results so that a list of
 * TreasuryDetilasBean items matches what one AudioPlayer is doing. Each item carries a prodinfo
 * is_from value and a list of OrderVerifyResultBean entries whose verify_detail holds a URL plus
 * the two flags. The methods that walk items change only those with is_from equal to "1" and a
 * non-empty result list, and skip every other item. The click handlers reset the player, clear
 * flags through the set-state methods, call AudioPlayer.deleteCache on each result URL, and then
 * start playback of the chosen result with AppConfig.MP3_HOST prefixed. Most methods come in
 * pairs: one walks a whole list, and the Bean form works on a single item and never refreshes an
 * adapter.
 */
package com.jallanex.utils;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import com.example.recyclerviewtest.recycler.HeaderFooterAdapter;
import com.jallanex.bean.orders.OrderVerifyResultBean;
import com.jallanex.bean.orders.TreasuryDetilasBean;

import java.util.List;

//播放哭点试音的工具类
public class VerifyAudioHelper {
	
	/**
	 * Used for toasts and for the AudioManager lookup in checkVolume; checkVolume calls
	 * getSystemService on it directly, so that method needs the helper built with a non-null
	 * context.
	 */
	private Context context=null;
	
	public VerifyAudioHelper(Context context) {
		this.context=context;
	}
	
	/**
	 * 点击列表中的试音结果，切换播放状态并刷新界面
	 */
	public void onVerifyItemClick(List<TreasuryDetilasBean> list,int position,int in , AudioPlayer audioPlayer, HeaderFooterAdapter mAdapter) {
		// The size check keeps getItem from throwing for a row past the end; a null entry also
		// ends the click silently, with no toast.
		if (ListUtils.isEmpty(list) || list.size()<= position || list.get(position)==null) {
			return;
		}

		// Only eligible items (is_from "1") can play; any other item returns here without feedback
		// to the user.
		TreasuryDetilasBean bean =getItem(position, list);
		if (bean != null) {
			if(bean.getProdinfo() == null || StringUtils.isEmpty(bean.getProdinfo().getIs_from()) || !bean.getProdinfo().getIs_from().equals("1")){
				return;
			}
		}else{
			return;
		}
		if (ListUtils.isEmpty(bean.getVerifyresult())) {
			return;
		}
		// `in` picks the result inside the item and is used as an index with no range check, so
		// callers must pass a value from 0 to size - 1.
		OrderVerifyResultBean verifyResultBean2 = bean.getVerifyresult().get(in);
		
		if(verifyResultBean2.getVerify_detail()==null){
			if (context!=null) {
				ToastUtils.show(context, "抱歉,此语音结果暂无法播放");
			}
			return;
		}
		
		
        // This is the stored relative path; the player later receives it with AppConfig.MP3_HOST
        // in front.
        String url = verifyResultBean2.getVerify_detail().getUrl();
        // Three cases follow: marked playing stops playback if the player is running, marked
        // complete clears it, and neither flag set starts playback of this result.
        if (verifyResultBean2.getVerify_detail().isPlay()) {
        	//标记是播放状态
			 if (audioPlayer.isPlaying()) {//真在播放着
				 	// setPlayingState with false already clears both play and complete on every
				 	// eligible result, so the setCompleteState(false) after it changes nothing
				 	// further.
				 	audioPlayer.reset();
				 	setPlayingState(list, false,url);
				   	setCompleteState(list, false,url);
				 	preloadAudio(list, audioPlayer);
				} else {
					// When the flag says playing but the player is idle, the flags stay as they
					// are and only the cache calls run.
					preloadAudio(list, audioPlayer);
				}
		} else if (verifyResultBean2.getVerify_detail().isComplete()) {
			if (audioPlayer.isPlaying()) {
        		audioPlayer.reset();
        	}
			setPlayingState(list, false,url);
			setCompleteState(list, false,url);
			preloadAudio(list, audioPlayer);
		}else {
			if (audioPlayer.isPlaying()) {
    			audioPlayer.reset();
    		}
			// Clearing must come before setCompleteState(true) so that the toggle on the tapped
			// result always lands on true. Example: A complete=false and B complete=true; after
			// clearing, both are false; then setCompleteState(true, A's url) makes A true and B
			// false.
			setPlayingState(list, false,url);
			preloadAudio(list, audioPlayer);
			setCompleteState(list, true,url);
			// Playback starts only after the flags are final, so the refresh below draws the state
			// that matches the player.
			audioPlayer.playUri2(Uri.parse(AppConfig.MP3_HOST + verifyResultBean2.getVerify_detail().getUrl()));
		} 
		//刷新界面
		mAdapter.notifyDataChanged();
	}
	/**
	 * 点击单个条目中的试音结果，切换播放状态
	 */
	public void onVerifyBeanClick(TreasuryDetilasBean treasuryBean,int position,  AudioPlayer audioPlayer) {

		
		// Unlike the list version, every ineligible item shows the "cannot play" toast here
		// instead of returning silently.
		if(treasuryBean == null || treasuryBean.getProdinfo() == null || StringUtils.isEmpty(treasuryBean.getProdinfo().getIs_from()) || !treasuryBean.getProdinfo().getIs_from().equals("1") || ListUtils.isEmpty(treasuryBean.getVerifyresult())){//没有结果
			if (context!=null) {
				ToastUtils.show(context, "抱歉,此语音结果暂无法播放");
			}
			return;
		}
		
		// Here position indexes the item's own verify results, not a list row, and it is not
		// range-checked.
		OrderVerifyResultBean verifyResultBean2 = treasuryBean.getVerifyresult().get(position);
		
		if(verifyResultBean2.getVerify_detail()==null){
			if (context!=null) {
				ToastUtils.show(context, "抱歉,此语音结果暂无法播放");
			}
			return;
		}
        String url = verifyResultBean2.getVerify_detail().getUrl();
	
        // The same three-way logic as onVerifyItemClick, limited to one item; nothing is redrawn,
        // so the caller must refresh its own view.
        if (verifyResultBean2.getVerify_detail().isPlay()) {
        	//标记是播放状态
			 if (audioPlayer.isPlaying()) {//真在播放着
				 	audioPlayer.reset();
				 	setBeanPlayingState(treasuryBean, false,url);
				 	setBeanCompleteState(treasuryBean, false,url);
				 	preloadBeanAudio(treasuryBean, audioPlayer);
				} else {
					preloadBeanAudio(treasuryBean, audioPlayer);
				}
		} else if (verifyResultBean2.getVerify_detail().isComplete()) {
			if (audioPlayer.isPlaying()) {
        		audioPlayer.reset();
        	}
			setBeanPlayingState(treasuryBean, false,url);
			setBeanCompleteState(treasuryBean, false,url);
			preloadBeanAudio(treasuryBean, audioPlayer);
		}else {
			if (audioPlayer.isPlaying()) {
    			audioPlayer.reset();
    		}
			setBeanPlayingState(treasuryBean, false,url);
			preloadBeanAudio(treasuryBean, audioPlayer);
			setBeanCompleteState(treasuryBean, true,url);
			audioPlayer.playUri2(Uri.parse(AppConfig.MP3_HOST + verifyResultBean2.getVerify_detail().getUrl()));
		} 
	}
	
	/**
	 * Walks every eligible item and passes MP3_HOST plus each non-empty result URL to
	 * AudioPlayer.deleteCache, whatever the result's flags are.
	 */
	public void preloadAudio(List<TreasuryDetilasBean> list, AudioPlayer audioPlayer) {
		if (!ListUtils.isEmpty(list)) {
			for (int i = 0; i < list.size(); i++) {
				TreasuryDetilasBean bean = getItem(i, list);
				if (bean != null) {
						// Ineligible items fall into this empty branch and are skipped.
						if(bean.getProdinfo() == null || StringUtils.isEmpty(bean.getProdinfo().getIs_from()) || !bean.getProdinfo().getIs_from().equals("1")){
						}else{
							if (!ListUtils.isEmpty(bean.getVerifyresult())) {
								List<OrderVerifyResultBean> results = bean.getVerifyresult();
								for (int j = 0; j < results.size(); j++) {
									if(results.get(j).getVerify_detail()!=null&&!StringUtils.isEmpty(results.get(j).getVerify_detail().getUrl())){
										AudioPlayer.deleteCache(AppConfig.MP3_HOST + results.get(j).getVerify_detail().getUrl());
									}
								}
							}
						}
				}
			}
		}
	}
	/**
	 * Single-item form of preloadAudio; a null or ineligible item does nothing.
	 */
	public void preloadBeanAudio(TreasuryDetilasBean treasuryBean, AudioPlayer audioPlayer) {
		
		if(treasuryBean == null || treasuryBean.getProdinfo() == null || StringUtils.isEmpty(treasuryBean.getProdinfo().getIs_from()) || !treasuryBean.getProdinfo().getIs_from().equals("1") || ListUtils.isEmpty(treasuryBean.getVerifyresult())){//没有结果
		}else{
			List<OrderVerifyResultBean> results = treasuryBean.getVerifyresult();
				for (int j = 0; j < results.size(); j++) {
					if(results.get(j).getVerify_detail()!=null&&!StringUtils.isEmpty(results.get(j).getVerify_detail().getUrl())){
						AudioPlayer.deleteCache(AppConfig.MP3_HOST + results.get(j).getVerify_detail().getUrl());
					}
				}
		}
					
					
	}
	/**
	 * Passes the given URL to AudioPlayer.deleteCache exactly as given, with no host prefix added;
	 * an empty URL does nothing.
	 */
	public void playUrl(int position,String playUrl, AudioPlayer audioPlayer) {
		if(!StringUtils.isEmpty(playUrl)){
			AudioPlayer.deleteCache(playUrl);
		}
	}


	
    /**
     * 重置播放器并停止所有语音
     */
    public void restartPlayback(List<TreasuryDetilasBean> list, AudioPlayer audioPlayer, HeaderFooterAdapter mAdapter) {
       
        // The player is reset before the flags are cleared. A null player skips the reset, and
        // stopAllPlayback then uses VideoCacheUtils.cancelCaching instead of
        // AudioPlayer.deleteCache.
        if (audioPlayer != null) {
        	audioPlayer.reset();
        }
        stopAllPlayback(list, audioPlayer, mAdapter);
        
    }
    
    /**
     * 停止播放
     */
    public void stopBeanPlayback(TreasuryDetilasBean treasuryBean, AudioPlayer audioPlayer) {
       
        // Same order as restartPlayback, but for one item and with no adapter refresh.
        if (audioPlayer != null) {
        	audioPlayer.reset();
        }
        resetBeanPlayback(treasuryBean, audioPlayer);
        
    }
    
    /**
     * 清除列表中所有语音的播放状态，有变化时刷新界面
     */
    public void stopAllPlayback(List<TreasuryDetilasBean> list, AudioPlayer audioPlayer, HeaderFooterAdapter mAdapter) {
       
        if (ListUtils.isEmpty(list)) {
			return;
		}
        // Records whether any flag changed, so the adapter is redrawn only when at least one
        // result was marked playing or complete.
        boolean isExecute=false;
	    for (int i = 0; i < list.size(); i++) {
	    	TreasuryDetilasBean treasuryDetilasBean = getItem(i, list);
	    	if(treasuryDetilasBean == null || treasuryDetilasBean.getProdinfo() == null || StringUtils.isEmpty(treasuryDetilasBean.getProdinfo().getIs_from()) || !treasuryDetilasBean.getProdinfo().getIs_from().equals("1") || ListUtils.isEmpty(treasuryDetilasBean.getVerifyresult())){//没有结果
				continue;
			}else {
				List<OrderVerifyResultBean> results = treasuryDetilasBean.getVerifyresult();
				for (int j = 0; j < results.size(); j++) {//播放过的 取消播放
					// Only results marked play or complete are cleared and get a cache call; all
					// other results keep their flags and cache.
					if(results.get(j).getVerify_detail()!=null&&(results.get(j).getVerify_detail().isPlay()||results.get(j).getVerify_detail().isComplete())){
						
							isExecute=true;
							results.get(j).getVerify_detail().setPlay(false);
			        		results.get(j).getVerify_detail().setComplete(false);
			        		
			        		// Which cache call runs depends only on whether a player was passed;
			        		// both receive MP3_HOST plus the stored URL.
			        		if (audioPlayer!=null) {
			        			AudioPlayer.deleteCache(AppConfig.MP3_HOST + results.get(j).getVerify_detail().getUrl());
							}else {
								VideoCacheUtils.cancelCaching(AppConfig.MP3_HOST + results.get(j).getVerify_detail().getUrl());
							}
				        		
					}
					
				}
				
			}
	    }
	    // mAdapter is used only on this path, so it must be non-null whenever some result was
	    // playing or complete.
	    if (isExecute) {
	    	LogUtils.logError("IOP", "-----------语音播放   全部暂停  刷新UI---------------");
			mAdapter.notifyDataChanged();
	 	}
	    
    }
    /**
     * 清除单个条目中所有语音的播放状态
     */
    public void resetBeanPlayback(TreasuryDetilasBean treasuryDetilasBean, AudioPlayer audioPlayer) {
       
    	// Unlike stopAllPlayback, this clears every result that has a detail, whatever its flags,
    	// and makes a cache call for each one.
    	if(treasuryDetilasBean == null || treasuryDetilasBean.getProdinfo() == null || StringUtils.isEmpty(treasuryDetilasBean.getProdinfo().getIs_from()) || !treasuryDetilasBean.getProdinfo().getIs_from().equals("1") || ListUtils.isEmpty(treasuryDetilasBean.getVerifyresult())){//没有结果
			return;
		}else {
			List<OrderVerifyResultBean> results = treasuryDetilasBean.getVerifyresult();
				for (int j = 0; j < results.size(); j++) {
					if(results.get(j).getVerify_detail()!=null){
						results.get(j).getVerify_detail().setPlay(false);
		        		results.get(j).getVerify_detail().setComplete(false);
				        if (audioPlayer!=null) {
		        			AudioPlayer.deleteCache(AppConfig.MP3_HOST + results.get(j).getVerify_detail().getUrl());
						}else {
		        			VideoCacheUtils.cancelCaching(AppConfig.MP3_HOST + results.get(j).getVerify_detail().getUrl());
						}
					}
					
				}
			}
	    
    }
	/**
     * playstatus为true时切换与url对应结果的播放状态，其余置为未播放；
     * 为false时清除所有结果的播放和完成状态
     */
	public void setPlayingState(List<TreasuryDetilasBean> list, boolean playstatus,String url) {
		// An empty list or URL leaves every flag unchanged, even when playstatus is false.
		if (ListUtils.isEmpty(list)||StringUtils.isEmpty(url)) {
			return;
		}
		// Keeps what comes after "audio" and one more character. Example: "x/audio/abc.mp3" gives
		// indexOf 2 and start 8, so the tail is "abc.mp3". If "audio" is absent, indexOf gives -1,
		// the start is 5, and the first five characters are dropped.
		String Md5Url =url.substring(url.indexOf("audio")+6,url.length());
		if (playstatus) {
			for (int i = 0; i < list.size(); i++) {
				TreasuryDetilasBean bean = getItem(i, list);
				if(bean == null || bean.getProdinfo() == null || StringUtils.isEmpty(bean.getProdinfo().getIs_from()) || !bean.getProdinfo().getIs_from().equals("1") || ListUtils.isEmpty(bean.getVerifyresult())){//没有结果
					continue;
				}else {
					List<OrderVerifyResultBean> results = bean.getVerifyresult();
					for (int j = 0; j < results.size(); j++) {
						if (results.get(j).getVerify_detail()!=null&&!StringUtils.isEmpty(results.get(j).getVerify_detail().getUrl())) {
							// The stored URL is compared with the tail, not with the full
							// argument; a match flips play, and every other result that has a URL
							// is set to not playing.
							if(results.get(j).getVerify_detail().getUrl().equals(Md5Url)){
								if (results.get(j).getVerify_detail().isPlay()) {
									results.get(j).getVerify_detail().setPlay(false);
								}else {
									results.get(j).getVerify_detail().setPlay(true);
								}
							}else {
								results.get(j).getVerify_detail().setPlay(false);
							}
						}
						
					}
				}
				
			}
			
		}else {//取消
			// Clearing mode resets both play and complete on every result with a detail; the url
			// is needed only to get past the guard at the top.
			for (int i = 0; i < list.size(); i++) {
				TreasuryDetilasBean bean = getItem(i, list);
				if(bean == null || bean.getProdinfo() == null || StringUtils.isEmpty(bean.getProdinfo().getIs_from()) || !bean.getProdinfo().getIs_from().equals("1") || ListUtils.isEmpty(bean.getVerifyresult())){//没有结果
					continue;
				}else {
					List<OrderVerifyResultBean> results = bean.getVerifyresult();
						for (int j = 0; j < results.size(); j++) {
							if(results.get(j).getVerify_detail()!=null){
								results.get(j).getVerify_detail().setPlay(false);
			        		results.get(j).getVerify_detail().setComplete(false);
							}
							
						}
					}
				
			}
		}
		
	}
	
	
	
	
	
	
	/**
     * 单个条目的setPlayingState
     */
	public void setBeanPlayingState(TreasuryDetilasBean treasuryDetilasBean, boolean playstatus,String url) {
		if (treasuryDetilasBean==null||StringUtils.isEmpty(url)) {
			return;
		}
		// Same tail extraction as setPlayingState, so the same example applies.
		String Md5Url =url.substring(url.indexOf("audio")+6,url.length());
		if (playstatus) {
			
			// Repeats the eligibility test per call; an ineligible item leaves every flag
			// unchanged in both modes.
			if(treasuryDetilasBean == null || treasuryDetilasBean.getProdinfo() == null || StringUtils.isEmpty(treasuryDetilasBean.getProdinfo().getIs_from()) || !treasuryDetilasBean.getProdinfo().getIs_from().equals("1") || ListUtils.isEmpty(treasuryDetilasBean.getVerifyresult())){//没有结果
				
			}else {
				List<OrderVerifyResultBean> results = treasuryDetilasBean.getVerifyresult();
					for (int j = 0; j < results.size(); j++) {
						if (results.get(j).getVerify_detail()!=null&&!StringUtils.isEmpty(results.get(j).getVerify_detail().getUrl())) {
							if(results.get(j).getVerify_detail().getUrl().equals(Md5Url)){
								if (results.get(j).getVerify_detail().isPlay()) {
									results.get(j).getVerify_detail().setPlay(false);
								}else {
									results.get(j).getVerify_detail().setPlay(true);
								}
							}else {
								results.get(j).getVerify_detail().setPlay(false);
							}
						}
						
					
				}
			}
		}else {//取消
			if(treasuryDetilasBean == null || treasuryDetilasBean.getProdinfo() == null || StringUtils.isEmpty(treasuryDetilasBean.getProdinfo().getIs_from()) || !treasuryDetilasBean.getProdinfo().getIs_from().equals("1") || ListUtils.isEmpty(treasuryDetilasBean.getVerifyresult())){//没有结果
				 
			}else {
				List<OrderVerifyResultBean> results = treasuryDetilasBean.getVerifyresult();
						for (int j = 0; j < results.size(); j++) {
							if(results.get(j).getVerify_detail()!=null){
								results.get(j).getVerify_detail().setPlay(false);
			        		results.get(j).getVerify_detail().setComplete(false);
							}
							
						}
					}
				
			
		}
		
	}
	
	
	
	

	
	/**
     * playstatus为true时切换与url相同结果的完成状态，其余置为未完成；
     * 为false时清除所有结果的完成状态
     */
	public void setCompleteState(List<TreasuryDetilasBean> list, boolean playstatus,String url) {
		if (StringUtils.isEmpty(url)||ListUtils.isEmpty(list)) {
			return;
		}
		
		// Unlike setPlayingState, the stored URL is compared with the url argument as given, with
		// no trimming, so callers pass the stored relative URL, as onVerifyItemClick does.
		if (playstatus) {
			for (int i = 0; i < list.size(); i++) {
				TreasuryDetilasBean bean = getItem(i, list);
				if(bean == null || bean.getProdinfo() == null || StringUtils.isEmpty(bean.getProdinfo().getIs_from()) || !bean.getProdinfo().getIs_from().equals("1") || ListUtils.isEmpty(bean.getVerifyresult())){//没有结果
					continue;
				}else {
					
					List<OrderVerifyResultBean> results =bean.getVerifyresult();
					for (int j = 0; j < results.size(); j++) {
						if (results.get(j).getVerify_detail()==null||StringUtils.isEmpty(results.get(j).getVerify_detail().getUrl())) {
							continue;
						}
						String curUrl=results.get(j).getVerify_detail().getUrl();
						if (StringUtils.isEmpty(curUrl)) {
							continue;
						}
						
						// Only results with that exact URL flip complete; every other result with
						// a URL becomes not complete, and results with no URL keep their flag.
						if(curUrl.equals(url)){//是不是同一个
							if (results.get(j).getVerify_detail().isComplete()) {//是同一个   状态取反
								results.get(j).getVerify_detail().setComplete(false);
							}else {
								results.get(j).getVerify_detail().setComplete(true);
							}
							
						}else {
							results.get(j).getVerify_detail().setComplete(false);
						}
						
					}
				}
					
				
			}
			
		}else {
			// Clearing mode touches only complete flags; play flags are left as they are.
			for (int i = 0; i < list.size(); i++) {
				TreasuryDetilasBean bean = getItem(i, list);
				if(bean == null || bean.getProdinfo() == null || StringUtils.isEmpty(bean.getProdinfo().getIs_from()) || !bean.getProdinfo().getIs_from().equals("1") || ListUtils.isEmpty(bean.getVerifyresult())){//没有结果
					continue;
				}else {
					List<OrderVerifyResultBean> results = bean.getVerifyresult();
						for (int j = 0; j < results.size(); j++) {
							if(results.get(j).getVerify_detail()!=null){
								results.get(j).getVerify_detail().setComplete(false);
							}
							
						}
					}
				
			}
		}
		
	}

	/**
     * 单个条目的setCompleteState
     */
	public void setBeanCompleteState(TreasuryDetilasBean treasuryDetilasBean, boolean playstatus,String url) {
		// A null item passes this check, then fails the eligibility test below, so nothing
		// changes.
		if (StringUtils.isEmpty(url)) {
			return;
		}
		
		if (playstatus) {
			
			if(treasuryDetilasBean == null || treasuryDetilasBean.getProdinfo() == null || StringUtils.isEmpty(treasuryDetilasBean.getProdinfo().getIs_from()) || !treasuryDetilasBean.getProdinfo().getIs_from().equals("1") || ListUtils.isEmpty(treasuryDetilasBean.getVerifyresult())){//没有结果
				
			}else {
				
				List<OrderVerifyResultBean> results =treasuryDetilasBean.getVerifyresult();
				for (int j = 0; j < results.size(); j++) {
					if (results.get(j).getVerify_detail()==null||StringUtils.isEmpty(results.get(j).getVerify_detail().getUrl())) {
						continue;
					}
					String curUrl=results.get(j).getVerify_detail().getUrl();
					if (StringUtils.isEmpty(curUrl)) {
						continue;
					}
					
					if(curUrl.equals(url)){//是不是同一个
						if (results.get(j).getVerify_detail().isComplete()) {//是同一个   状态取反
							results.get(j).getVerify_detail().setComplete(false);
						}else {
							
							results.get(j).getVerify_detail().setComplete(true);
						}
						
					}else {
						results.get(j).getVerify_detail().setComplete(false);
					}
					
				}
			}
			
		}else {
			
			if(treasuryDetilasBean == null || treasuryDetilasBean.getProdinfo() == null || StringUtils.isEmpty(treasuryDetilasBean.getProdinfo().getIs_from()) || !treasuryDetilasBean.getProdinfo().getIs_from().equals("1") || ListUtils.isEmpty(treasuryDetilasBean.getVerifyresult())){//没有结果
				
			}else {
				List<OrderVerifyResultBean> results = treasuryDetilasBean.getVerifyresult();
					for (int j = 0; j < results.size(); j++) {
						if(results.get(j).getVerify_detail()!=null){
							results.get(j).getVerify_detail().setComplete(false);
						}
						
					}
				}
				
			
		}
		
	}
	

	/**
     * paying为true时切换md5与url中audio之后部分相同的结果的播放状态，其余置为未播放；
     * 为false时清除所有结果的播放和完成状态
     */
	public void togglePlayState(List<TreasuryDetilasBean> list, boolean paying,String url) {
		if (ListUtils.isEmpty(list)||StringUtils.isEmpty(url)) {
			return;
		}
		// The tail is compared with an MD5 hex digest, so url must end with "audio", one more
		// character, and then the digest of MP3_HOST plus a result's stored URL for that result to
		// match.
		String Md5Url =url.substring(url.indexOf("audio")+6,url.length());
		if (paying) {
			for (int i = 0; i < list.size(); i++) {
				TreasuryDetilasBean curBean = getItem(i, list);
				if(curBean == null || curBean.getProdinfo() == null || StringUtils.isEmpty(curBean.getProdinfo().getIs_from()) || !curBean.getProdinfo().getIs_from().equals("1") || ListUtils.isEmpty(curBean.getVerifyresult())){//没有结果
					continue;
				}else {
					List<OrderVerifyResultBean> results = curBean.getVerifyresult();
						for (int j = 0; j < results.size(); j++) {
							if(results.get(j).getVerify_detail()==null||StringUtils.isEmpty(results.get(j).getVerify_detail().getUrl())){
								continue;
							}
							// The digest is computed again for each result on every call, over the
							// full address including the host.
							String url2 = AppConfig.MP3_HOST + results.get(j).getVerify_detail().getUrl();
							String MD5url = Md5Utils.md5HexOfString(url2);
							if(MD5url.equals(Md5Url)){
								
								if (results.get(j).getVerify_detail().isPlay()) {
									results.get(j).getVerify_detail().setPlay(false);
								}else {
									results.get(j).getVerify_detail().setPlay(true);
								}
							}else{
								results.get(j).getVerify_detail().setPlay(false);
							}
						}
					}
			}
		}else{
			// Clearing mode resets both play and complete on every result with a detail.
			for (int i = 0; i < list.size(); i++) {
				TreasuryDetilasBean bean = getItem(i, list);
				if(bean == null || bean.getProdinfo() == null || StringUtils.isEmpty(bean.getProdinfo().getIs_from()) || !bean.getProdinfo().getIs_from().equals("1") || ListUtils.isEmpty(bean.getVerifyresult())){//没有结果
					continue;
				}else{
					List<OrderVerifyResultBean> results = bean.getVerifyresult();
						for (int j = 0; j < results.size(); j++) {
							if(results.get(j).getVerify_detail()!=null){
								results.get(j).getVerify_detail().setPlay(false);
			        		results.get(j).getVerify_detail().setComplete(false);
							}
							
						}
					}
			}
		}
	}
	

	/**
     * 单个条目的togglePlayState
     */
	public void toggleBeanPlayState(TreasuryDetilasBean treasuryDetilasBean, boolean paying,String url) {
		// A null item passes this check and is then skipped by the eligibility test.
		if (StringUtils.isEmpty(url)) {
			return;
		}
		// Same tail extraction as togglePlayState; a match again means the digest of MP3_HOST plus
		// the stored URL equals this tail.
		String Md5Url =url.substring(url.indexOf("audio")+6,url.length());
		if (paying) {
			if(treasuryDetilasBean == null || treasuryDetilasBean.getProdinfo() == null || StringUtils.isEmpty(treasuryDetilasBean.getProdinfo().getIs_from()) || !treasuryDetilasBean.getProdinfo().getIs_from().equals("1") || ListUtils.isEmpty(treasuryDetilasBean.getVerifyresult())){//没有结果
				
			}else {
				List<OrderVerifyResultBean> results = treasuryDetilasBean.getVerifyresult();
					for (int j = 0; j < results.size(); j++) {
						if(results.get(j).getVerify_detail()==null||StringUtils.isEmpty(results.get(j).getVerify_detail().getUrl())){
							continue;
						}
						String url2 = AppConfig.MP3_HOST + results.get(j).getVerify_detail().getUrl();
						String MD5url = Md5Utils.md5HexOfString(url2);
						if(MD5url.equals(Md5Url)){
							
							if (results.get(j).getVerify_detail().isPlay()) {
								results.get(j).getVerify_detail().setPlay(false);
							}else {
								results.get(j).getVerify_detail().setPlay(true);
							}
						}else{
							results.get(j).getVerify_detail().setPlay(false);
						}
					}
				}
		}else{
			
			if(treasuryDetilasBean == null || treasuryDetilasBean.getProdinfo() == null || StringUtils.isEmpty(treasuryDetilasBean.getProdinfo().getIs_from()) || !treasuryDetilasBean.getProdinfo().getIs_from().equals("1") || ListUtils.isEmpty(treasuryDetilasBean.getVerifyresult())){//没有结果
				
			}else{
				List<OrderVerifyResultBean> results = treasuryDetilasBean.getVerifyresult();
					for (int j = 0; j < results.size(); j++) {
						if(results.get(j).getVerify_detail()!=null){
							results.get(j).getVerify_detail().setPlay(false);
		        		results.get(j).getVerify_detail().setComplete(false);
						}
						
					}
				}
			
		}
	}
	
	/**
     * playing为true时切换md5与url中audio之后部分相同的结果的完成状态，其余置为未完成；
     * 为false时清除所有结果的完成状态
     */
	public void toggleCompleteState(List<TreasuryDetilasBean> list, boolean playing,String url) {
		// There is no empty-url check, so url must be non-null whenever the list is non-empty,
		// because substring runs before either mode.
		if (!ListUtils.isEmpty(list)) {
			String Md5Url =url.substring(url.indexOf("audio")+6,url.length());
			if (playing) {
				for (int i = 0; i < list.size(); i++) {
					TreasuryDetilasBean curBean = getItem(i, list);
					if(curBean == null || curBean.getProdinfo() == null || StringUtils.isEmpty(curBean.getProdinfo().getIs_from()) || !curBean.getProdinfo().getIs_from().equals("1") || ListUtils.isEmpty(curBean.getVerifyresult())){//没有结果
						
					}else{
						List<OrderVerifyResultBean> results = curBean.getVerifyresult();
							for (int j = 0; j < results.size(); j++) {
								if(results.get(j).getVerify_detail()==null||StringUtils.isEmpty(results.get(j).getVerify_detail().getUrl())){
									continue;
								}
								String url2 = AppConfig.MP3_HOST + results.get(j).getVerify_detail().getUrl();
								String MD5url = Md5Utils.md5HexOfString(url2);
								// Only the complete flag is toggled on a digest match; the play
								// flags of all results are left untouched.
								if(MD5url.equals(Md5Url)){
									
									if (results.get(j).getVerify_detail().isComplete()) {
										results.get(j).getVerify_detail().setComplete(false);
									}else {
										results.get(j).getVerify_detail().setComplete(true);
									}
								}else{
									results.get(j).getVerify_detail().setComplete(false);
								}
							}
						}
				}
			}else{
				// Clearing mode resets complete only.
				for (int i = 0; i < list.size(); i++) {
					TreasuryDetilasBean bean = getItem(i, list);
					if(bean == null || bean.getProdinfo() == null || StringUtils.isEmpty(bean.getProdinfo().getIs_from()) || !bean.getProdinfo().getIs_from().equals("1") || ListUtils.isEmpty(bean.getVerifyresult())){//没有结果
						
					}else{
						List<OrderVerifyResultBean> results = bean.getVerifyresult();
							for (int j = 0; j < results.size(); j++) {
								if(results.get(j).getVerify_detail()!=null){
									results.get(j).getVerify_detail().setComplete(false);
								}
								
							}
						}
				}
			}
		}
		
		
		
	}
	
	
	/**
     * 单个条目的toggleCompleteState
     */
	public void toggleBeanCompleteState(TreasuryDetilasBean treasuryDetilasBean, boolean playing,String url) {
		if (!StringUtils.isEmpty(url)) {
			// Runs only for a non-empty url; a null item then fails the eligibility test and
			// nothing changes.
			String Md5Url =url.substring(url.indexOf("audio")+6,url.length());
			if (playing) {
				if(treasuryDetilasBean == null || treasuryDetilasBean.getProdinfo() == null || StringUtils.isEmpty(treasuryDetilasBean.getProdinfo().getIs_from()) || !treasuryDetilasBean.getProdinfo().getIs_from().equals("1") || ListUtils.isEmpty(treasuryDetilasBean.getVerifyresult())){//没有结果
					
				}else{
					List<OrderVerifyResultBean> results = treasuryDetilasBean.getVerifyresult();
						for (int j = 0; j < results.size(); j++) {
							if(results.get(j).getVerify_detail()==null||StringUtils.isEmpty(results.get(j).getVerify_detail().getUrl())){
								continue;
							}
							String url2 = AppConfig.MP3_HOST + results.get(j).getVerify_detail().getUrl();
							String MD5url = Md5Utils.md5HexOfString(url2);
							if(MD5url.equals(Md5Url)){
								
								if (results.get(j).getVerify_detail().isComplete()) {
									results.get(j).getVerify_detail().setComplete(false);
								}else {
									results.get(j).getVerify_detail().setComplete(true);
								}
							}else{
								results.get(j).getVerify_detail().setComplete(false);
							}
						}
					}
			}else{
				if(treasuryDetilasBean == null || treasuryDetilasBean.getProdinfo() == null || StringUtils.isEmpty(treasuryDetilasBean.getProdinfo().getIs_from()) || !treasuryDetilasBean.getProdinfo().getIs_from().equals("1") || ListUtils.isEmpty(treasuryDetilasBean.getVerifyresult())){//没有结果
					
				}else{
					List<OrderVerifyResultBean> results = treasuryDetilasBean.getVerifyresult();
						for (int j = 0; j < results.size(); j++) {
							if(results.get(j).getVerify_detail()!=null){
								results.get(j).getVerify_detail().setComplete(false);
							}
							
						}
					}
				
			}
		}
		
		
		
	}
	
	/**
     * 加载文件失败的回调
     * @param url
     * @param outerList
     * @param mAdapter 
     */
	public void handleLoadFailure(String url, List<TreasuryDetilasBean> outerList,  HeaderFooterAdapter mAdapter) {
		// Matching compares MP3_HOST plus the stored URL with url, which is the full address that
		// playUri2 received.
		if (!ListUtils.isEmpty(outerList)&&!StringUtils.isEmpty(url)) {
			for (int i = 0; i < outerList.size(); i++) {
				TreasuryDetilasBean curBean = getItem(i, outerList);
				if(curBean == null || curBean.getProdinfo() == null || StringUtils.isEmpty(curBean.getProdinfo().getIs_from()) || !curBean.getProdinfo().getIs_from().equals("1") || ListUtils.isEmpty(curBean.getVerifyresult())){//没有结果
					
				}else{
					List<OrderVerifyResultBean> results = curBean.getVerifyresult();
						for (int j = 0; j < results.size(); j++) {
							OrderVerifyResultBean resultBean = results.get(j);
							if(resultBean==null||resultBean.getVerify_detail()==null||StringUtils.isEmpty(resultBean.getVerify_detail().getUrl())){
								continue;
							}
							String curUrl =AppConfig.MP3_HOST+resultBean.getVerify_detail().getUrl();
							
							if(curUrl.equals(url)){
								 // Writes through outerList indexes i and j, which reach the same
								 // objects as curBean and resultBean.
								 outerList.get(i).getVerifyresult().get(j).getVerify_detail().setPlay(false);
								 outerList.get(i).getVerifyresult().get(j).getVerify_detail().setComplete(false);
							}
						}
					}
			}
			// The toast and refresh run whenever the list and url are non-empty, even if no result
			// matched.
			ToastUtils.show(context, "获取语音媒体失败,请稍后再试");
			//更新UI 不管是不是有在播的
			mAdapter.notifyDataChanged();
		}
	}
	
	
	/**
     * 加载文件失败的回调 bean
     * @param url
     * @param treasuryDetilasBean
     */
	public void handleBeanLoadFailure(String url, TreasuryDetilasBean treasuryDetilasBean) {
		// Only results whose full address equals url are cleared; there is no adapter here, so the
		// caller must redraw.
		if(!StringUtils.isEmpty(url)&&treasuryDetilasBean!=null){
			if(treasuryDetilasBean == null || treasuryDetilasBean.getProdinfo() == null || StringUtils.isEmpty(treasuryDetilasBean.getProdinfo().getIs_from()) || !treasuryDetilasBean.getProdinfo().getIs_from().equals("1") || ListUtils.isEmpty(treasuryDetilasBean.getVerifyresult())){//没有结果
				
			}else{
				List<OrderVerifyResultBean> results = treasuryDetilasBean.getVerifyresult();
					for (int j = 0; j < results.size(); j++) {
						OrderVerifyResultBean resultBean = results.get(j);
						if(resultBean==null||resultBean.getVerify_detail()==null||StringUtils.isEmpty(resultBean.getVerify_detail().getUrl())){
							continue;
						}
						String curUrl =AppConfig.MP3_HOST+resultBean.getVerify_detail().getUrl();
						
						if(curUrl.equals(url)){
							treasuryDetilasBean.getVerifyresult().get(j).getVerify_detail().setPlay(false);
							treasuryDetilasBean.getVerifyresult().get(j).getVerify_detail().setComplete(false);
						}
					}
				// The toast is shown only for an eligible item, unlike the list form, which shows
				// it for any non-empty list.
				ToastUtils.show(context, "获取语音媒体失败,请稍后再试");
				}
			
		}
	}
	
	
	/**
	 * Returns null for an empty list; otherwise list.get, which throws for a position out of range
	 * and can return a null element, so callers check both.
	 */
	public <T> T getItem(int position, List<T> list) {
        return ListUtils.isEmpty(list) ? null : list.get(position);
    }
	
	/** 
	* @Description 检测音量是否正常
	 */
	public  void checkVolume(){
		// Only the music stream is checked, and the volume is never changed.
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);   
		int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
		int cur = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); 
		// Uses integer division: a max of 15 gives a threshold of 7, so a current volume of 6
		// shows the warning and 7 does not.
		if (cur<max/2) { 
			ToastUtils.show(context, "媒体音量设置过低，建议您跳高音量"); 
		}
	}

	

}
