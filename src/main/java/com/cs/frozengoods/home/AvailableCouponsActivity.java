/*
 * Lists the coupons that can be applied to an order and returns the one the user taps. On start
 * the refresh layout triggers voucherList_http, which asks the server for coupons matching the
 * total passed in the "all_price" extra. A 200 reply replaces list and rebuilds the adapter, while
 * a 501 reply clears the saved token and sends the user to login. Tapping a row posts a
 * MessageEvent2 with that coupon's id and amount on the default EventBus and closes the screen, so
 * the caller must be registered to receive it.
 */
package com.cs.frozengoods.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cs.frozengoods.Bean.MessageEvent2;
import com.cs.frozengoods.Bean.MyCarBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.https.Http;
import com.cs.frozengoods.login.LoginActivity;
import com.cs.frozengoods.util.ActivityUtil;
import com.cs.frozengoods.util.BaseActivity;
import com.cs.frozengoods.util.ImageLoader;
import com.cs.frozengoods.util.Instance;
import com.cs.frozengoods.util.MathUtil;
import com.cs.frozengoods.util.RecyclerItemClickListener;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 折扣券
 */
public class AvailableCouponsActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.zanwushuju)
    LinearLayout zanwushuju;
    /**
     * Replaced wholesale by each successful reply and never changed in place, which is why
     * adapter() builds a new adapter after every load.
     */
    private List<MyCarBean.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.title);
        title.setText("可用优惠券");
        // Must run after the views are bound, since it uses refreshLayout.
        setSmartRefresh();
    }

    @OnClick({R.id.black})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.black:
                finish();
                break;

        }

    }

    @Override
    protected void onViewCreated() {

    }

    /**
     * Builds a new adapter around the current list each time a load succeeds.
     */
    private void adapter() {
        CommonAdapter adapter = new CommonAdapter<MyCarBean.DataBean.ListBean>(this, R.layout.item_available_coupons_fragment, list) {
            @Override
            protected void convert(ViewHolder holder, MyCarBean.DataBean.ListBean item, int position) {
                holder.setText(R.id.title, "" + item.title);
                // money is first turned into text, then formatted by MathUtil.
                holder.setText(R.id.price, MathUtil.formatDouble("" + item.money));
                // Shows the dates exactly as received, joined as "有效期:" + start + "-" + end.
                holder.setText(R.id.time, "有效期:" + item.start_time + "-" + item.end_time);

                ImageView image = holder.getConvertView().findViewById(R.id.image);
                ImageLoader.bgWith(AvailableCouponsActivity.this, "" + item.image, image);
            }

        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Checked before setAdapter, because once it has run the adapter is never null.
        boolean firstLoad = recyclerView.getAdapter() == null;
        recyclerView.setAdapter(adapter);
        // The tap listener reads the current list, so the first load's serves every later load.
        if (!firstLoad) return;
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both values are sent as strings; position indexes list, which is the list shown
                // since the last load.
                EventBus.getDefault().post(new MessageEvent2(list.get(position).id + "", list.get(position).money + ""));
                finish();
            }
        }));
    }

    private void setSmartRefresh() {
        // Lets the pull gestures work even when the list is short or empty.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                voucherList_http();
            }

        });
        // autoRefresh fires the listener above, so the first request goes out at once without a
        // pull.
        refreshLayout.autoRefresh();
    }

    private void voucherList_http() {
        // Read again on each request; if the extra is absent, null is passed to voucherList.
        String all_price = getIntent().getStringExtra("all_price");
        Http.getHttpService().voucherList(ApplicationValues.token, "1", "1", all_price).enqueue(new Callback<MyCarBean>() {

            @Override
            public void onResponse(Call<MyCarBean> call, Response<MyCarBean> response) {

                // The refresh state is ended before anything else, even for an empty or rejected
                // reply, so the spinner never stays up; the null check covers a reply that arrives
                // after the views were unbound.
                if (refreshLayout != null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                MyCarBean bean = response.body();
                // An empty body or empty data leaves list and the adapter as they were.
                if (bean == null)return;

                if (bean.data == null)return;
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    // A null list keeps the previous entries, yet the empty view is still shown
                    // below, because that check reads the reply, not list.
                    if (bean.data.list != null) {
                        list = bean.data.list;
                    }
                    adapter();
                    if (bean.data.list == null || bean.data.list.size() == 0) {
                        zanwushuju.setVisibility(View.VISIBLE);
                    } else {
                        zanwushuju.setVisibility(View.GONE);
                    }
                }
                if (bean.code.equals("501")) {
                    // Clears the saved token in the "login" preferences; commit writes it
                    // synchronously before the screen switches.
                    SharedPreferences.Editor editor = getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                    editor.putString("token", "");
                    editor.commit();
                    // ActivityUtil.exit runs before the login screen is started, and then this
                    // screen finishes.
                    ActivityUtil.exit();
                    startActivity(new Intent(AvailableCouponsActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<MyCarBean> call, Throwable t) {
                // On a network failure only the spinner stops; the current list stays on screen.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.available_coupons_activity;
    }
}
