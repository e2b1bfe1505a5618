/*
 * Builds a dialog that shows an image loaded from a path with a name caption, forwards close and
 * save taps to a listener the caller supplies, and copies the name to the clipboard when the
 * caption is tapped. The Builder collects the path, name and listener through chained setters.
 * create reads the path and theme once, and inflates and binds the views. The click handlers read
 * the listener and the name again at tap time, so later setter calls still change what a tap does.
 */
package com.evdeno.qqb.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdeno.qqb.R;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ToastUtils;
import com.evdeno.qqb.utils.Utils;

public class SaveDialog extends Dialog {

    public SaveDialog(Context context) {
        super(context);
    }

    public SaveDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each create call inflates a new layout and overwrites the view fields, so those fields
     * always refer to the views of the most recently created dialog.
     */
    public static class Builder {
        private ClickListenerInterface Interface;

        private ImageView closeImage;

        private ImageView erImage;
        private String path;
        private String name;

        private TextView saveText;

        private TextView nameText;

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

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        @SuppressWarnings("ResourceType")
        public SaveDialog create() {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            //通过LayoutInflater来加载一个xml的布局文件作为一个View对象
            final SaveDialog dialog = new SaveDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_save_z, null);
            // The layout wraps its content in both width and height and is not stretched to the
            // window.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT));

            closeImage = ButterKnife.findById(layout, R.id.dialog_image_close);

            erImage = ButterKnife.findById(layout, R.id.dialog_image_er);
            saveText = ButterKnife.findById(layout, R.id.dialog_view_save);
            nameText = ButterKnife.findById(layout, R.id.dialog_view_name);
            nameText.setText(name);
            // The image at path loads asynchronously, with the empty_image placeholder shown until
            // it arrives; dontAnimate makes it appear without a fade.
            Glide.with(context).load(path).placeholder(R.mipmap.empty_image).dontAnimate().into
                    (erImage);
            // Close and save taps only notify the listener and do not dismiss the dialog
            // themselves, so setOnClick must be called before either is tapped.
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Interface.close();
                }
            });
            saveText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Interface.save();
                }
            });
            nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // name is the Builder field read at tap time, so a setName after create
                    // changes what gets copied.
                    LogUtils.error("=========name===========" + name);
                    // A null or empty name copies nothing and shows no toast.
                    if (!TextUtils.isEmpty(name)) {
                        Utils.setCmb(context, name);
                        ToastUtils.showShortToast(context, "已复制到剪切板");
                    }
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
         * Neither callback receives the dialog, so a caller that wants it dismissed keeps its own
         * reference from create.
         */
        public interface ClickListenerInterface {

            void save();

            void close();

        }

    }
}
