package com.jallanex.chat;

import android.content.Context;

/**
 * App-wide chat text helper; screens that show chat or comment text initialise it once with the
 * application context.
 */
public class ChatManager {
	private static final ChatManager INSTANCE = new ChatManager();
	private Context context;

	public static ChatManager getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}
}
