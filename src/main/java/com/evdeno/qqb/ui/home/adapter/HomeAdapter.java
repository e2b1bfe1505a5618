/*
 * Each group row shows its category and then one view per product. A fresh OneAdapter builds those
 * views on every bind, and they are added straight into a LinearLayout. The group's eye flag is
 * copied onto each product before that adapter is made, so the products are changed in place. Only
 * the group rows are recycled, and product views are built again each time a row is bound.
 */
package com.evdeno.qqb.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evdeno.qqb.R;
import com.evdeno.qqb.ui.bean.ProductBean;
import com.evdeno.qqb.ui.bean.ProductListBean;

import java.util.ArrayList;

/**
 * Home list adapter: one row per product group, its category over its products, which are drawn
 * by OneAdapter. The context must be an Activity, as OneAdapter casts it.
 */
public class HomeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ProductListBean> list;

    public HomeAdapter(Context context, ArrayList<ProductListBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (list != null) {
            this.list = list;
        } else {
            // A null list becomes an empty one, so getCount is 0.
            this.list = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_group_item_z, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        ProductListBean group = list.get(position);
        vh.categoryText.setText(group.getCategory());
        ArrayList<ProductBean> products = group.getArrayList();
        // A null product list skips the copy, and OneAdapter then receives null.
        if (products != null) {
            // The eye is set per group, while OneAdapter reads it per product.
            for (ProductBean bean : products) {
                bean.setEye(group.isEye());
            }
        }
        OneAdapter oneAdapter = new OneAdapter(context, products);
        // A recycled row still holds the previous group's product views, so they are cleared
        // before new ones are added.
        vh.productLayout.removeAllViews();
        for (int i = 0; i < oneAdapter.getCount(); i++) {
            // Passing null as convertView gives OneAdapter no view to reuse. With a group of 3
            // products, three views are added in list order.
            vh.productLayout.addView(oneAdapter.getView(i, null, vh.productLayout));
        }
        return convertView;
    }

    /**
     * A null list is ignored and the current rows stay.
     */
    public void setDateChange(ArrayList<ProductListBean> list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        private TextView categoryText;
        private LinearLayout productLayout;

        public ViewHolder(View view) {
            categoryText = ButterKnife.findById(view, R.id.home_group_view_category);
            productLayout = ButterKnife.findById(view, R.id.home_group_linear_product);
        }
    }
}
