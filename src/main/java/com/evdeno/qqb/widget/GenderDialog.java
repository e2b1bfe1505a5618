/*
 * Shows a two-choice gender picker at 80 percent of the screen width and reports the choice
 * through a callback. The views are looked up and wired in onCreate, so they exist only once the
 * dialog has been shown. The callback can be set at any time before a tap.
 */
package com.evdeno.qqb.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evdeno.qqb.R;

public class GenderDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ClickListenerInterface Interface;
    private TextView manText,madamText;
    public GenderDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public GenderDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gender_z);
        // For example, on a screen 1080 pixels wide the dialog becomes 864 pixels wide; its height
        // is left unchanged.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        window.setAttributes(lp);
        init();

    }

    private void init() {
        manText = (TextView) findViewById(R.id.dialog_view_man);
        madamText = (TextView) findViewById(R.id.dialog_view_madam);
        manText.setOnClickListener(this);
        madamText.setOnClickListener(this);
    }
    public void setOnClick(ClickListenerInterface clickListenerInterface){
        this.Interface = clickListenerInterface;
    }

    /**
     * The dialog stays open after a choice; dismissing it is left to the callback.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_view_man:
                Interface.man();
                break;
            case R.id.dialog_view_madam:
                Interface.madam();
                break;
        }
    }

    public interface ClickListenerInterface {

        void man();

        void madam();
    }
}
