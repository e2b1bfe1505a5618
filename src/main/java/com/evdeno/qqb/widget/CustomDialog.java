/*
 * Builder collects the texts and listeners. create inflates the layout, fills it and wires the
 * buttons to those listeners, passing the new dialog as their DialogInterface. The dialog adds
 * only one switch, set through setFlag after create, which decides whether Back is ignored.
 */
package com.evdeno.qqb.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evdeno.qqb.R;

/**
 * Title, message and two buttons (negative left, positive right). The buttons only call their
 * listeners, so the listeners dismiss the dialog.
 */
public class CustomDialog extends Dialog {
    /**
     * True for a forced update: Back does not close the dialog.
     */
    private boolean flag;

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void onBackPressed() {
        // flag defaults to false, so Back closes the dialog unless setFlag(true) was called.
        if (!flag) {
            super.onBackPressed();
        }
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        /**
         * Defaults to false, which shows both buttons when negative text is given.
         */
        private boolean single;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * True shows the positive button alone; every caller passes false.
         */
        public Builder setBoolean(boolean single) {
            this.single = single;
            return this;
        }

        /**
         * create wires the positive button in every case, so a listener must be given here before
         * the button is tapped.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog styled with R.style.Dialog from the values set so far;
         * builder changes made afterwards do not reach it.
         */
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            // Inflated without a parent; setContentView below attaches it to the dialog.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_z, null);
            TextView titleView = (TextView) layout.findViewById(R.id.custom_dialog_title);
            TextView positive = (TextView) layout.findViewById(R.id.custom_dialog_positive);
            TextView negative = (TextView) layout.findViewById(R.id.custom_dialog_negative);
            // An empty title hides the title row.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
            ((TextView) layout.findViewById(R.id.custom_dialog_message)).setText(message);
            positive.setText(positiveText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the dialog and BUTTON_POSITIVE so the listener can dismiss it.
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            // The negative button and its divider are hidden together. setNegativeButton(null,
            // listener) therefore leaves the positive button alone, just as single does.
            if (single || negativeText == null) {
                negative.setVisibility(View.GONE);
                layout.findViewById(R.id.custom_dialog_divider).setVisibility(View.GONE);
            } else {
                negative.setText(negativeText);
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Whenever negative text is given, a negative listener must be given with
                        // it.
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
