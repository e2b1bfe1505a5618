/*
 * Shows a paged, pull-to-refresh list of UserNoBean entries loaded through LoginManager.getFree,
 * with one shared clock that every entry's current time follows, advanced once a second. initView
 * builds the list footer and adapter, loads page 1 through initDate, starts the timer once and
 * wires the listeners. Each response appends parsed beans to the shared array and pushes it to the
 * adapter, and onFinish shows the footer's empty block only while that array is empty. Refresh
 * resets the page and array before reloading, and load-more asks for the next page only while the
 * last response looked full. The Timer thread only posts messages, and the handler moves the clock
 * on the main thread.
 */
package com.evdeno.qqb.ui.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.evdeno.qqb.ui.bean.UserNoBean;
import com.evdeno.qqb.ui.home.adapter.UserNoAdapter;
import com.evdeno.qqb.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 当前省钱方式-免费领取优惠卷-未使用
 */
public class UserNoFragment extends BaseFragment {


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
     * Holds the entry count of the latest response only, not the size of the whole list; load-more
     * uses it to guess whether another page exists.
     */
    private int total = 6;             //从服务器请求到了多少条

    private LayoutInflater inflater;
    private LinearLayout footView;
    private RelativeLayout relativeLayout;
    private TextView textView;

    /**
     * One list shared by the adapter, the response parser and the handler tick; it is cleared on
     * refresh and when the view is built again, and appended to on each response.
     */
    private ArrayList<UserNoBean> array=new ArrayList<>();
    private UserNoAdapter adapter;
    private Timer timer = new Timer();
    /**
     * Guards the schedule call, since scheduling the same TimerTask twice throws
     * IllegalStateException.
     */
    private boolean ticking;
    /**
     * Starts from the server time of the last parsed entry that carries "nowtime", then grows by
     * 1000 on each tick.
     */
    private long nowtime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the binding below and the returned view are this layout's
        // own root.
        View view = inflater.inflate(R.layout.frag_income_z, null);
        // Fills fragListView and fragMaterView; the returned Unbinder is kept so onDestroyView can
        // clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        fragName = "未使用";
        inflater = LayoutInflater.from(getActivity());
        // A new footer is inflated for each view and added before setAdapter, which older ListView
        // versions require; it holds the empty-state block and its text.
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        fragListView.addFooterView(footView);
        relativeLayout = ButterKnife.findById(footView, R.id.foot_relative);
        textView = ButterKnife.findById(footView, R.id.foot_view_state);
        textView.setText("暂无免费赠品");
        // A view made again for this fragment starts over from the first page.
        page = 1;
        array.clear();
        adapter = new UserNoAdapter(getActivity(), array);
        fragListView.setAdapter(adapter);
        initDate();
        // The first tick comes after 1000 ms, then one every 1000 ms. The task runs on the Timer
        // thread, so UI work goes through the handler. It is scheduled with the first view only:
        // a view made again keeps it ticking, and onDestroy cancels it.
        if (!ticking) {
            timer.schedule(task, 1000, 1000);
            ticking = true;
        }
        setListeners();
    }

    private void initDate() {
        new LoginManager(getActivity()).getFree(page, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // A response arriving after onDestroyView is dropped, because unbind has already
                // set the bound views to null.
                if (getView() == null) return;
                try {
                    if (response.getString("code").equals("1")) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // Example: 10 entries keep load-more on because 10 > 10 is false; 6
                        // entries switch it off.
                        total = jsonArray.length();
                        if (pageSize> total) {
                            fragMaterView.setLoadMore(false);
                        } else {
                            fragMaterView.setLoadMore(true);
                        }

                        for (int i = 0; i < total; i++) {
                            JSONObject json=jsonArray.getJSONObject(i);
                            UserNoBean bean=new UserNoBean();
                            // Each key is optional; a missing one leaves that bean field at its
                            // default.
                            if (json.has("status")) {
                                bean.setStatus(json.getString("status"));
                            }
                            if (json.has("endTime")) {
                                bean.setEndTime(json.getLong("endTime"));
                            }
                            if (json.has("nowtime")) {
                                // Each entry that carries the key overwrites the clock, so the
                                // last such entry wins.
                                nowtime=json.getLong("nowtime");
                                bean.setNowtime(nowtime);
                            }
                            if (json.has("productInfo")) {
                                JSONObject object=json.getJSONObject("productInfo");
                                if (object.has("title")) {
                                    bean.setTitle(object.getString("title"));
                                }
                                if (object.has("intro")) {
                                    bean.setIntro(object.getString("intro"));
                                }
                                if (object.has("age")) {
                                    bean.setAge(object.getString("age"));
                                }
                                if (object.has("time")) {
                                    bean.setTime(object.getString("time"));
                                }
                                if (object.has("clause")) {
                                    bean.setClause(object.getString("clause"));
                                }
                                if (object.has("image")) {
                                    bean.setImage(object.getString("image"));
                                }
                                if (object.has("price")) {
                                    bean.setPrice(object.getString("price"));
                                }
                                if (object.has("url")) {
                                    bean.setUrl(object.getString("url"));
                                }
                            }
                            array.add(bean);
                        }
                        adapter.setDateChange(array);
                    }
                } catch (JSONException e) {
                    // Any missing or mistyped required field ends parsing here; beans already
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

            }
        });
        //刷新
        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // finishRefresh runs after a fixed 1000 ms, not when the response arrives; the
                // null check covers the field having been cleared by unbind in the meantime.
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
                // requested; a last page of 6 gives all = 0, so page 2 fails 2 <= 1, load-more
                // turns off and the toast shows.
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

    /**
     * Runs on the Timer's background thread, so it only sends a message with what = 1 to the
     * handler and touches no views.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Every bean gets the same value, so all entries follow one clock, and the adapter is
            // refreshed each second even when the list is empty.
            nowtime += 1000;
            //更新所有的时间
            for (int i = 0; i < array.size(); i++) {
                array.get(i).setNowtime(nowtime);
            }
           adapter.setDateChange(array);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets both bound views to null; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once cancelled, the Timer takes no new tasks, so this fragment instance cannot tick
        // again.
        timer.cancel();
    }

}
