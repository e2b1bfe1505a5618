/*
 * Shows unpaid orders in a pull-to-refresh list, filled from a server request. onCreateView
 * inflates the layout and binds the list and the refresh layout. initView then adds an empty-state
 * footer, clears array, attaches the adapter over it, fetches the first data and installs the
 * listeners. Each fetch appends parsed PayNoBean rows to array and passes it to the adapter, and
 * the footer block shows only while array is empty. Pull-down refresh clears array and fetches
 * again; pull-up load more uses page, pageSize and total to decide whether another fetch is
 * allowed.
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

public class PayNoFragment extends BaseFragment {
    @BindView(R.id.frag_list_view)
    ListView fragListView;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;
    Unbinder unbinder;
    /**
     * Page counter for load more; pull-down refresh resets it to 1 and each pull-up adds one.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Fixed item count compared with pageSize: because pageSize 10 exceeds total 6, initDate turns
     * load more off on every fetch.
     */
    private int total = 6;
    private LayoutInflater inflater;
    private LinearLayout footView;
    private RelativeLayout relativeLayout;
    private TextView textView;
    //数据
    private ArrayList<PayNoBean> array = new ArrayList<>();

    private MyOrderAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_income_z, null);
        // Keeps the unbinder so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Sets the inherited fragName label to the Chinese for awaiting payment.
        fragName = "待支付";
        inflater=LayoutInflater.from(getActivity());
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z,null);

        // The footer is added before setAdapter, because older Android versions require list
        // decorations to be added before an adapter is set.
        fragListView.addFooterView(footView);

        // relativeLayout is the footer's empty-state block, which onFinish shows or hides.
        relativeLayout=ButterKnife.findById(footView, R.id.foot_relative);

        textView=ButterKnife.findById(footView,R.id.foot_view_state);
        // Empty-state text saying there are no orders yet and urging the user to go make one.
        textView.setText("暂无订单，加油去出单吧！");


        // array is a field and outlives a destroyed view, so clearing it here keeps rows from an
        // earlier view from reappearing when the view is rebuilt.
        array.clear();
        adapter=new MyOrderAdapter(getActivity(),array);
        fragListView.setAdapter(adapter);

        // initDate must come after setAdapter, because its callbacks call adapter.setDateChange.
        initDate();
        setListeners();
    }

    private void initDate() {
        // With pageSize 10 and total 6 this branch is taken, so pull-up load more is disabled
        // after every fetch.
        if (pageSize > total){
            fragMaterView.setLoadMore(false);
        }else {
            fragMaterView.setLoadMore(true);
        }
        LoginManager loginManager = new LoginManager(getActivity());
        // Results arrive later through the callback and are appended to array, so a caller that
        // wants a fresh list clears array first.
        loginManager.getUnpaid(new ResultCallback() {
            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onResponse(JSONObject result) {
                try {
                    // Only a code of "1" is parsed. A missing key or a wrongly typed field throws
                    // JSONException, which is printed; rows parsed before it stay in array but are
                    // not passed to the adapter.
                    if (result.getString("code").equals("1")) {
                        JSONArray jsonArray = result.getJSONArray("data");
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject object=jsonArray.getJSONObject(i);
                            PayNoBean bean=new PayNoBean();
                            bean.setName(object.getString("name"));
                            // createtime is read as a long, while baofee and tuiguangfee are kept
                            // as the strings the response sends.
                            bean.setCreatetime(object.getLong("createtime"));
                            bean.setProductname(object.getString("productname"));
                            bean.setPolicyno(object.getString("policyno"));
                            bean.setBaofee(object.getString("baofee"));
                            bean.setTuiguangfee(object.getString("tuiguangfee"));
                            // Every row gets type "1", whatever the response contains.
                            bean.setType("1");
                            array.add(bean);
                        }
                        adapter.setDateChange(array);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // With zero rows the footer block shows the empty-state text; once any row is
                // loaded it is hidden.
                if (array.size()>0){
                    relativeLayout.setVisibility(View.GONE);
                }else {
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
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Resets page, clears array and notifies the adapter so that stale rows vanish
                // before the new fetch appends its rows.
                page = 1;
                array.clear();
                adapter.notifyDataSetChanged();
                initDate();
                //这里不执行代码 管理还是要复位的
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // unbind in onDestroyView may set fragMaterView to null within the
                        // one-second delay, so this check avoids a NullPointerException.
                        if (fragMaterView != null) {
                            fragMaterView.finishRefresh();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Worked example: all = 6 / 10 = 0, so only page 1 is allowed. The first pull-up
                // makes page 2, which fails 2 <= 1, so load more is turned off and a
                // bottom-reached toast appears.
                page++;
                int all = total/pageSize;
                if (page <= all+1) {
                    initDate();
                }
                else{
                    fragMaterView.setLoadMore(false);
                    ToastUtils.showShortToast(getActivity(),"已经拉到最底部了");
                }
                // The load-more indicator is finished after one second whether or not a fetch was
                // started.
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
        // Clears the bound fields; calling unbind a second time throws, so this must pair with the
        // single bind in onCreateView.
        unbinder.unbind();
    }
}
