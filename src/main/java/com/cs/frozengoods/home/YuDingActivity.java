/*
 * Lists reservation goods page by page. initEventAndData builds the adapter over list and at once
 * starts a refresh, the refresh layout calls yuding_http for page index, and each reply replaces
 * or extends list before the adapter is notified. index is shared between the listener and the
 * network callback, both on the main thread. Tapping a row opens the goods details for that row's
 * goodsId.
 */
package com.cs.frozengoods.home;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cs.frozengoods.Bean.YuDingBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.Http;
import com.cs.frozengoods.util.BaseActivity;
import com.cs.frozengoods.util.ImageLoader;
import com.cs.frozengoods.util.Instance;
import com.cs.frozengoods.util.MathUtil;
import com.cs.frozengoods.util.RecyclerItemClickListener;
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
 * 预定: all reservation goods, paged. Market price struck through, then the price, as the home strip
 * shows them.
 */
public class YuDingActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.zanwushuju)
    LinearLayout zanwushuju;
    private CommonAdapter adapter;
    private List<YuDingBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It moves forward after every "200" reply.
     */
    private int index = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.yuding_activity;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.title)).setText("预定");
        // Rows use the same item_goods_row layout and fields as the search screen: image, name, a
        // ¥-prefixed price and a struck-through market price.
        adapter = new CommonAdapter<YuDingBean.DataBean.ListBean>(this, R.layout.item_goods_row, list) {
            @Override
            protected void convert(ViewHolder holder, YuDingBean.DataBean.ListBean bean, int position) {
                ImageView image = holder.getConvertView().findViewById(R.id.image);
                ImageLoader.defaultWith(YuDingActivity.this, "" + bean.image, image);
                holder.setText(R.id.name, bean.name + "");
                holder.setText(R.id.flashPrice, "¥" + MathUtil.formatDouble(bean.price));
                TextView tv_price = holder.getConvertView().findViewById(R.id.tv_price);
                tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_price.setText("¥" + MathUtil.formatDouble(bean.market_price));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Here the extra comes from goodsId, not id; position indexes list directly.
                startActivity(new Intent(YuDingActivity.this, ClassificationDetailsActivity.class).putExtra("goodsId", "" + list.get(position).goodsId));
            }
        }));
        // Runs last, so the adapter is already attached when autoRefresh delivers the first page.
        setSmartRefresh();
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

    private void setSmartRefresh() {
        // Lets load-more fire even when the first page does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                index = 1;
                yuding_http();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                yuding_http();
            }
        });
        refreshLayout.autoRefresh();
    }

    private void yuding_http() {
        // The page goes as its decimal string; for example, index 3 is sent as "3".
        Http.getHttpService().book_list("" + index).enqueue(new Callback<YuDingBean>() {
            @Override
            public void onResponse(Call<YuDingBean> call, Response<YuDingBean> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                YuDingBean bean = response.body();
                // A null body, as Retrofit gives for a non-2xx status, leaves list and index
                // unchanged once the spinners have closed.
                if (bean == null) return;
                // This is checked before index advances, so only a reply to page 1 clears the
                // list; a non-"200" page 1 still clears it and shows the placeholder.
                if (index == 1) {
                    list.clear();
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    // Advancing only on "200" makes a refused page be asked for again. Example:
                    // pages 1 and 2 succeed, so index is 3; a refused page 3 leaves it at 3.
                    index++;
                    if (bean.data != null && bean.data.list != null) {
                        list.addAll(bean.data.list);
                    }
                } else {
                    ToastUtil.show("" + bean.msg);
                }
                adapter.notifyDataSetChanged();
                // The placeholder shows only when list is empty after this reply.
                if (list.size() < 1) {
                    zanwushuju.setVisibility(View.VISIBLE);
                } else {
                    zanwushuju.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<YuDingBean> call, Throwable t) {
                // On a network failure the spinners close, and list, index and the placeholder
                // stay as they were.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
