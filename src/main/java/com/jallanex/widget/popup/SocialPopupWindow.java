/*
 * Popup of up to three action rows, anchored to the left of a view and backed by a list of
 * ActionItem entries that starts with three defaults. A row click dismisses the popup and reports
 * the item at the matching index, 0 to 2; the third is reported only while that row is enabled.
 * show toggles the popup, so calling it while showing dismisses it. setThirdVisible hides the
 * third row and narrows the popup from 210 dp to 160 dp, or restores it.
 */
package com.jallanex.widget.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.recyclerviewtest.recycler.DensityUtils;
import com.jallanex.R;
import com.jallanex.bean.utils.ActionItem;

import java.util.ArrayList;

public class SocialPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Whether the third row is enabled; onClick ignores taps on that row while this is false.
     */
    private boolean showThird = true;
    private TextView text1, text2;
    private LinearLayout layout1, layout2, layout3;
    /**
     * Holds the anchor's on-screen bounds from the last show call.
     */
    private Rect rect = new Rect();
    private final int[] location = new int[2];
    /**
     * Rows map to list indices 0, 1 and 2, so the list needs an item for every visible row before
     * a row is tapped.
     */
    private ArrayList<ActionItem> items = new ArrayList<ActionItem>();
    private ActionSelectListener listener;

    public interface ActionSelectListener {
        void onItemSelected(ActionItem item, int pos);
    }
    public SocialPopupWindow(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.social_sns_popupwindow, null);
        text1 = (TextView)view.findViewById(R.id.pop_text_1);
        text2 = (TextView)view.findViewById(R.id.pop_text_2);
        layout1 = (LinearLayout)view.findViewById(R.id.pop_layout_1);
        layout2 = (LinearLayout)view.findViewById(R.id.pop_layout_2);
        layout3 = (LinearLayout)view.findViewById(R.id.pop_layout_3);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);

        this.setContentView(view);
        this.setWidth(DensityUtils.dipToPx(context, 210.0F));
        this.setHeight(DensityUtils.dipToPx(context, 34.0F));

        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.update();

        // A fully transparent background, so the popup draws no background of its own around the
        // inflated layout.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.social_pop_anim);


        addDefaultItems();
    }

    public void setListener(ActionSelectListener listener){this.listener = listener;}

    public ArrayList<ActionItem> getItems() {
        return items;
    }

    /**
     * Replaces the whole list, defaults included, so the new list must still have an item for each
     * visible row.
     */
    public void setItems(ArrayList<ActionItem> items) {
        this.items = items;
    }

    private void addDefaultItems(){
        addItem(new ActionItem("赞"));
        addItem(new ActionItem("评论"));
        addItem(new ActionItem("私聊"));
    }
    public void show(View anchor){
        anchor.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
        // Only the first row's text is refreshed from the list on each show; the second row keeps
        // its layout text.
        text1.setText(items.get(0).mTitle);
        if(!isShowing()){
            // The popup's right edge meets the anchor's left edge and it is centered vertically on
            // the anchor. For example, an anchor at x=700, y=800 with height 60 and a popup 630 px
            // wide and 102 px high gives x=700-630=70 and y=800-(102-60)/2=779.
            showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - this.getWidth(), location[1] - (this.getHeight() - anchor.getHeight()) / 2);
        }else{
            this.dismiss();
        }
    }
    public void setThirdVisible(boolean visible, Context context){
        showThird = visible;
        if(showThird){
            if(layout3 != null) {
                this.setWidth(DensityUtils.dipToPx(context, 210.0F));
                this.setHeight(DensityUtils.dipToPx(context, 34.0F));
                layout3.setVisibility(View.VISIBLE);
            }
        }else{
            if(layout3 != null){
                this.setWidth(DensityUtils.dipToPx(context, 160.0F));
                this.setHeight(DensityUtils.dipToPx(context, 34.0F));
                layout3.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The popup closes on any click before the listener runs, and the listener must be set
        // before a row is tapped.
        dismiss();
        switch (view.getId()){
            case R.id.pop_layout_1:
                dismiss();
                listener.onItemSelected(items.get(0), 0);
                break;
            case R.id.pop_layout_2:
                dismiss();
                listener.onItemSelected(items.get(1), 1);
                break;
            case R.id.pop_layout_3:
                dismiss();
                if(showThird)
                    listener.onItemSelected(items.get(2), 2);
                break;
        }
    }

    public void addItem(ActionItem item){
        // Null items are skipped.
        if(item != null){
            items.add(item);
        }
    }
}
