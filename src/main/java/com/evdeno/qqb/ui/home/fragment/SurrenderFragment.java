/*
 * Shows order rows fetched through LoginManager.getSurrend in a ListView fed by MyOrderAdapter
 * inside a MaterialRefreshLayout, with a footer that carries an empty-state message. After
 * binding, initView sets up the footer and adapter and initDate requests rows. setListeners makes
 * pull-to-refresh and load-more call initDate again. Parsed beans are tagged "3" and appended to
 * the list the adapter was built with; onFinish shows the footer message only while that list is
 * empty.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evdeno.qqb.R;
import com.evdeno.qqb.http.xutil.LoginManager;
import com.evdeno.qqb.http.xutil.ResultCallback;
import com.evdeno.qqb.ui.base.fragment.BaseFragment;
import com.evdeno.qqb.ui.bean.PayNoBean;
import com.evdeno.qqb.ui.home.adapter.MyOrderAdapter;
import com.evdeno.qqb.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurrenderFragment extends BaseFragment {
    @BindView(R.id.frag_list_view)
    ListView fragListView;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;
    Unbinder unbinder;
    private int page = 1;
    private int pageSize = 10;
    /**
     * This value is never reassigned, so with pageSize 10 the load-more checks in initDate and
     * onRefreshLoadMore always come out the same way.
     */
    private int total = 6;//数据总长度
    /**
     * Rows pile up across responses; onRefresh and a new view clear them. MyOrderAdapter is handed
     * this same list.
     */
    private ArrayList<PayNoBean> array = new ArrayList<>();
    private MyOrderAdapter adapter;
    private LayoutInflater inflater;
    private LinearLayout footView;
    private RelativeLayout relativeLayout;
    private TextView textView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so layout_ attributes on its root are not
        // applied.
        View inflate = inflater.inflate(R.layout.frag_income_z, null);
        unbinder = ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        fragName = "已退保";
        inflater = LayoutInflater.from(getActivity());
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        // The footer goes in before setAdapter, which older ListView versions require.
        fragListView.addFooterView(footView);
        relativeLayout = ButterKnife.findById(footView, R.id.foot_relative);
        textView = ButterKnife.findById(footView, R.id.foot_view_state);
        textView.setText("暂无订单，加油去出单吧！");
        // Drops rows left over from an earlier view of this fragment instance before the adapter
        // is built on the list.
        array.clear();
        adapter = new MyOrderAdapter(getActivity(),array);
        fragListView.setAdapter(adapter);
        initDate();
        setListeners();
    }

    /**
     * 获取列表数据
     */
    private void initDate() {
        // Because 10 > 6, each call switches load-more off; it would turn on only if total reached
        // pageSize.
        if (pageSize > total) {
            fragMaterView.setLoadMore(false);
        } else {
            fragMaterView.setLoadMore(true);
        }
        LoginManager loginManager = new LoginManager(getActivity());
        loginManager.getSurrend(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only code "1" adds rows. A JSONException from a missing key is printed and
                    // ends the loop, which leaves the earlier rows in array without a
                    // setDateChange call.
                    if (response.getString("code").equals("1")){
                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            PayNoBean bean = new PayNoBean();
                            bean.setName(object.getString("name"));
                            bean.setCreatetime(object.getLong("createtime"));
                            bean.setProductname(object.getString("productname"));
                            bean.setPolicyno(object.getString("policyno"));
                            bean.setBaofee(object.getString("baofee"));
                            bean.setTuiguangfee(object.getString("tuiguangfee"));
                            bean.setType("3");
                            array.add(bean);
                        }
                        // This is called once per successful response, with the whole accumulated
                        // list rather than only this response's rows.
                        adapter.setDateChange(array);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {
            }

            @Override
            public void onFinish() {
                // The empty-state block stays visible when nothing was collected, for example
                // after an empty data array or a code other than "1".
                if (array.size()>0){
                    relativeLayout.setVisibility(View.GONE);
                } else {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setListeners() {
        fragListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Resets page and empties the list, notifying the adapter first so stale rows
                // vanish before initDate fills it again.
                page = 1;
                array.clear();
                adapter.notifyDataSetChanged();
                initDate();
                // finishRefresh runs after a fixed 1000 ms rather than on the response, and
                // fragMaterView may be null by then because unbind clears it.
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fragMaterView != null) {
                            fragMaterView.finishRefresh();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                page = page + 1;
                // Integer division gives pages = 6/10 = 0, so pages + 1 = 1. The first load-more
                // raises page to 2, skips the request, turns load-more off and shows the toast.
                int pages = total/pageSize;
                if (page<=pages+1) {
                    initDate();
                } else {
                    fragMaterView.setLoadMore(false);
                    ToastUtils.showShortToast(getActivity(), "已经拉到最底部了");
                }
                // The load-more spinner also ends after 1000 ms, whether or not initDate ran.
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fragMaterView != null) {
                            fragMaterView.finishRefreshLoadMore();
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields; unbinding the same binding twice throws IllegalStateException.
        unbinder.unbind();
    }
}
