/*
 * Builds a screen of sections in which each DataInfor row becomes a header plus a nested
 * RecyclerView. getItemViewType hands the row's type to onCreateViewHolder, which picks a
 * two-column grid holder or a vertical list holder. onBindViewHolder then feeds that holder the
 * row's grid data or image data. Each holder sets its header title, image and "more" label from
 * the same list entry and builds a fresh nested adapter (GridAdapter or VerticalAdapter) on every
 * bind. When the row allows more, a tap on the header opens WebActivity with the row's url. The
 * context must be an Activity, because the constructor casts it.
 */
package com.evdeno.qqb.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.bean.ClassRoomGridBean;
import com.evdeno.qqb.ui.bean.ClassRoomListBean;
import com.evdeno.qqb.ui.bean.DataInfor;
import com.evdeno.qqb.ui.home.activity.WebActivity;
import com.evdeno.qqb.ui.home.loader.BaseHolder;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.Utils;

import java.util.ArrayList;

public class ClassroomAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<DataInfor> list;
    /**
     * These values must match what DataInfor.getType returns for each row, since getItemViewType
     * passes that type through unchanged.
     */
    private final int HORIZONTAL_VIEW = 1000;//横滑
    private final int VERTICAL_VIEW = 1001;//竖滑
    private final int GRID_VIEW = 1002;//grid
    private int screenWidth;

    /**
     * A null list is replaced by an empty one, so getItemCount returns 0 rather than failing. A
     * non-null list is stored as given, not copied.
     */
    public ClassroomAdapter(Context context, ArrayList<DataInfor> list) {

        this.context = context;
        if (list != null) {

            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here, before the adapter can be used.
        screenWidth = Utils.getScreenWidth((Activity) context);
    }


    /**
     * GRID_VIEW rows get a grid holder; every other type, HORIZONTAL_VIEW included, is shown as a
     * vertical list. Both inflate the same item_recyclerview layout and differ only in the nested
     * layout manager and adapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder = null;
        switch (viewType) {
            case VERTICAL_VIEW:
                holder = new VerticalViewHolder(R.layout.item_recyclerview, parent, viewType);
                break;
            case GRID_VIEW:
                holder = new GridViewHolder(R.layout.item_recyclerview, parent, viewType);
                break;
            default:
                holder = new VerticalViewHolder(R.layout.item_recyclerview, parent, viewType);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's class, fixed by the view type when it was created, decides which of the
        // row's data lists is read. Grid rows read getGridData and all other rows read
        // getImageData, so a row's type must agree with the list that row actually fills.
        if (holder instanceof GridViewHolder) {
            ArrayList<ClassRoomGridBean> gridDataList = list.get(position).getGridData();
            ((GridViewHolder) holder).refreshData(gridDataList, position);
        } else if (holder instanceof VerticalViewHolder) {
            ArrayList<ClassRoomListBean> imageDataList = list.get(position).getImageData();
            ((VerticalViewHolder) holder).refreshData(imageDataList, position);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * The row's own type is passed straight through; any type but GRID_VIEW binds as a list.
     */
    @Override
    public int getItemViewType(int position) {


        return list.get(position).getType();
    }


    /**
     * Swaps in a new list by reference and redraws every row. A null argument is ignored and the
     * old list stays in place.
     */
    public void setDateChange(ArrayList<DataInfor> list) {

        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }


    private class GridViewHolder extends BaseHolder<ArrayList<ClassRoomGridBean>> {

        /**
         * Two columns per grid line. GridAdapter sizes each tile to half the screen width, so the
         * two values have to change together.
         */
        private final int ONE_LINE_SHOW_NUMBER = 2;

        private RecyclerView item_recyclerview;
        private RelativeLayout topRelative;
        private ImageView stateImage;
        private TextView titleText;
        private TextView moreText;

        public GridViewHolder(int viewId, ViewGroup parent, int viewType) {
            super(viewId, parent, viewType);


            item_recyclerview = (RecyclerView) itemView.findViewById(R.id.item_recyclerview);
            topRelative = (RelativeLayout) itemView.findViewById(R.id.item_relative_most);
            stateImage = (ImageView) itemView.findViewById(R.id.item_image_state);
            titleText = (TextView) itemView.findViewById(R.id.item_view_title);
            moreText = (TextView) itemView.findViewById(R.id.item_view_more);
        }

        @Override
        public void refreshData(ArrayList<ClassRoomGridBean> data, final int position) {
            super.refreshData(data, position);

            // A new layout manager and a new GridAdapter are made on every bind, so a recycled
            // holder shows only the current row's items and nothing from its previous row.
            item_recyclerview.setLayoutManager(new GridLayoutManager(context, ONE_LINE_SHOW_NUMBER, LinearLayoutManager.VERTICAL, false));
            item_recyclerview.setBackgroundResource(R.color.sweet_bg_color);
            GridAdapter gridAdapter = new GridAdapter(context, data);
            item_recyclerview.setAdapter(gridAdapter);
            titleText.setText(list.get(position).getTitle());
            // more controls both whether the more label is visible and whether a header tap
            // navigates. It is captured as final so that the listener below uses the value from
            // this bind.
            final boolean more = list.get(position).isMore();
            if (more == true) {
                moreText.setVisibility(View.VISIBLE);
            } else {
                moreText.setVisibility(View.GONE);
            }

            String image = list.get(position).getImage();
            Glide.with(context).load(image).placeholder(R.mipmap.class_tips).dontAnimate().into(stateImage);


            topRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.error("=========GridViewHolder======topRelative======position======" + position);
                    // A tap with more false only logs. The url is read from list when the tap
                    // happens, so after setDateChange it comes from whichever list is current, at
                    // the same position.
                    if (more == true) {
                        Intent intent = new Intent(context, WebActivity.class);
                        String url = list.get(position).getUrl();
                        intent.putExtra("saleUrl", url);
                        context.startActivity(intent);
                    }
                }
            });

        }

    }

    private class VerticalViewHolder extends BaseHolder<ArrayList<ClassRoomListBean>> {

        private RecyclerView item_recyclerview;
        private RelativeLayout topRelative;
        private ImageView stateImage;
        private TextView titleText;
        private TextView moreText;

        public VerticalViewHolder(int viewId, ViewGroup parent, int viewType) {
            super(viewId, parent, viewType);

            item_recyclerview = (RecyclerView) itemView.findViewById(R.id.item_recyclerview);
            topRelative = (RelativeLayout) itemView.findViewById(R.id.item_relative_most);
            stateImage = (ImageView) itemView.findViewById(R.id.item_image_state);
            titleText = (TextView) itemView.findViewById(R.id.item_view_title);
            moreText = (TextView) itemView.findViewById(R.id.item_view_more);
        }

        @Override
        public void refreshData(ArrayList<ClassRoomListBean> data, final int position) {
            // Same header handling as GridViewHolder, except that the nested list is a single
            // vertical column fed by VerticalAdapter.
            item_recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));


            titleText.setText(list.get(position).getTitle());
            String image = list.get(position).getImage();
            Glide.with(context).load(image).placeholder(R.mipmap.class_tips).dontAnimate().into(stateImage);
            final boolean more = list.get(position).isMore();
            if (more == true) {
                moreText.setVisibility(View.VISIBLE);
            } else {
                moreText.setVisibility(View.GONE);
            }
            // Like the grid holder, this makes a fresh VerticalAdapter on each bind, so a reused
            // holder never keeps the previous row's items.
            VerticalAdapter verticalAdapter = new VerticalAdapter(context, data);
            item_recyclerview.setAdapter(verticalAdapter);
            topRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LogUtils.error("=========VerticalViewHolder======topRelative====position========" + position);
                    if (more == true) {
                        Intent intent = new Intent(context, WebActivity.class);
                        String url = list.get(position).getUrl();
                        intent.putExtra("saleUrl", url);
                        context.startActivity(intent);
                    }
                }
            });


        }

    }


}
