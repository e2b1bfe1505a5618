/*
 * onDraw fits a square ring to the smaller side and centres it, drawing the full track first and
 * then a 100-degree arc from startAngle. startAnim drives startAngle from 0 to 360 with a
 * repeating linear ValueAnimator and redraws on each update. stopAnim and detaching cancel it.
 */
package com.evdeno.qqb.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Loading ring: a full ring in viewColor with an arc in barColor that spins while animated.
 */
public class LVCircularRing extends View {
    /**
     * A single stroke paint serves both arcs; its colour is switched between the two draws.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int viewColor = Color.LTGRAY;
    private int barColor = Color.RED;
    private float startAngle;
    /**
     * Null while the ring is not spinning.
     */
    private ValueAnimator animator;

    public LVCircularRing(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
    }

    public LVCircularRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setViewColor(int color) {
        viewColor = color;
        invalidate();
    }

    public void setBarColor(int color) {
        barColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a tenth of the side, and the rect is inset by half a stroke so the line
        // stays inside the view. A 100 x 60 view gives size 60, stroke 6 and rect 3..57, which is
        // then shifted by 20 in x to 23..77.
        float stroke = size / 10;
        paint.setStrokeWidth(stroke);
        rect.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        rect.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        paint.setColor(viewColor);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(barColor);
        // Angles are in degrees, clockwise from the 3 o'clock position.
        canvas.drawArc(rect, startAngle, 100, false, paint);
    }

    public void startAnim() {
        startAnim(1000);
    }

    /**
     * @param time milliseconds per turn
     */
    public void startAnim(int time) {
        // Cancels any running animator first, so repeated calls never leave two spinning at once.
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(time);
        animator.setInterpolator(new LinearInterpolator());
        // Each turn restarts at 0, which draws the same as 360, so the arc does not jump between
        // turns.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // No caller stops the ring, so it stops when its dialog closes.
        stopAnim();
        super.onDetachedFromWindow();
    }
}
