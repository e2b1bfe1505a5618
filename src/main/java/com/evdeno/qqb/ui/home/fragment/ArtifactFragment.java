/*
 * Shows a pull-to-refresh list of items fetched through LoginManager.getArtifact. initView runs
 * from onViewCreated after ButterKnife has bound the views. It attaches a footer and an adapter
 * that shares the array list, makes the first request and installs the refresh listener. A
 * response with code "1" is flattened from groups into one ArtifactBean per inner item, appended
 * to the shared list, and a refresh empties the list first. Views are unbound in onDestroyView, so
 * delayed callbacks check for null before use.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evdeno.qqb.R;
import com.evdeno.qqb.http.xutil.LoginManager;
import com.evdeno.qqb.http.xutil.ResultCallback;
import com.evdeno.qqb.ui.base.fragment.BaseFragment;
import com.evdeno.qqb.ui.bean.ArtifactBean;
import com.evdeno.qqb.ui.home.adapter.ArtifactAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArtifactFragment extends BaseFragment {
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;
    @BindView(R.id.frag_list_view)
    ListView fragListView;

    private LayoutInflater inflater;
    private LinearLayout footView;

    Unbinder unbinder;

    private ArtifactAdapter adapter;

    /**
     * Handed to the adapter in initView and never reassigned. Responses append to it and refresh
     * empties it in place.
     */
    private ArrayList<ArtifactBean> array = new ArrayList<>();  //数组

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_income_z, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

    }

    private void initView() {
        fragName = "展业获客神器";

        fragMaterView.setLoadMore(false);     //去除上拉加载

        inflater = LayoutInflater.from(getActivity());
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        // The footer is added before setAdapter, the order that older ListView versions require
        // for footers.
        fragListView.addFooterView(footView);

        // Cleared because this field outlives the fragment's view, so a recreated view would
        // otherwise show the old items twice.
        array.clear();
        adapter = new ArtifactAdapter(getActivity(), array);
        fragListView.setAdapter(adapter);

        initDate();
        setListeners();
    }

    /*** 初始化接口数据*/
    private void initDate() {
        new LoginManager(getActivity()).getArtifact(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only code "1" is parsed, and any other value leaves the list untouched. A
                    // missing key throws JSONException, caught below. Items appended before it
                    // stay in the list, but setDateChange is not called.
                    if (response.getString("code").equals("1")){    //请求成功
                        JSONArray jsonArray = response.getJSONArray("data");

                        // Outer entries are groups, and each group's type is copied onto every
                        // item inside it. For example, a group holding three items adds three
                        // beans with that same type.
                        for (int i=0;i<jsonArray.length();i++){             //大循环

                            JSONObject jo = jsonArray.getJSONObject(i);
                            String type = jo.getString("type");

                            JSONArray itemArray = jo.getJSONArray("data");     //小循环

                            for(int j=0;j<itemArray.length();j++)
                            {
                                ArtifactBean bean = new ArtifactBean();
                                bean.setType(type);

                                JSONObject jsonObject = itemArray.getJSONObject(j);
                                bean.setImage(jsonObject.getString("image"));
                                bean.setTitle(jsonObject.getString("title"));
                                bean.setInfo(jsonObject.getString("info"));

                                // url is optional per item, while image, title and info are
                                // required.
                                if (jsonObject.has("url")){
                                    bean.setUrl(jsonObject.getString("url"));
                                }
                                array.add(bean);
                            }
                        }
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

            }
        });
    }

    /***刷新监听*/
    private void setListeners() {
        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Emptying and notifying first blanks the list at once; the new response then
                // appends into the same list.
                array.clear();
                adapter.notifyDataSetChanged();
                initDate();
                // The spinner stops after a fixed 1000 ms, whether or not the request has
                // answered.
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been destroyed and unbound during the delay, which
                        // leaves this field null.
                        if (fragMaterView != null) {
                            fragMaterView.finishRefresh();
                        }
                    }
                }, 1000);

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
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
        unbinder.unbind();
    }
}
