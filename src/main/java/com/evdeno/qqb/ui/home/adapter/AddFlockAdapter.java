/*
 * The adapter feeds a RecyclerView two view types: the single optional header and the group cells.
 * headCount is the one source of the header offset, and the item count, the view type and the
 * index into list all derive from it. When the RecyclerView uses a GridLayoutManager, the adapter
 * also tells it to give the header a full row.
 */
package com.evdeno.qqb.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.bean.WXFlockBean;

import java.util.ArrayList;

/**
 * Group grid: an optional header spanning the whole row, then one QR code and name per group.
 * With a header, group i sits at adapter position i + 1.
 */
public class AddFlockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 1;
    private static final int TYPE_ITEM = 2;

    private Context context;
    private ArrayList<WXFlockBean> list;
    private View headView;

    public AddFlockAdapter(Context context, ArrayList<WXFlockBean> list) {
        this.context = context;
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    /**
     * A later call replaces any earlier header, and the full redraw lets every position move by
     * the new offset.
     */
    public void addHeaderView(View view) {
        headView = view;
        notifyDataSetChanged();
    }

    public void setDateChange(ArrayList<WXFlockBean> list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    private int headCount() {
        return headView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only while a header view is set; without one,
        // every position is a group.
        return position < headCount() ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The lookup is installed only if the layout manager is already a GridLayoutManager when
        // the adapter is attached.
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // The header takes a whole row.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, the header takes all 3 spans and each group takes 1,
                    // so groups sit three per row below it.
                    return getItemViewType(position) == TYPE_HEAD ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // header, which is always the same view instance.
            return new RecyclerView.ViewHolder(headView) {
            };
        }
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.addflock_item_z, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            // Subtracting headCount maps an adapter position to a list index: with a header,
            // position 3 binds list.get(2).
            WXFlockBean bean = list.get(position - headCount());
            ItemHolder item = (ItemHolder) holder;
            // The placeholder shows until Glide loads the QR image, and dontAnimate shows the
            // result without a fade.
            Glide.with(context).load(bean.getImages()).placeholder(R.mipmap.me_er).dontAnimate().into(item.image);
            item.nameText.setText(bean.getName());
        }
    }

    @Override
    public int getItemCount() {
        return list.size() + headCount();
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView nameText;

        ItemHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.addflock_image);
            nameText = (TextView) view.findViewById(R.id.addflock_view_name);
        }
    }
}
