/*
 * Builder.create inflates the wallet layout and wires its two controls to call close and set on
 * the listener given to setOnClick. The dialog class adds nothing to Dialog beyond its
 * constructor.
 */
package com.evdeno.qqb.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.evdeno.qqb.R;

/**
 * Wallet help dialog with a close control and a confirm button. Neither dismisses the dialog;
 * both go to the ClickListenerInterface given by setOnClick.
 */
public class WalletDtateDialog extends Dialog {

    public WalletDtateDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private ClickListenerInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Must be called before the dialog receives taps, since both handlers call the listener
         * directly.
         */
        public Builder setOnClick(ClickListenerInterface clickListenerInterface) {
            listener = clickListenerInterface;
            return this;
        }

        public WalletDtateDialog create() {
            // Each create builds a new dialog styled with R.style.Dialog.
            WalletDtateDialog dialog = new WalletDtateDialog(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_wallet_state_z, null);
            layout.findViewById(R.id.dialog_wallet_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The builder keeps no reference to the dialog, so to close it the listener
                    // must dismiss it itself.
                    listener.close();
                }
            });
            layout.findViewById(R.id.dialog_wallet_set).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.set();
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }

        public interface ClickListenerInterface {

            void close();

            void set();
        }
    }
}
