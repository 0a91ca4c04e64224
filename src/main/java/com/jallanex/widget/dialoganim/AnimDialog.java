/*
 * Shows an animated alert dialog whose icon area switches between none, error, success, warning
 * and a custom image, chosen by an integer type. Each setter stores its value in a field and also
 * pushes it to the views once onCreate has inflated the layout. onCreate then replays the stored
 * values, so setters may be chained before or after show. onStart plays the modal-in animation and
 * the icon animation for the current type. dismiss only starts a window fade and the modal-out
 * animation; DismissAnimationListener and DismissRunnable then close the dialog through
 * superDismiss once that animation ends.
 */
package com.jallanex.widget.dialoganim;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallanex.R;

import java.util.List;

public class AnimDialog extends Dialog implements View.OnClickListener {

    /**
     * Type codes read by applyType; any other value falls to the default branch and is handled
     * like STATE_NONE, showing no icon.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_WARNING = 3;
    public static final int STATE_CUSTOM = 4;

    /**
     * Window fade of 120 ms, started on the confirm button alongside the modal-out animation in
     * dismiss.
     */
    private Animation dismissAnimation;
    /**
     * Root content view found in onCreate. It is null until then, which applyType uses to tell
     * whether the views exist yet. It is package-private so DismissAnimationListener can hide it
     * and post to it.
     */
    View contentView;

    private AnimationSet modalInAnim;
    private AnimationSet modalOutAnim;
    private Animation errorFrameInAnim;
    private AnimationSet errorXInAnim;
    private Animation successBowAnim;
    private AnimationSet successLayoutAnimSet;

    private TextView titleText;
    private TextView contentText;

    private FrameLayout errorFrame;
    private FrameLayout successFrame;
    private FrameLayout warningFrame;

    private SuccessTickView successTick;
    private ImageView errorX;
    private View maskLeft, maskRight;

    private Button confirmButton;
    private Button cancelButton;

    /**
     * Values stored by the setters; they are kept while no views exist and are pushed onto the
     * views in onCreate.
     */
    private int type;
    private String title;
    private String content;
    private boolean showCancelButton;
    private String cancelText;
    private String confirmText;
    private OnDialogClickListener cancelListener;
    private OnDialogClickListener confirmListener;
    private Drawable customDrawable;
    private ImageView customImage;

    public AnimDialog(Context context) {
        this(context, STATE_NONE);
    }

    /**
     * Loads every animation up front so that setType, onStart and dismiss only need to start them.
     * The dialog closes on back but not on a touch outside it.
     */
    public AnimDialog(Context context, int type) {
        super(context, R.style.alert_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        this.type = type;

        errorFrameInAnim = AnimationLoader.loadAnimation(getContext(), R.anim.error_frame_in);
        errorXInAnim = (AnimationSet) AnimationLoader.loadAnimation(getContext(), R.anim.error_x_in);
        // API 10及以下移除其中的透明度动画
        if (Build.VERSION.SDK_INT <= 10) {
            // Finds the index of the first AlphaAnimation. When there is none, the loop leaves i
            // equal to the size and nothing is removed.
            List<Animation> animations = errorXInAnim.getAnimations();
            int i = 0;
            for (; i < animations.size(); i++) {
                if (animations.get(i) instanceof AlphaAnimation) {
                    break;
                }
            }
            if (i < animations.size()) {
                animations.remove(i);
            }
        }

        successBowAnim = AnimationLoader.loadAnimation(getContext(), R.anim.success_bow_roate);
        successLayoutAnimSet = (AnimationSet) AnimationLoader.loadAnimation(getContext(), R.anim.success_mask_layout);
        modalInAnim = (AnimationSet) AnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        modalOutAnim = (AnimationSet) AnimationLoader.loadAnimation(getContext(), R.anim.modal_out);

        // The end of the modal-out animation is what actually closes the dialog, through
        // DismissAnimationListener.
        modalOutAnim.setAnimationListener(new DismissAnimationListener(this));

        dismissAnimation = new FadeOutAnimation(this);
        dismissAnimation.setDuration(120);
    }

    /**
     * Binds the views and then reapplies every stored value, because setters called before this
     * point found null views and only updated fields. applyType gets change set to true, so views
     * are neither reset nor animated here; onStart starts the icon animation instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        titleText = (TextView) findViewById(R.id.title_text);
        contentText = (TextView) findViewById(R.id.content_text);
        errorFrame = (FrameLayout) findViewById(R.id.error_frame);
        errorX = (ImageView) errorFrame.findViewById(R.id.error_x);
        successFrame = (FrameLayout) findViewById(R.id.success_frame);
        successTick = (SuccessTickView) successFrame.findViewById(R.id.success_tick);
        maskLeft = successFrame.findViewById(R.id.mask_left);
        maskRight = successFrame.findViewById(R.id.mask_right);

        customImage = (ImageView) findViewById(R.id.custom_image);
        warningFrame = (FrameLayout) findViewById(R.id.warning_frame);

        confirmButton = (Button) findViewById(R.id.confirm_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // 设置各字段属性
        setTitleText(title);
        setContentText(content);
        setShowCancelButton(showCancelButton);
        setCancelText(cancelText);
        setConfirmText(confirmText);
        applyType(type, true);
    }

    /**
     * Hides every icon frame, restores the confirm button background and clears running icon
     * animations, so that a new type starts from a blank state.
     */
    private void resetViews() {
        customImage.setVisibility(View.GONE);
        errorFrame.setVisibility(View.GONE);
        successFrame.setVisibility(View.GONE);
        warningFrame.setVisibility(View.GONE);
        confirmButton.setBackgroundResource(R.drawable.blue_button_background);

        // 清除动画效果
        errorFrame.clearAnimation();
        errorX.clearAnimation();
        successTick.clearAnimation();
        maskLeft.clearAnimation();
        maskRight.clearAnimation();
    }

    /**
     * Only the error and success types start an animation here; none, warning and custom show
     * their views without one.
     */
    private void startIconAnimation() {
        // 开始动画
        if (type == STATE_ERROR) {
            errorFrame.startAnimation(errorFrameInAnim);
            errorX.startAnimation(errorXInAnim);
        } else if (type == STATE_SUCCESS) {
            successTick.startTickAnim();
            maskRight.startAnimation(successBowAnim);
        }
    }

    /**
     * Records the type even before onCreate, when it returns early and onCreate applies the type
     * later. With change false (from setType) the views are reset first and the icon animation
     * replays afterwards. With change true (from onCreate) neither happens, and the animation is
     * left to onStart.
     */
    private void applyType(int type, boolean change) {
        this.type = type;
        if (contentView == null) { // 视图尚未创建
            return;
        }
        if (!change) {
            resetViews();
        }
        switch (this.type) {
            case STATE_ERROR:
                errorFrame.setVisibility(View.VISIBLE);
                break;
            case STATE_SUCCESS:
                successFrame.setVisibility(View.VISIBLE);
                // Show the success mask layout
                maskLeft.startAnimation(successLayoutAnimSet.getAnimations().get(0));
                maskRight.startAnimation(successLayoutAnimSet.getAnimations().get(1));
                break;
            case STATE_WARNING:
                confirmButton.setBackgroundResource(R.drawable.blue_button_background);
                warningFrame.setVisibility(View.VISIBLE);
                break;
            case STATE_CUSTOM:
                // With a null stored drawable, setCustomImage leaves the image view as it is.
                setCustomImage(customDrawable);
                break;
            case STATE_NONE:
            default:
                break;
        }
        if (!change) {
            startIconAnimation();
        }
    }

    /**
     * @return the dialog's type
     * @see #STATE_NONE
     * @see #STATE_ERROR
     * @see #STATE_SUCCESS
     * @see #STATE_WARNING
     */
    public int getType() {
        return type;
    }

    /**
     * Set dialog type.
     *
     * @param type The new dialog type.
     */
    public void setType(int type) {
        // A type set here after onCreate resets the icon area and plays its animation at once,
        // unlike the type given to the constructor.
        applyType(type, false);
    }

    /**
     * @return The title
     */
    public String getTitleText() {
        return title;
    }

    /**
     * Set title text
     *
     * @param text The new text.
     */
    public AnimDialog setTitleText(String text) {
        // A null text is stored but leaves the view's current text unchanged; returns this so
        // calls can be chained.
        this.title = text;
        if (titleText != null && title != null) {
            titleText.setText(title);
        }
        return this;
    }

    /**
     * Does not change the type. Before onCreate the drawable is only stored, and onCreate shows it
     * only when the type is STATE_CUSTOM.
     */
    public AnimDialog setCustomImage(Drawable drawable) {
        this.customDrawable = drawable;
        if (customImage != null && customDrawable != null) {
            customImage.setVisibility(View.VISIBLE);
            customImage.setImageDrawable(customDrawable);
        }
        return this;
    }

    public AnimDialog setCustomImageResource(int resId) {
        return setCustomImage(getContext().getResources().getDrawable(resId));
    }

    /**
     * @return The content text
     */
    public String getContentText() {
        return content;
    }

    /**
     * Set content text.
     *
     * @param text The new content text.
     */
    public AnimDialog setContentText(String text) {
        // The content view becomes visible only when a non-null text is applied.
        this.content = text;
        if (contentText != null && content != null) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(content);
        }
        return this;
    }

    /**
     * @return Boolean
     */
    public boolean isShowCancelButton() {
        return showCancelButton;
    }

    /**
     * Set showCancelButton.
     *
     * @param isShowCancelButton Whether or not show cancel button.
     */
    public AnimDialog setShowCancelButton(boolean isShowCancelButton) {
        // Applied even for false, which hides the button with GONE.
        this.showCancelButton = isShowCancelButton;
        if (cancelButton != null) {
            cancelButton.setVisibility(showCancelButton ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * @return String
     */
    public String getCancelText() {
        return cancelText;
    }

    /**
     * Set cancel button text.
     *
     * @param text The new text.
     */
    public AnimDialog setCancelText(String text) {
        this.cancelText = text;
        if (cancelButton != null && cancelText != null) {
            cancelButton.setText(cancelText);
        }
        return this;
    }

    /**
     * @return String
     */
    public String getConfirmText() {
        return confirmText;
    }

    /**
     * Set confirm button text.
     *
     * @param text The new text.
     */
    public AnimDialog setConfirmText(String text) {
        this.confirmText = text;
        if (confirmButton != null && confirmText != null) {
            confirmButton.setText(confirmText);
        }
        return this;
    }

    /**
     * Set cancel button click listener.
     *
     * @param listener The click listener.
     */
    public AnimDialog setCancelClickListener(OnDialogClickListener listener) {
        // A listener set here replaces the default dismiss on a cancel click, so it must call
        // dismiss itself if the dialog should close.
        this.cancelListener = listener;
        return this;
    }

    /**
     * Set confirm button click listener.
     *
     * @param listener The click listener.
     */
    public AnimDialog setConfirmClickListener(OnDialogClickListener listener) {
        // Same rule as the cancel listener: once one is set, confirm no longer dismisses by
        // itself.
        this.confirmListener = listener;
        return this;
    }

    /**
     * When dialog start.
     */
    @Override
    protected void onStart() {
        // Runs on every show, so the modal-in and icon animations replay each time the dialog
        // appears.
        contentView.startAnimation(modalInAnim);
        startIconAnimation();
    }

    /**
     * Dismiss the dialog without animation.
     */
    void superDismiss() {
        // Closes the dialog without the animated override. DismissRunnable calls this so that
        // closing does not start modalOutAnim again.
        super.dismiss();
    }

    /**
     * Dismiss the dialog with some animation.
     */
    @Override
    public void dismiss() {
        // Needs onCreate to have run, since confirmButton and contentView are used without null
        // checks. The confirm button only hosts the window fade; the dialog closes when
        // modalOutAnim ends.
        confirmButton.startAnimation(dismissAnimation);
        contentView.startAnimation(modalOutAnim);
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id; ids other than the two buttons are ignored.
        int i = v.getId();
        if (i == R.id.cancel_button) {
            if (cancelListener != null) {
                cancelListener.onClick(AnimDialog.this);
            } else {
                dismiss();
            }
        } else if (i == R.id.confirm_button) {
            if (confirmListener != null) {
                confirmListener.onClick(AnimDialog.this);
            } else {
                dismiss();
            }
        }
    }

    /**
     * The dialog's click listener, to deal with cancel click
     * or confirm click.
     */
    public interface OnDialogClickListener {
        /**
         * Called when a certain button is clicked.
         *
         * @param dialog The current dialog.
         */
        void onClick(AnimDialog dialog);
    }
}
