package com.jallanex.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import com.jallanex.R;

/**
 * Shows a score as a row of five stars.
 * It handles the ScoreView styleable attributes, by index:
 * 0 full score drawable, 1 half score drawable, 2 empty score drawable,
 * 3 alignment (1 left, 2 center, 3 right), 4 star spacing.
 * 
 * The full score drawable is required; without it nothing is drawn.
 * If no half score drawable is given, the empty score drawable is drawn instead.
 * The empty score drawable is optional, if it's not specified,
 * remaining score will only contains full score and half score.
 * Star spacing is optional, default value is 0.
 *
 */
public class ScoreView extends View {

    private static final int STAR_COUNT = 5;

    private static final int ALIGN_LEFT = 1;
    private static final int ALIGN_CENTER = 2;
    private static final int ALIGN_RIGHT = 3;

    /** score in range 0.0 ~ 10.0 */
    private double score = 0D;

    private Rect[] starRects = null; // calcuated position of stars

    private Drawable fullDrawable;
    private Drawable halfDrawable;
    private Drawable emptyDrawable;

    /** left, center or right */
    private int alignment;

    /** space between neighbor stars */
    private int spacing;

    public ScoreView(Context context) {
        super(context);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScoreView);
        fullDrawable = a.getDrawable(0);
        halfDrawable = a.getDrawable(1);
        emptyDrawable = a.getDrawable(2);
        // default alignment is center
        alignment = a.getInteger(3, ALIGN_CENTER);
        spacing = a.getDimensionPixelOffset(4, 0);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (fullDrawable == null) { // no drawable specified by user
            return;
        }
        if (starRects == null) {
            layoutStars();
            invalidate();
            return;
        }
        int realScore = (int) (score + 0.5);
        for (int i = 0; i < STAR_COUNT; i++) {
            Drawable d = null;
            if ((i + 1) * 2 <= realScore) {
                d = fullDrawable;
            } else if ((i + 1) * 2 - realScore < 2) {
                // if user didn't specify half score drawable, draw empty score as well
                d = halfDrawable == null ? emptyDrawable : halfDrawable;
            } else {
                d = emptyDrawable;
            }
            if (d != null && starRects != null) {
                if (starRects[i] != null) {
                    d.setBounds(starRects[i]);
                    d.draw(canvas);
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        layoutStars();
        // need to redraw
        invalidate();
        requestLayout();
    }

    private void layoutStars() {
        if (fullDrawable == null) { // user didn't specify stars
            return;
        }

        double halfScore = score / 2;

        int starWidth = 0;
        int starHeight = 0;
        int singleWidth = fullDrawable.getIntrinsicWidth();
        int singleHeight = fullDrawable.getIntrinsicHeight();
        int defaultWidth = singleWidth * 5;
        int defaultHeight = singleHeight;
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        if (measuredHeight == 0 || measuredWidth == 0) {
            // wrap_content, use intrinsic size of stars
            this.setMeasuredDimension(defaultWidth, defaultHeight);

            measuredHeight = defaultHeight;
            measuredWidth = defaultWidth;
        }
        starHeight = measuredHeight;
        starWidth = starHeight * singleWidth / singleHeight;

        int differentStartPos = 0;
        
        int realStarCount = emptyDrawable != null ? STAR_COUNT : ((int) (score + 0.5) + 1) / 2;
        int totalWidth = starWidth * realStarCount + spacing * (realStarCount - 1);
        differentStartPos = measuredWidth - totalWidth;
        if (alignment == ALIGN_LEFT) {
            differentStartPos = 0;
        } else if (alignment == ALIGN_CENTER) {
            differentStartPos /= 2;
        } else if (alignment == ALIGN_RIGHT) {
        } else {
            differentStartPos = 0;
        }

        if (starRects == null) {
            starRects = new Rect[STAR_COUNT];
        }
        //  avoid stars exceed view height
        int differentHeightPos = (measuredHeight - starHeight) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            int colBoundLeft = differentStartPos + i * starWidth + spacing * i;
            int colBoundRight = colBoundLeft + starWidth;
            if (i < realStarCount) {
                starRects[i] = new Rect(
                        colBoundLeft, differentHeightPos,
                        colBoundRight, differentHeightPos + starHeight);
            } else {
                starRects[i] = null;
            }
        }
    }

    /**
     * Set scored star drawables using resource id.
     * An id that is not greater than 0 leaves the current drawable unchanged.
     *
     * @param fullResId resource id of full scored star
     * @param halfResId resource id of half scored star
     * @param emptyResId resource id of empty scored star
     * 
     */
    public void setScoreDrawables(int fullResId, int halfResId, int emptyResId) {
        Resources res = getContext().getResources();
        if (fullResId > 0) {
            fullDrawable = res.getDrawable(fullResId);
        }
        if (halfResId > 0) {
            halfDrawable = res.getDrawable(halfResId);
        }
        if (emptyResId > 0) {
            emptyDrawable = res.getDrawable(emptyResId);
        }
        layoutStars();
        invalidate();
        requestLayout();
    }

    /**
     * Set scored star drawables using drawable references held by user.
     * 
     * @param fullScore drawable of full scored star
     * @param halfScore drawable of half scored star
     * @param noneScore drawable of empty scored star
     *
     */
    public void setScoreDrawables(Drawable fullScore, Drawable halfScore, Drawable noneScore) {
        fullDrawable = fullScore;
        halfDrawable = halfScore;
        emptyDrawable = noneScore;

        layoutStars();
        // need to redraw
        invalidate();
        requestLayout();
    }

    /**
     *  set or clear remaining star drawable
     *  
     * @param resId id of no score drawable resource, if it's not greater than 0, it will be
     * considered as no drawable and no star will be remained.
     * 
     */
    public void setNoneDrawable(int resId) {
        Resources res = getContext().getResources();
        if (resId > 0) {
            this.emptyDrawable = res.getDrawable(resId);
        } else {
            emptyDrawable = null;
        }
        layoutStars();
        // need to redraw
        invalidate();
        requestLayout();
    }

    /**
     * Set a score to view. score is required to be in range [0.0, 10.0]
     * 
     * @param score score in range [0.0, 10.0]
     */
    public void setScore(double score) {
        this.score = score;
        layoutStars();
        // need to redraw
        invalidate();
        requestLayout();
    }
}
