/*
 * Shows a centred loading ring with a translucent white ring colour and a red bar, and closes
 * itself as soon as its window loses focus. The start and stop methods pass straight through to
 * the ring view.
 */
package com.evdeno.qqb.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.evdeno.qqb.R;

public class ProgressDialog extends Dialog{
    private Context context;
    LVCircularRing lvCircularring;
    public ProgressDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.activity_loadding_z);
        getWindow().getAttributes().gravity= Gravity.CENTER;
        lvCircularring = (LVCircularRing) findViewById(R.id.lv_circularring);
        lvCircularring.setViewColor(Color.argb(100, 255, 255, 255));
        lvCircularring.setBarColor(Color.RED);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus to any other window dismisses the dialog, so it does not stay on screen
        // behind that window.
        if (!hasFocus) {
            dismiss();
        }
    }

    public void startAnim(int time){
        lvCircularring.startAnim(time);
    }

    public void startAnim(){
        lvCircularring.startAnim();
    }

    public void stopAnim(){
        lvCircularring.stopAnim();
    }
}
