/*
 * Shows one set-menu goods item fetched from the server and lets the user step to the previous or
 * next item, add it to the cart, buy it at once, toggle whether it is collected, call customer
 * service or share an invite link. initEventAndData requests the item whose id came in the intent
 * and, in a separate request, the service phone number. Each successful item response rewrites the
 * shared fields (goodsId, upid, downid, images, good_img, goods_price_str, goods_transfer,
 * is_collect, list) that the click handlers read later. Pull-down and pull-up reload the screen
 * with the upid or downid from the last good response; before any response arrives both are empty
 * strings.
 */
package com.cs.frozengoods.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.cs.frozengoods.Bean.Bean2;
import com.cs.frozengoods.Bean.GetmenuInfoBean;
import com.cs.frozengoods.Bean.MessageEvent3;
import com.cs.frozengoods.Bean.OrderBean;
import com.cs.frozengoods.Bean.ServicePhoneBean;
import com.cs.frozengoods.Bean.YaoqingBean;
import com.cs.frozengoods.MainActivity;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.https.Http;
import com.cs.frozengoods.login.LoginActivity;
import com.cs.frozengoods.my.order.ShoppingCarOrderActivity;
import com.cs.frozengoods.util.ActivityUtil;
import com.cs.frozengoods.util.BaseActivity;
import com.cs.frozengoods.util.EasyProgressDialog;
import com.cs.frozengoods.util.GlideImageLoader;
import com.cs.frozengoods.util.Instance;
import com.cs.frozengoods.util.MathUtil;
import com.cs.frozengoods.util.MyDialog;
import com.cs.frozengoods.util.MyDialogBottom;
import com.cs.frozengoods.util.SmallUtil;
import com.cs.frozengoods.util.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.galvolor.wechat.manager.WXShareManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in instance fields filled by asynchronous callbacks, so any handler can run
 * before the first response and see the empty defaults.
 */
public class MenuDetailsActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One progress dialog is shared by the item, cart and collect requests; each request shows it
     * before enqueueing and dismisses it in both onResponse and onFailure.
     */
    private EasyProgressDialog easyProgressDialog;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.goods_name)
    TextView goods_name;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.webview2)
    WebView webview2;
    @BindView(R.id.goods_price)
    TextView goods_price;
    @BindView(R.id.shoucang)
    ImageView shoucang;

    @Override
    protected int getLayoutId() {
        return R.layout.menu_details;
    }

    /**
     * The same list object feeds the banner and the full-screen preview, so the preview always
     * shows the item that is currently loaded.
     */
    ArrayList<String> images = new ArrayList<>();

    @Override
    protected void onViewCreated() {
    }

    /**
     * Ingredient rows for the recycler; replaced by reference on each load rather than copied.
     */
    private List<GetmenuInfoBean.DataBean.ListBean.MenuBean> list = new ArrayList<>();

    /**
     * Updated only after a successful item response, so cart, collect and buy-now act on the item
     * on screen, not on a request still in flight.
     */
    private String goodsId = "";
    /**
     * Ids of the neighbouring items from the last response; each is sent as is to the item request
     * by the refresh listeners.
     */
    private String upid = "";
    private String downid = "";
    /**
     * Share target chosen in the share dialog: "0" for the friends button, "1" for the circle
     * button; read later in the invite callback.
     */
    private String type = "";
    /**
     * Service phone from http(); stays empty until that request succeeds, and the call dialog then
     * shows no number.
     */
    private String kefu_str = "";
    private String goods_price_str = "";
    //商品图片
    private String good_img = "";
    //运费价格
    private String goods_transfer = "0";
    //是否收藏
    private String is_collect = "";
    private boolean flag = false;

    /**
     * Order matters: the progress dialog must exist before http(goodsId) and setSmartRefresh,
     * because both paths reach dismissProgressDlg and showProgressDlg.
     */
    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        // Used as the first item id; if the extra is absent the request is sent with null.
        goodsId = getIntent().getStringExtra("goodsId");
        http(goodsId);
        setSmartRefresh();
        // Tapping a banner page opens the preview at the same index over the shared images list.
        banner.setOnBannerListener(new OnBannerListener() {//点击放大图片
            @Override
            public void OnBannerClick(int position) {
                ImagePreview
                        .getInstance()
                        .setContext(MenuDetailsActivity.this)

                        .setIndex(position)
                        .setImageList(images)

                        .start();
            }
        });
        // Loads the customer-service phone independently of the item request; the two may finish
        // in either order.
        http();
    }

    /**
     * The cart, buy-now, collect and share actions read the fields that the item response filled
     * in.
     */
    @OnClick({R.id.black, R.id.car, R.id.lijigongmai, R.id.containt2, R.id.kefu, R.id.shoucang, R.id.fenxiang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.car:
                // Opens the main screen with type 1 and also posts MessageEvent3(1) so listeners
                // already alive can react, then closes this screen.
                startActivity(new Intent(this, MainActivity.class).putExtra("type", 1));
                EventBus.getDefault().post(new MessageEvent3(1));
                finish();
                break;
            case R.id.containt2:
                // Without a token the stored login token is blanked, open activities are closed
                // through ActivityUtil.exit and the login screen starts instead of calling the
                // cart request.
                if ("".equals(ApplicationValues.token) || TextUtils.isEmpty(ApplicationValues.token)) {
                    SharedPreferences.Editor editor =
                            getSharedPreferences("login", MODE_PRIVATE).edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                    break;
                }
                getcar_http();
                break;
            // Buy-now builds a one-line order of quantity "1" from the loaded name, image and
            // formatted price and passes the freight string as "yunfei"; car_id is empty because
            // no cart row is involved.
            case R.id.lijigongmai: {
                List<OrderBean> orderList = new ArrayList<>();
                OrderBean orderBean = new OrderBean();
                orderBean.setGoods_id(goodsId);
                orderBean.setGoodsName(goods_name.getText().toString());
                orderBean.setNum("1");
                orderBean.setSpec_id("");
                orderBean.setGoodsImg(good_img);
                orderBean.setPrice(goods_price_str);
                orderBean.setis_score("");
                orderBean.setTag("2");
                orderList.add(orderBean);
                startActivity(new Intent(this, ShoppingCarOrderActivity.class).putExtra("beanList", (Serializable) orderList).putExtra("yunfei", goods_transfer).putExtra("car_id", ""));
            }
            break;
            case R.id.kefu:
                dialog();
                break;
            // is_collect holds "1" (collected), "0" (not collected) or "" (no state from the
            // server); the values differ, so at most one branch runs per tap.
            case R.id.shoucang:
                if (is_collect.equals("1")) {
                    deleteCollect_http();
                }
                if (is_collect.equals("0")) {
                    addCollect_http();
                }
                // An empty state is also what the field holds before the first item response, so
                // an early tap shows this message as well.
                if (is_collect.equals("")) {
                    ToastUtil.show("请登录后收藏商品");
                }
                break;
            case R.id.fenxiang:
                fenxiang_dialog();
                break;
            default:
                break;
        }
    }


    /**
     * Builds the call dialog; the number is copied from kefu_str when the dialog opens, so a
     * number that arrives later shows only on the next opening.
     */
    private void dialog() {
        View view = View.inflate(this, R.layout.dialog_call, null);
        MyDialog builder = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        TextView quxiao = view.findViewById(R.id.quxiao);
        final TextView phone = view.findViewById(R.id.phone);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        TextView call = view.findViewById(R.id.call);
        phone.setText(kefu_str);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the number back from the TextView, so the dialog text and the dialed
                // number always match.
                SmallUtil.requestCallPermission(MenuDetailsActivity.this, phone.getText().toString());
            }
        });
        builder.show();
    }

    /**
     * Each button stores its target in type before the request, because the callback reads the
     * field, not a parameter.
     */
    private void fenxiang_dialog() {
        View view = View.inflate(this, R.layout.fenxiang_dialog, null);
        MyDialogBottom builder = new MyDialogBottom(this, 0, 0, view, R.style.DialogTheme);
        ImageView circle_of_friends = view.findViewById(R.id.circle_of_friends);
        ImageView weChat_friends= view.findViewById(R.id.weChat_friends);

        circle_of_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type="1";
                http_feixiang();
                // The dialog is dismissed right away; the share starts only when the invite
                // response arrives.
                builder.dismiss();
            }
        });

        weChat_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type="0";
                http_feixiang();
                builder.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Fetches the invite link for the current token and passes it with the app icon and fixed
     * texts to WXShareManager.
     */
    private void http_feixiang() {
        Http.getHttpService().invent(ApplicationValues.token).enqueue(new Callback<YaoqingBean>() {
            @Override
            public void onResponse(Call<YaoqingBean> call, Response<YaoqingBean> response) {
                YaoqingBean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                // Only code "200" with data shares; other codes show the server message and a
                // network failure does nothing.
                if (bean.code.equals("200")) {
                    if (bean.data==null){
                        return;
                    }
                    // The bitmap is decoded from resources on each share rather than kept in a
                    // field.
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.app2);
                    // type picks the first shareWebPage argument: "0" passes true and "1" passes
                    // false; any other value shares nothing.
                    if (type.equals("0")) {
                        // bean.data is turned into text with + "" and used as the page link.
                        WXShareManager.instance().shareWebPage(true, "【优品食坊】生鲜APP，邀请您注册下载，前来体验!", "欢迎注册下载，各种生鲜，蔬菜，折扣多多，欢迎前来体验！", bmp, bean.data + "", "分享");
                    }
                    if (type.equals("1")) {
                        WXShareManager.instance().shareWebPage(false, "【优品食坊】生鲜APP，邀请您注册下载，前来体验!", "欢迎注册下载，各种生鲜，蔬菜，折扣多多，欢迎前来体验！", bmp, bean.data + "", "分享");
                    }
                } else {
                    ToastUtil.show(bean.msg + "");
                }
            }

            @Override
            public void onFailure(Call<YaoqingBean> call, Throwable t) {

            }
        });
    }

    /**
     * Lets pull-up fire even when the content does not fill the screen, so short items can still
     * page forward.
     */
    private void setSmartRefresh() {
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                easyProgressDialog.showProgressDlg(R.string.common_loading);
                // The reload starts after a fixed 2000 ms delay; the spinner and refresh header
                // stay until http(String) finishes them.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pull-down loads the previous item (upid). goodsId follows once it loads,
                        // so cart, collect and buy-now act on the item shown.
                        http(upid);
                    }
                }, 2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                easyProgressDialog.showProgressDlg(R.string.common_loading);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pull-up loads the next item; as with pull-down, goodsId follows only
                        // when that response succeeds.
                        http(downid);
                    }
                }, 2000);
            }
        });
    }


    //客服电话
    private void http() {
        // Only kefu_str changes here; a null body or null data leaves the previous number.
        Http.getHttpService().service_phone().enqueue(new Callback<ServicePhoneBean>() {
            @Override
            public void onResponse(Call<ServicePhoneBean> call, Response<ServicePhoneBean> response) {
                ServicePhoneBean bean = response.body();
                if (bean == null) {
                    return;
                }
                if (bean.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    if (bean.data != null) {
                        kefu_str = bean.data.phone + "";
                    }
                } else {
                    ToastUtil.show(bean.msg + "");
                }
            }

            @Override
            public void onFailure(Call<ServicePhoneBean> call, Throwable t) {

            }
        });
    }

    /**
     * Loads one item and, on code "200" with a non-null list, rebuilds every part of the screen
     * from it; the parameter shadows the field and is copied into it only on success.
     */
    private void http(String goodsId) {

        Http.getHttpService().getmenuInfo(goodsId, ApplicationValues.token).enqueue(new Callback<GetmenuInfoBean>() {
            @Override
            public void onResponse(Call<GetmenuInfoBean> call, Response<GetmenuInfoBean> response) {
                // Dismissal and finishing the refresh and load-more headers come before any early
                // return, so the spinners stop even on an empty body.
                easyProgressDialog.dismissProgressDlg();
                // The null check covers a response arriving after the bound views are gone.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                GetmenuInfoBean bean = response.body();
                if (bean == null) {
                    return;
                }
                if (bean.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {

                    if (bean.data != null && bean.data.list != null) {
                        // Committing the id here instead of at request time keeps the actions
                        // aligned with what is displayed if a request fails.
                        MenuDetailsActivity.this.goodsId = goodsId;
                        upid = bean.data.list.upid + "";
                        downid = bean.data.list.downid + "";
                        // An empty neighbour id means there is nothing in that direction; both
                        // messages can show for a single item with no neighbours.
                        if (upid.equals("")) {
                            ToastUtil.show("已是第一条");
                        }
                        if (downid.equals("")) {
                            ToastUtil.show("已是最后一条");
                        }
                        // Cleared before refilling so images from the previous item do not stay in
                        // the banner or preview.
                        images.clear();
                        if (bean.data.list.goods_image != null) {

                            for (String url : bean.data.list.goods_image
                            ) {
                                images.add(url);
                            }

                            // The banner is only reconfigured and restarted when there is at least
                            // one image; each page is shown for 4000 ms.
                            if (images.size() != 0) {
                                banner.setImageLoader(new GlideImageLoader());
                                banner.setImages(images);
                                // The image URLs double as banner titles, one per page, so the
                                // title and image counts match.
                                banner.setBannerTitles(images);
                                banner.setDelayTime(4000);
                                banner.start();
                            }

                            // The first image becomes the order thumbnail used by buy-now.
                            if (images.size() > 0) {
                                good_img = images.get(0);
                            }
                        }
                        is_collect = bean.data.list.is_collect + "";
                        // The icon's selected state is the inverse of collected: "1" sets selected
                        // false, "0" and "" set it true.
                        if (is_collect.equals("1")) {
                            shoucang.setBackgroundResource(R.mipmap.shoucangxuanzhong);
                            shoucang.setSelected(false);
                        }
                        if (is_collect.equals("0")) {
                            shoucang.setBackgroundResource(R.mipmap.shoucang);
                            shoucang.setSelected(true);
                        }
                        if (is_collect.equals("")) {
                            shoucang.setBackgroundResource(R.mipmap.shoucang);
                            shoucang.setSelected(true);
                        }
                        goods_name.setText(bean.data.list.goods_name + "");
                        // The description HTML is wrapped with a viewport that blocks zooming and
                        // a style that caps images at the view width with a 15px font, so wide
                        // pictures do not overflow.
                        String html = "<html><head>" +
                                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />" +
                                "<style>* {font-size:15px} img{max-width: 100%; width:auto; height: auto;}</style></head>" +
                                "<body>" + bean.data.list.describe + "" +
                                "</body></html>";
                        // No base URL is given, so only absolute resource links in the fragment
                        // can load.
                        webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        webview.getSettings().setDefaultTextEncodingName("UTF-8");

                        // The second view gets the same wrapper around the item's text field.
                        String html2 = "<html><head>" +
                                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />" +
                                "<style>* {font-size:15px} img{max-width: 100%; width:auto; height: auto;}</style></head>" +
                                "<body>" + bean.data.list.text + "" +
                                "</body></html>";
                        webview2.loadDataWithBaseURL(null, html2, "text/html", "utf-8", null);
                        webview2.getSettings().setDefaultTextEncodingName("UTF-8");
                        // The label and the order price share one formatted value, so the price
                        // sent by buy-now matches what is shown.
                        goods_price.setText("套餐参考价格¥" + MathUtil.formatDouble(bean.data.list.goods_price + ""));
                        goods_price_str = MathUtil.formatDouble(bean.data.list.goods_price + "");
                        // A null menu keeps the previous rows; a non-null one replaces them and
                        // adapter() rebinds.
                        if (bean.data.list.menu != null) {
                            list = bean.data.list.menu;
                        }
                        //运费
                        goods_transfer = bean.data.list.goods_transfer + "";
                        adapter();
                    }
                } else if (bean.code.equals("400")) {

                }
            }

            @Override
            public void onFailure(Call<GetmenuInfoBean> call, Throwable t) {
                // On failure no field changes, so goodsId, upid and downid still point at the last
                // item shown.
                easyProgressDialog.dismissProgressDlg();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * A new adapter and layout manager are created on every load instead of reusing and notifying
     * the old adapter.
     */
    private void adapter() {


        CommonAdapter<GetmenuInfoBean.DataBean.ListBean.MenuBean> menuAdapter = new CommonAdapter<GetmenuInfoBean.DataBean.ListBean.MenuBean>
                (MenuDetailsActivity.this, R.layout.item_menu_de, list) {
            @Override
            protected void convert(ViewHolder holder, GetmenuInfoBean.DataBean.ListBean.MenuBean menuBean, int position) {
                // The name is always set; + "" shows null as text rather than failing.
                holder.setText(R.id.name, menuBean.name + "");
                // The bracketed text is only set when use is non-empty; a recycled row's is cleared.
                if (!TextUtils.isEmpty(menuBean.use)) {
                    holder.setText(R.id.use, "(" + menuBean.use + ")");
                } else {
                    holder.setText(R.id.use, "");
                }
            }

        };
        recyclerView.setLayoutManager(new LinearLayoutManager(MenuDetailsActivity.this));
        recyclerView.setAdapter(menuAdapter);
    }

    //购物车
    private void getcar_http() {
        // Adds the current goodsId; a success shows the server message, while other codes and
        // failures show nothing beyond closing the spinner.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().addCart(ApplicationValues.token, "1", goodsId, "", "2").
                enqueue(new Callback<Bean2>() {
                    @Override
                    public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                        easyProgressDialog.dismissProgressDlg();
                        Bean2 bean = response.body();
                        if (bean == null) {
                            return;
                        }
                        // A response with null data is treated as no answer even when its code is
                        // "200".
                        if (bean.data == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code.equals("200")) {
                            ToastUtil.show(bean.msg + "");
                        }
                    }

                    @Override
                    public void onFailure(Call<Bean2> call, Throwable t) {
                        easyProgressDialog.dismissProgressDlg();
                    }
                });
    }

    /**
     * On code "200" the icon and is_collect flip to collected here, so the next tap on the same
     * item removes it without a reload.
     */
    private void addCollect_http() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().addCollect(ApplicationValues.token, goodsId, "2").enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                if (bean == null) {
                    return;
                }
                // Null data skips both the success and failure toasts.
                if (bean.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    shoucang.setBackgroundResource(R.mipmap.shoucangxuanzhong);
                    shoucang.setSelected(false);
                    is_collect = "1";
                    ToastUtil.show("收藏成功");
                } else {
                    ToastUtil.show("收藏失败");
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }

    /**
     * Mirror of addCollect_http: on code "200" the icon flips back and is_collect becomes "0", so
     * the next tap adds it again.
     */
    private void deleteCollect_http() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().deleteCollect(ApplicationValues.token, goodsId, "2").enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                if (bean == null) {
                    return;
                }
                if (bean.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    shoucang.setBackgroundResource(R.mipmap.shoucang);
                    shoucang.setSelected(true);
                    is_collect = "0";
                    ToastUtil.show("取消收藏成功");
                } else {
                    // Only a non-"200" code with a body and data reaches this message; a network
                    // failure just closes the spinner.
                    ToastUtil.show("取消收藏失败");
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }
}
