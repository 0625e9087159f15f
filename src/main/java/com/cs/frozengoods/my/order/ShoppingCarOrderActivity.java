/*
 * Builds an order from cart items passed in by the intent, submits it, then hands the new order to
 * an Alipay or WeChat payment request. On start it loads the user's address list, reads the cart
 * lines and freight from the intent, sums the line prices and turns each line into a JsonBean that
 * is later sent as the order's "json" field. The user picks a latest-arrival date and then an hour
 * through two chained dialogs, an address in MyAddressActivity (returned as a MessageEvent), and a
 * coupon in AvailableCouponsActivity (returned as a MessageEvent2) that lowers the shown total.
 * Submitting needs a payment method, an address, a date and an hour; the created order id then
 * drives the payment call, and every payment outcome opens PaymentResultActivity and closes this
 * screen. State is shared through fields such as address_id, youhuijuanid and pay, and through the
 * all_price text, which is also the total sent to the server.
 */
package com.cs.frozengoods.my.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cs.frozengoods.Bean.CreateOrderBean;
import com.cs.frozengoods.Bean.JsonBean;
import com.cs.frozengoods.Bean.MessageEvent;
import com.cs.frozengoods.Bean.MessageEvent2;
import com.cs.frozengoods.Bean.MyAdressBean;
import com.cs.frozengoods.Bean.OrderBean;
import com.cs.frozengoods.Bean.WeiXinBean;
import com.cs.frozengoods.Bean.ZhifubaoBean;
import com.cs.frozengoods.R;
import com.cs.frozengoods.home.AvailableCouponsActivity;
import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.https.Http;
import com.cs.frozengoods.my.MyAddressActivity;
import com.cs.frozengoods.util.BaseActivity;
import com.cs.frozengoods.util.CommonUtil;
import com.cs.frozengoods.util.EasyProgressDialog;
import com.cs.frozengoods.util.ImageLoader;
import com.cs.frozengoods.util.Instance;
import com.cs.frozengoods.util.MathUtil;
import com.cs.frozengoods.util.MyDialog;
import com.cs.frozengoods.util.RecyclerItemClickListener;
import com.cs.frozengoods.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.alipay.AliPay;
import com.xgr.easypay.alipay.AlipayInfoImpli;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.easypay.wxpay.WXPay;
import com.xgr.easypay.wxpay.WXPayInfoImpli;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 购物车订单生成
 */
public class ShoppingCarOrderActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.all_price)
    TextView all_price;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.youhui)
    TextView youhui;
    @BindView(R.id.transport)
    TextView transport;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.xianshi_address)
    CardView xianshi_address;
    @BindView(R.id.tianxie_address)
    CardView tianxie_address;
    private EasyProgressDialog easyProgressDialog;
    /**
     * Cart lines from the "beanList" extra; they feed both the on-screen list and jsonBeans.
     */
    private List<OrderBean> mList = new ArrayList<>();
    /**
     * Filled from the first saved address or from a MessageEvent; while it is empty, tijiao_http
     * refuses to submit.
     */
    private String address_id = "";
    /**
     * Coupon id sent as voucherId; it stays empty when no coupon was chosen, so an empty value is
     * sent.
     */
    private String youhuijuanid = "";
    /**
     * Coupon amount as text, copied from MessageEvent2.
     */
    private String limit = "";
    /**
     * Cart id from the "car_id" extra, sent as cartId.
     */
    private String car_id = "";
    /**
     * Coupon amount as text, also copied from MessageEvent2.
     */
    private String youhuijuan_str = "";
    /**
     * One JsonBean per cart line, built once in initEventAndData and serialized as the order's
     * "json" field on submit.
     */
    private List<JsonBean> jsonBeans = new ArrayList<>();
    /**
     * Reused by setDate to seed the date picker with today's date.
     */
    Calendar calendar = Calendar.getInstance();
    @BindView(R.id.info)
    EditText info;
    /**
     * Hour choices "1" to "24" for the hour dialog, which shows each as "N:00".
     */
    private List<String> list_time = new ArrayList<>();
    @BindView(R.id.date_tv)
    TextView date_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;

    @BindView(R.id.weixin_img)
    ImageView weixin_img;
    @BindView(R.id.zhifu_img)
    ImageView zhifu_img;
    /**
     * Set by the hour dialog's click handler so that the chosen time can be compared with the
     * current time.
     */
    Date arriveTime;
    Date now;
    @BindView(R.id.date_img)
    ImageView date_img;
    @BindView(R.id.time_img)
    ImageView time_img;

    /**
     * Label of the chosen payment method; empty blocks submission, and the createOrder response
     * compares it with the same labels to pick the payment request.
     */
    private String pay = "";

    @Override
    protected int getLayoutId() {
        return R.layout.shoppingcarorderactivity;
    }

    @Override
    protected void onViewCreated() {
    }

    @Override
    protected void initEventAndData() {
        // EventBus rejects registering one subscriber twice, so the check keeps a repeated call
        // from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        easyProgressDialog = new EasyProgressDialog(this);
        TextView title = findViewById(R.id.title);
        title.setText("填写订单");
        // Runs asynchronously; its response also rebuilds the list adapter, so the order of these
        // calls does not matter for the list.
        address_http();

        car_id = getIntent().getStringExtra("car_id");
        // The cart lines arrive as a Serializable list and are cast back to List<OrderBean>.
        mList = (List<OrderBean>) getIntent().getSerializableExtra("beanList");
        if (mList != null) {
            adapter();
        }
        // Freight is shown exactly as the "yunfei" extra text, prefixed with the yuan sign.
        transport.setText("￥" + getIntent().getStringExtra("yunfei"));
        List<String> linePrices = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            // Line price is unit price times quantity as doubles, then turned into text; for
            // example price "12.5" with num 3 gives "37.5".
            linePrices.add("" + (Double.valueOf(mList.get(i).getPrice()) * Double.valueOf("" + mList.get(i).getNum())));
            JsonBean jsonBean = new JsonBean();
            jsonBean.setGoodsid(mList.get(i).getGoods_id());
            jsonBean.setNum(mList.get(i).getNum());
            jsonBean.setStandards_id(mList.get(i).getSpec_id());
            jsonBean.setTag(mList.get(i).getTag());
            // Each line's make entries are copied field by field; a null or empty make list gives
            // an empty list, not a null one.
            List<JsonBean.MakeBean> makeBeans = new ArrayList<>();
            if (mList.get(i).make != null && mList.get(i).make.size() > 0) {
                for (int j = 0; j < mList.get(i).make.size(); j++) {

                    JsonBean.MakeBean makeBean = new JsonBean.MakeBean();
                    makeBean.setFoodid(mList.get(i).make.get(j).getFoodid());
                    makeBean.setIs_make(mList.get(i).make.get(j).getIs_make());
                    makeBean.setMake_price(mList.get(i).make.get(j).getMake_price());

                    makeBeans.add(makeBean);

                }
            }
            jsonBean.setMake(makeBeans);
            jsonBeans.add(jsonBean);
            // Logs the whole list built so far, so it runs once per cart line.
            Logger.json(Instance.gson.toJson(jsonBeans));
        }
        // The line prices are summed by MathUtil.plusStr; for example "37.5" and "20" give the
        // subtotal shown in price.
        String sum_price = MathUtil.plusStr(linePrices);
        price.setText("" + sum_price);
        // The total is subtotal plus freight, and is set only when the freight extra is not the
        // literal text "null"; otherwise all_price keeps its layout text.
        if (!getIntent().getStringExtra("yunfei").equals("null")) {
            all_price.setText("" + MathUtil.plusStr(sum_price, getIntent().getStringExtra("yunfei")));
        }

        // Hours run 1 to 24; SimpleDateFormat is lenient by default, so the "24:00:00" made later
        // is read as midnight at the start of the next day.
        list_time.add("1");
        list_time.add("2");
        list_time.add("3");
        list_time.add("4");
        list_time.add("5");
        list_time.add("6");
        list_time.add("7");
        list_time.add("8");
        list_time.add("9");
        list_time.add("10");
        list_time.add("11");
        list_time.add("12");
        list_time.add("13");
        list_time.add("14");
        list_time.add("15");
        list_time.add("16");
        list_time.add("17");
        list_time.add("18");
        list_time.add("19");
        list_time.add("20");
        list_time.add("21");
        list_time.add("22");
        list_time.add("23");
        list_time.add("24");
    }

    /**
     * Shows the hour list for a date in "year-month-day" form, built by setDate, and commits date
     * and hour only when that moment is still in the future.
     */
    private void dialog(String date) {
        View root = View.inflate(this, R.layout.item_time, null);
        MyDialog builder = new MyDialog(this, 0, 0, root, R.style.DialogTheme);

        final RecyclerView timeRecyclerView = root.findViewById(R.id.recyclerView);

        CommonAdapter mAdapter = new CommonAdapter<String>(this, R.layout.item_time_adapter, list_time) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final String hour, final int position) {

                // Labels are the hour followed by ":00", so entry "9" reads "9:00".
                holder.setText(R.id.text_time, list_time.get(position) + ":00");

            }
        };


        timeRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        timeRecyclerView.setAdapter(mAdapter);
        timeRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    // Joins date and hour into a full timestamp; for day D and hour 9 this parses
                    // "D 9:00:00", and month or day numbers without a leading zero still parse.
                    arriveTime = sdf.parse(date + " " + list_time.get(position) + (":00:00"));
                    now = new Date(System.currentTimeMillis());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Only a time strictly after now is accepted: both labels then show the chosen
                // date and hour, their placeholder images hide, and the dialog closes.
                if (arriveTime.getTime() - now.getTime() > 0) {
                    time_img.setVisibility(View.GONE);
                    time_tv.setVisibility(View.VISIBLE);
                    time_tv.setText(list_time.get(position) + ":00");
                    date_tv.setVisibility(View.VISIBLE);
                    date_img.setVisibility(View.GONE);
                    date_tv.setText(date);
                    builder.dismiss();
                } else {
                    // A past or current time brings back the placeholder images and clears the
                    // date text, which makes tijiao_http reject submission; the dialog stays open
                    // for another pick.
                    time_img.setVisibility(View.VISIBLE);
                    time_tv.setVisibility(View.GONE);
                    date_tv.setVisibility(View.GONE);
                    date_img.setVisibility(View.VISIBLE);

                    date_tv.setText("");
                    ToastUtil.show("预计送达时间不可小于当前时间");
                }
            }
        }));


        builder.show();
    }

    /**
     * Receives the address chosen in MyAddressActivity on the main thread and replaces the address
     * loaded by address_http.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        xianshi_address.setVisibility(View.VISIBLE);
        tianxie_address.setVisibility(View.GONE);
        tv_address.setText(event.address);
        tv_name.setText(event.name);
        address_id = event.id;
    }

    /**
     * Applies a chosen coupon on the main thread by subtracting its amount from the shown total,
     * formatted to two decimals; for example "58.00" less 10 gives "48.00".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent2 event) {
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        youhuijuanid = "" + event.youhuijuan_id;
        youhui.setText("优惠券￥" + event.limit);
        youhuijuan_str = "" + event.limit;
        // The total is read back from the screen text, so it must hold a plain number; the
        // select_youhuijuan click resets it to subtotal plus freight before the coupon list opens,
        // so a second coupon never stacks on the first.
        Double total = Double.valueOf(all_price.getText().toString());
        Double discount = Double.valueOf("" + event.limit);
        all_price.setText(decimalFormat.format(total - discount));
        limit = "" + event.limit;
    }

    /**
     * Binds the cart lines to the order list, showing name, image, unit price, quantity and spec
     * text for each line.
     */
    private void adapter() {
        CommonAdapter mAdapter = new CommonAdapter<OrderBean>(this, R.layout.item_order_details_activity, mList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final OrderBean orderBean, final int position) {
                holder.setText(R.id.goodname, orderBean.getGoodsName());
                ImageView imageView = holder.getConvertView().findViewById(R.id.goodimg);
                ImageLoader.defaultWith(ShoppingCarOrderActivity.this, orderBean.getGoodsImg(), imageView);
                holder.setText(R.id.goodprice, "￥" + orderBean.getPrice());
                holder.setText(R.id.goodnum, "数量：" + orderBean.getNum());
                holder.setText(R.id.guige, orderBean.getSpec_str());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

    }


    /**
     * 地址
     */
    private void address_http() {
        // Loads the user's addresses with the stored token; the first entry becomes the default
        // delivery address.
        Http.getHttpService()
                .getAddressList(ApplicationValues.token)
                .enqueue(new Callback<MyAdressBean>() {
                    @Override
                    public void onResponse(Call<MyAdressBean> call, Response<MyAdressBean> response) {
                        MyAdressBean bean = response.body();
                        // A missing body or data is ignored silently, leaving both address cards
                        // as the layout set them.
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code.equals("200")) {
                            if (bean.data.list != null) {
                                // An empty list shows the card that asks for an address, and
                                // address_id stays empty.
                                if (bean.data.list.size() == 0) {
                                    tianxie_address.setVisibility(View.VISIBLE);
                                    xianshi_address.setVisibility(View.GONE);
                                } else {
                                    xianshi_address.setVisibility(View.VISIBLE);
                                    tianxie_address.setVisibility(View.GONE);
                                    // The address line shows the three region names followed by
                                    // "***"; name and phone are passed through CommonUtil helpers
                                    // first.
                                    tv_address.setText(bean.data.list.get(0).area_name + bean.data.list.get(0).city_name + bean.data.list.get(0).district_name + "***");
                                    tv_name.setText(CommonUtil.setting_name(bean.data.list.get(0).name) + "  " + CommonUtil.setting_phone(bean.data.list.get(0).mobile));
                                    address_id = bean.data.list.get(0).addressId + "";
                                }
                            }
                            // Rebuilds the order list once the address response succeeds, whether
                            // or not any address exists.
                            adapter();
                        }
                    }

                    @Override
                    public void onFailure(Call<MyAdressBean> call, Throwable throwable) {
                        ToastUtil.show("网络连接失败");
                    }
                });
    }

    /**
     * 提交订单
     */
    private void tijiao_http() {

        // Checks run in order: address, then date, then hour, and each stops with a toast before
        // any request is sent.
        if (TextUtils.isEmpty(address_id)) {
            ToastUtil.show("请输入地址");
            return;
        }
        if (TextUtils.isEmpty(date_tv.getText().toString())) {
            ToastUtil.show("请输入选择最晚到货时间");
            return;
        }
        if (TextUtils.isEmpty(time_tv.getText().toString())) {
            ToastUtil.show("请输入选择最晚到货时间");
            return;
        }
        // The progress dialog is dismissed in both callbacks, including when the body comes back
        // empty.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Logger.json(Instance.gson.toJson(jsonBeans));
        Map params = new HashMap<>();
        params.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        params.put("addressId", Http.toRequestBodyOfText(address_id));
        // The JsonBean list is sent as one JSON text part, not as separate form fields.
        params.put("json", Http.toRequestBodyOfText(Instance.gson.toJson(jsonBeans)));
        // The total is the shown text, so any coupon deduction already made is included.
        params.put("total", Http.toRequestBodyOfText(all_price.getText().toString()));
        params.put("voucherId", Http.toRequestBodyOfText(youhuijuanid));
        params.put("cartId", Http.toRequestBodyOfText(car_id + ""));

        params.put("mark", Http.toRequestBodyOfText(info.getText().toString()));
        // Arrival time is the date text, two spaces, and the hour label, for example "D  9:00".
        params.put("arrive_time", Http.toRequestBodyOfText(date_tv.getText().toString() + "  " + time_tv.getText().toString()));
        Http.getHttpService()
                .createOrder(params)
                .enqueue(new Callback<CreateOrderBean>() {
                    @Override
                    public void onResponse(Call<CreateOrderBean> call, Response<CreateOrderBean> response) {
                        easyProgressDialog.dismissProgressDlg();
                        CreateOrderBean bean = response.body();
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code.equals("200")) {
                            // The order id from the server is passed to whichever payment request
                            // matches the pay label; if neither label matches, nothing more
                            // happens.
                            if (pay.equals("支付宝支付")) {
                                http_zhifubao("" + bean.data.orderid);
                            }
                            if (pay.equals("微信支付")) {
                                http_weixin("" + bean.data.orderid);
                            }
                        } else {
                            ToastUtil.show("" + bean.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<CreateOrderBean> call, Throwable throwable) {
                        easyProgressDialog.dismissProgressDlg();
                        ToastUtil.show("网络连接失败");
                    }
                });

    }

    /**
     * Opens a date picker seeded with today; confirming passes the chosen date on to the hour
     * dialog, so date and hour are always picked together.
     */
    public void setDate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);//自定义一个AlertDialog.Builder

        // 获取布局
        View dialogView = getLayoutInflater().inflate(R.layout.date_dialog, null);
        DatePicker datePicker = dialogView.findViewById(R.id.date_picker);
        // Only the spinner-style fields are shown, without the calendar grid.
        datePicker.setCalendarViewShown(false);  //去掉日历显示
        calendar.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        builder.setView(dialogView);
        builder.setTitle("设置日期信息");
        builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // DatePicker months start at zero, hence the +1; picker month 2 becomes "3" in the
                // text.
                dialog(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth());
            }
        });
        builder.setNegativeButton("取  消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    @OnClick({R.id.black, R.id.date_tv, R.id.time_img, R.id.date_img, R.id.tianxie_address, R.id.xianshi_address, R.id.tijiao, R.id.time_tv, R.id.select_youhuijuan,
            R.id.weixin_img, R.id.zhifu_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            // The date and time labels and their placeholder images all open the same
            // date-then-hour flow.
            case R.id.time_img:
                setDate();
                break;
            case R.id.time_tv:
                setDate();
                break;
            case R.id.tianxie_address:
                // Both address cards open MyAddressActivity with a "type" extra of "1"; the choice
                // comes back through the MessageEvent handler.
                startActivity(new Intent(ShoppingCarOrderActivity.this, MyAddressActivity.class).putExtra("type", "1"));
                break;
            case R.id.xianshi_address:
                startActivity(new Intent(ShoppingCarOrderActivity.this, MyAddressActivity.class).putExtra("type", "1"));
                break;
            case R.id.date_img:
                setDate();
                break;
            case R.id.date_tv:
                setDate();
                break;
            case R.id.weixin_img:
                pay = "微信支付";
                // Selecting one method marks its image as chosen and the other as unchosen, so
                // only one shows as selected.
                zhifu_img.setBackgroundResource(R.mipmap.weixuan_dingdan);
                weixin_img.setBackgroundResource(R.mipmap.xuanzhong_dingdan);
                break;
            case R.id.zhifu_img:
                pay = "支付宝支付";
                zhifu_img.setBackgroundResource(R.mipmap.xuanzhong_dingdan);
                weixin_img.setBackgroundResource(R.mipmap.weixuan_dingdan);
                break;
            case R.id.tijiao:
                // A payment method must be chosen before the order request is even attempted.
                if (pay.equals("")) {
                    ToastUtil.show("请输入支付方式");
                    return;
                }
                tijiao_http();
                break;
            case R.id.select_youhuijuan:
                // Resets the total to subtotal plus freight before opening the coupon list, which
                // receives that undiscounted total.
                all_price.setText("" + MathUtil.plusStr(price.getText().toString(), getIntent().getStringExtra("yunfei")));
                startActivity(new Intent(ShoppingCarOrderActivity.this, AvailableCouponsActivity.class).putExtra("all_price", all_price.getText().toString()));
                break;
        }
    }

    /**
     * 支付宝
     *
     * @param orderid id
     */
    private void http_zhifubao(String orderid) {
        // Requests the payment order string for the created order; the second argument is the
        // fixed text "1".
        Http.getHttpService()
                .pay(orderid, "1")
                .enqueue(new Callback<ZhifubaoBean>() {
                    @Override
                    public void onResponse(Call<ZhifubaoBean> call, Response<ZhifubaoBean> response) {
                        ZhifubaoBean bean = response.body();
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code.equals("200")) {
                            if (bean.data != null) {
                                AliPay aliPay = new AliPay();
                                AlipayInfoImpli payInfo = new AlipayInfoImpli();
                                //服务器返回
                                payInfo.setOrderInfo("" + bean.data.data);

                                // Success opens PaymentResultActivity with type "0", while failure
                                // and cancel both use type "1"; each also passes the total and the
                                // pay label, then closes this screen.
                                EasyPay.pay(aliPay, ShoppingCarOrderActivity.this, payInfo, new IPayCallback() {
                                    @Override
                                    public void success() {
                                        startActivity(new Intent(ShoppingCarOrderActivity.this, PaymentResultActivity.class).putExtra("type", "0").putExtra("all_price", all_price.getText().toString()).putExtra("pay", pay));
                                        finish();
                                    }

                                    @Override
                                    public void failed() {
                                        startActivity(new Intent(ShoppingCarOrderActivity.this, PaymentResultActivity.class).putExtra("type", "1").putExtra("all_price", all_price.getText().toString()).putExtra("pay", pay));
                                        finish();
                                    }

                                    @Override
                                    public void cancel() {
                                        //点击取消按钮或点击返回键，支付结果回调的地方
                                        startActivity(new Intent(ShoppingCarOrderActivity.this, PaymentResultActivity.class).putExtra("type", "1").putExtra("all_price", all_price.getText().toString()).putExtra("pay", pay));
                                        finish();
                                    }
                                });


                            }
                        } else {
                            ToastUtil.show("" + bean.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ZhifubaoBean> call, Throwable throwable) {
                        ToastUtil.show("网络连接失败");
                    }
                });
    }

    /**
     * 微信
     *
     * @param orderid id
     */
    private void http_weixin(String orderid) {
        // Requests WeChat payment parameters for the created order, then starts the payment
        // through EasyPay.
        Http.getHttpService()
                .wxpay(orderid)
                .enqueue(new Callback<WeiXinBean>() {
                    @Override
                    public void onResponse(Call<WeiXinBean> call, Response<WeiXinBean> response) {
                        WeiXinBean bean = response.body();
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code.equals("200")) {
                            if (bean.data != null) {

                                // The WXPay instance is keyed by the appId returned by the server.
                                WXPay wxPay = WXPay.getInstance(ShoppingCarOrderActivity.this, "" + bean.data.appId);
                                WXPayInfoImpli payInfo = new WXPayInfoImpli();
                                //服务器返回
                                payInfo.setTimestamp("" + bean.data.timestamp);
                                payInfo.setSign("" + bean.data.sign);
                                payInfo.setPrepayId("" + bean.data.prepayId);
                                payInfo.setPartnerid("" + bean.data.partnerId);
                                payInfo.setAppid("" + bean.data.appId);
                                payInfo.setNonceStr("" + bean.data.nonceStr);
                                //注：package固定为"Sign=WXPay"
                                payInfo.setPackageValue("Sign=WXPay");


                                // Outcomes are handled as in the Alipay flow: type "0" for
                                // success, "1" for failure or cancel, then this screen closes.
                                EasyPay.pay(wxPay, ShoppingCarOrderActivity.this, payInfo, new IPayCallback() {
                                    @Override
                                    public void success() {
                                        startActivity(new Intent(ShoppingCarOrderActivity.this, PaymentResultActivity.class).putExtra("type", "0").putExtra("all_price", all_price.getText().toString()).putExtra("pay", pay));
                                        finish();
                                    }

                                    @Override
                                    public void failed() {
                                        startActivity(new Intent(ShoppingCarOrderActivity.this, PaymentResultActivity.class).putExtra("type", "1").putExtra("all_price", all_price.getText().toString()).putExtra("pay", pay));
                                        finish();
                                    }

                                    @Override
                                    public void cancel() {
                                        startActivity(new Intent(ShoppingCarOrderActivity.this, PaymentResultActivity.class).putExtra("type", "1").putExtra("all_price", all_price.getText().toString()).putExtra("pay", pay));
                                        finish();
                                    }
                                });
                            }
                        } else {
                            ToastUtil.show("" + bean.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<WeiXinBean> call, Throwable throwable) {
                        ToastUtil.show("网络连接失败");
                    }
                });
    }


}
