package com.evdeno.qqb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Single-line text that, after init and startScroll, runs from the right edge to the left and
 * starts again, whatever its length and focus.
 */
public class CustomMarqueeTextView extends TextView {
    private String text = "";
    private float textWidth;
    private float viewWidth;
    private float step;
    private float speed;
    private boolean scrolling;

    public CustomMarqueeTextView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public CustomMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    /**
     * Takes the current text; the scroll width is the view's width, or the screen's before layout.
     */
    public void init(WindowManager windowManager) {
        text = getText().toString();
        textWidth = getPaint().measureText(text);
        viewWidth = getWidth();
        if (viewWidth == 0) {
            Point size = new Point();
            windowManager.getDefaultDisplay().getSize(size);
            viewWidth = size.x;
        }
        speed = getResources().getDisplayMetrics().density;
        step = 0;
    }

    public void startScroll() {
        scrolling = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!scrolling) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        canvas.drawText(text, viewWidth - step, getBaseline(), paint);
        step += speed;
        if (step > viewWidth + textWidth) {
            step = 0;
        }
        invalidate();
    }
}
