/*
 * Runnable posted by ViewUtils.scrollToBottom that scrolls a ScrollView fully to its bottom when
 * it runs.
 */
package com.jallanex.utils;

import android.widget.ScrollView;

final class ScrollViewBottomTask implements Runnable {
  final ScrollView scrollView;

  ScrollViewBottomTask(ScrollView scrollView) {
    this.scrollView = scrollView;
  }

  @Override
  public void run() {
    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
  }
}
