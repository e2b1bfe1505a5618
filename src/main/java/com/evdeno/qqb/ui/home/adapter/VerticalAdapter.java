/*
 * RecyclerView adapter for ClassRoomListBean rows: onCreateViewHolder builds an ItemViewHolder
 * from item_vertical_z, and onBindViewHolder passes each row and its position to refreshData.
 * refreshData loads the image, sets the title, toggles the divider and sets a click that opens
 * WebActivity with the row's url as "saleUrl". The Context must be an Activity because the
 * constructor casts it.
 */
package com.evdeno.qqb.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.bean.ClassRoomListBean;
import com.evdeno.qqb.ui.home.activity.WebActivity;
import com.evdeno.qqb.ui.home.loader.BaseHolder;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.Utils;

import java.util.ArrayList;

public class VerticalAdapter extends RecyclerView.Adapter<BaseHolder> {
    private Context context;
    /**
     * This is never null after construction; a null argument becomes an empty list.
     */
    private ArrayList<ClassRoomListBean> list;

    private int screenWidth;

    public VerticalAdapter(Context context, ArrayList<ClassRoomListBean> list) {
        this.context = context;
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }

        // The screen width is computed once, when the adapter is constructed.
        screenWidth = Utils.getScreenWidth((Activity) context);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(R.layout.item_vertical_z, parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // Binding is delegated to the holder, which receives the position so that it can tell
        // whether the row is last.
        holder.refreshData(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class ItemViewHolder extends BaseHolder<ClassRoomListBean> {
        /**
         * These field initializers run after the super constructor returns, so itemView is already
         * set when the lookups happen.
         */
        private RelativeLayout messRelative = (RelativeLayout) itemView.findViewById(R.id.item_relative_message);
        private ImageView imageview_item = (ImageView) itemView.findViewById(R.id.item_image_card);
        private TextView nameText = (TextView) itemView.findViewById(R.id.item_view_name);
        private TextView lineText = (TextView) itemView.findViewById(R.id.item_view_line);

        public ItemViewHolder(int viewId, ViewGroup parent, int viewType) {
            super(viewId, parent, viewType);

        }

        @Override
        public void refreshData(ClassRoomListBean data, int position) {

            String image = data.getImage();
            final String url = data.getUrl();

            // The placeholder shows while loading, and dontAnimate skips Glide's fade when the
            // image arrives.
            Glide.with(context).load(image).placeholder(R.mipmap.empty_image).dontAnimate().into(imageview_item);
            nameText.setText(data.getTitle());

            // divider under every item except the last
            if (position < list.size() - 1) {
                lineText.setVisibility(View.VISIBLE);
            } else {
                // GONE removes the divider's space. With 3 rows, only position 2 takes this
                // branch.
                lineText.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind so that a recycled holder opens the url of
            // the row it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.error("=========VerticalAdapter============url======" + url);
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("saleUrl", url);
                    context.startActivity(intent);
                }
            });

        }
    }
}
