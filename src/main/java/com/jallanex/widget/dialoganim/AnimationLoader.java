package com.jallanex.widget.dialoganim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Loads the dialog's animations from res/anim; a {@code <set>} comes back as an AnimationSet.
 */
public class AnimationLoader {
	public static Animation loadAnimation(Context context, int id) {
		return AnimationUtils.loadAnimation(context, id);
	}
}
