/*
 * Builds the shop's home screen: a banner carousel, a category grid, short flash-sale and
 * pre-order grids, and a paged hot-product grid, plus an update prompt, a red-packet popup and a
 * first-run agreement popup. Each section has its own Retrofit request. Its callback replaces or
 * extends a list field, then rebuilds that section's CommonAdapter, so list fields are shared
 * between callbacks, adapters and tap listeners. Pull-to-refresh resets the page counters and
 * re-issues the content requests, while load-more fetches only the next hot-product page.
 * onCreateView binds the views before any request is enqueued, because the callbacks write to
 * those views.
 */
package com.cs.frozengoods.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cs.frozengoods.Bean.BanBenHaoBean;
import com.cs.frozengoods.Bean.BannerBean;
import com.cs.frozengoods.Bean.Bean2;
import com.cs.frozengoods.Bean.HomeBean;
import com.cs.frozengoods.Bean.HotBean;
import com.cs.frozengoods.Bean.LimitedTimeBean;
import com.cs.frozengoods.Bean.RedpaperBean;
import com.cs.frozengoods.Bean.YuDingBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.home.ClassificationActivity;
import com.cs.frozengoods.home.ClassificationDetailsActivity;
import com.cs.frozengoods.home.LimitedActivity;
import com.cs.frozengoods.home.MessageActivity;
import com.cs.frozengoods.home.SearchActivity;
import com.cs.frozengoods.home.YuDingActivity;
import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.https.Http;
import com.cs.frozengoods.login.UserAgreementActivity;
import com.cs.frozengoods.util.BaseFragment;
import com.cs.frozengoods.util.GlideImageLoader;
import com.cs.frozengoods.util.ImageLoader;
import com.cs.frozengoods.util.Instance;
import com.cs.frozengoods.util.MathUtil;
import com.cs.frozengoods.util.MyDialog;
import com.cs.frozengoods.util.PackageUtil;
import com.cs.frozengoods.util.RecyclerItemClickListener;
import com.cs.frozengoods.util.toast.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment {

    /**
     * Fields marked with BindView are filled by ButterKnife.bind in onCreateView and stay null
     * until then.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Not bound from the fragment layout; dialog() assigns it from the red-packet dialog's own
     * view each time that dialog is built.
     */
    RecyclerView recyclerView_hongbao;
    @BindView(R.id.xianshi)
    RecyclerView xianshiRecyler;
    @BindView(R.id.yuding)
    RecyclerView yudingRecyler;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.remen_recycle)
    RecyclerView remen_recycle;
    @BindView(R.id.menu_img)
    ImageView menu_img;
    /**
     * Banner image URLs, rebuilt from adList on each banner response and handed to the Banner both
     * as images and as titles.
     */
    ArrayList<String> images = new ArrayList<>();
    /**
     * Replaced as a whole by homeclass_http with the server's classList; the grid adapter and its
     * tap listener read it by position.
     */
    private List<HomeBean.DataBean.ClassListBean> classification_list = new ArrayList<>();
    private List<RedpaperBean.DataBean.ListBean> hongbao_list = new ArrayList<>();
    /**
     * Page number sent to flashsale. Pull-to-refresh resets it to 1, and every response with code
     * "200" increments it.
     */
    private int index = 1;
    /**
     * Page number sent to commend_list. A refresh resets it to 1 and each "200" reply increments
     * it. A reply that arrives while it is 1 clears remenList first, so page 1 replaces the list
     * and later pages append to it.
     */
    private int remenIndex = 1;
    /**
     * This is the same list the banner images were built from, so banner position i maps to
     * adListBeans.get(i) in the click handler.
     */
    private List<BannerBean.DataBean.AdListBean> adListBeans = new ArrayList<>();
    /**
     * Class id for the separate menu image, set from classList2 by homeclass_http; it stays ""
     * until such a reply arrives and is sent as classId when menu_img is tapped.
     */
    private String menu_id = "";
    /**
     * The flash-sale and pre-order lists hold at most three items, because their callbacks cut
     * longer replies with subList(0, 3).
     */
    private List<LimitedTimeBean.DataBean.ListBean> xianshiList = new ArrayList<>();
    private List<YuDingBean.DataBean.ListBean> yudingList = new ArrayList<>();
    /**
     * Hot-product items accumulated page by page by remenhttp.
     */
    private List<HotBean.DataBean.ListBean> remenList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homefragment, container, false);
        ButterKnife.bind(this, view);
        // The requests and the banner listener inside this block are set up only when a host
        // activity exists; yuding_http, xianshi_http and firstRun below run either way.
        if (getActivity() != null) {
            homeclass_http();
            // setSmartRefresh ends with autoRefresh, which runs onRefresh and so also loads the
            // hot-product list, the only list not requested directly from this method.
            setSmartRefresh();
            banbenhao_http();
            // ApplicationValues.aBoolean becomes true once the red-packet popup has been shown or
            // the first-run agreement button has been pressed, so later creations of this view
            // skip the redpaper request.
            if (!ApplicationValues.aBoolean) {
                dialog_http();
            }
            setBanner_http();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // A goodsId of "" or "0" makes the tap do nothing. Any other value is first
                    // checked with goods_exists before the details screen opens; for example, an
                    // ad whose goodsId is "15" calls http("15").
                    if (!adListBeans.get(position).goodsId.equals("") && !adListBeans.get(position).goodsId.equals("0")) {
                        http("" + adListBeans.get(position).goodsId);
                    }
                }
            });
        }
        yuding_http();
        xianshi_http();//限时抢购
        // firstRun reads SharedPreferences through getActivity(), so it needs the fragment to be
        // attached at this point.
        firstRun();
        return view;
    }

    @OnClick({R.id.Message,R.id.search, R.id.menu_img, R.id.yuding_img, R.id.xianshi_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.menu_img:
                // Only this entry sends extras: classId from menu_id, which is "" until
                // homeclass_http has delivered classList2, and setSelectItem 0.
                startActivity(new Intent(getActivity(), ClassificationActivity.class).putExtra("classId", menu_id).putExtra("setSelectItem", 0));
                break;
            case R.id.yuding_img:
                startActivity(new Intent(getActivity(), YuDingActivity.class));
                break;
            case R.id.xianshi_img:
                startActivity(new Intent(getActivity(), LimitedActivity.class));
                break;
        }
    }


    /**
     * 首次运行弹窗
     */
    private void dialog_first() {
        // Cancel only closes the popup. The other button also sets ApplicationValues.aBoolean and
        // opens UserAgreementActivity.
        final View dialogView = View.inflate(getActivity(), R.layout.dialog, null);
        final MyDialog builder = new MyDialog(getActivity(), 0, 0, dialogView, R.style.DialogTheme);
        dialogView.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        dialogView.findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the flag set here, the next onCreateView does not send the red-packet
                // request.
                ApplicationValues.aBoolean = true;
                builder.dismiss();
                startActivity(new Intent(getActivity(), UserAgreementActivity.class));
            }
        });
        builder.show();
    }

    /**
     * 分类商品适配器
     */
    private void classification() {
        if (getActivity() != null) {
            // classification() runs from homeclass_http, setBanner_http and banbenhao_http, and
            // each call builds a fresh adapter over whatever classification_list holds at that
            // moment.
            CommonAdapter<HomeBean.DataBean.ClassListBean> adapter = new CommonAdapter<HomeBean.DataBean.ClassListBean>(getActivity(), R.layout.item_home_classification, classification_list) {
                @Override
                protected void convert(ViewHolder holder, HomeBean.DataBean.ClassListBean classListBean, int position) {
                    TextView title = holder.getConvertView().findViewById(R.id.title);
                    // The title is read from classification_list by position while the image uses
                    // the item passed in; both name the same entry, since the adapter wraps that
                    // list.
                    title.setText(classification_list.get(position).name);
                    RoundedImageView image = holder.getConvertView().findViewById(R.id.image);
                    ImageLoader.defaultWith(getActivity(), "" + classListBean.imgUrl, image);
                }
            };
            // Four category tiles per row.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            boolean firstLoad = recyclerView.getAdapter() == null;
            recyclerView.setAdapter(adapter);
            // The tap listener reads the current list, so the first load's serves every later load.
            if (!firstLoad) return;
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    startActivity(new Intent(getActivity(), ClassificationActivity.class).putExtra("classId", classification_list.get(position).classId + ""));
                }
            }));
        }
    }

    /**
     * 限时抢购适配器
     */
    private void xianshiAdapter() {
        if (getActivity() != null) {
            CommonAdapter<LimitedTimeBean.DataBean.ListBean> adapter = new CommonAdapter<LimitedTimeBean.DataBean.ListBean>(getActivity(), R.layout.item_xianshi, xianshiList) {
                @Override
                protected void convert(ViewHolder holder, LimitedTimeBean.DataBean.ListBean listBean, int position) {
                    ImageView image = holder.getConvertView().findViewById(R.id.img);
                    TextView tv_price = holder.getConvertView().findViewById(R.id.tv_price);
                    // tv_price is struck through and shows goodsPrice, while flashPrice is shown
                    // plain beside it.
                    tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // Each price is formatted by MathUtil.formatDouble from its string form and
                    // given a "¥" prefix.
                    tv_price.setText("¥" + MathUtil.formatDouble("" + listBean.goodsPrice));
                    holder.setText(R.id.flashPrice, "¥" + MathUtil.formatDouble("" + listBean.flashPrice));
                    ImageLoader.cornerWith(getActivity(), "" + listBean.imgUrl, image);
                    holder.setText(R.id.name, listBean.name + "");
                }
            };
            // Three columns, matching the cap of three items applied in xianshi_http.
            xianshiRecyler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            boolean firstLoad = xianshiRecyler.getAdapter() == null;
            xianshiRecyler.setAdapter(adapter);
            // The tap listener reads the current list, so the first load's serves every later load.
            if (!firstLoad) return;
            xianshiRecyler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    startActivity(new Intent(getActivity(), ClassificationDetailsActivity.class).putExtra("goodsId", "" + xianshiList.get(position).goodsId));
                }
            }));
        }
    }

    /**
     * 预定适配器
     */
    private void yudingAdapter() {
        if (getActivity() != null) {
            CommonAdapter<YuDingBean.DataBean.ListBean> adapter = new CommonAdapter<YuDingBean.DataBean.ListBean>(getActivity(), R.layout.item_yuding, yudingList) {
                @Override
                protected void convert(ViewHolder holder, YuDingBean.DataBean.ListBean listBean, int position) {
                    TextView tv_price = holder.getConvertView().findViewById(R.id.tv_price);
                    // market_price is shown struck through and price is shown plain, in the same
                    // "¥" format as the flash-sale grid.
                    tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_price.setText("¥" + MathUtil.formatDouble(listBean.market_price));
                    holder.setText(R.id.name, listBean.name + "");
                    holder.setText(R.id.flashPrice, "¥" + MathUtil.formatDouble(listBean.price));
                    ImageView image = holder.getConvertView().findViewById(R.id.image);
                    ImageLoader.defaultWith(getActivity(), "" + listBean.image, image);
                }
            };
            // Three columns fit the at most three items kept by yuding_http.
            yudingRecyler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            boolean firstLoad = yudingRecyler.getAdapter() == null;
            yudingRecyler.setAdapter(adapter);
            // The tap listener reads the current list, so the first load's serves every later load.
            if (!firstLoad) return;
            yudingRecyler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    startActivity(new Intent(getActivity(), ClassificationDetailsActivity.class).putExtra("goodsId", "" + yudingList.get(position).goodsId));
                }
            }));
        }
    }

    /**
     * 热销商品适配器
     */
    private void remenAdapter() {
        if (getActivity() != null) {
            CommonAdapter<HotBean.DataBean.ListBean> remenadapter = new CommonAdapter<HotBean.DataBean.ListBean>(getActivity(), R.layout.item_remen, remenList) {
                @Override
                protected void convert(ViewHolder holder, HotBean.DataBean.ListBean dataBean, int position) {
                    TextView tv_price = holder.getConvertView().findViewById(R.id.tv_price);
                    tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    ImageView image = holder.getConvertView().findViewById(R.id.image);
                    ImageLoader.defaultWith(getActivity(), "" + dataBean.image, image);
                    TextView name = holder.getConvertView().findViewById(R.id.name);
                    holder.setText(R.id.flashPrice, "¥" + MathUtil.formatDouble(dataBean.price));
                    tv_price.setText("¥" + MathUtil.formatDouble(dataBean.market_price));
                    name.setText(dataBean.name + "");
                }
            };
            // Two columns; unlike the other grids, this one has no item cap and grows with each
            // loaded page.
            remen_recycle.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            boolean firstLoad = remen_recycle.getAdapter() == null;
            remen_recycle.setAdapter(remenadapter);
            // The tap listener reads the current list, so the first load's serves every later load.
            if (!firstLoad) return;
            remen_recycle.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    startActivity(new Intent(getActivity(), ClassificationDetailsActivity.class).putExtra("goodsId", "" + remenList.get(position).id));
                }
            }));
        }
    }

    /**
     * 限时抢购
     */
    private void xianshi_http() {
        // Sends index as the page. Only the first three items of the reply are kept.
        Http.getHttpService().flashsale("" + index).enqueue(new Callback<LimitedTimeBean>() {
            @Override
            public void onResponse(Call<LimitedTimeBean> call, Response<LimitedTimeBean> r) {
                // Every callback in this class that runs it stops both the refresh and the
                // load-more indicator, so the spinner stops when the first of the parallel
                // requests returns, not the last.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                LimitedTimeBean body = r.body();
                if (body == null) return;
                // On page 1 the old list is emptied before the status check. A reply that is not
                // "200" therefore leaves xianshiList empty, and the grid is rebuilt only on a
                // later success.
                if (index == 1) {
                    xianshiList.clear();
                }
                Logger.json(Instance.gson.toJson(body));
                if (body.code.equals("200")) {
                    index++;
                    if (body.data != null&& body.data.list != null) {
                        // For example, a reply of 5 items keeps items 0 to 2, and a reply of 2
                        // items is used as it is; subList returns a view backed by the reply's
                        // list.
                        if(body.data.list.size()>3){
                            xianshiList = body.data.list.subList(0,3);
                        }else {
                            xianshiList = body.data.list;
                        }
                        xianshiAdapter();
                    }
                }
            }

            @Override
            public void onFailure(Call<LimitedTimeBean> call, Throwable throwable) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();//终止刷新并隐藏刷新动画
                    refreshLayout.finishLoadMore();//终止加载更多并隐藏加载动画
                }
            }
        });
    }

    /**
     * 热销商品请求服务器
     */
    private void remenhttp() {
        // The page is remenIndex as a string: "1" right after a refresh, "2" for the first
        // load-more.
        Http.getHttpService().commend_list("" + remenIndex).enqueue(new Callback<HotBean>() {
            @Override
            public void onResponse(Call<HotBean> call, Response<HotBean> r) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                HotBean body = r.body();
                if (body == null) return;
                if (remenIndex == 1) {
                    remenList.clear();
                }
                Logger.json(Instance.gson.toJson(body));
                if (body.code.equals("200")) {
                    remenIndex++;
                    if (body.data != null&& body.data.list != null) {
                        // Appends rather than replaces, so load-more pages accumulate; items
                        // repeated across pages are not filtered.
                        remenList.addAll(body.data.list);
                        // The adapter is rebuilt over the whole accumulated list after every page.
                        remenAdapter();//热销商品Adapter
                    }
                }
            }

            @Override
            public void onFailure(Call<HotBean> call, Throwable throwable) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();//终止刷新并隐藏刷新动画
                    refreshLayout.finishLoadMore();//终止加载更多并隐藏加载动画
                }
            }
        });
    }

    /**
     * 红包弹框
     */
    private void dialog() {
        // Both the close icon and the button only dismiss the popup.
        View view = View.inflate(getActivity(), R.layout.dialog_item, null);
        final MyDialog builder = new MyDialog(getActivity(), 0, 0, view, R.style.DialogTheme);
        recyclerView_hongbao = view.findViewById(R.id.recyclerView);

        view.findViewById(R.id.guanbi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        // Binds hongbao_list as it stands when the dialog is built, so dialog_http assigns the
        // list before calling dialog().
        CommonAdapter<RedpaperBean.DataBean.ListBean> adapter = new CommonAdapter<RedpaperBean.DataBean.ListBean>(getActivity(), R.layout.item_hongbao, hongbao_list) {
            @Override
            protected void convert(ViewHolder holder, RedpaperBean.DataBean.ListBean listBean, int position) {
                holder.setText(R.id.price, listBean.money + "");
                holder.setText(R.id.title, listBean.title + "");
                // The validity text joins start_time and end_time exactly as received.
                holder.setText(R.id.time, "有效期:" + listBean.start_time + "至" + listBean.end_time);
                TextView limit = holder.getConvertView().findViewById(R.id.limit);
                // limit is compared with the exact string "0.00", which shows the no-threshold
                // label. Any other value, for example "50.00", is placed inside the "满…可用" text.
                if (listBean.limit.equals("0.00")) {
                    limit.setText("无门槛");
                } else {
                    limit.setText("满" + listBean.limit + "可用");
                }
            }
        };
        // A vertical list inside the dialog.
        recyclerView_hongbao.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_hongbao.setAdapter(adapter);
        builder.show();
    }


    /**
     * 请求服务器 弹框数据
     */
    private void dialog_http() {
        // Sends the stored token. The popup opens only for a "200" reply with a non-null list and
        // is_firstlogin equal to 0, and the flag is then set so this request is skipped on later
        // creations.
        Http.getHttpService().redpaper(ApplicationValues.token).enqueue(new Callback<RedpaperBean>() {
            @Override
            public void onResponse(Call<RedpaperBean> call, Response<RedpaperBean> r) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();//终止刷新并隐藏刷新动画
                    refreshLayout.finishLoadMore();//终止加载更多并隐藏加载动画
                }
                RedpaperBean body = r.body();
                // Logged before the null check; Gson writes a null body as the text "null".
                Log.e("第一次登录", Instance.gson.toJson(body));
                if (body == null) return;
                if (body.data == null) return;
                Logger.json(Instance.gson.toJson(body));
                if (body.code.equals("200")) {
                    if (body.data.list != null) {
                        hongbao_list = body.data.list;
                        if (body.data.is_firstlogin == 0) {
                            dialog();
                            ApplicationValues.aBoolean = true;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RedpaperBean> call, Throwable throwable) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();//终止刷新并隐藏刷新动画
                    refreshLayout.finishLoadMore();//终止加载更多并隐藏加载动画
                }
            }
        });
    }


    /**
     * @标题: HomeFragment
     * @描述: 判断app是否第一次运行
     */
    private void firstRun() {
        // The "First" key in the "login" preferences defaults to true, so an install with no
        // stored value counts as a first run.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        Boolean isFirstRun = sharedPreferences.getBoolean("First", true);
        if (isFirstRun) {
            // commit writes synchronously before the popup is shown, so the popup appears only
            // while no false value is stored; clearing app data shows it again.
            sharedPreferences.edit().putBoolean("First", false).commit();
            dialog_first();
        }
    }

    /**
     * @标题: HomeFragment
     * @描述: 点击轮播图请求服务器接口，商品是否存在
     */
    private void http(String goodsId) {
        // A "200" reply opens the details screen with the same goodsId, and any other code shows
        // body.msg as a toast. A null body or null data does nothing.
        Http.getHttpService().goods_exists(goodsId).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> r) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();//终止刷新并隐藏刷新动画
                    refreshLayout.finishLoadMore();//终止加载更多并隐藏加载动画
                }
                Bean2 body = r.body();
                if (body == null) return;
                if (body.data == null) return;
                Logger.json(Instance.gson.toJson(body));
                if (body.code.equals("200")) {
                    startActivity(new Intent(getActivity(), ClassificationDetailsActivity.class).putExtra("goodsId", goodsId));
                } else {
                    ToastUtil.show("" + body.msg);
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable throwable) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();//终止刷新并隐藏刷新动画
                    refreshLayout.finishLoadMore();//终止加载更多并隐藏加载动画
                }
            }
        });
    }

    /**
     * 预定列表
     */
    private void yuding_http() {
        // Always requests page "1"; only the first three items are kept.
        Http.getHttpService().book_list("1").enqueue(new Callback<YuDingBean>() {
            @Override
            public void onResponse(Call<YuDingBean> call, Response<YuDingBean> r) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();//终止刷新并隐藏刷新动画
                    refreshLayout.finishLoadMore();//终止加载更多并隐藏加载动画
                }
                YuDingBean body = r.body();
                if (body == null) return;
                if (body.data == null) return;
                Logger.json(Instance.gson.toJson(body));
                if (body.code.equals("200")) {
                    if(body.data.list.size()>3){
                        yudingList = body.data.list.subList(0,3);
                    }else {
                        yudingList = body.data.list;
                    }
                    yudingAdapter();
                } else {
                    ToastUtil.show("" + body.msg);
                }
            }

            @Override
            public void onFailure(Call<YuDingBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();//终止刷新并隐藏刷新动画
                    refreshLayout.finishLoadMore();//终止加载更多并隐藏加载动画
                }
            }
        });
    }

    /**
     * 分类商品列表
     */
    private void homeclass_http() {
        // Returns early when detached, so no request is sent.
        if (getActivity() == null) return;
        Http.getHttpService().homeGoodsClass().enqueue(new Callback<HomeBean>() {
            @Override
            public void onResponse(Call<HomeBean> call, Response<HomeBean> r) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();//终止刷新并隐藏刷新动画
                    refreshLayout.finishLoadMore();//终止加载更多并隐藏加载动画
                }
                HomeBean body = r.body();
                if (body == null) return;
                if (body.data == null) return;
                Logger.json(Instance.gson.toJson(body));
                if (body.code.equals("200")) {
                    if (body.data.classList != null) {
                        // A null classList keeps the previous list, but classification() below
                        // still rebuilds the grid.
                        classification_list = body.data.classList;
                    }
                    // classList2 supplies the separate menu image and its class id; if classList2
                    // or its imgUrl is null, both keep their previous values.
                    if (body.data.classList2 != null && body.data.classList2.imgUrl != null) {
                        if (getActivity() != null) {
                            ImageLoader.cornerWith2(getActivity(), body.data.classList2.imgUrl, menu_img);
                        }
                        menu_id = body.data.classList2.classId + "";
                    }
                    classification();//分类商品Adapter
                }
            }

            @Override
            public void onFailure(Call<HomeBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();//终止刷新并隐藏刷新动画
                    refreshLayout.finishLoadMore();//终止加载更多并隐藏加载动画
                }
            }
        });
    }

    /**
     * SmartRefreshLayout下拉刷新
     */
    private void setSmartRefresh() {
        // Allows load-more even when the content does not fill the screen, so a short hot list can
        // still page.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);//开启检测功能
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//refresh 刷新
                // Both counters return to 1 before the requests, so the flash-sale and hot-list
                // callbacks treat their replies as page 1.
                index = 1;
                remenIndex = 1;
                // Cleared here, and cleared again in the hot-list callback because remenIndex is
                // 1.
                remenList.clear();
                homeclass_http();//分类商品列表
                remenhttp();
                setBanner_http();
                yuding_http();
                xianshi_http();//限时抢购
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//更多
                // Load-more fetches only the next hot-list page using remenIndex.
                remenhttp();
            }
        });
        // autoRefresh starts a refresh in code, which calls onRefresh above and loads every
        // content section.
        refreshLayout.autoRefresh();
    }

    /**
     * 轮播图请求
     */
    private void setBanner_http() {
        // Does not touch the refresh indicators. A failure is ignored, and the banner keeps its
        // last images.
        Http.getHttpService().adlist().enqueue(new Callback<BannerBean>() {
            @Override
            public void onResponse(Call<BannerBean> call, Response<BannerBean> r) {
                BannerBean body = r.body();
                if (body == null) return;
                if (body.data == null) return;
                Logger.json(Instance.gson.toJson(body));
                if (body.code.equals("200")) {
                    if (body.data != null && body.data.adList != null) {
                        // images is rebuilt from each ad's imgUrl in server order.
                        images.clear();
                        for (BannerBean.DataBean.AdListBean bean : body.data.adList) {
                            images.add(bean.imgUrl);
                        }
                        // The banner is restarted, with 4000 ms between slides, only when there is
                        // at least one image. adListBeans is replaced below even when adList is
                        // empty.
                        if (images.size() != 0) {
                            //设置图片加载器
                            banner.setImageLoader(new GlideImageLoader());
                            //设置图片集合
                            banner.setImages(images);
                            //设置标题集合（当banner样式有显示title时）
                            banner.setBannerTitles(images);
                            //设置轮播时间
                            banner.setDelayTime(4000);
                            //banner的加载方法（记得要写，不然没有数据）
                            banner.start();
                        }
                        adListBeans = body.data.adList;
                    }
                    // Also rebuilds the category grid after a "200" reply.
                    classification();//都要在请求完服务器后，刷新内容
                }
            }

            @Override
            public void onFailure(Call<BannerBean> call, Throwable t) {

            }
        });
    }


    @Override
    public void onPause() {
        // Paired with onResume, so the carousel scrolls on its own only while the fragment is
        // resumed.
        super.onPause();
        //停止轮播
        banner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        banner.startAutoPlay();
    }


    /**
     * 版本检查
     */
    private void banbenhao_http() {
        // Sends "1" to edition. A "200" reply whose edition is not "0" is compared with the local
        // value.
        Http.getHttpService().edition("1").enqueue(new Callback<BanBenHaoBean>() {
            @Override
            public void onResponse(Call<BanBenHaoBean> call, Response<BanBenHaoBean> r) {
                BanBenHaoBean body = r.body();
                if (body == null) return;
                if (body.data == null) return;
                Logger.json(Instance.gson.toJson(body));
                if (body.code.equals("200")) {
                    if (body.data != null && !body.data.edition.equals("0")) {
                        String banbenhaoString = body.data.edition + "";
                        if (getActivity() != null) {
                            // compareVersion receives PackageUtil.packageName(...) and the server
                            // edition. Only a result of exactly -1 opens the update dialog; any
                            // other result does nothing.
                            int comparison = PackageUtil.compareVersion(PackageUtil.packageName(getActivity()), banbenhaoString);
                            if (comparison == -1) {
                                dialog_banbenhao("" + body.data.url);
                            }
                        }
                    }
                    // The category grid is rebuilt on any "200" reply, whatever the version
                    // comparison gives.
                    classification();//都要在请求完服务器后，刷新内容
                }
            }

            @Override
            public void onFailure(Call<BanBenHaoBean> call, Throwable t) {

            }
        });
    }

    /**
     * 版本是否为最新的
     */
    private void dialog_banbenhao(String url) {
        // Reuses the dialog_delect_collection layout with its title text set in code.
        View view = View.inflate(getActivity(), R.layout.dialog_delect_collection, null);
        final MyDialog builder = new MyDialog(getActivity(), 0, 0, view, R.style.DialogTheme);
        ((TextView) view.findViewById(R.id.title)).setText("请更新到最新版本");
        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button opens url with ACTION_VIEW and leaves the dialog open; a null
                // or empty url makes it do nothing.
                if (url != null&&!url.equals("")) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url + ""));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                }
            }
        });
        // Only this button closes the update dialog.
        view.findViewById(R.id.diss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        builder.show();
    }
}
