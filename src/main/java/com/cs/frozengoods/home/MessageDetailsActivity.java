/*
 * Lists the logged-in user's messages of one type and reloads them in full on each pull to
 * refresh. initEventAndData reads the type, sets up the adapter and starts an automatic refresh.
 * http sends the saved token with that type, and on "200" it replaces list with the reply. A "501"
 * reply clears the stored token and restarts at the login screen. There is no paging, so each
 * successful reply replaces everything shown.
 */
package com.cs.frozengoods.home;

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

import com.cs.frozengoods.Bean.MessageDetailsBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.https.Http;
import com.cs.frozengoods.login.LoginActivity;
import com.cs.frozengoods.util.ActivityUtil;
import com.cs.frozengoods.util.BaseActivity;
import com.cs.frozengoods.util.ImageLoader;
import com.cs.frozengoods.util.Instance;
import com.cs.frozengoods.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The messages of the type that arrives as the extra "type". The server marks them read when it
 * lists them. Rows about goods or orders also show the goods image, name and order number.
 */
public class MessageDetailsActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.zanwushuju)
    LinearLayout zanwushuju;
    private CommonAdapter adapter;
    private List<MessageDetailsBean.DataBean.ListBean> list = new ArrayList<>();
    private String type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.message_details_activity;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.title)).setText("消息详情");
        // http sends type with every request, so it is read before the first refresh; without the
        // extra it is null.
        type = getIntent().getStringExtra("type");
        adapter = new CommonAdapter<MessageDetailsBean.DataBean.ListBean>(this, R.layout.item_message_details, list) {
            @Override
            protected void convert(ViewHolder holder, MessageDetailsBean.DataBean.ListBean bean, int position) {
                holder.setText(R.id.time, bean.time + "");
                holder.setText(R.id.title, bean.title + "");
                holder.setText(R.id.message, bean.message + "");
                LinearLayout goods = holder.getConvertView().findViewById(R.id.goods);
                // Only rows that carry goods show the goods block.
                if (bean.goods_image != null && !bean.goods_image.equals("")) {
                    goods.setVisibility(View.VISIBLE);
                    ImageView image = holder.getConvertView().findViewById(R.id.image);
                    ImageLoader.defaultWith(MessageDetailsActivity.this, bean.goods_image, image);
                    holder.setText(R.id.goods_name, bean.goods_name + "");
                    TextView order_sn = holder.getConvertView().findViewById(R.id.order_sn);
                    if (bean.order_sn != null && !bean.order_sn.equals("")) {
                        order_sn.setVisibility(View.VISIBLE);
                        order_sn.setText("订单号：" + bean.order_sn);
                    } else {
                        // Hiding the order line here matters because row views are reused, and one
                        // bound earlier with an order number would keep showing it.
                        order_sn.setVisibility(View.GONE);
                    }
                } else {
                    goods.setVisibility(View.GONE);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Only refresh is wired; with no load more, the list never holds more than one reply's
        // rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                http();
            }
        });
        // autoRefresh runs onRefresh, which performs the first load.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onViewCreated() {

    }

    @OnClick({R.id.black})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
        }
    }

    private void http() {
        // ApplicationValues.token is read when the call is built, so each refresh uses the token
        // current at that moment.
        Http.getHttpService().messageDetails(ApplicationValues.token, type).enqueue(new Callback<MessageDetailsBean>() {
            @Override
            public void onResponse(Call<MessageDetailsBean> call, Response<MessageDetailsBean> response) {
                // Finished before the body is checked, so the indicator stops even when the body
                // is null.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                MessageDetailsBean bean = response.body();
                if (bean == null) return;
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    // Clearing on each success makes a refresh replace the rows instead of adding
                    // to them.
                    list.clear();
                    if (bean.data != null && bean.data.list != null) {
                        list.addAll(bean.data.list);
                    }
                    adapter.notifyDataSetChanged();
                    if (list.size() < 1) {
                        zanwushuju.setVisibility(View.VISIBLE);
                    } else {
                        zanwushuju.setVisibility(View.GONE);
                    }
                } else if (bean.code.equals("501")) {
                    SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("token", "");
                    // commit writes synchronously, so the empty token is stored before the login
                    // screen starts.
                    edit.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(MessageDetailsActivity.this, LoginActivity.class));
                    finish();
                } else {
                    // Other codes only show msg and leave the current rows in place.
                    ToastUtil.show("" + bean.msg);
                }
            }

            @Override
            public void onFailure(Call<MessageDetailsBean> call, Throwable t) {
                // On failure the rows stay as they were; only the refresh indicator is stopped.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }
}
