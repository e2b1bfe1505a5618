/*
 * Stacks its children vertically and paints a translucent black layer over them while pressed.
 */
package com.evdeno.qqb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Clickable tab cell (icon above text) that is shaded while pressed.
 */
public class RippleView extends LinearLayout {

    public RippleView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isPressed()) {
            // Drawn after the children, so the shade covers the icon and the text too.
            canvas.drawColor(0x1A000000);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws on every press or release so the shade appears and disappears with the state.
        invalidate();
    }
}
