/*
 * Draws a circular progress ring with a percentage in the middle and moves through loading,
 * filling and message stages. Boolean flags hold the stage, and onDraw checks them in priority
 * order. The filling and loading stages end every draw with invalidate, so they redraw each frame.
 * Callers push values through setTargetProgress, and the arc moves 2 units per frame toward the
 * target. Reaching maxProgress starts filling, which then switches to the message stage and calls
 * the OnCompleteListener.
 */
package com.jallanex.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.example.recyclerviewtest.recycler.DensityUtils;

public class LoadingButton extends View {
    // 标记 是否需要画轨道
    boolean trackDrawPending = false;
    private Context context;
    private int width, height;
    private int centerX;
    private int centerY;
    /*--paint Object------------*/
    /**
     * 消息画笔
     */
    private Paint messagePaint;
    /**
     * 百分比画笔
     */
    private Paint percentPaint;
    /**
     * 轨道画笔
     */
    private Paint trackPaint;
    /**
     * 进度条画笔
     */
    private Paint progressPaint;
    /**
     * 填充画笔
     */
    private Paint fillPaint;
    /**
     * 是否填充 表示动画完成后的填充阶段
     */
    private boolean filling = false;    //动弧完成后放大状态

    /**
     * 显示消息 表示动画完成后的文字显示阶段
     */
    private boolean showingMessage = false; //显示消息
    /**
     * 消息
     */
    private String message = "";        //错误或者完成的信息
    /*--progress 相关数据------------*/
    private int progress = 0;           //记录 进度值
    /*-------绘制相关的数据------------*/
    private int textSize = 0;           //进度提示文字大小
    private int fillRadius;             //填充圆的半径

    private int radius;                 //进度条圆半径

    /**
     * -90 degrees puts the arc's start at the top, because Canvas angles run clockwise from the 3
     * o'clock position.
     */
    int startAngle = -90;               //初始角度.
    /**
     * 表示 当前进度
     */
    float arcProgress = 10; //初始的进度
    /**
     * 表示 目标进度
     */
    float targetProgress = arcProgress;

    RectF arcBounds;

    /**
     * 最大进度值 100 做百分比
     */
    float maxProgress = 100;

    /**
     * 加载标志
     */
    boolean loading = false;
    // offset is incremented on each draw and added to startAngle
    int arcOffset = 0;

    public LoadingButton(Context context) {
        this(context, null, 0);
        this.context = context;
        init(this.context, null, 0);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        init(this.context, attrs, 0);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs, defStyleAttr);
    }

    /**
     * 初始化
     *
     * @param context
     * @param attrs
     * @param defaultStyle 默认样式
     */
    private void init(Context context, AttributeSet attrs, int defaultStyle) {
        //百分比文字大小
        textSize = DensityUtils.dpToPx(this.context, 20);
        //消息画笔
        messagePaint = new Paint();
        messagePaint.setStrokeWidth(0);
        messagePaint.setColor(0xFFF8BD00);
        messagePaint.setTextSize(DensityUtils.dpToPx(this.context, 24));
        // With left alignment, the x given to drawText is the text's left edge, so onDraw centres
        // the text by subtracting half its measured width.
        messagePaint.setTextAlign(Paint.Align.LEFT);
        messagePaint.setAntiAlias(true);
        messagePaint.setTypeface(Typeface.DEFAULT_BOLD);

        //百分比数据画笔
        percentPaint = new Paint();
        percentPaint.setStrokeWidth(0);
        percentPaint.setColor(0xFFF8BD00);
        percentPaint.setTextSize(textSize);
        percentPaint.setTypeface(Typeface.DEFAULT_BOLD);
        percentPaint.setAntiAlias(true);
        percentPaint.setTextAlign(Paint.Align.LEFT);

        //轨道画笔
        trackPaint = new Paint();
        trackPaint.setColor(0x1fffffff);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(10);
        trackPaint.setAntiAlias(true);
        // progress
        //进度条画笔
        progressPaint = new Paint();
        progressPaint.setColor(0xFFF8BD00);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(10);
        progressPaint.setAntiAlias(true);
        //填充画笔
        fillPaint = new Paint();
        fillPaint.setColor(0xFFF8BD00);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(10);
        fillPaint.setAntiAlias(true);

        // Clicks call collapse(). The two flags set next put the first draw straight into the
        // loading branch, which keeps requesting frames.
        setOnClickListener(new ButtonClickListener(this));

        //开启轨道绘制
        trackDrawPending = true;
        //而且已经进入加载进度状态
        loading = true;
        //重绘
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
        //控件中心点
        centerX = width / 2;
        // Example: a 200 x 200 view gives centre (100, 100), fillRadius 100, radius 90 and
        // arcBounds from (10, 10) to (190, 190).
        centerY = height / 2;
        //填充圆半径
        fillRadius = (int) (width * 0.5);
        //进度条圆半径
        radius = centerX - 10;
        //轨道
        arcBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    /**
     * 几种状态的处理
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the filling and loading branches set this flag, so only they keep redrawing. The
        // percentage shows the int from setTargetProgress, so it jumps to the target while the arc
        // catches up.
        boolean invalidatePending = false;
        //百分比的宽度值 为了下面处理百分比显示
        float percentWidth = percentPaint.measureText(progress + "%");

        if (filling) {
            //在大小范围内不断的增大半径
            fillRadius = Math.min(fillRadius + 10, width);
            //  display progress
            canvas.drawText(progress + "%", centerX - percentWidth / 2, centerY + textSize / 2, percentPaint);
            //draw the fill circle, growing up to the ring radius.
            canvas.drawCircle(centerX, centerY, Math.min(fillRadius, radius), fillPaint);
            //移动画布坐标原点
            canvas.translate(centerX - fillRadius / 2, centerX - fillRadius / 2);
            // Example for width 200: fillRadius starts at 0 and grows 10 per frame, so after 10
            // frames it reaches 100 and ends filling. The disc is never drawn larger than radius
            // 90. notifyComplete runs inside this draw.
            if (fillRadius >= width * 0.5) {
                // end of filling animation
                filling = false;
                // start showing message animation.
                showingMessage = true;
                // end of loading animation.
                loading = false;
                // end of track circle drawing.
                trackDrawPending = false;
                //And call notify complete listener.
                notifyComplete();   //扩展接口功能
            }
            // This is set even on the frame that ends filling, so one more draw runs and renders
            // the message branch.
            invalidatePending = true;
        } else if (loading) {
            //loading animation
            if (arcProgress != targetProgress) {
                //change the progress if at hand difference.
                arcProgress = Math.min(arcProgress + 2, targetProgress);
                // Example: from 10 with a target of 100, the arc steps 12, 14, … and reaches
                // exactly 100 after 45 frames, which starts filling. With a lower target, the arc
                // stops at the target and keeps spinning.
                if (arcProgress == maxProgress) {   //完成时
                    startFillAnimation();
                }
            }
            //draw initial track circle.
            canvas.drawCircle(centerX, centerY, radius, trackPaint);
            // change offset so, arc will rotate.
            canvas.drawArc(arcBounds, startAngle + getArcStartOffset(), arcProgress / maxProgress * 360, false, progressPaint);
            //display progress
            canvas.drawText(progress + "%", centerX - percentWidth / 2, centerY + textSize / 2, percentPaint);
            // Sweep is arcProgress / maxProgress * 360, so 45 gives 162 degrees. The start angle
            // gains 2 degrees per draw from getArcStartOffset, which makes the arc rotate.
            invalidatePending = true;
        } else if (trackDrawPending) {  //轨道
            // first time draw track circle.
            canvas.drawCircle(centerX, centerY, radius, trackPaint);
            // The flag is cleared after one draw, and no next frame is requested.
            trackDrawPending = false;
        } else if(showingMessage){
            arcProgress = 100;
            float messageLength = percentPaint.measureText(message);

            Rect targetRect  = new Rect();
            messagePaint.getTextBounds(message, 0, message.length(), targetRect);
            Paint.FontMetricsInt fontMetrics = messagePaint.getFontMetricsInt();
            // FontMetrics top is negative and bottom is positive, so this puts the font box's
            // middle at the view's middle. Example: height 200, top -30, bottom 8 gives (200 - 8 -
            // 30) / 2 + 30 = 111.
            int baseline = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
            // display message
            //绘制出轨道圆环
            canvas.drawCircle(centerX, centerY, radius, trackPaint);
            //再在上面绘制当前的进度条
            canvas.drawArc(arcBounds, startAngle + getArcStartOffset(),
                    arcProgress / maxProgress * 360, false, progressPaint);
            //在中间绘制文字
            canvas.drawText(message, (getMeasuredWidth()/2)-(targetRect.width()/2), baseline, messagePaint);
            canvas.translate(centerX - messageLength / 2, centerX - messageLength / 2);
        }
        if (invalidatePending) invalidate();
    }

    /**
     * Filling wins over loading in onDraw. Starting fillRadius at 0 makes the disc grow out from
     * the centre.
     */
    private void startFillAnimation() {
        fillRadius = 0;
        loading = false;
        filling = true;
        invalidate();
    }

    private void notifyComplete() {
        if (callback != null) {
            callback.onComplete();
        }
    }

    // callback event
    OnCompleteListener callback;
    public void setCallback(OnCompleteListener callback) {
        this.callback = callback;
    }

    /**
     * Adds 2 per call and wraps back to 0 on the call after it reaches 360. For example, 358
     * becomes 360 and then 0.
     */
    private int getArcStartOffset(){
        if (arcOffset >= 360) {
            arcOffset = 0;
        } else {
            arcOffset = arcOffset + 2;
        }
        return arcOffset;
    }

    /**
     * Example: 37.8 shows "37%" while the arc animates toward 37.8. postInvalidate lets this be
     * called from a non-UI thread.
     */
    public void setTargetProgress(float progress) {
        this.targetProgress = progress;
        this.progress = (int)progress;
        this.postInvalidate();
    }

    /**
     * This does nothing while a message is shown. Otherwise it shrinks the view around its centre
     * over 500 ms, and CollapseListener then grows it back.
     */
    final void collapse() {
        if (!showingMessage) {
            final ScaleAnimation animation
                    = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(500);
            animation.setFillAfter(true);
            animation.setAnimationListener(new CollapseListener(this));
            startAnimation(animation);
        }
    }

    /**
     * Returns the int last set by setTargetProgress or reset, not the arc's animated value.
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Loading moves the arc with min(arcProgress + 2, target), so a target of 0 drops the arc from
     * 100 straight to 0 on the next frame.
     */
    public void reset() {
        fillPaint.setColor(0xFFF8BD00);
        messagePaint.setColor(0xFFF8BD00);
        progress = 0;
        showingMessage = false;
        targetProgress = 0;
        loading = true;
        trackDrawPending = true;
        message = "";

        // color changes
        messagePaint.setColor(0xffff0000);
        postInvalidate();
    }

    /**
     * Goes straight to the message stage with no filling and no completion callback.
     */
    public void showFailure() {
        //dont show filling animation
        filling = false;
        showingMessage = true;
        loading = false;
        trackDrawPending = false;
        fillPaint.setColor(0xffff0000);
        message = "上传失败";
        messagePaint.setColor(0xFFFF1493);
        targetProgress = 0;
        postInvalidate();
    }

    public void showSuccess() {
        //dont show filling animation
        filling = false;
        showingMessage = true;
        loading = false;
        trackDrawPending = false;
        fillPaint.setColor(0xFFF8BD00);
        message = "上传成功";
        messagePaint.setColor(0xFFF8BD00);
        targetProgress = 0;
        postInvalidate();
    }

    /**
     * Unlike the success and failure methods, this leaves targetProgress and the fill colour
     * unchanged.
     */
    public void showSubmitting() {
        message = "提交中";
        messagePaint.setColor(0xFFF8BD00);

        filling = false;
        showingMessage = true;
        loading = false;
        trackDrawPending = false;
        postInvalidate();
    }

    /**
     * Loading button's completion callback
     */
    public interface OnCompleteListener {
        /**
         * invoke when progress completed
         */
        void onComplete();
    }

}
