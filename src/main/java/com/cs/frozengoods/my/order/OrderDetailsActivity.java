/*
 * Shows one order's details, fetched with the order id passed in the launching Intent, and offers
 * only the actions that order's status allows. initEventAndData hides every action button and then
 * starts orderInfo_http, whose callback fills the address, price, shipping and goods-list views
 * and reveals buttons according to order_status. Tapping cancel, delete or confirm-receipt stores
 * a code in flag and opens a confirmation dialog; its confirm button reads flag to pick one of
 * three requests, each of which closes the screen on code "200". The "buy again" button rebuilds
 * order lines from the fetched data for the cart checkout screen, and a "501" reply clears the
 * saved token and returns to login.
 */
package com.cs.frozengoods.my.order;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cs.frozengoods.Bean.Bean2;
import com.cs.frozengoods.Bean.OrderBean;
import com.cs.frozengoods.Bean.OrderInfoBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.Http;
import com.cs.frozengoods.login.LoginActivity;
import com.cs.frozengoods.util.ActivityUtil;
import com.cs.frozengoods.util.BaseActivity;
import com.cs.frozengoods.util.CommonUtil;
import com.cs.frozengoods.util.EasyProgressDialog;
import com.cs.frozengoods.util.ImageLoader;
import com.cs.frozengoods.util.Instance;
import com.cs.frozengoods.util.MathUtil;
import com.cs.frozengoods.util.MyDialog;
import com.cs.frozengoods.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.address2)
    TextView address2;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.goods_price)
    TextView goods_price;
    @BindView(R.id.transport)
    TextView transport;
    @BindView(R.id.payment)
    TextView payment;
    @BindView(R.id.order_sn)
    TextView order_sn;
    @BindView(R.id.transport_sn)
    TextView transport_sn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.order_price)
    TextView order_price;
    @BindView(R.id.order_price2)
    TextView order_price2;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.liji_fukuan)
    Button liji_fukuan;
    @BindView(R.id.quxiao)
    Button quxiao;
    @BindView(R.id.xufukuan)
    TextView xufukuan;
    @BindView(R.id.zaici)
    Button zaici;
    @BindView(R.id.delect)
    Button delect;
    @BindView(R.id.queren_shouhuo)
    Button queren_shouhuo;
    @BindView(R.id.wuliu)
    CardView wuliu;
    /**
     * Replaced wholesale by the list from each successful detail response and handed to adapter();
     * it is never appended to.
     */
    private List<OrderInfoBean.DataBean.ListBean> mList = new ArrayList<>();
    private String id = "";//订单Id
    private EasyProgressDialog easyProgressDialog;
    /**
     * The value stays set between opening the dialog and pressing its confirm button, because the
     * confirm handler reads it at click time rather than capturing it.
     */
    private String flag = "";//取消订单   1   删除订单  2   确认收货    3
    /**
     * Filled from order_price only once the detail response arrives, so tapping pay before that
     * sends the empty string to the payment screen.
     */
    private String all_price = "";//总金额  付款页面的

    @Override
    protected int getLayoutId() {
        return R.layout.order_details_activity;
    }

    @Override
    protected void onViewCreated() {
    }

    @Override
    protected void initEventAndData() {
        // Created here, before any request runs, because all three action requests show and
        // dismiss this same dialog instance.
        easyProgressDialog = new EasyProgressDialog(this);
        ((TextView) (findViewById(R.id.title))).setText("订单详情");
        // getStringExtra returns null when the extra is missing; the value is sent unchanged to
        // the detail, cancel, delete and confirm-receipt requests.
        id = getIntent().getStringExtra("id");


        // All action buttons start hidden so none can be used before the order status is known;
        // the status branches in the detail callback reveal the right ones.
        quxiao.setVisibility(View.GONE);
        liji_fukuan.setVisibility(View.GONE);
        zaici.setVisibility(View.GONE);
        delect.setVisibility(View.GONE);
        queren_shouhuo.setVisibility(View.GONE);


        // The request is asynchronous, so every field below stays at its layout default until the
        // callback runs.
        orderInfo_http();
    }

    @OnClick({R.id.black, R.id.liji_fukuan, R.id.quxiao, R.id.delect, R.id.queren_shouhuo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            // Opens payment with the raw total and this order's id; all_price comes from the
            // latest detail response.
            case R.id.liji_fukuan:
                startActivity(new Intent(OrderDetailsActivity.this, PaymentOrderActivity.class)
                        .putExtra("all_price", all_price).putExtra("orderId", id));
                break;
            case R.id.quxiao:
                // None of the three destructive actions calls the network directly; each records
                // which action was chosen and asks for confirmation first.
                flag = "1";
                dialog();
                break;
            case R.id.delect:
                flag = "2";
                dialog();
                break;
            case R.id.queren_shouhuo:
                flag = "3";
                dialog();
                break;
        }
    }

    /**
     * One buffer shared by every row binding; it is cleared before each fill, so at any time it
     * holds only the menu of the row being bound.
     */
    private List<String> menu_food_list = new ArrayList<>();

    /**
     * Builds a new adapter over the current mList and attaches it, so each successful detail
     * response replaces the whole list display.
     */
    private void adapter() {
        CommonAdapter commonAdapter = new CommonAdapter<OrderInfoBean.DataBean.ListBean>(this, R.layout.item_order_details_activity, mList) {
            @Override
            protected void convert(ViewHolder holder, OrderInfoBean.DataBean.ListBean bean, int i) {
                holder.setText(R.id.goodname, bean.goods_name);
                ImageView img = holder.getConvertView().findViewById(R.id.goodimg);
                ImageLoader.defaultWith(OrderDetailsActivity.this, bean.goods_image, img);
                holder.setText(R.id.goodprice, "¥" + MathUtil.formatDouble("" + bean.goods_price));
                holder.setText(R.id.goodnum, "数量：" + bean.goods_num);
                TextView guige = holder.getConvertView().findViewById(R.id.guige);

                // Rows with menu entries show their joined menu names; otherwise the spec text
                // from standards is shown; with neither, the spec view's text is left as it is.
                if (bean.menu.size() > 0) {
                    menu_food_list.clear();
                    for (int k = 0; k < bean.menu.size(); k++) {
                        // An entry whose use is empty shows only its name; any other entry shows
                        // name(use).
                        if (bean.menu.get(k).use.equals("")) {
                            menu_food_list.add("" + bean.menu.get(k).goods_name);
                        } else {
                            menu_food_list.add(bean.menu.get(k).goods_name + "(" + bean.menu.get(k).use + ")");
                        }
                    }

                    // Strips the brackets from the list's toString: for entries Beef and
                    // Pork(2kg), toString gives "[Beef, Pork(2kg)]" and the substring between the
                    // first "[" and the first "]" is "Beef, Pork(2kg)".
                    guige.setText(menu_food_list.toString().substring(menu_food_list.toString().indexOf("[") + 1, menu_food_list.toString().indexOf("]")));
                }else if (bean.standards!=null){
                    guige.setText(""+bean.standards.goods_standards);
                }
            }
        };
        // Rows are stacked vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commonAdapter);
    }

    /**
     * 订单详情
     */
    private void orderInfo_http() {
        Http.getHttpService().orderInfo(id).enqueue(new Callback<OrderInfoBean>() {
            @Override
            public void onResponse(Call<OrderInfoBean> call, Response<OrderInfoBean> response) {
                OrderInfoBean bean = response.body();
                // Retrofit gives a null body for non-successful HTTP responses, so those end here
                // with no message and the buttons stay hidden.
                if (bean == null) return;
                Logger.json(Instance.gson.toJson(bean));
                // Views are filled only when the code is "200" and both data and address are
                // present; without an address nothing is shown, though the "501" check below still
                // runs.
                if (bean.code.equals("200")) {
                    if (bean.data != null) {
                        if (bean.data.address != null) {
                            address2.setText(CommonUtil.setting_name(bean.data.address.address_realname) + "  " + CommonUtil.setting_phone(bean.data.address.address_mob_phone));
                            // The shown address is the address_name followed by the literal "***".
                            address.setText(bean.data.address.address_name + "***");
                            order_price.setText("¥" + MathUtil.formatDouble("" + bean.data.order_price));
                            order_sn.setText(bean.data.order_sn);
                            date.setText("" + bean.data.date);
                            goods_price.setText("" + "¥" + MathUtil.formatDouble(bean.data.goods_price));
                            transport.setText("¥" + MathUtil.formatDouble(bean.data.transport));
                            order_price2.setText("¥" + MathUtil.formatDouble("" + bean.data.order_price));
                            // Kept unformatted, unlike the displayed totals, because it is passed
                            // on to the payment screen as is.
                            all_price = "" + bean.data.order_price;
                            payment.setText("" + bean.data.payment);
                            // A transport_sn of "0" is shown as "-" with the carrier label "自配送"
                            // (self delivery); any other value is shown with the company field.
                            if (bean.data.transport_sn.equals("0")) {
                                transport_sn.setText("-");
                                company.setText("自配送");
                            } else {
                                transport_sn.setText("" + bean.data.transport_sn);
                                company.setText("" + bean.data.company);
                            }
                            // With no list in the response, no adapter is attached and mList keeps
                            // its earlier contents.
                            if (bean.data.list != null) {
                                mList = bean.data.list;
                                adapter();
                            }

                            // Each status is tested on its own and each branch sets its own set of
                            // views; a status not matched by any branch leaves every action button
                            // hidden from initEventAndData. Status 10 ("等待付款", awaiting payment)
                            // shows cancel and pay.
                            if (bean.data.order_status == 10) {
                                text1.setText("等待付款");
                                text1.setTextColor(Color.parseColor("#FF5757"));
                                quxiao.setVisibility(View.VISIBLE);
                                liji_fukuan.setVisibility(View.VISIBLE);
                                zaici.setVisibility(View.GONE);
                                delect.setVisibility(View.GONE);
                                queren_shouhuo.setVisibility(View.GONE);
                                wuliu.setVisibility(View.GONE);
                                text.setText("应付金额：");
                            }
                            // Status 20 ("卖家未发货", not yet shipped) offers no action and hides the
                            // amount-due views; the label reads "实付款" (amount paid).
                            if (bean.data.order_status == 20) {
                                text1.setText("卖家未发货");
                                text1.setTextColor(Color.parseColor("#FF5757"));
                                quxiao.setVisibility(View.GONE);
                                liji_fukuan.setVisibility(View.GONE);
                                zaici.setVisibility(View.GONE);
                                delect.setVisibility(View.GONE);
                                wuliu.setVisibility(View.GONE);
                                xufukuan.setVisibility(View.GONE);
                                order_price.setVisibility(View.GONE);
                                queren_shouhuo.setVisibility(View.GONE);
                                text.setText("实付款：");
                            }

                            // Status 30 ("卖家已发货", shipped) shows only confirm-receipt; unlike the
                            // other branches it does not hide the wuliu card.
                            if (bean.data.order_status == 30) {
                                text1.setText("卖家已发货");
                                text1.setTextColor(Color.parseColor("#F8B129"));
                                quxiao.setVisibility(View.GONE);
                                liji_fukuan.setVisibility(View.GONE);
                                zaici.setVisibility(View.GONE);
                                delect.setVisibility(View.GONE);
                                xufukuan.setVisibility(View.GONE);
                                order_price.setVisibility(View.GONE);
                                queren_shouhuo.setVisibility(View.VISIBLE);
                                text.setText("已付金额：");
                            }
                            // Status 40 ("订单已完成", completed) shows only the buy-again button.
                            if (bean.data.order_status == 40) {
                                text1.setText("订单已完成");
                                text1.setTextColor(Color.parseColor("#21C421"));
                                quxiao.setVisibility(View.GONE);
                                liji_fukuan.setVisibility(View.GONE);
                                zaici.setVisibility(View.VISIBLE);
                                delect.setVisibility(View.GONE);
                                xufukuan.setVisibility(View.GONE);
                                wuliu.setVisibility(View.GONE);
                                order_price.setVisibility(View.GONE);
                                queren_shouhuo.setVisibility(View.GONE);
                                text.setText("实付款：");
                            }
                            // Status 0 ("已取消订单", cancelled) shows only delete.
                            if (bean.data.order_status == 0) {
                                text1.setText("已取消订单");
                                text1.setTextColor(Color.parseColor("#FF5757"));
                                quxiao.setVisibility(View.GONE);
                                liji_fukuan.setVisibility(View.GONE);
                                zaici.setVisibility(View.GONE);
                                delect.setVisibility(View.VISIBLE);
                                queren_shouhuo.setVisibility(View.GONE);
                                text.setText("应付金额：");
                            }
                            // Attached again on each successful detail response; the listener
                            // captures that response's bean, so buy again always uses the latest
                            // fetched lines.
                            zaici.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    List<OrderBean> beanList = new ArrayList();
                                    List<String> transports = new ArrayList();
                                    for (int i = 0; i < bean.data.list.size(); i++) {
                                        // A line with no spec object carries no goods id, so it
                                        // cannot be ordered again and is left out.
                                        if (bean.data.list.get(i).standards == null) continue;
                                        OrderBean orderBean = new OrderBean();
                                        // Each value is turned into a string by concatenation, so
                                        // a null field arrives as the text "null".
                                        orderBean.setTag("" + bean.data.list.get(i).tag);
                                        orderBean.setNum("" + bean.data.list.get(i).goods_num);
                                        orderBean.setGoodsName("" + bean.data.list.get(i).goods_name);
                                        orderBean.setGoodsImg("" + bean.data.list.get(i).goods_image);
                                        orderBean.setGoods_id("" + bean.data.list.get(i).standards.goods_id);
                                        orderBean.setSpec_id("" + bean.data.list.get(i).standards.id);
                                        orderBean.setSpec_str("" + bean.data.list.get(i).standards.goods_standards);
                                        orderBean.setPrice("" + bean.data.list.get(i).standards.goods_price);
                                        // Only lines that carry a transport value add a fee
                                        // candidate; other lines are still ordered.
                                        if (bean.data.list.get(i).transport != null) {
                                            transports.add("" + bean.data.list.get(i).transport);
                                        }
                                        beanList.add(orderBean);
                                    }

                                    // If no included line has a transport value, the click does
                                    // nothing.
                                    if (transports.size() == 0) return;
                                    // Double.valueOf throws NumberFormatException on any transport
                                    // string that is not numeric.
                                    String[] transportArray = transports.toArray(new String[transports.size()]);
                                    Double[] transportValues = new Double[transportArray.length];
                                    for (int n = 0; n < transportArray.length; n++) {
                                        transportValues[n] = Double.valueOf(transportArray[n]);
                                    }

                                    // The fee sent is the last included line's transport: for
                                    // transports "5" and "8", the values become 5.0 and 8.0 and
                                    // "yunfei" is "8.0", the Double's string form.
                                    startActivity(new Intent(OrderDetailsActivity.this, ShoppingCarOrderActivity.class)
                                            .putExtra("beanList", (Serializable) beanList)
                                            .putExtra("yunfei", "" + transportValues[transportValues.length - 1]));

                                }
                            });

                        }
                    }
                }

                // Checked apart from the "200" branch: the stored token is set to the empty
                // string, ActivityUtil.exit is called, and login is opened before this screen
                // closes.
                if (bean.code.equals("501")) {
                    SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    //存入数据
                    editor.putString("token", "");
                    //提交修改
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(OrderDetailsActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<OrderInfoBean> call, Throwable t) {
                // Only a toast is shown; the screen stays with its views unfilled and all buttons
                // hidden.
                ToastUtil.show("网络连接失败");
            }
        });
    }

    /**
     * 取消订单
     */
    private void http_cancel_order() {
        // Shown before the request and dismissed first in both callbacks, so it comes down
        // whatever the outcome.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().cancel_order(id).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                if (bean == null) return;
                // On success the server message is shown and the screen closes; logging below
                // still runs after finish.
                if (bean.code.equals("200")) {
                    ToastUtil.show("" + bean.msg);
                    finish();
                }
                Logger.json(Instance.gson.toJson(bean));
                // Any other code shows the server message and leaves the screen open so the user
                // can retry.
                if (!bean.code.equals("200")) ToastUtil.show("" + bean.msg);
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                // A network failure only removes the progress dialog; no message is shown.
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }

    /**
     * 删除订单
     */
    private void http_delect() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        // Same flow as cancel: progress dialog, server message, and closing the screen only on
        // "200".
        Http.getHttpService().delete_order(id).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                if (bean == null) return;
                if (bean.code.equals("200")) {
                    ToastUtil.show("" + bean.msg);
                    finish();
                }
                Logger.json(Instance.gson.toJson(bean));
                if (!bean.code.equals("200")) ToastUtil.show("" + bean.msg);
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }

    /**
     * 确认收货
     */
    private void http_queren() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        // Same flow as cancel and delete, using the check_order request to confirm receipt.
        Http.getHttpService().check_order(id).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                if (bean == null) return;
                if (bean.code.equals("200")) {
                    ToastUtil.show("" + bean.msg);
                    finish();
                }
                Logger.json(Instance.gson.toJson(bean));
                if (!bean.code.equals("200")) ToastUtil.show("" + bean.msg);
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }

    /**
     * Builds a fresh confirmation dialog on each call, with a title chosen from the current flag.
     */
    private void dialog() {
        View view = View.inflate(this, R.layout.dialog_delect_collection, null);
        MyDialog builder = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        TextView title = view.findViewById(R.id.title);
        if (flag.equals("1"))
            title.setText("确认要取消订单吗？");
        if (flag.equals("2"))
            title.setText("确认要删除订单吗？");
        if (flag.equals("3"))
            title.setText("确认要确认收货吗？");
        Button sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // flag is read when confirm is pressed, so it picks whichever action last opened
                // the dialog.
                if (flag.equals("1"))
                    http_cancel_order();
                if (flag.equals("2"))
                    http_delect();
                if (flag.equals("3"))
                    http_queren();
                // Dismissed right after the request starts; the request's own progress dialog and
                // callbacks carry on independently.
                builder.dismiss();
            }
        });
        Button diss = view.findViewById(R.id.diss);
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the dialog; flag keeps its value, and the next action button
                // overwrites it before any dialog reads it.
                builder.dismiss();
            }
        });
        builder.show();
    }
}
