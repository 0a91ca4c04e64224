/*
 * Deferred task that ExpertResultListView.createViewedItem posts through a Handler to start a
 * voice row's animation 50 ms after the row is built.
 */
package com.jallanex.widget.moment;

import android.graphics.drawable.AnimationDrawable;

class VoiceAnimationRunnable implements Runnable{
	final ExpertResultListView listView ;
	final AnimationDrawable animation ;
	
	VoiceAnimationRunnable(ExpertResultListView list,AnimationDrawable anim){
		this.listView = list ;
		this.animation = anim ;
	}
	@Override
	public void run() {
		animation.start();
	}

}
