/*
 * Lists the signed-in user's orders for one state at a time, with pull-to-refresh and load-more
 * paging. select records the state, recolours the tabs and triggers autoRefresh, whose onRefresh
 * resets index to 1 and calls order_http. onLoadMore calls order_http for the next page until
 * index passes totalpage. order_http appends rows to list (clearing it for page 1), advances index
 * and refreshes the adapter, whose convert builds each row and its tap to OrderDetailsActivity. A
 * "501" reply clears the stored token and sends the user to LoginActivity.
 */
package com.cs.frozengoods.my.order;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cs.frozengoods.Bean.OrderListBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.https.Http;
import com.cs.frozengoods.login.LoginActivity;
import com.cs.frozengoods.util.ActivityUtil;
import com.cs.frozengoods.util.BaseActivity;
import com.cs.frozengoods.util.Instance;
import com.cs.frozengoods.util.MathUtil;
import com.cs.frozengoods.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的订单: the user's orders by state ("" all, 10 待付款, 20 待发货, 30 待收货, 40 已完成), paged by
 * totalpage. A tap opens the order's details.
 */
public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.zanwushuju)
    LinearLayout zanwushuju;
    /**
     * tabIds and states are parallel arrays: the tab at position i selects states[i], so both must
     * keep the same length and order.
     */
    private int[] tabIds = {R.id.tab_all, R.id.tab10, R.id.tab20, R.id.tab30, R.id.tab40};
    private String[] states = {"", "10", "20", "30", "40"};
    /**
     * This is the current state sent to orderList, where "" requests all orders; an intent extra
     * named status preselects a tab.
     */
    private String status = "";
    /**
     * Next page to request, counting from 1; order_http advances it after each successful page.
     */
    private int index = 1;
    /**
     * Page count from the last reply; it starts at 1 so that the first page can load before any
     * reply arrives.
     */
    private int totalpage = 1;
    private List<OrderListBean.DataBean.ListBeanX> list = new ArrayList<>();
    private CommonAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.my_order_activity;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.title)).setText("我的订单");
        // The extra is only stored here; loading starts from onResume, which runs after this when
        // the screen first shows.
        if (getIntent().getStringExtra("status") != null) {
            status = getIntent().getStringExtra("status");
        }
        adapter();
        // Allows load-more even when the first page does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                index = 1;
                order_http();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // After page 3 of 3 loads, index is 4, so 4 > 3 stops further requests and just
                // closes the load-more indicator.
                if (index > totalpage) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                order_http();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the details (cancel, delete, receipt) reloads the current state.
        select(status);
    }

    @OnClick({R.id.black, R.id.tab_all, R.id.tab10, R.id.tab20, R.id.tab30, R.id.tab40})
    public void onClick(View view) {
        if (view.getId() == R.id.black) {
            finish();
            return;
        }
        for (int i = 0; i < tabIds.length; i++) {
            // Ids not in tabIds do nothing; a matching tab reloads even if it is already selected.
            if (tabIds[i] == view.getId()) select(states[i]);
        }
    }

    private void select(String state) {
        status = state;
        for (int i = 0; i < tabIds.length; i++) {
            ((TextView) findViewById(tabIds[i])).setTextColor(Color.parseColor(states[i].equals(state) ? "#2F80ED" : "#333333"));
        }
        refreshLayout.autoRefresh();
    }

    private String statusText(int status) {
        switch (status) {
            case 10:
                return "待付款";
            case 20:
                return "待发货";
            case 30:
                return "待收货";
            case 40:
                return "已完成";
            default:
                // Any status other than 10, 20, 30 or 40 is shown as cancelled.
                return "已取消";
        }
    }

    private void adapter() {
        adapter = new CommonAdapter<OrderListBean.DataBean.ListBeanX>(this, R.layout.item_my_order, list) {
            @Override
            protected void convert(ViewHolder holder, OrderListBean.DataBean.ListBeanX bean, int position) {
                holder.setText(R.id.order_sn, "订单号：" + bean.order_sn);
                holder.setText(R.id.status, statusText(bean.status));
                List<String> lines = new ArrayList<>();
                if (bean.list != null) {
                    for (OrderListBean.DataBean.ListBeanX.ListBean line : bean.list) {
                        // Each order line reads as name x count; an order with no lines shows an
                        // empty goods text.
                        lines.add(line.goods_name + " x" + line.goods_num);
                    }
                }
                holder.setText(R.id.goods, TextUtils.join("\n", lines));
                holder.setText(R.id.price, "共" + bean.goods_count + "件商品  合计：￥" + MathUtil.formatDouble(bean.goods_price));
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // order_id is passed on as a string extra.
                        startActivity(new Intent(MyOrderActivity.this, OrderDetailsActivity.class).putExtra("id", "" + bean.order_id));
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 订单列表: page `index` of the chosen state. Page 1 replaces the rows.
     */
    private void order_http() {
        // index is sent as a string page number; the call runs asynchronously and its reply
        // arrives on the main thread.
        Http.getHttpService().orderList(ApplicationValues.token, status, index + "").enqueue(new Callback<OrderListBean>() {
            @Override
            public void onResponse(Call<OrderListBean> call, Response<OrderListBean> response) {
                // Both indicators are finished on every reply, because this call serves refresh
                // and load-more alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                OrderListBean bean = response.body();
                if (bean == null) return;
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    if (index == 1) list.clear();
                    if (bean.data != null) {
                        if (bean.data.list != null) list.addAll(bean.data.list);
                        totalpage = bean.data.totalpage;
                    }
                    // index advances even when data is null, so a reply without data still moves
                    // on to the next page.
                    index = index + 1;
                    adapter.notifyDataSetChanged();
                    // The placeholder shows only when no rows remain after the update.
                    zanwushuju.setVisibility(list.size() < 1 ? View.VISIBLE : View.GONE);
                } else if (bean.code.equals("501")) {
                    // The stored token is overwritten with an empty string before the login screen
                    // opens, so a later read of the preferences finds it empty.
                    SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(MyOrderActivity.this, LoginActivity.class));
                    finish();
                } else {
                    ToastUtil.show(bean.msg + "");
                }
            }

            @Override
            public void onFailure(Call<OrderListBean> call, Throwable t) {
                // On failure the rows, index and placeholder stay as they were.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
