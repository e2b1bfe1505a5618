package com.cjj;

/**
 * Stand-in for the MaterialRefreshLayout library's listener, which the Maven registry doesn't serve.
 * Callers override onRefresh and, where they page, onRefreshLoadMore.
 */
public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
