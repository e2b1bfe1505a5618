/*
 * Shows a pull-to-refresh list of banks fetched from the server and returns the tapped bank to the
 * caller. initView inflates a header and footer around the ListView, attaches a BankAdapter that
 * shares the array list with this activity, then calls initDate and setListeners. initDate asks
 * LoginManager.bankInfo for data and appends each parsed BankBean to array before handing the list
 * to the adapter. onFinish shows the footer's empty message only while array is still empty. A
 * refresh clears array and reloads, and tapping a row puts its type and name into the result
 * Intent and finishes.
 */
package com.evdeno.qqb.ui.home.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evdeno.qqb.R;
import com.evdeno.qqb.http.xutil.LoginManager;
import com.evdeno.qqb.http.xutil.ResultCallback;
import com.evdeno.qqb.ui.base.activity.BaseActivity;
import com.evdeno.qqb.ui.bean.BankBean;
import com.evdeno.qqb.ui.home.adapter.BankAdapter;
import com.evdeno.qqb.utils.LogUtils;
import com.evdeno.qqb.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankActivity extends BaseActivity {

    @BindView(R.id.bank_relative_left)
    RelativeLayout bankRelativeLeft;
    @BindView(R.id.frag_list_view)
    ListView fragListView;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;
    private LayoutInflater inflater;
    private LinearLayout headView;
    private LinearLayout footView;
    private TextView textView;
    private BankAdapter adapter;
    private ImageView imageView;
    /**
     * Paging counters read by initDate and onRefreshLoadMore to decide whether load more stays
     * enabled.
     */
    private int page = 1;
    private int pageSize = 10;
    private int total = 5;
    /**
     * The one backing list for the rows, shared with the adapter, so click positions index
     * straight into it after the header offset.
     */
    private ArrayList<BankBean> array = new ArrayList<>();
    private RelativeLayout relativeLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_z;
    }

    @Override
    public void initView() {
        activityName = "银行";
        inflater = LayoutInflater.from(this);
        // Inflated with no parent so they can be added as list header and footer, which on older
        // platform releases must happen before setAdapter.
        headView = (LinearLayout) inflater.inflate(R.layout.kiting_head_z, null);
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        fragListView.addHeaderView(headView);
        fragListView.addFooterView(footView);
        adapter = new BankAdapter(this,array);
        fragListView.setAdapter(adapter);
        imageView = ButterKnife.findById(headView, R.id.kiting_head_image);
        // The header's image is hidden, so only the rest of the header layout shows above the
        // banks.
        imageView.setVisibility(View.GONE);
        relativeLayout = ButterKnife.findById(footView, R.id.foot_relative);
        textView = ButterKnife.findById(footView, R.id.foot_view_state);
        // The footer holds the empty-list message, and onFinish toggles its container's
        // visibility.
        textView.setText("暂无银行信息！");
        initDate();
        setListeners();
    }

    private void initDate() {
        // Load more is enabled only when pageSize does not exceed total, so with the defaults 10
        // and 5 it starts off.
        if (pageSize > total) {
            fragMaterView.setLoadMore(false);
        } else {
            fragMaterView.setLoadMore(true);
        }

        //请求网络获取数据
        LoginManager loginManager = new LoginManager(this);
        // The request carries no page value and every response is appended to array, so a fresh
        // list needs array cleared first, as onRefresh does.
        loginManager.bankInfo(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only code "1" counts as success, and any other code leaves array as it was;
                    // a missing code key throws JSONException, which the catch below absorbs.
                    if (response.getString("code").equals("1")) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            BankBean bean = new BankBean();
                            // Each key is optional, and a missing one leaves the bean's default;
                            // info is read as an int, so a non-numeric value throws and ends the
                            // loop.
                            if (object.has("type")) {
                                bean.setType(object.getString("type"));
                            }
                            if (object.has("logo")) {
                                bean.setLogo(object.getString("logo"));
                            }
                            if (object.has("name")) {
                                bean.setName(object.getString("name"));
                            }
                            if (object.has("info")) {
                                bean.setInfo(object.getInt("info"));
                            }
                            array.add(bean);

                        }
                        // The adapter is told only after the whole loop, so rows added before an
                        // exception stay in array without this notify.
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
                // Hides the footer once any bank is listed, so an empty result keeps the empty
                // message visible.
                if(array.size()>0){
                    relativeLayout.setVisibility(View.GONE);
                }else{
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @OnClick(R.id.bank_relative_left)
    public void onViewClicked() {
        finish();
    }

    private void setListeners() {
        fragListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                int size = array.size();
                LogUtils.error("============position=============="+i);
                // position 0 is the header view, list items start at 1
                if(size>0&&i>0&&i<=size){
                    Intent intent = new Intent();
                    // i - 1 maps list position to array index, so tapping the first bank gives i =
                    // 1 and index 0. The check i <= size also rejects the footer, which sits at
                    // position size + 1.
                    String type = array.get(i-1).getType();
                    String name= array.get(i-1).getName();
                    intent.putExtra("bank", type);
                    intent.putExtra("name", name);
                    // The caller gets RESULT_OK with extras "bank" holding the type and "name"
                    // holding the bank name.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

            }
        });
        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //刷新
                page = 1;
                //清空集合
                array.clear();
                // Reloading after the clear makes the new response replace the list rather than
                // extend it.
                initDate();
                // The spinner stops after a fixed 1000 ms whether or not the response has come
                // back. fragMaterView is null once the bindings are cleared, hence the check.
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fragMaterView != null) {
                            //结束刷新动画
                            fragMaterView.finishRefresh();
                        }
                    }
                }, 1000);

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                //加载更多
                page++;
                // With integer division, total 5 / pageSize 10 gives 0, so only page 1 passes. The
                // first pull raises page to 2, which disables load more and shows the end-of-list
                // toast.
                int count = total / pageSize;
                if (page <= count + 1) {
                    initDate();
                } else {
                    fragMaterView.setLoadMore(false);
                    ToastUtils.showShortToast(BankActivity.this, "已经拉到最底部了");
                }
                // The load-more spinner is closed after 1000 ms in both branches.
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragMaterView.finishRefreshLoadMore();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the back-button click through
        // BankActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
