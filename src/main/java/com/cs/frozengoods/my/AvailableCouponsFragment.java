/*
 * Shows the user's usable coupons in a pull-to-refresh list. onCreateView binds the views and sets
 * up the refresh layout, whose automatic first refresh calls voucherList_http. The reply replaces
 * the shared list, rebuilds the adapter over it and toggles the empty-state view. The response
 * handlers check refreshLayout for null, because the view may be unbound before the request
 * returns.
 */
package com.cs.frozengoods.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cs.frozengoods.Bean.MyCarBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.https.Http;
import com.cs.frozengoods.util.BaseFragment;
import com.cs.frozengoods.util.ImageLoader;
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

public class AvailableCouponsFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.zanwushuju)
    LinearLayout zanwushuju;
    /**
     * Replaced, not appended, by each successful reply. Each new adapter reads whatever list holds
     * when it is built, so adapter() must run after the assignment.
     */
    private List<MyCarBean.DataBean.ListBean> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.available_coupons_fragment, null);
        // Binding must come first because setSmartRefresh uses refreshLayout.
        ButterKnife.bind(this, view);
        setSmartRefresh();
        return view;
    }

    private void adapter() {
        CommonAdapter adapter = new CommonAdapter<MyCarBean.DataBean.ListBean>(getActivity(), R.layout.item_available_coupons_fragment, list) {
            @Override
            protected void convert(ViewHolder holder, MyCarBean.DataBean.ListBean bean, int position) {
                // Concatenating with "" turns a null title or image into the text "null" instead
                // of failing.
                holder.setText(R.id.title, "" + bean.title);
                holder.setText(R.id.price, MathUtil.formatDouble("" + bean.money));
                // The row shows "有效期:" followed by the start and end times joined by a dash, both
                // as the server sent them.
                holder.setText(R.id.time, "有效期:" + bean.start_time + "-" + bean.end_time);
                ImageView imageView = holder.getConvertView().findViewById(R.id.image);
                ImageLoader.bgWith(getActivity(), "" + bean.image, imageView);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void setSmartRefresh() {
        // No load-more listener is registered here, so only pull-down refresh fetches data.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                voucherList_http();
            }
        });
        // autoRefresh starts the refresh animation and fires onRefresh, so the first load happens
        // as soon as the view is created.
        refreshLayout.autoRefresh();
    }

    private void voucherList_http() {
        Http.getHttpService().voucherList(ApplicationValues.token, "2", "1", "").enqueue(new Callback<MyCarBean>() {
            @Override
            public void onResponse(Call<MyCarBean> call, Response<MyCarBean> response) {
                // With the view gone there is nothing left to show the reply in.
                if (refreshLayout == null) {
                    return;
                }
                // Both indicators are stopped on every reply, before any early return, so the
                // spinner never stays on.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                MyCarBean bean = response.body();
                if (bean == null)
                    return;
                // A reply with no data returns quietly if its code is missing or "200". With code
                // "500" and no data it goes on, skips the "200" branch and toasts msg.
                if (bean.data == null && (bean.code == null || bean.code.equals("200")))
                    return;
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    if (bean.data.list != null) {
                        // When the reply has no list, the previous rows stay in list and are shown
                        // again by the new adapter.
                        list = bean.data.list;
                    }
                    adapter();
                    // The adapter is still rebuilt first, so an empty reply shows an empty list
                    // together with the empty view, and a reply with rows hides that view.
                    if (bean.data.list == null || bean.data.list.size() == 0)
                        zanwushuju.setVisibility(View.VISIBLE);
                    else
                        zanwushuju.setVisibility(View.GONE);
                } else {
                    // A null msg is shown as the text "null".
                    ToastUtil.show(bean.msg + "");
                }
            }

            @Override
            public void onFailure(Call<MyCarBean> call, Throwable t) {
                // The view may already be gone when the failure arrives, so the layout is touched
                // only if still bound.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
