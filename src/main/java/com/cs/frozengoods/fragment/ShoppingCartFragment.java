/*
 * Cart tab. cart_http loads three lists from the server, replaces the fields wholesale and
 * rebuilds all three adapters, then shows either the empty view or the sections that have content.
 * Choice flags live on the bean objects themselves and are toggled by the row icons, so chosenIds
 * and settle read them straight from goodsList and menuList. Edit mode swaps the checkout button
 * for delete. Delete and clear-expired both go through action_http, which reloads on success. A
 * reload replaces the beans, so choices made on the old ones are not carried over.
 */
package com.cs.frozengoods.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cs.frozengoods.Bean.Bean2;
import com.cs.frozengoods.Bean.GouWuCheBean;
import com.cs.frozengoods.Bean.OrderBean;
import com.cs.frozengoods.MainActivity;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.https.Http;
import com.cs.frozengoods.my.order.ShoppingCarOrderActivity;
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

/**
 * 购物车: goods lines, set-meal lines with their dishes and off-sale lines. Chosen lines are
 * removed in edit mode or checked out.
 */
public class ShoppingCartFragment extends BaseFragment {
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.bianji)
    TextView bianji;
    @BindView(R.id.tv_delect)
    TextView tv_delect;
    @BindView(R.id.wushopping)
    LinearLayout wushopping;
    @BindView(R.id.retail)
    LinearLayout retail;
    @BindView(R.id.recylerview2)
    RecyclerView recylerview2;
    @BindView(R.id.recylerview_menu)
    RecyclerView recylerview_menu;
    @BindView(R.id.shixiao_linear)
    LinearLayout shixiao_linear;
    @BindView(R.id.linear_gouwuche)
    LinearLayout linear_gouwuche;
    /**
     * The lists start empty so chosenIds and settle can iterate before the first response;
     * cart_http swaps in the server's lists.
     */
    private List<GouWuCheBean.DataBean.GoodslistBean> goodsList = new ArrayList<>();
    private List<GouWuCheBean.DataBean.MenulistBean> menuList = new ArrayList<>();
    private List<GouWuCheBean.DataBean.OuttimelistBean> outtimeList = new ArrayList<>();
    /**
     * Only switches which button is offered; the same choices feed both delete and checkout.
     */
    private boolean edit = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shopping_cart_fragment, container, false);
        ButterKnife.bind(this, view);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                cart_http();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        cart_http();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            cart_http();
        }
    }

    @OnClick({R.id.bianji, R.id.tv_delect, R.id.cart_shopp_moular, R.id.gogo, R.id.clear_shixiao})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.bianji:
                edit = !edit;
                bianji.setText(edit ? "完成" : "编辑");
                tv_delect.setVisibility(edit ? View.VISIBLE : View.GONE);
                // cart_shopp_moular is not a bound field, so it is fetched from the fragment's
                // root view. It is hidden in edit mode so that only delete is offered.
                getView().findViewById(R.id.cart_shopp_moular).setVisibility(edit ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_delect:
                // An empty result means neither a goods line nor a set-meal line is ticked;
                // expired lines can never be chosen.
                if (chosenIds().isEmpty()) {
                    ToastUtil.show("请选择要删除的商品");
                    return;
                }
                action_http(Http.getHttpService().deleteCart(ApplicationValues.token, chosenIds()));
                break;
            case R.id.cart_shopp_moular:
                settle();
                break;
            case R.id.gogo:
                ((MainActivity) getActivity()).tabFragmentPublic(0);
                break;
            case R.id.clear_shixiao:
                action_http(Http.getHttpService().clearOuttime(ApplicationValues.token));
                break;
        }
    }

    /**
     * The chosen goods and set-meal lines' cart ids, comma-joined; "" when none is chosen.
     */
    private String chosenIds() {
        List<String> ids = new ArrayList<>();
        for (GouWuCheBean.DataBean.GoodslistBean bean : goodsList) {
            if (bean.isChoose()) ids.add("" + bean.cartId);
        }
        for (GouWuCheBean.DataBean.MenulistBean bean : menuList) {
            if (bean.isChoose()) ids.add("" + bean.cartId);
        }
        return TextUtils.join(",", ids);
    }

    /**
     * 结算: one OrderBean per chosen line, a set meal priced with its ticked processing fees; the fee is the
     * largest transport of the chosen lines.
     */
    private void settle() {
        // Built in the same order as chosenIds, with goods lines before set meals.
        ArrayList<OrderBean> beanList = new ArrayList<>();
        // Starts at "0", so with no transport values the order's fee is "0".
        String yunfei = "0";
        for (GouWuCheBean.DataBean.GoodslistBean bean : goodsList) {
            if (!bean.isChoose()) continue;
            OrderBean orderBean = new OrderBean();
            orderBean.setGoods_id("" + bean.goods_id);
            orderBean.setGoodsName(bean.goods_name);
            orderBean.setNum("" + bean.goods_num);
            orderBean.setGoodsImg(bean.goods_image);
            orderBean.setis_score(bean.is_score);
            orderBean.setTag("1");
            // A line with standards takes its price and spec from the chosen standard instead of
            // the goods' base price.
            if (bean.standards != null) {
                orderBean.setSpec_id("" + bean.standards.id);
                orderBean.setSpec_str(bean.standards.goods_standards);
                orderBean.setPrice(bean.standards.goods_price);
            } else {
                orderBean.setSpec_id("");
                orderBean.setPrice(bean.goods_price);
            }
            beanList.add(orderBean);
            // The fee is not summed: three lines with transport 5, 8 and 6 give 8.
            yunfei = maxFee(yunfei, bean.transport);
        }
        for (GouWuCheBean.DataBean.MenulistBean bean : menuList) {
            if (!bean.isChoose()) continue;
            OrderBean orderBean = new OrderBean();
            orderBean.setGoods_id("" + bean.goods_id);
            orderBean.setGoodsName(bean.goods_name);
            orderBean.setNum("" + bean.goods_num);
            orderBean.setSpec_id("");
            orderBean.setGoodsImg(bean.goods_image);
            orderBean.setTag("2");
            orderBean.make = new ArrayList<>();
            // For goods_price 58 and two dishes with fees 5 (ticked) and 3 (not), the price
            // becomes 58 plus 5. Every dish still gets a MakeBean, marked "1" or "0".
            String price = bean.goods_price;
            if (bean.menu_goods != null) {
                for (GouWuCheBean.DataBean.MenulistBean.MenuGoodsBean goods : bean.menu_goods) {
                    OrderBean.MakeBean makeBean = new OrderBean.MakeBean();
                    makeBean.setFoodid("" + goods.goods_id);
                    makeBean.setIs_make(goods.isChoose() ? "1" : "0");
                    makeBean.setMake_price(goods.make_price);
                    orderBean.make.add(makeBean);
                    if (goods.isChoose()) price = MathUtil.plusStr(price, goods.make_price);
                }
            }
            orderBean.setPrice(price);
            beanList.add(orderBean);
            yunfei = maxFee(yunfei, bean.transport);
        }
        // The check follows both loops because a choice may exist in either list.
        if (beanList.isEmpty()) {
            ToastUtil.show("请选择商品");
            return;
        }
        // car_id carries the same ids in the same order as beanList.
        startActivity(new Intent(getActivity(), ShoppingCarOrderActivity.class)
                .putExtra("beanList", beanList)
                .putExtra("yunfei", yunfei)
                .putExtra("car_id", chosenIds()));
    }

    /**
     * Returns one of the two strings unchanged. With fee "0", transport "8.5" gives "8.5"; a later
     * "6" keeps "8.5". An empty or null transport keeps fee. A non-numeric value throws
     * NumberFormatException.
     */
    private String maxFee(String fee, String transport) {
        if (TextUtils.isEmpty(transport)) return fee;
        return Double.valueOf(transport) > Double.valueOf(fee) ? transport : fee;
    }

    private void setChoose(ImageView choose, boolean chosen) {
        choose.setBackgroundResource(chosen ? R.mipmap.xuanzhong_dingdan : R.mipmap.weixuan_dingdan);
    }

    /**
     * cart_http assigns new list objects to the fields, so the adapters are created again after
     * each load rather than notified.
     */
    private void adapter() {
        recylerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recylerview.setAdapter(new CommonAdapter<GouWuCheBean.DataBean.GoodslistBean>(getActivity(), R.layout.item_cart_goods, goodsList) {
            @Override
            protected void convert(ViewHolder holder, GouWuCheBean.DataBean.GoodslistBean bean, int position) {
                holder.setText(R.id.name, "" + bean.goods_name);
                holder.setText(R.id.guige, bean.standards == null ? "" : "" + bean.standards.goods_standards);
                holder.setText(R.id.price, "￥" + MathUtil.formatDouble(bean.standards == null ? bean.goods_price : bean.standards.goods_price));
                holder.setText(R.id.num, "x" + bean.goods_num);
                ImageLoader.defaultWith(getActivity(), "" + bean.goods_image, holder.getConvertView().findViewById(R.id.image));
                ImageView choose = holder.getConvertView().findViewById(R.id.choose);
                setChoose(choose, bean.isChoose());
                // The click flips the bean's own flag and redraws just this icon. A recycled row
                // gets a new listener on its next bind, so a flag never lands on the wrong bean.
                choose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bean.setChoose(!bean.isChoose());
                        setChoose(choose, bean.isChoose());
                    }
                });
            }
        });

        recylerview_menu.setLayoutManager(new LinearLayoutManager(getActivity()));
        recylerview_menu.setAdapter(new CommonAdapter<GouWuCheBean.DataBean.MenulistBean>(getActivity(), R.layout.item_cart_menu, menuList) {
            @Override
            protected void convert(ViewHolder holder, GouWuCheBean.DataBean.MenulistBean bean, int position) {
                holder.setText(R.id.name, "（套餐）" + bean.goods_name);
                holder.setText(R.id.price, "￥" + MathUtil.formatDouble(bean.goods_price));
                holder.setText(R.id.num, "x" + bean.goods_num);
                ImageLoader.defaultWith(getActivity(), "" + bean.goods_image, holder.getConvertView().findViewById(R.id.image));
                ImageView choose = holder.getConvertView().findViewById(R.id.choose);
                setChoose(choose, bean.isChoose());
                choose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bean.setChoose(!bean.isChoose());
                        setChoose(choose, bean.isChoose());
                    }
                });
                // Each set-meal row builds its own nested list of dishes on every bind; a null
                // menu_goods shows as an empty list.
                RecyclerView dishes = holder.getConvertView().findViewById(R.id.recyclerView);
                dishes.setLayoutManager(new LinearLayoutManager(getActivity()));
                dishes.setAdapter(new CommonAdapter<GouWuCheBean.DataBean.MenulistBean.MenuGoodsBean>(getActivity(), R.layout.item_cart_dish,
                        bean.menu_goods == null ? new ArrayList<>() : bean.menu_goods) {
                    @Override
                    protected void convert(ViewHolder holder, GouWuCheBean.DataBean.MenulistBean.MenuGoodsBean goods, int position) {
                        holder.setText(R.id.name, "" + goods.goods_name);
                        ImageView make = holder.getConvertView().findViewById(R.id.make);
                        // Only "1" offers a processing fee. Otherwise the tick icon is hidden and
                        // the label blank, so that dish's flag cannot be changed here.
                        boolean canMake = "1".equals(goods.is_make);
                        holder.setText(R.id.make_price, canMake ? "加工费￥" + MathUtil.formatDouble(goods.make_price) : "");
                        make.setVisibility(canMake ? View.VISIBLE : View.GONE);
                        setChoose(make, goods.isChoose());
                        make.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                goods.setChoose(!goods.isChoose());
                                setChoose(make, goods.isChoose());
                            }
                        });
                    }
                });
            }
        });

        recylerview2.setLayoutManager(new LinearLayoutManager(getActivity()));
        recylerview2.setAdapter(new CommonAdapter<GouWuCheBean.DataBean.OuttimelistBean>(getActivity(), R.layout.item_cart_outtime, outtimeList) {
            @Override
            protected void convert(ViewHolder holder, GouWuCheBean.DataBean.OuttimelistBean bean, int position) {
                holder.setText(R.id.name, "" + bean.goods_name);
                holder.setText(R.id.price, "￥" + MathUtil.formatDouble(bean.goods_price));
                ImageLoader.defaultWith(getActivity(), "" + bean.goods_image, holder.getConvertView().findViewById(R.id.image));
            }
        });
    }

    /**
     * 购物车列表. A guest's 501 shows the empty cart.
     */
    private void cart_http() {
        Http.getHttpService().cartList(ApplicationValues.token).enqueue(new Callback<GouWuCheBean>() {
            @Override
            public void onResponse(Call<GouWuCheBean> call, Response<GouWuCheBean> response) {
                GouWuCheBean bean = response.body();
                // A reply that arrives after the view was unbound is dropped before any view is
                // touched.
                if (smartRefresh == null) return;
                smartRefresh.finishRefresh();
                if (bean == null) return;
                Logger.json(Instance.gson.toJson(bean));
                // The lists are reset before the code is checked, so a failed or guest reply ends
                // with an empty cart rather than the previous one.
                goodsList = new ArrayList<>();
                menuList = new ArrayList<>();
                outtimeList = new ArrayList<>();
                if (bean.code.equals("200") && bean.data != null) {
                    if (bean.data.goodslist != null) goodsList = bean.data.goodslist;
                    if (bean.data.menulist != null) menuList = bean.data.menulist;
                    if (bean.data.outtimelist != null) outtimeList = bean.data.outtimelist;
                } else if (!bean.code.equals("501")) {
                    ToastUtil.show(bean.msg + "");
                }
                adapter();
                boolean empty = goodsList.isEmpty() && menuList.isEmpty() && outtimeList.isEmpty();
                wushopping.setVisibility(empty ? View.VISIBLE : View.GONE);
                linear_gouwuche.setVisibility(empty ? View.GONE : View.VISIBLE);
                linear.setVisibility(empty ? View.GONE : View.VISIBLE);
                // retail follows goodsList alone and shixiao_linear follows outtimeList alone; the
                // set-meal list has no visibility switch of its own here.
                retail.setVisibility(goodsList.isEmpty() ? View.GONE : View.VISIBLE);
                shixiao_linear.setVisibility(outtimeList.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<GouWuCheBean> call, Throwable t) {
                // On a network error only the refresh spinner stops; the lists and views keep
                // their previous state.
                if (smartRefresh != null) {
                    smartRefresh.finishRefresh();
                }
            }
        });
    }

    /**
     * Removal and clearing answer Bean2; "200" reloads the cart.
     */
    private void action_http(Call<Bean2> call) {
        // Takes a call that is already built, so one handler serves both delete and clear-expired.
        // Any failing code only shows msg, and a network error does nothing.
        call.enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                Bean2 bean = response.body();
                if (bean == null) return;
                Logger.json(Instance.gson.toJson(bean));
                ToastUtil.show(bean.msg + "");
                if (bean.code.equals("200")) {
                    cart_http();
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
            }
        });
    }
}
