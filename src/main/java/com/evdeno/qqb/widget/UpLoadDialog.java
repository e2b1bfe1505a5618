/*
 * Builds a dialog that shows an image loaded from a path above a text field, and passes the
 * trimmed text to a listener the caller supplies when the upload label is tapped. The Builder
 * takes the path and listener through chained setters. create inflates the layout, binds the
 * views, starts the image load and wires the close and upload taps. The listener is looked up only
 * when a tap happens, so setOnClick may come before or after create but must precede any tap.
 */
package com.evdeno.qqb.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdeno.qqb.R;

public class UpLoadDialog extends Dialog {

    public UpLoadDialog(Context context) {
        super(context);
    }

    public UpLoadDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * View fields are reassigned on every create call, so they point at the views of the latest
     * dialog built by this Builder.
     */
    public static class Builder {
        private ClickListenerInterface Interface;

        private ImageView closeImage;

        private ImageView erImage;
        private String path;

        private TextView textView;

        private EditText editText;

        private Context context;

        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        @SuppressWarnings("ResourceType")
        public UpLoadDialog create() {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            //通过LayoutInflater来加载一个xml的布局文件作为一个View对象
            final UpLoadDialog dialog = new UpLoadDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_upload_z, null);
            // Unlike the save dialog, the layout takes the parent's full width while its height
            // wraps the content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT));

            closeImage = ButterKnife.findById(layout, R.id.dialog_image_close);
            erImage = ButterKnife.findById(layout, R.id.dialog_image_er);
            textView = ButterKnife.findById(layout, R.id.dialog_view_upload);
            editText = ButterKnife.findById(layout, R.id.dialog_edit_upload);
            // Loading is asynchronous, with the me_er placeholder shown until the image at path
            // arrives and no fade on arrival.
            Glide.with(context).load(path).placeholder(R.mipmap.me_er).dontAnimate().into
                    (erImage);
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Interface.close();
                }
            });
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Surrounding whitespace is stripped, so "  abc " arrives as "abc"; blank
                    // input arrives as an empty string, since nothing checks for emptiness here.
                    String name = editText.getText().toString().trim();
                    Interface.upload(name);
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }

        public Builder setOnClick(ClickListenerInterface clickListenerInterface) {
            this.Interface = clickListenerInterface;
            return this;
        }

        /**
         * upload and close only notify; the dialog stays open unless the implementer dismisses it
         * through its own reference.
         */
        public interface ClickListenerInterface {

            void upload(String name);

            void close();

        }

    }
}
