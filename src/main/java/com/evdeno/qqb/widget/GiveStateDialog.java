/*
 * Builds a fixed dialog themed with R.style.Dialog that has a close image and an action image,
 * each forwarding its clicks to a callback set on the Builder. Unlike the card state dialog it
 * takes no image or margin options, so the layout's own resources are shown as they are. The
 * dialog does not dismiss itself when either image is tapped.
 */
package com.evdeno.qqb.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evdeno.qqb.R;

public class GiveStateDialog extends Dialog {
    public GiveStateDialog(Context context) {
        super(context);
    }

    public GiveStateDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * A Builder keeps the views from its most recent create call, so one Builder used for two
     * dialogs ends up holding the second dialog's views.
     */
    public static class Builder {
        private ClickListenerInterface Interface;
        private Context context;
        private ImageView closeImage,setImage;
        private LinearLayout backLinear;
        public Builder(Context context) {
            this.context = context;
        }

        public GiveStateDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final GiveStateDialog dialog = new GiveStateDialog(context,R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_give_state_z, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            closeImage = ButterKnife.findById(layout, R.id.dialog_image_close);
            setImage = ButterKnife.findById(layout, R.id.dialog_image_set);
            backLinear = ButterKnife.findById(layout, R.id.dialog_linear_back);
            // The callback field is read at click time, so setOnClick can follow create as long as
            // it comes before a tap.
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
