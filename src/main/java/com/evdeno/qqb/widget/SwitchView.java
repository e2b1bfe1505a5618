/*
 * Draws a pill-shaped track with a round knob: grey with the knob on the left when off, coloured
 * with the knob on the right when on. The state changes only through performClick.
 */
package com.evdeno.qqb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch. A tap flips the state before the click listener runs, so the listener reads
 * the new state from isOpened(). Starts off.
 */
public class SwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;

    public SwitchView(Context context) {
        super(context);
        // Clickable so that a tap reaches performClick.
        setClickable(true);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    @Override
    public boolean performClick() {
        opened = !opened;
        invalidate();
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // The default size is 50 x 30 dp; resolveSize takes an exact size from the parent or caps
        // the default to an at-most limit.
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec),
                resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float r = getHeight() / 2f;
        rect.set(0, 0, w, getHeight());
        paint.setColor(opened ? 0xFFFF693A : 0xFFDDDDDD);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob is centred r from either end with radius 0.85r: at 100 x 60 px, r = 30, so the
        // knob sits at x 30 or 70 with radius 25.5.
        canvas.drawCircle(opened ? w - r : r, r, r * 0.85f, paint);
    }
}
