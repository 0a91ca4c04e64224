/*
 * TimerTask scheduled by AndroidUtils.showKeyboardDelayed that asks the input method manager to
 * show the soft keyboard for one view.
 */
package com.jallanex.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 显示键盘.
 */
final class ShowKeyboardTask extends TimerTask {
  final Context context;
  final View view;

  ShowKeyboardTask(Context context, View view) {
    this.context = context;
    this.view = view;
  }

  /**
   * Runs on the Timer's own thread, not the main thread. Flag 0 asks for the keyboard with no
   * extra options.
   */
  @Override
  public void run() {
    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
  }
}
