/*
 * Lists withdrawal records with pull-to-refresh and an empty-state footer. onViewCreated adds a
 * header and a footer to the bound list, attaches a KitingAdapter over the shared array, and sends
 * the first getKiting request. Each successful response appends one row per record to array.
 * onFinish shows the footer's empty message only while array is empty, a refresh empties array and
 * requests again, and onDestroyView releases the bound views.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.evdeno.qqb.ui.bean.KitingBean;
import com.evdeno.qqb.ui.home.adapter.KitingAdapter;
import com.evdeno.qqb.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KitingFragment extends BaseFragment {

  /**
   * Set by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it once, which nulls
   * fragListView and fragMaterView.
   */
  Unbinder unbinder;

  @BindView(R.id.frag_list_view)
  ListView fragListView;
  @BindView(R.id.frag_mater_view)
  MaterialRefreshLayout fragMaterView;

  private LinearLayout headView;
  private LinearLayout footView;

  private ImageView imageView;
  private RelativeLayout relativeLayout;

  private TextView textView;
  private LayoutInflater inflater;
  /**
   * With pageSize 10 and total 6, pageSize > total holds in initDate, so load-more is switched off
   * on each request.
   */
  private int page = 1;
  private int pageSize = 10;
  private int total = 6;
  private KitingAdapter adapter;
  private ArrayList<KitingBean> array = new ArrayList<>();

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
    this.fragName = "提现支出";
    inflater = LayoutInflater.from(getActivity());
    headView = (LinearLayout) inflater.inflate(R.layout.kiting_head_z,null);
    footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z,null);
    // Header and footer are added before setAdapter below, because older ListView versions reject
    // addHeaderView after an adapter is set.
    fragListView.addHeaderView(headView);
    fragListView.addFooterView(footView);

    imageView = ButterKnife.findById(headView,R.id.kiting_head_image);

    relativeLayout = ButterKnife.findById(footView, R.id.foot_relative);
    textView = ButterKnife.findById(footView,R.id.foot_view_state);
    textView.setText("暂无明细内容");
    // The header image starts hidden, and nothing later in this class shows it.
    imageView.setVisibility(View.GONE);

    // The adapter gets the same array object, so the appends in onResponse and the clear on
    // refresh change what it shows once it is notified.
    adapter = new KitingAdapter(getActivity(),array);
    fragListView.setAdapter(adapter);

    initDate();
    setListeners();
  }

  /**
   * Sets the load-more switch and then requests the records. getKiting receives only the callback,
   * so page is not passed to the request.
   */
  private void initDate() {                                                                 //数据处理
    if (pageSize > total) {
      fragMaterView.setLoadMore(false);
    } else {
      fragMaterView.setLoadMore(true);
    }
    new LoginManager(getActivity())
        .getKiting(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String code = response.getString("code");
                    // Only code "1" is parsed. Here data is the record array itself, with no
                    // summary totals.
                    if (code.equals("1")){
                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            KitingBean bean = new KitingBean();
                            bean.setAccount(jsonObject.getString("account"));
                            bean.setStatus(jsonObject.getString("status"));
                            // time is read as a long, so a missing or non-numeric value throws
                            // JSONException and ends parsing. Rows already appended stay in array,
                            // and setDateChange is skipped.
                            bean.setTime(jsonObject.getLong("time"));
                            array.add(bean);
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
                // Decides from array's size after each request, so the empty message shows until
                // at least one record has arrived.
                if (array.size() > 0){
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
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // Resets to the first page and empties array before requesting again. The adapter is
            // told of the new rows when onResponse calls setDateChange.
            page = 1;
            array.clear();
            initDate();
            // The refresh indicator closes after a fixed one second. The null check covers a view
            // already unbound by onDestroyView.
            fragMaterView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fragMaterView != null) {
                        fragMaterView.finishRefresh();
                    }
                }
            }, 1 * 1000);
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            super.onRefreshLoadMore(materialRefreshLayout);
            page++;
            // Integer division gives all = 6 / 10 = 0. The first load-more makes page 2, which
            // fails page <= 1, so load-more is turned off and the bottom-reached toast appears.
            int all = total / pageSize;
            if (page <= all + 1) {
                initDate();
            } else {
                fragMaterView.setLoadMore(false);
                ToastUtils.showShortToast(getActivity(),"已经拉到最底部了");
            }
            fragMaterView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fragMaterView != null) {
                        fragMaterView.finishRefreshLoadMore();
                    }
                }
            }, 1 * 1000);
        }
    });
  }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
