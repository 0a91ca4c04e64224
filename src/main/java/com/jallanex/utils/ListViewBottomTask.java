/*
 * Runnable posted by ViewUtils.scrollListToBottom that selects the list's last item when it runs.
 */
package com.jallanex.utils;

import android.widget.ListView;

final class ListViewBottomTask implements Runnable {
  final ListView listView;

  ListViewBottomTask(ListView listView) {
    this.listView = listView;
  }

  @Override
  public void run() {
    // Needs an adapter at run time. An empty adapter gives position -1.
    listView.setSelection(listView.getAdapter().getCount() - 1);
  }
}
