/*
 * Shows a paged, pull-to-refresh list of UserYesBean entries loaded through
 * LoginManager.getUserFree and opens an entry's url in WebActivity when tapped. initView builds
 * the footer and adapter, loads page 1 through initDate and wires the listeners. Each response
 * appends parsed beans to the shared array and pushes it to the adapter, and onFinish shows the
 * footer's empty block only while that array is empty. Refresh resets the page and array before
 * reloading, and load-more asks for the next page only while the last response looked full.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.content.Intent;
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
import com.evdeno.qqb.ui.bean.UserYesBean;
import com.evdeno.qqb.ui.home.activity.WebActivity;
import com.evdeno.qqb.ui.home.adapter.UserYesAdapter;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 当前省钱方式-免费领取优惠卷-已使用
 */

public class UserYesFragment extends BaseFragment {

    @BindView(R.id.frag_list_view)
    ListView fragListView;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;
    Unbinder unbinder;

    /**
     * 1-based page number sent with the next request; refresh and a new view reset it to 1 and
     * load-more increments it.
     */
    private int page = 1;
    private int pageSize = 10;         //请求多少条
    /**
     * Holds the entry count of the latest response only, not the size of the whole list.
     */
    private int total = 6;             //从服务器请求到了多少条

    private LayoutInflater inflater;
    private LinearLayout footView;
    private RelativeLayout relativeLayout;
    private TextView textView;

    /**
     * Shared by the adapter, the parser and the click listener; list positions map straight to its
     * indexes because the list has no header views.
     */
    private ArrayList<UserYesBean> array=new ArrayList<>();
    private UserYesAdapter adapter;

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
        fragName = "已使用";
        inflater = LayoutInflater.from(getActivity());
        // The footer is added before setAdapter, which older ListView versions require.
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        fragListView.addFooterView(footView);
        relativeLayout = ButterKnife.findById(footView, R.id.foot_relative);
        textView = ButterKnife.findById(footView, R.id.foot_view_state);
        textView.setText("暂无免费赠品");
        // A view made again for this fragment starts over from the first page.
        page = 1;
        array.clear();
        adapter = new UserYesAdapter(getActivity(), array);
        fragListView.setAdapter(adapter);
        initDate();
        setListeners();
    }

    private void initDate() {
        new LoginManager(getActivity()).getUserFree(page, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // A response arriving after onDestroyView is dropped, because unbind has already
                // set the bound views to null.
                if (getView() == null) return;
                try {
                    if (response.getString("code").equals("1")) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // Example: 10 entries keep load-more on because 10 > 10 is false; 4
                        // entries switch it off.
                        total = jsonArray.length();
                        if (pageSize> total) {
                            fragMaterView.setLoadMore(false);
                        } else {
                            fragMaterView.setLoadMore(true);
                        }

                        for (int i = 0; i < total; i++) {
                            JSONObject json=jsonArray.getJSONObject(i);
                            UserYesBean bean=new UserYesBean();
                            // Each key is optional; a missing one leaves that bean field at its
                            // default.
                            if (json.has("productName")) {
                                bean.setProductName(json.getString("productName"));
                            }
                            if (json.has("name")) {
                                bean.setName(json.getString("name"));
                            }
                            if (json.has("mobilephone")) {
                                bean.setMobilephone(json.getString("mobilephone"));
                            }
                            if (json.has("time")) {
                                bean.setTime(json.getLong("time"));
                            }
                            if (json.has("url")) {
                                bean.setUrl(json.getString("url"));
                            }
                            array.add(bean);
                        }
                        adapter.setDateChange(array);
                    }
                } catch (JSONException e) {
                    // A missing or mistyped required field ends parsing here; beans already
                    // appended stay in array, but the adapter is not told about them in this
                    // response.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {
                // The footer's block is shown only when array holds no entries.
                if (array.size() > 0) {
                    relativeLayout.setVisibility(View.GONE);
                } else {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setListeners() {
        //ListView点击事件
        fragListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.error("===============position=============="+position);
                int listSize=array.size();
                // The footer takes the position just past the last entry, so with 3 entries a tap
                // on position 3 fails 3 < 3 and opens nothing.
                if (listSize>0&&position<listSize) {
                    String saleUrl=array.get(position).getUrl();
                    Intent intentArticle = new Intent(getActivity(), WebActivity.class);
                    intentArticle.putExtra("saleUrl", saleUrl);
                    startActivity(intentArticle);
                }
            }
        });
        //刷新
        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // finishRefresh runs after a fixed 1000 ms, not when the response arrives; the
                // null check covers the field having been cleared by unbind.
                page=1;
                array.clear();
                initDate();
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != fragMaterView) {
                            fragMaterView.finishRefresh();
                        }
                    }
                }, 1000);
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                page++;
                // Example: a full last page of 10 gives all = 1, so page 2 passes 2 <= 2 and is
                // requested; a last page of 4 gives all = 0, so page 2 fails, load-more turns off
                // and the toast shows.
                int all = total / pageSize;
                if (page <= (all + 1)) {
                    initDate();
                } else {
                    fragMaterView.setLoadMore(false);
                    ToastUtils.showShortToast(getActivity(), "已经拉到最底部了");
                }
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != fragMaterView) {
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
        // Sets both bound views to null; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

}
