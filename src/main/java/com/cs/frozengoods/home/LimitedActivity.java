/*
 * Shows the flash-sale goods in a paged list with pull to refresh and load more. setSmartRefresh
 * wires both gestures to flashsale_http and starts an automatic refresh. Each reply with code
 * "200" appends its page to list and advances index, and the totalpage in the reply stops further
 * loads. index and list are shared by the gesture handlers and the callback; a refresh resets
 * index to 1, so the next reply clears the list first. Tapping a row opens
 * ClassificationDetailsActivity with that row's goodsId.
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

import com.cs.frozengoods.Bean.LimitedTimeBean;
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
 * 限时抢购: the whole flash sale, paged until totalpage. Goods price struck through, then the sale
 * price, as the home strip shows them.
 */
public class LimitedActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.zanwushuju)
    LinearLayout zanwushuju;
    private CommonAdapter adapter;
    private List<LimitedTimeBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It moves forward after every "200" reply.
     */
    private int index = 1;
    /**
     * Last page number from the latest reply; load more stops once index passes it. Example:
     * totalpage 3 allows pages 1, 2 and 3, and index 4 ends loading.
     */
    private int totalpage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.limited_activity;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.title)).setText("限时抢购");
        adapter = new CommonAdapter<LimitedTimeBean.DataBean.ListBean>(this, R.layout.item_goods_row, list) {
            @Override
            protected void convert(ViewHolder holder, LimitedTimeBean.DataBean.ListBean bean, int position) {
                ImageView image = holder.getConvertView().findViewById(R.id.image);
                // Prefixing "" turns a null imgUrl into the text "null" instead of passing null to
                // the loader.
                ImageLoader.defaultWith(LimitedActivity.this, "" + bean.imgUrl, image);
                holder.setText(R.id.name, bean.name + "");
                holder.setText(R.id.flashPrice, "¥" + MathUtil.formatDouble("" + bean.flashPrice));
                TextView tv_price = holder.getConvertView().findViewById(R.id.tv_price);
                // The strike-through marks goodsPrice as the old price beside flashPrice.
                tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_price.setText("¥" + MathUtil.formatDouble("" + bean.goodsPrice));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes list directly, because the adapter shows list in order with no
                // header rows.
                startActivity(new Intent(LimitedActivity.this, ClassificationDetailsActivity.class).putExtra("goodsId", "" + list.get(position).goodsId));
            }
        }));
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
        // Load more may fire even when the first page does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting index makes the reply for page 1 clear the list before appending.
                index = 1;
                flashsale_http();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Past the last page nothing more is requested.
                if (index > totalpage) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                flashsale_http();
            }
        });
        // autoRefresh triggers onRefresh, which loads page 1 when the screen opens.
        refreshLayout.autoRefresh();
    }

    private void flashsale_http() {
        Http.getHttpService().flashsale("" + index).enqueue(new Callback<LimitedTimeBean>() {
            @Override
            public void onResponse(Call<LimitedTimeBean> call, Response<LimitedTimeBean> response) {
                // The view fields become null after unbind, and a reply can arrive later, hence
                // the check. Both indicators are finished because the same callback serves refresh
                // and load more.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                LimitedTimeBean bean = response.body();
                if (bean == null) return;
                // The clear depends on index still being 1, so it runs before index++ on a
                // first-page reply, including a reply with an error code.
                if (index == 1) {
                    list.clear();
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    // index advances only on "200", so a page that fails is requested again on the
                    // next load more. Example: if page 2 returns an error, index stays 2.
                    index++;
                    if (bean.data != null) {
                        // totalpage is taken from each reply, so a change on the server applies
                        // from the next load.
                        totalpage = bean.data.totalpage;
                        if (bean.data.list != null) {
                            list.addAll(bean.data.list);
                        }
                    }
                } else {
                    ToastUtil.show("" + bean.msg);
                }
                adapter.notifyDataSetChanged();
                // The placeholder depends only on the list being empty after a reply, so an error
                // reply to a refresh also shows it.
                if (list.size() < 1) {
                    zanwushuju.setVisibility(View.VISIBLE);
                } else {
                    zanwushuju.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<LimitedTimeBean> call, Throwable t) {
                // A network failure leaves index and list unchanged, so the next attempt asks for
                // the same page.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
