/*
 * Static helpers for common view chores: toggling fake bold text, changing visibility, inflating
 * layouts and stubs, measuring a view before layout, attaching click listeners and scrolling. The
 * bold and visibility helpers skip a null array, and every varargs helper skips null elements. The
 * scroll helpers post small Runnable tasks (ScrollViewBottomTask, ListViewBottomTask,
 * ListViewSelectTask) to the view, so they run later on its message queue, not at once.
 */
package com.jallanex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

/*
android 视图工具.

*/
public final class ViewUtils {

  // 设置一个 TextView 或多个组件为粗体状态。
  public static void setBold(TextView... views) {
    enableBold(views);
  }

  // 设置一个 TextView 或多个组件为粗体状态。
  public static void enableBold(TextView... views) {
    if (views != null) {
      for (TextView v : views) {
        if (v != null) {
          // Fake bold thickens the strokes through the Paint instead of switching to a bold
          // typeface. Nothing here invalidates the view.
          v.getPaint().setFakeBoldText(true);
        }
      }
    }
  }

  // 清除一个或多个组件的粗体状态。
  public static void clearBold(TextView... views) {
    disableBold(views);
  }

  // 清除一个或多个组件的粗体状态。
  public static void disableBold(TextView... views) {
    if (views != null) {
      for (TextView v : views) {
        if (v != null) {
          v.getPaint().setFakeBoldText(false);
        }
      }
    }
  }

  // 填充 ViewStub 布局
  public static View inflateStub(ViewStub viewStub) {
    View view = null;
    if (viewStub != null) {
      ViewParent parent = viewStub.getParent();
      // ViewStub.inflate throws without a ViewGroup parent, and a stub loses its parent once
      // inflated, so a repeat call returns null.
      if (parent != null && parent instanceof ViewGroup) {
        view = viewStub.inflate();
      }
    }
    return view;
  }

  /**
   * 测量视图的宽高
   * <p/>
   * Calculates the View's desired dimensions based on it's LayoutParams
   *
   * @param view
   */
  public static void measureView(View view) {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    if (layoutParams == null) {
      // With no params, MATCH_PARENT is assumed for both dimensions.
      layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    // A parent spec of 0 is UNSPECIFIED with size 0. A fixed width such as 200 gives EXACTLY 200,
    // while MATCH_PARENT or WRAP_CONTENT give an UNSPECIFIED spec.
    int measuredWidth = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
    int measuredHeight;
    int height = layoutParams.height;
    // Only a positive height is exact: 120 gives EXACTLY 120, while 0, MATCH_PARENT (-1) and
    // WRAP_CONTENT (-2) are all measured unbounded.
    if (height > 0) {
      measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
    } else {
      measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
    // Callers read the result afterwards through getMeasuredWidth and getMeasuredHeight.
    view.measure(measuredWidth, measuredHeight);
  }

  /**
   * 根据字体大小获取自适应的TextView高度(因为有其他因素手机DPI,不准确)
   *
   * @param fontSize
   * @return
   */
  public static int getTextHeight(int fontSize) {
    Paint paint = new Paint();
    Rect bounds = new Rect();
    // fontSize is in pixels, as Paint.setTextSize takes it.
    paint.setTextSize(fontSize);

    String text = "测试";
    paint.getTextBounds(text, 0, text.length(), bounds);

    // This is the ink height of the sample glyphs, not the font's line height with ascent, descent
    // and padding.
    return bounds.height();
  }

  /**显示视图及子视图.
   *
   * @param views
   */
  public static void showViews(View... views) {
    if (views != null) {
      for (View v : views) {
        if (v != null) {
          v.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  /**隐藏视图及子视图，但保留视图在页面的位置.
   *
   * @param views
   */
  public static void makeInvisible(View... views) {
    if (views != null) {
      for (View v : views) {
        if (v != null) {
          v.setVisibility(View.INVISIBLE);
        }
      }
    }
  }

  /**隐藏视图，不保留其在页面的位置.
   *
   * @param views
   */
  public static void makeGone(View... views) {
    if (views != null) {
      for (View v : views) {
        if (v != null) {
          v.setVisibility(View.GONE);
        }
      }
    }
  }

  /**禁用ListView/GridView的拉伸展开效果.
   * @see {@link View#setOverScrollMode(int)}
   */
  @SuppressLint("NewApi")
  public static void enableOverScroll(View listView) {
    // setOverScrollMode needs API 9, so older versions are left unchanged. OVER_SCROLL_NEVER turns
    // the over-scroll effect off.
    if (Build.VERSION.SDK_INT >= 9) {
      listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
  }

  /**设置多个View以绑定控件的点击事件.
   *
   * @param listener
   * @param views
   */
  public static void setClickListeners(View.OnClickListener listener, View... views) {
    // Null elements are skipped, and one listener is shared by every view.
    for (View view : views) {
      if (view != null) {
        view.setOnClickListener(listener);
      }
    }
  }

  /*** methods of view-group. ***/

  /**获取布局文件，没有设置父节点.
   *
   * @param context
   * @param layoutResId
   * @return
   */
  public static View inflateLayout(Context context, int layoutResId) {
    // With a null root, the layout's own root layout_ attributes are not turned into LayoutParams.
    return LayoutInflater.from(context).inflate(layoutResId, null);
  }

  /**获取布局文件.
   *
   * @param context
   * @param layoutResId
   * @param parent
   * @return
   */
  public static View inflateLayoutWithParent(Context context, int layoutResId, ViewGroup parent) {
    // With attachToRoot false, parent only supplies LayoutParams for the inflated root, and the
    // caller adds the view itself.
    return LayoutInflater.from(context).inflate(layoutResId, parent, false);
  }

  /**scroll to the bottom of the view.
   *
   * @param scrollView
   */
  public static void scrollToBottom(ScrollView scrollView) {
    if (scrollView != null) {
      // Posting defers the scroll until queued work such as a pending layout has run, so the
      // bottom includes newly added content.
      scrollView.post(new ScrollViewBottomTask(scrollView));
    }
  }

  /**scroll to the bottom of the list.
   *
   * @param listView
   */
  public static void scrollListToBottom(ListView listView) {
    if (listView != null) {
      // Deferred in the same way, so the adapter count read at run time includes newly added
      // items.
      listView.post(new ListViewBottomTask(listView));
    }
  }

  /**scroll to the specified position of the list.
   *
   * @param listView
   */
  public static void selectListPosition(ListView listView, final int position) {
    if (listView != null) {
      // The position is captured now and applied only when the task runs.
      listView.post(new ListViewSelectTask(listView, position));
    }
  }
}
