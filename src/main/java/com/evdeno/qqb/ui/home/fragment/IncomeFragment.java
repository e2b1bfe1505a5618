/*
 * Shows a pull-to-refresh list of income entries fetched from the server, with a footer that shows
 * an empty-list message. onCreateView inflates the layout and binds the list and refresh views.
 * onViewCreated then adds the footer, attaches an IncomeAdapter over the shared array, starts the
 * first load and installs the listeners. Each load appends parsed entries to array and passes it
 * to the adapter; refresh clears array before reloading. unbind in onDestroyView nulls the bound
 * views, which the delayed refresh callbacks check before use.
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
import com.evdeno.qqb.ui.bean.IncomeBean;
import com.evdeno.qqb.ui.home.adapter.IncomeAdapter;
import com.evdeno.qqb.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IncomeFragment extends BaseFragment {
    /**
     * 1-based page counter: reset to 1 on refresh and raised by one on each load-more.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Compared with pageSize to decide whether load-more is offered. With 6 and 10, pageSize >
     * total holds, so load-more is switched off on every load.
     */
    private int total = 6;
    /**
     * Backing list for the adapter: loads append to it and refresh clears it, and its size decides
     * whether the empty footer shows.
     */
    private ArrayList<IncomeBean> array = new ArrayList<>();
    private IncomeAdapter adapter;
    private LayoutInflater inflater;
    private LinearLayout footView;
    private TextView textView;
    private RelativeLayout relativeLayout;
    Unbinder unbinder;
    @BindView(R.id.frag_list_view)
    ListView fragListView;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.frag_income_z,null);
        // The returned Unbinder is kept so that onDestroyView can clear the bindings.
        unbinder =ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run after binding, because it uses fragListView and fragMaterView.
        initView();
    }
    private void initView(){
        fragName = "推广收入";
        inflater = LayoutInflater.from(getActivity());
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z,null);
        // The footer is added before setAdapter; older ListView versions reject a footer that is
        // added after an adapter is set.
        fragListView.addFooterView(footView);
        // relativeLayout is the footer panel whose visibility onFinish toggles; textView holds the
        // empty-list message.
        relativeLayout = ButterKnife.findById(footView,R.id.foot_relative);
        textView = ButterKnife.findById(footView,R.id.foot_view_state);
        textView.setText("暂无明细内容");
        adapter = new IncomeAdapter(getActivity(),array);
        fragListView.setAdapter(adapter);
        initDate();
        setListeners();
    }
    private void initDate(){
        // Load-more is offered only when pageSize is not above total. For example, total 25 with
        // pageSize 10 enables it, while the current 6 and 10 disable it.
        if (pageSize >total ){
            fragMaterView.setLoadMore(false);
        }else{
            fragMaterView.setLoadMore(true);
        }
        new LoginManager(getActivity()).getIncome(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only code "1" is handled; any other code leaves array and the adapter
                    // untouched.
                    switch (response.getString("code")){
                        case "1":
                            JSONArray jsonArray = response.getJSONArray("data");
                            // Each key is read only if it is present, so a missing field leaves
                            // the bean's default. A present value of the wrong type raises
                            // JSONException, which ends the loop with earlier beans already in
                            // array but the adapter not updated.
                            for(int i = 0; i<jsonArray.length();i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                IncomeBean bean = new IncomeBean();
                                if (jsonObject.has("name")){
                                    bean.setName(jsonObject.getString("name"));
                                }
                                if (jsonObject.has("time")){
                                    // time is read as a long; the other fields are kept as
                                    // strings.
                                    bean.setTime(jsonObject.getLong("time"));
                                }
                                if (jsonObject.has("rate")){
                                    bean.setRate(jsonObject.getString("rate"));
                                }
                                if (jsonObject.has("price")){
                                    bean.setPrice(jsonObject.getString("price"));
                                }
                                if (jsonObject.has("productname")){
                                    bean.setProductname(jsonObject.getString("productname"));
                                }
                                array.add(bean);
                            }
                            // The adapter is updated once, after the whole reply has been parsed.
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
                // The empty footer shows only when array has no entries, for example after a
                // refresh cleared it and the reply was empty.
                if (array.size()> 0){
                    relativeLayout.setVisibility(View.GONE);
                }else{
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    private void setListeners(){
        fragListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // page is reset and array is cleared before reloading, so that the reply is not
                // appended to the old rows.
                page = 1; //设置起始页数
                array.clear(); //清除容器内容
                initDate(); //重新获取数据


                // The spinner stops after a fixed 1000 ms, whether or not the response has
                // arrived. The null check covers a view that onDestroyView unbound in the
                // meantime.
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fragMaterView!=null){
                            fragMaterView.finishRefresh();
                        }
                    }
                },1000);

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);

                page ++; //设置开始的页数
                // This is integer division. Total 6 over pageSize 10 gives 0, so page 2 already
                // fails page <= all + 1: load-more is switched off and the end-of-list toast
                // shows. With total 25, pages 2 and 3 would load and page 4 would stop.
                int all = total/pageSize; //所有的数据除pagesize的结果为总的页数


                if(page<=all+1){
                    initDate();
                }else{
                    fragMaterView.setLoadMore(false);
                    ToastUtils.showShortToast(getActivity(),"已经拉到最底部了");
                }

                // Same fixed 1000 ms stop with a null guard as in onRefresh, here for the
                // load-more spinner.
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fragMaterView!=null){
                            fragMaterView.finishRefreshLoadMore();
                        }
                    }
                },1000);
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; calling unbind a second time on the same Unbinder throws.
        unbinder.unbind();
    }
}
