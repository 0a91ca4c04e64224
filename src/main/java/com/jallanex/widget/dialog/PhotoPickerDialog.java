/*
 * Builds and shows a two-option picker dialog from a title, two image resources and two labels.
 * Each label gets a listener that dismisses the dialog and reports that label's text. The window
 * is as wide as the screen and centered, and the shown dialog is returned so callers can close it.
 */
package com.jallanex.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallanex.R;

public class PhotoPickerDialog {

    public interface ItemSelectListener{
        void onItemSelected(String selectText);
    }
    /**
     * images and itemStrings need at least two entries each: index 0 fills the photo row and index
     * 1 the camera row. context must be an Activity because getScreenWidth casts it.
     */
    public static Dialog show(Context context
            , String title, int[] images, String[] itemStrings
            , ItemSelectListener listener){

        Dialog dialog = new Dialog(context, R.style.Photo_DialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.my_dialog, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        TextView titleView = (TextView)view.findViewById(R.id.dialog_title);
        titleView.setText(title);
        ImageView photoImage = (ImageView)view.findViewById(R.id.dialog_photo_set_image);
        ImageView cameraImage = (ImageView)view.findViewById(R.id.dialog_photo_set_image2);
        TextView photoText = (TextView)view.findViewById(R.id.dialog_photo_picture);
        TextView cameraText = (TextView)view.findViewById(R.id.dialog_photo_camera_picture);

        photoImage.setImageResource(images[0]);
        cameraImage.setImageResource(images[1]);
        photoText.setText(itemStrings[0]);
        cameraText.setText(itemStrings[1]);
        photoText.setOnClickListener(new PhotoItemClickListener(dialog, listener, photoText));
        cameraText.setOnClickListener(new CameraItemClickListener(dialog, listener, cameraText));

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is taken from the display metrics, so a 1080-pixel-wide screen gives a
        // 1080-pixel-wide dialog.
        lp.width = getScreenWidth(context);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        dialog.show();
        return dialog;
    }
    /**
     * Throws ClassCastException when context is not an Activity.
     */
    public static int getScreenWidth(Context context){
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
