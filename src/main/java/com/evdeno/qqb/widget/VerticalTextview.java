/*
 * setText(int, int, int) stores the style and installs the view factory, setTextList supplies the
 * lines, and startAutoScroll posts a runnable that reposts itself to show the next line every
 * stillTime ms. index follows the line on screen. It is -1 while nothing is shown, and it is the
 * value a tap reports. The animations from setAnimTime apply to every switch after the first.
 */
package com.evdeno.qqb.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * One line of text that scrolls up to the next entry of its list at a fixed pace. A tap reports the
 * index of the line shown.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private int textSize;
    private int padding;
    private int textColor;
    private long stillTime;
    private ArrayList<String> textList = new ArrayList<>();
    /**
     * Stays -1 until the first line is shown; setTextList resets it to -1.
     */
    private int index = -1;
    private OnItemClickListener onItemClickListener;
    private Handler handler = new Handler();
    private Runnable next = new Runnable() {
        @Override
        public void run() {
            if (textList.size() == 0) {
                return;
            }
            // The first line appears at once, the later ones slide in.
            if (index < 0) {
                index = 0;
                setCurrentText(textList.get(0));
            } else {
                // Wraps around: with 3 lines, index 2 becomes 0.
                index = (index + 1) % textList.size();
                // Calls TextSwitcher's setText(CharSequence), which plays the in and out
                // animations, not this class's three-int overload.
                setText(textList.get(index));
            }
            // Reposts itself; only stopAutoScroll or startAutoScroll removes it.
            handler.postDelayed(this, stillTime);
        }
    };

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while nothing is shown, when index is -1.
                if (onItemClickListener != null && index >= 0 && index < textList.size()) {
                    onItemClickListener.onItemClick(index);
                }
            }
        });
    }

    /**
     * Sets the text size in sp, the padding in px and the colour resource id of the lines.
     */
    public void setText(int textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = getResources().getColor(textColor);
        // setFactory builds the switcher's children at once from the fields just set, so they must
        // be assigned before this call.
        setFactory(this);
    }

    @Override
    public View makeView() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return view;
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setAnimTime(long animTime) {
        // The incoming line starts one height below and moves up into place; the outgoing line
        // moves from its place to one height above.
        setInAnimation(slide(1, 0, animTime));
        setOutAnimation(slide(0, -1, animTime));
    }

    private Animation slide(float fromY, float toY, long duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }

    public void setTextList(ArrayList<String> list) {
        // Neither stops nor restarts the timer; its next run shows the new first line without
        // animation.
        textList = list;
        index = -1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void startAutoScroll() {
        // Removing first keeps a single reposting chain when this is called more than once.
        handler.removeCallbacks(next);
        handler.post(next);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(next);
    }
}
