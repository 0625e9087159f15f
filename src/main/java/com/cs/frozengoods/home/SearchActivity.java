/*
 * Shows a paged product search. The search button stores the trimmed keyword and starts a refresh,
 * the refresh layout asks goods_http for page index, and each reply fills list, which backs both
 * the adapter and the item taps. index, totalpage and key are shared between the listener and the
 * network callback, which runs on the main thread because Http posts callbacks there. Nothing
 * loads until a keyword is searched.
 */
package com.cs.frozengoods.home;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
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
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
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
 * 搜索: goods whose name matches the keyword, paged. A tap opens the goods details.
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.keyword)
    EditText keyword;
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
    /**
     * Total pages from the last "200" reply that carried data; load-more stops once index exceeds
     * it.
     */
    private int totalpage = 1;
    /** The keyword searched last: refresh and load-more keep it. */
    private String key = "";

    @Override
    protected int getLayoutId() {
        return R.layout.search_activity;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.title)).setText("搜索");
        // Each row shows the image, the name, the current price and a struck-through market price,
        // each price formatted by MathUtil.formatDouble behind a ¥ sign.
        adapter = new CommonAdapter<HotBean.DataBean.ListBean>(this, R.layout.item_goods_row, list) {
            @Override
            protected void convert(ViewHolder holder, HotBean.DataBean.ListBean bean, int position) {
                ImageView image = holder.getConvertView().findViewById(R.id.image);
                ImageLoader.defaultWith(SearchActivity.this, "" + bean.image, image);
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
                // The tap position indexes list directly, so list must stay in step with what the
                // adapter shows; the goods id is passed as a string extra.
                startActivity(new Intent(SearchActivity.this, ClassificationDetailsActivity.class).putExtra("goodsId", "" + list.get(position).id));
            }
        }));
    }

    @Override
    protected void onViewCreated() {

    }

    @OnClick({R.id.black, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.search:
                // An empty or all-space keyword shakes the field and shows a toast instead of
                // searching, leaving the previous results and key as they were.
                if (keyword.getText().toString().trim().equals("")) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(keyword);
                    ToastUtil.show("请输入搜索内容");
                    return;
                }
                // key is set before setSmartRefresh, so the refresh it triggers and every later
                // load-more ask for the new keyword.
                key = keyword.getText().toString().trim();
                setSmartRefresh();
                break;
        }
    }

    /**
     * Runs on every search: it re-installs the listener, and autoRefresh runs onRefresh, which
     * resets index to 1 so a new keyword starts from its first page.
     */
    void setSmartRefresh() {
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                index = 1;
                goods_http();
            }

            // Example: with totalpage 3, pages 1 to 3 each raise index after a "200" reply, so
            // index reaches 4 and the next load-more only closes the spinner.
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

    /** The request for one page of goods; ClassificationNextActivity asks by category instead. */
    Call<HotBean> goodsCall(String page) {
        return Http.getHttpService().searchGoods(key, page);
    }

    private void goods_http() {
        goodsCall("" + index).enqueue(new Callback<HotBean>() {
            @Override
            public void onResponse(Call<HotBean> call, Response<HotBean> response) {
                // Both spinners close whichever action started the request; the null check covers
                // views cleared by unbind before the reply arrives.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                HotBean bean = response.body();
                // A null body, which Retrofit gives for a non-2xx status, returns after the
                // spinners close, leaving list, index and the placeholder untouched.
                if (bean == null) return;
                // index is still the page just requested here, so a reply to page 1 replaces the
                // list. This runs before the code check, so a non-"200" first page still empties
                // the list and shows the placeholder.
                if (index == 1) {
                    list.clear();
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    // index advances only on "200", so after a refused page the next load-more
                    // asks for the same page again.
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
                // The placeholder shows exactly when list holds no rows after this reply.
                if (list.size() < 1) {
                    zanwushuju.setVisibility(View.VISIBLE);
                } else {
                    zanwushuju.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<HotBean> call, Throwable t) {
                // On a network failure only the spinners close; list and index stay as they were.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
