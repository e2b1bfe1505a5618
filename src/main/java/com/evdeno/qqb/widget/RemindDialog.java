/*
 * Builds a message dialog themed with R.style.Dialog, whose text is the string passed to setNumber
 * and whose single button closes it. No callback is involved: the button's listener dismisses the
 * dialog directly.
 */
package com.evdeno.qqb.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeno.qqb.R;

public class RemindDialog extends Dialog {
    public RemindDialog(Context context) {
        super(context);
    }

    public RemindDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private TextView messText,knowText;
        /**
         * Shown as the message text. It is applied once, in create, so calling setNumber later
         * does not change a dialog that was already built.
         */
        private String number;
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setNumber(String content) {
            this.number = content;
            return this;
        }

        public RemindDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final RemindDialog dialog = new RemindDialog(context,R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_remind_z, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            messText = ButterKnife.findById(layout, R.id.dialog_view_message);
            knowText = ButterKnife.findById(layout, R.id.dialog_view_know);
            messText.setText(number);
            // The final dialog local is captured here so that the button dismisses exactly the
            // dialog this create call returned.
            knowText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
