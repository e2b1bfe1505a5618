/*
 * Shows the full invite list under a header of invite totals, with pull-to-refresh and an
 * empty-list footer. After binding, initView adds the header and footer, attaches an InviteAdapter
 * over array and starts the first load. Each successful load writes three totals into the header,
 * appends one InviteBean per entry of the nested data array, and passes array to the adapter.
 * onFinish then shows either the header totals or the empty footer. Refresh clears array before
 * reloading, and page, pageSize and total decide whether load-more stays enabled.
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
import com.evdeno.qqb.ui.bean.InviteBean;
import com.evdeno.qqb.ui.home.adapter.InviteAdapter;
import com.evdeno.qqb.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteAllFragment extends BaseFragment {
    @BindView(R.id.frag_list_view)
    ListView fragListView;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;
    Unbinder unbinder;
    private LayoutInflater inflater;
    private LinearLayout headView;
    private LinearLayout footView;
    private TextView peopleText;
    private TextView numberText;
    private TextView moneyText;
    private TextView textView;
    /**
     * Part of the header that is hidden when no invites are loaded.
     */
    private LinearLayout headLinear;
    private RelativeLayout relativeLayout;
    /**
     * Backing list for the adapter; its size decides between showing the header totals and showing
     * the empty footer.
     */
    private ArrayList<InviteBean> array = new ArrayList<>();
    private InviteAdapter adapter;
    private int page = 1;
    private int pageSize = 10;
    /**
     * With pageSize 10 and total 6, load-more is switched off on every load.
     */
    private int total = 6;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the frag_income_z layout, so the same frag_list_view and frag_mater_view ids are
        // bound here.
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
        fragName = "全部邀请";
        inflater = LayoutInflater.from(getActivity());
        headView = (LinearLayout) inflater.inflate(R.layout.invite_head_z, null);
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        // Header and footer are added before setAdapter, which older ListView versions require.
        fragListView.addHeaderView(headView);
        fragListView.addFooterView(footView);
        peopleText = ButterKnife.findById(headView, R.id.invite_head_view_people);
        numberText = ButterKnife.findById(headView, R.id.invite_head_view_number);
        moneyText = ButterKnife.findById(headView, R.id.invite_head_view_money);
        headLinear = ButterKnife.findById(headView, R.id.invite_head_linear);
        // relativeLayout is the footer panel that onFinish toggles; textView carries the
        // no-invites message.
        relativeLayout = ButterKnife.findById(footView, R.id.foot_relative);
        textView = ButterKnife.findById(footView, R.id.foot_view_state);
        textView.setText("暂无邀请");
        adapter = new InviteAdapter(getActivity(), array, "1");
        fragListView.setAdapter(adapter);
        initDate();
        setListeners();
    }

    private void initDate() {
        // Load-more is enabled only when pageSize is not above total; with 10 and 6 it is
        // disabled.
        if (pageSize > total) {
            fragMaterView.setLoadMore(false);
        } else {
            fragMaterView.setLoadMore(true);
        }
        new LoginManager(getActivity()).getAllInvite(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    switch (response.getString("code")) {
                        case "1":
                            // The reply is nested: data holds the totals plus its own data array
                            // of entries. The totals are required keys, so a missing one throws
                            // JSONException before any entry is added.
                            JSONObject jo = response.getJSONObject("data");
                            String people = jo.getString("inviteCount");
                            String number = jo.getString("successCount");
                            String money = jo.getString("sumprofit");
                            // The header text is overwritten on every successful load, not added
                            // to.
                            peopleText.setText(people);
                            numberText.setText(number);
                            moneyText.setText(money);
                            JSONArray arr = jo.getJSONArray("data");
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject object = arr.getJSONObject(i);
                                InviteBean bean = new InviteBean();
                                // Every entry field is required here. The first entry that lacks
                                // one ends parsing, with the earlier entries in array but the
                                // adapter not updated.
                                bean.setTel(object.getString("tel"));
                                bean.setName(object.getString("name"));
                                bean.setCount(object.getString("count"));
                                bean.setSum(object.getString("sum"));
                                array.add(bean);
                            }
                            // The adapter is updated once, after all the entries have been
                            // appended.
                            adapter.setDateChange(array);
                            break;
                    }
                } catch (JSONException e) {
                    // Parse errors are only logged, and the callback returns normally.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {
                // With entries, the totals show and the empty footer hides; with none, the
                // reverse.
                if (array.size() > 0) {
                    relativeLayout.setVisibility(View.GONE);
                    headLinear.setVisibility(View.VISIBLE);
                } else {
                    relativeLayout.setVisibility(View.VISIBLE);
                    headLinear.setVisibility(View.GONE);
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
                // Clearing array before reloading stops the reply from being appended to the old
                // rows.
                page = 1; //设置起始页数
                array.clear(); //清除容器内容
                initDate(); //重新获取数据


                // The spinner stops after a fixed 1000 ms whether or not the reply has come. The
                // null check covers views that were unbound in the meantime.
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
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);

                page++; //设置开始的页数
                // This is integer division. 6 / 10 gives 0, so page 2 already exceeds all + 1:
                // load-more is turned off and the end toast shows.
                int all = total / pageSize; //所有的数据除pagesize的结果为总的页数


                if (page <= all + 1) {
                    initDate();
                } else {
                    fragMaterView.setLoadMore(false);
                    ToastUtils.showShortToast(getActivity(), "已经拉到最底部了");
                }

                // Same delayed, null-guarded stop as in onRefresh, here for the load-more spinner.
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
        // Clears the bound views; unbind throws if it is called twice on the same Unbinder.
        unbinder.unbind();
    }
}
