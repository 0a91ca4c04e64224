/*
 * Runnable posted by ViewUtils.selectListPosition that selects a position, fixed at construction,
 * in a ListView when it runs.
 */
package com.jallanex.utils;

import android.widget.ListView;

final class ListViewSelectTask implements Runnable {
  final ListView listView;
  final int position;

  ListViewSelectTask(ListView listView, int position) {
    this.listView = listView;
    this.position = position;
  }

  @Override
  public void run() {
    listView.setSelection(position);
  }
}
