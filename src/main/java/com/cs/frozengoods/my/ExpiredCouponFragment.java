/*
 * Shows the user's expired coupons in a list that reloads on pull-to-refresh. onCreateView binds
 * the views and starts an automatic refresh. Each refresh calls voucherList with fixed arguments;
 * on a "200" reply it takes the reply's list as the new data and builds a fresh adapter over it.
 * The empty placeholder follows whether the reply carried rows, and any other code shows the
 * server's message as a toast. No page number is sent, so there is no paging.
 */
package com.cs.frozengoods.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cs.frozengoods.Bean.MyCarBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.https.Http;
import com.cs.frozengoods.util.BaseFragment;
import com.cs.frozengoods.util.Instance;
import com.cs.frozengoods.util.MathUtil;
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

public class ExpiredCouponFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.zanwushuju)
    LinearLayout zanwushuju;

    /**
     * Replaced by each successful reply that carries a list, not merged with the previous rows.
     */
    private List<MyCarBean.DataBean.ListBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and bound here, before setSmartRefresh, because that method
        // reads refreshLayout.
        View view = inflater.inflate(R.layout.expired_coupon_fragment, null);
        ButterKnife.bind(this, view);
        setSmartRefresh();
        return view;
    }

    /**
     * A new adapter and a new layout manager are made on each call, so every successful reply
     * resets the scroll position.
     */
    private void adapter()
    {
        CommonAdapter commonAdapter=new CommonAdapter<MyCarBean.DataBean.ListBean>(getActivity(),R.layout.item_expired_coupon_fragment,list) {
            @Override
            protected void convert(ViewHolder holder, MyCarBean.DataBean.ListBean bean, int position) {

                holder.setText(R.id.price, MathUtil.formatDouble(bean.money+""));
                holder.setText(R.id.title,  bean.title+"");
                // The validity line joins the raw start and end values with a dash and does no
                // date formatting.
                holder.setText(R.id.time, "有效期:" + bean.start_time + "-" + bean.end_time);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(commonAdapter);
    }

    private void setSmartRefresh() {
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        // Only a refresh listener is set, so pulling up to load more never starts a request here.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                voucherList_http();
            }

        });
        refreshLayout.autoRefresh();
    }

    private void voucherList_http() {
        Http.getHttpService().voucherList(ApplicationValues.token,"2","2","").enqueue(new Callback<MyCarBean>() {
            @Override
            public void onResponse(Call<MyCarBean> call, Response<MyCarBean> response) {
                // With the view gone there is nothing left to show the reply in.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                MyCarBean bean = response.body();
                // With no body or no data, the previous rows and the placeholder stay as they are.
                if(bean==null||bean.data==null)
                {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    if(bean.data.list!=null)
                    {
                        list = bean.data.list;
                    }

                    // Called on every "200" reply, so the adapter is rebuilt over whatever list
                    // now holds.
                    adapter();
                    // The placeholder shows only while a reply leaves no rows.
                    if (bean.data.list == null || bean.data.list.size() == 0) {
                        zanwushuju.setVisibility(View.VISIBLE);

                    } else {
                        zanwushuju.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.show(bean.msg + "");
                }
            }

            @Override
            public void onFailure(Call<MyCarBean> call, Throwable e) {
                // A failure only stops the animations; the list and placeholder are left
                // unchanged.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
