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

import com.cs.frozengoods.Bean.HotBean;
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
 * The goods of one second-level category, paged until totalpage. The category Id arrives as the
 * extra "goodsId".
 */
public class ClassificationNextActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.zanwushuju)
    LinearLayout zanwushuju;
    private CommonAdapter adapter;
    private List<HotBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It moves forward after every "200" reply.
     */
    private int index = 1;
    private int totalpage = 1;
    private String classId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.classification_next_activity;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.title)).setText("商品列表");
        classId = getIntent().getStringExtra("goodsId");
        adapter = new CommonAdapter<HotBean.DataBean.ListBean>(this, R.layout.item_goods_row, list) {
            @Override
            protected void convert(ViewHolder holder, HotBean.DataBean.ListBean bean, int position) {
                ImageView image = holder.getConvertView().findViewById(R.id.image);
                ImageLoader.defaultWith(ClassificationNextActivity.this, "" + bean.image, image);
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
                startActivity(new Intent(ClassificationNextActivity.this, ClassificationDetailsActivity.class).putExtra("goodsId", "" + list.get(position).id));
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
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                index = 1;
                goods_http();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Past the last page nothing more is requested.
                if (index > totalpage) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                goods_http();
            }
        });
        refreshLayout.autoRefresh();
    }

    private void goods_http() {
        Http.getHttpService().classGoods(classId, "" + index).enqueue(new Callback<HotBean>() {
            @Override
            public void onResponse(Call<HotBean> call, Response<HotBean> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                HotBean bean = response.body();
                if (bean == null) return;
                if (index == 1) {
                    list.clear();
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    index++;
                    if (bean.data != null) {
                        totalpage = bean.data.totalpage;
                        if (bean.data.list != null) {
                            list.addAll(bean.data.list);
                        }
                    }
                } else {
                    ToastUtil.show("" + bean.msg);
                }
                adapter.notifyDataSetChanged();
                if (list.size() < 1) {
                    zanwushuju.setVisibility(View.VISIBLE);
                } else {
                    zanwushuju.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<HotBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
}
