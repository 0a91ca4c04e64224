// Stand-in for com.example.recyclerviewtest.recycler (a local RecyclerView helper module, not published):
// dp to px, rounded, under the names callers use.
package com.example.recyclerviewtest.recycler;

import android.content.Context;

public class DensityUtils {

	public static int dipToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dpToPx(Context context, float dp) {
		return dipToPx(context, dp);
	}

	public static int dp2px(Context context, float dp) {
		return dipToPx(context, dp);
	}

	public static int dip2px(Context context, float dp) {
		return dipToPx(context, dp);
	}
}
