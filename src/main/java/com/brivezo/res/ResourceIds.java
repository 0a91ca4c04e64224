/*
 * Holds integer Android string resource ids for the messages shown in the recorders' toasts.
 */
package com.brivezo.res;

public final class ResourceIds {

	public final static class MessageIds {

		public static final int msg_need_mount_sd_card = 2131165307;
		public static final int msg_record_max_length = 2131165308;
	}
}
