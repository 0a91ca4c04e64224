package com.handmark.pulltorefresh.library;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.listener.OnScrollLastLoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list screens' wiring: a refresh from code calls the listener; the last row loads more until all data has ended. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

	private final int[] pulls = new int[1];
	private final int[] loads = new int[1];

	@Test
	public void refreshCallsListenerAndLastRowLoadsUntilAllDataEnds() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PullToRefreshListView list = new PullToRefreshListView(activity, null);
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pulls[0]++;
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});
		list.setBottomRefresh(true);
		list.setOnScrollLastLoadListener(new OnScrollLastLoadListener() {
			@Override
			public void onLoad() {
				loads[0]++;
			}
		});
		String[] rows = new String[50];
		java.util.Arrays.fill(rows, "row");
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
		activity.setContentView(list);

		list.setRefreshing();
		list.setRefreshing();
		assertEquals(1, pulls[0]);
		list.onRefreshComplete();

		scrollTo(list, true);
		assertEquals(1, loads[0]);
		list.onRefreshComplete();
		scrollTo(list, false);
		scrollTo(list, true);
		assertEquals(2, loads[0]);

		list.setIsAllDataEnd(true);
		list.onRefreshComplete();
		scrollTo(list, false);
		scrollTo(list, true);
		assertEquals(2, loads[0]);
	}

	private static void scrollTo(PullToRefreshListView list, boolean end) {
		ListView listView = list.getRefreshableView();
		listView.setSelection(end ? listView.getCount() - 1 : 0);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
	}
}
