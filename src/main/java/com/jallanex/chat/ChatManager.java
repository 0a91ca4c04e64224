package com.jallanex.chat;

import android.content.Context;
import android.text.SpannableString;

import com.jallanex.utils.textloader.UnicodeEscaper;

/**
 * App-wide chat text helper; screens that show chat or comment text initialise it once with the
 * application context. It turns comment text as the server stores it back into display text.
 */
public class ChatManager {
	private static final ChatManager INSTANCE = new ChatManager();
	/** Most emoji one comment may hold; the feed reply sets it (emoji_limit). */
	public static int emojiLimit;
	private Context context;

	public static ChatManager getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Display text of a stored comment: escaped emoji ("&5u:1f600") become the characters (the
	 * server already stores each line break the sender put as "chr(13)" as "\n").
	 */
	public SpannableString getSpannableString(Context context, String text) {
		return new SpannableString(UnicodeEscaper.unescape(text));
	}
}
