/*
 * Builds a dialog themed with R.style.Dialog that shows a close image and an action image over a
 * background. The background resource, the action image resource and the action image's bottom
 * margin are all optional. The Builder collects these values and a click callback, and create
 * inflates the layout and applies only the values that were set. Taps on either image go to the
 * callback; the dialog does not dismiss itself.
 */
package com.evdeno.qqb.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evdeno.qqb.R;
import com.evdeno.qqb.utils.Utils;

public class CardStateDialog extends Dialog {
    public CardStateDialog(Context context) {
        super(context);
    }

    public CardStateDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private ClickListenerInterface Interface;
        private Context context;
        /**
         * Zero in back, set or margin means not set, so create keeps the layout's own value.
         */
        private int back = 0;
        private int set = 0;
        private int margin = 0;
        private ImageView closeImage,setImage;
        private LinearLayout backLinear;
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBackImage(int content) {
            this.back = content;
            return this;
        }

        public Builder setImage(int content) {
            this.set = content;
            return this;
        }

        public Builder setMargin(int content) {
            this.margin = content;
            return this;
        }

        public CardStateDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CardStateDialog dialog = new CardStateDialog(context,R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_card_state_z, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            closeImage = ButterKnife.findById(layout, R.id.dialog_image_close);
            setImage = ButterKnife.findById(layout, R.id.dialog_image_set);
            backLinear = ButterKnife.findById(layout, R.id.dialog_linear_back);
            // A nonzero margin replaces the action image's layout params entirely. The image gets
            // a fixed 180 by 40 size, this bottom margin and horizontal centring, and each size is
            // converted with Utils.dip2px.
            if (margin != 0){
                int w = Utils.dip2px(context, 180);
                int h = Utils.dip2px(context, 40);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
                lp.bottomMargin = Utils.dip2px(context, margin);
                lp.gravity = Gravity.CENTER_HORIZONTAL;
                setImage.setLayoutParams(lp);
            }
            if (back != 0){
                backLinear.setBackgroundResource(back);
            }
            if (set != 0){
                setImage.setImageResource(set);
            }
            // Interface is read when a tap happens, not when create runs, so setOnClick may come
            // before or after create but must come before the user taps.
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Interface.close();
                }
            });
            setImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Interface.set();
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }

        public Builder setOnClick(ClickListenerInterface clickListenerInterface){
            this.Interface = clickListenerInterface;
            return this;
        }


        public interface ClickListenerInterface {

            void close();

            void set();
        }
    }
}
