/*
 * Generic RecyclerView holder that inflates the given item layout against the parent without
 * attaching it; refreshData is the binding hook and does nothing here.
 */
package com.evdeno.qqb.ui.home.loader;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(int itemLayoutId, ViewGroup parent, int viewType) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(itemLayoutId, parent, false));
    }

    public void refreshData(T t, int position) {

    }

}
