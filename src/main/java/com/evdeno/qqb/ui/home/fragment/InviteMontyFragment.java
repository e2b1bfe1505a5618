/*
 * Shows this month's invitation totals and a list of invited users, with pull-to-refresh.
 * onCreateView binds the list and refresh layout. onViewCreated then adds a header holding the
 * totals and a footer holding an empty-state message, attaches the adapter over the shared array,
 * and sends the first request. Each successful response fills the header and appends rows to
 * array, and onFinish shows either the header or the footer depending on whether array has rows. A
 * refresh empties array and requests again, and onDestroyView releases the bound views.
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

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteMontyFragment extends BaseFragment {

  /**
   * Set by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it once, which nulls
   * fragListView and fragMaterView.
   */
  Unbinder unbinder;

  @BindView(R.id.frag_list_view)
  ListView fragListView;
  @BindView(R.id.frag_mater_view)
  MaterialRefreshLayout fragMaterView;

  private LinearLayout footView;
  private LinearLayout headView;
  private LinearLayout headLinear;
  private RelativeLayout relativeLayout;

  private TextView peopleText;
  private TextView numberText;
  private TextView moneyText;

  private TextView textView;
  private LayoutInflater inflater;
  /**
   * page, pageSize and total control the load-more switch. With pageSize 10 and total 6, pageSize
   * > total holds, so each initDate call turns load-more off.
   */
  private int page = 1;
  private int pageSize = 10;
  private int total = 6;
  private InviteAdapter adapter;
  /**
   * The same list object is handed to InviteAdapter, so clearing or appending here changes what
   * the list shows once the adapter is notified.
   */
  private ArrayList<InviteBean> array = new ArrayList<>();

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
    this.fragName = "当月邀请";
    inflater = LayoutInflater.from(getActivity());
    footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z,null);
    headView = (LinearLayout) inflater.inflate(R.layout.invite_head_z,null);
    // Header and footer are added before setAdapter below, because older ListView versions reject
    // addHeaderView after an adapter is set.
    fragListView.addHeaderView(headView);
    fragListView.addFooterView(footView);

    peopleText = ButterKnife.findById(headView,R.id.invite_head_view_people);         //邀请人数
    numberText = ButterKnife.findById(headView,R.id.invite_head_view_number);          //成功交易票数
    moneyText = ButterKnife.findById(headView,R.id.invite_head_view_money);          //预期金额
    // onFinish hides headLinear when no rows arrived, so the totals appear only alongside a
    // non-empty list.
    headLinear = ButterKnife.findById(headView,R.id.invite_head_linear);

    // This footer block is the empty-state message, and onFinish shows it only while array is
    // empty.
    relativeLayout = ButterKnife.findById(footView, R.id.foot_relative);
    textView = ButterKnife.findById(footView,R.id.foot_view_state);
    textView.setText("暂无邀请");

    // array is a field that outlives onDestroyView, so rows from an earlier view of this fragment
    // are dropped here.
    array.clear();
    adapter = new InviteAdapter(getActivity(),array,"0");
    fragListView.setAdapter(adapter);

    initDate();
    setListeners();
  }

  /**
   * Sets the load-more switch, then requests the month's data. getMonthInvite receives only the
   * callback, so page is not passed to the request.
   */
  private void initDate() {                                                                 //数据处理
    if (pageSize > total) {
      fragMaterView.setLoadMore(false);
    } else {
      fragMaterView.setLoadMore(true);
    }
    new LoginManager(getActivity())
        .getMonthInvite(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String code = response.getString("code");
                    // Only code "1" is handled; any other code leaves the header and the rows
                    // unchanged.
                    if (code.equals("1")){
                        JSONObject jo = response.getJSONObject("data");
                        String people = jo.getString("inviteCount");
                        String number = jo.getString("successCount");
                        String money = jo.getString("sumprofit");
                        peopleText.setText(people);
                        numberText.setText(number);
                        // An empty sumprofit or the literal text null shows 0.00 instead of being
                        // parsed.
                        if (!money.equals("") && !money.equals("null")) {
                            BigDecimal bgM=new BigDecimal(money);
                            // Rounds half up to two places before converting. For example, 12.345
                            // becomes 12.35, while 3.5 becomes 3.50 and then prints as 3.5, since
                            // String.valueOf(double) drops trailing zeros.
                            double accDou = bgM.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                            moneyText.setText(String.valueOf(accDou));
                        } else {
                            moneyText.setText("0.00");
                        }

                         // Each element of the nested data array becomes one InviteBean, appended
                         // after any rows already in array.
                         JSONArray arr = jo.getJSONArray("data");
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject object  = arr.getJSONObject(i);
                            InviteBean bean = new InviteBean();
                            bean.setTel(object.getString("tel"));
                            bean.setName(object.getString("name"));
                            bean.setCount(object.getString("count"));
                            bean.setSum(object.getString("sum"));
                            array.add(bean);
                        }
                        adapter.setDateChange(array);
                    }
                } catch (JSONException e) {
                    // A missing key or a wrong type stops parsing at that point. Rows added before
                    // the failure stay in array, and setDateChange is not reached.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {
                // Decides from array's size, so a month with no invites hides the totals header
                // and shows the footer's empty message.
                if (array.size() > 0){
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
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // Resets to the first page and empties the list, notifying the adapter so the old rows
            // disappear before the new request returns.
            page = 1;
            array.clear();
            adapter.notifyDataSetChanged();
            initDate();
            // The refresh indicator closes after a fixed one second, whenever the request
            // finishes. The null check covers a view already unbound by onDestroyView.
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
