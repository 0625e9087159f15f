/*
 * Shows one product's details and lets the user collect it, share an invite, call support, add it
 * to the cart or buy it. onResume and the refresh layout's callbacks call goodsInfo_http. Its
 * callback fills the screen and stores the price, first image, specs, shipping value, points flag
 * and collect flag in fields. The spec dialog, the collect toggle and the order builder read those
 * fields later. The three purchase buttons open the spec dialog with action "0", "1" or "2";
 * picking a label sets the spec id, price and count bound. A blank token or a "501" reply clears
 * the stored token and opens LoginActivity.
 */
package com.cs.frozengoods.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cs.frozengoods.Bean.Bean2;
import com.cs.frozengoods.Bean.ClassDetailsBean;
import com.cs.frozengoods.Bean.MessageEvent3;
import com.cs.frozengoods.Bean.OrderBean;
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
import com.cs.frozengoods.util.ImageLoader;
import com.cs.frozengoods.util.Instance;
import com.cs.frozengoods.util.MathUtil;
import com.cs.frozengoods.util.MyDialog;
import com.cs.frozengoods.util.MyDialogBottom;
import com.cs.frozengoods.util.RecyclerItemClickListener;
import com.cs.frozengoods.util.SmallUtil;
import com.cs.frozengoods.util.toast.ToastUtil;
import com.donkingliang.labels.LabelsView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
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
 * <p>class details 
 */
public class ClassificationDetailsActivity extends BaseActivity {
    /**
     * The carousel displays the URLs in images, and tapping a slide opens a preview of that same
     * list at the tapped index.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.car)
    ImageView car;
    /**
     * Vertical list of intro image URLs from list_img, rebuilt by img_adpter.
     */
    @BindView(R.id.recyclerView_image)
    RecyclerView recyclerView_image;
    /**
     * Shown by the collect and cart requests and dismissed in the details, collect and cart
     * callbacks. It is created in initEventAndData, so it exists before the first load's callback
     * uses it.
     */
    private EasyProgressDialog easyProgressDialog;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.describe)
    TextView describe;
    @BindView(R.id.goods_price)
    TextView goods_price;
    @BindView(R.id.yuan_price)
    TextView yuan_price;
    @BindView(R.id.salenum)
    TextView salenum;
    @BindView(R.id.transport)
    TextView transport;
    private String flag = "";
    @BindView(R.id.is_score)
    TextView is_score;
    @BindView(R.id.intro)
    TextView intro;
    /**
     * btnReduce, tvCount and btnAdd are rebound to new views each time dialog_guige inflates a
     * dialog. tvCount is null until the first opening, so setValue and getValue may only run after
     * dialog_guige has run once.
     */
    ImageView btnReduce;
    TextView tvCount;
    /**
     * This is the purchase count, kept between minValue and maxValue (1 to 150, or the chosen
     * spec's stock) by add and reduce.
     * It persists across openings of the spec dialog.
     */
    private int value = 1;
    private int minValue = 1;
    /**
     * Upper bound used by add. It starts at 150 and becomes the stock of a spec label when that
     * label is selected.
     */
    private int maxValue = 150;
    ImageView btnAdd;
    /**
     * Read from the intent extra "goodsId" on each resume and sent with the details, collect and
     * cart requests and in the order bean.
     */
    private String goodsId = "";
    /**
     * Intro image URLs. This list object is both the backing list of the img_adpter adapter and
     * the list handed to the image preview, so index positions match.
     */
    private List<String> list_img = new ArrayList();
    /**
     * Carousel URLs. The field is never reassigned, so the banner listener's preview always reads
     * the list as last refilled.
     */
    ArrayList<String> images = new ArrayList<>();
    /**
     * First carousel URL. It is shown in the spec dialog and put into the order bean as the goods
     * image, and it keeps its old value when a reply has no images.
     */
    private String img_dialog = "";
    /**
     * Goods price from the last load, shown in the spec dialog until a label is picked and then
     * replaced by that spec's price.
     */
    private String xianjia_dialog = "";
    private String describe_dialog = "";
    /**
     * Drives the collect toggle: "1" removes the collect on tap, "0" adds it, and "" shows a login
     * toast. Any other value (for example "null" from a missing field) leaves the icon as it is,
     * and tapping does nothing.
     */
    private String is_collect = "";
    /**
     * Id of the last selected spec, sent as the spec id to addCart and in the order bean. It is ""
     * until any label has ever been picked.
     */
    private String guige_id = "";
    /**
     * "0" means add to cart, "1" means buy now, and "2" shows both buttons. It is set just before
     * dialog_guige and read both when building the dialog and inside addcar's click handler.
     */
    private String action = "";
    /**
     * Points flag from the last load, copied into the order bean as is.
     */
    private String is_score_str = "";
    /**
     * Shipping value from the last load, passed to the order screen as the "yunfei" extra.
     */
    private String yunfei = "";
    /**
     * Support phone number from the last load, shown in the call dialog. It is null before the
     * first successful load.
     */
    private String kefu_str;
    @BindView(R.id.shoucang)
    ImageView shoucang;
    @BindView(R.id.recyclerView_menu)
    RecyclerView recyclerView_menu;
    /**
     * Specs of the product. It is the label source in the spec dialog, and the selection listener
     * indexes it by label position. An empty list blocks adding to the cart and buying.
     */
    private List<ClassDetailsBean.DataBean.ListBean.StandardsBean> list_lable = new ArrayList<>();
    /**
     * Packages of the product. Each load replaces the reference, and the tap handler reads the
     * field at tap time.
     */
    private List<ClassDetailsBean.DataBean.ListBean.IntrolistBean> menuList = new ArrayList<>();
    /**
     * Set to "0" or "1" by the share dialog buttons and read later in the invite callback to
     * choose the share call. A second tap before the reply arrives overrides the first.
     */
    private String type = "";
    /**
     * Name of the last selected spec, written into select_tv when a confirm button is pressed.
     */
    private String goods_standards = "";
    @BindView(R.id.select_tv)
    TextView select_tv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.classificationdetailsactivity;
    }

    /**
     * The strike-through flag is set on the TextView's paint, so any original price text shown
     * later is drawn crossed out.
     */
    @Override
    protected void initEventAndData() {
        //进度框
        easyProgressDialog = new EasyProgressDialog(this);
        //中划线
        yuan_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //轮播图监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The index comes from the banner and the list is images, the same list the banner
                // was given, so the preview opens on the tapped slide.
                ImagePreview
                        .getInstance()
                        .setContext(ClassificationDetailsActivity.this)
                        .setIndex(position)
                        .setImageList(images)
                        .start();
            }
        });
        //设置刷新
        setSmartRefresh();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // goodsId is re-read and the details reloaded on every resume, so coming back from the
        // menu or order screen refreshes prices, specs and the collect icon.
        goodsId = getIntent().getStringExtra("goodsId");
        goodsInfo_http();
    }

    private void setSmartRefresh() {
        //是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        // Both gestures reload the same product, since the page shows a single item. Refresh also
        // empties list_img first.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                goodsInfo_http();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                list_img.clear();
                goodsInfo_http();
            }
        });
        // This fires onRefresh, which calls goodsInfo_http, so a load also starts here apart from
        // the one in onResume.
        refreshLayout.autoRefresh();
    }

    /**
     * 菜单列表
     */
    private void menu_adapter() {
        // A new adapter over the current menuList is built on each call, because goodsInfo_http
        // replaces menuList with a new list object.
        CommonAdapter<ClassDetailsBean.DataBean.ListBean.IntrolistBean> adapter =//
                new CommonAdapter<ClassDetailsBean.DataBean.ListBean.IntrolistBean>(this, R.layout.item_menu_class_details, menuList) {

                    @Override
                    protected void convert(ViewHolder holder, ClassDetailsBean.DataBean.ListBean.IntrolistBean bean, final int position) {
                        ImageView image = holder.getConvertView().findViewById(R.id.image);
                        // String concatenation turns a null image into the text "null" instead of
                        // passing null to the loader.
                        ImageLoader.cornerWith(ClassificationDetailsActivity.this, bean.image + "", image);
                        holder.setText(R.id.name, bean.name + "（套餐）");
                    }
                };
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //水平
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_menu.setLayoutManager(manager);
        boolean firstLoad = recyclerView_menu.getAdapter() == null;
        recyclerView_menu.setAdapter(adapter);
        // The tap listener reads the current list, so the first load's serves every later load.
        if (!firstLoad) return;
        recyclerView_menu.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped package's bl_id is passed to MenuDetailsActivity under the "goodsId"
                // key.
                startActivity(new Intent(ClassificationDetailsActivity.this, MenuDetailsActivity.class).putExtra("goodsId", "" + menuList.get(position).bl_id));
            }
        }));
    }

    /**
     * 商品详情
     */
    private void goodsInfo_http() {
        // Fetches the product by token and goodsId. A "200" reply with data fills the views and
        // fields, a "501" reply sends the user to login, and any other code or a null body only
        // stops the indicators.
        Http.getHttpService().getgoodsInfo(
                ApplicationValues.token, goodsId)
                .enqueue(new Callback<ClassDetailsBean>() {
                    @Override
                    public void onResponse(Call<ClassDetailsBean> call, Response<ClassDetailsBean> response) {
                        // The request may come from onResume, a pull-down or a pull-up, so both
                        // refresh states are ended whichever one started it. The null check guards
                        // a callback arriving after the views are gone.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // It is dismissed even when this request never showed the dialog; loads
                        // from refresh and resume do not show it.
                        easyProgressDialog.dismissProgressDlg();
                        ClassDetailsBean bean = response.body();
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean == null) {
                            return;
                        }

                        // Only "200" fills the screen, and the "501" branch below is checked
                        // separately. Other codes fall through with no message.
                        if (bean.code.equals("200")) {
                            if (bean.data != null && bean.data.list != null) {
                                //套餐
                                if (bean.data.list.introlist != null) {
                                    // The adapter is rebuilt only when the reply carries a package
                                    // list, otherwise the previous packages stay shown.
                                    menuList = bean.data.list.introlist;
                                    menu_adapter();
                                }
                                //标题
                                title.setText("" + bean.data.list.goods_name);
                                //介绍
                                describe.setText("" + bean.data.list.describe);
                                //优惠价
                                goods_price.setText(MathUtil.formatDouble("" + bean.data.list.goods_price));
                                //原价
                                yuan_price.setText("原价:¥" + MathUtil.formatDouble("" + bean.data.list.market_price));
                                //销量
                                salenum.setText("销量：" + bean.data.list.salenum);
                                //运费
                                transport.setText("运费：" + bean.data.list.transport);
                                // Stored raw for the order screen, while the label above carries a
                                // prefix.
                                yunfei = "" + bean.data.list.transport;
                                // Only "0" means no points. Any other value, including a missing
                                // one, shows that points can be earned.
                                if ("0".equals(bean.data.list.is_score)) {
                                    is_score.setText("不可获取积分");
                                } else {
                                    is_score.setText("可获得积分");
                                }
                                is_score_str = "" + bean.data.list.is_score;
                                //简介
                                intro.setText("" + bean.data.list.intro);
                                // These fields feed the spec dialog and the order bean, so the
                                // dialog shows the last loaded values even if a later load fails.
                                xianjia_dialog = "" + bean.data.list.goods_price;
                                kefu_str = "" + bean.data.list.phone;
                                describe_dialog = "" + bean.data.list.goods_name;
                                is_collect = "" + bean.data.list.is_collect;

                                // The selected flag is the inverse of collected: collected uses
                                // the filled icon with selected false, and not collected or blank
                                // uses the outline icon with selected true.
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
                                //介绍图片
                                list_img.clear();

                                // The adapter is only rebuilt when the reply has at least one
                                // intro image.
                                if (bean.data.list.intro_image != null && bean.data.list.intro_image.size() > 0) {
                                    for (String url : bean.data.list.intro_image) {
                                        list_img.add(url);
                                        img_adpter();
                                    }
                                }


                                //轮播
                                if (bean.data.list.goods_image != null) {
                                    // Cleared and refilled in place rather than replaced, so the
                                    // banner listener's reference to images stays the list being
                                    // shown.
                                    images.clear();
                                    for (String url : bean.data.list.goods_image) {
                                        images.add(url);
                                    }
                                    if (bean.data.list.goods_image.size() > 0) {
                                        img_dialog = bean.data.list.goods_image.get(0);
                                    }
                                    //轮播图片
                                    banner.setImageLoader(new GlideImageLoader());
                                    banner.setImages(images);
                                    // The URLs are also passed as the banner titles.
                                    banner.setBannerTitles(images);
                                    //设置轮播时间
                                    banner.setDelayTime(4000);
                                    banner.start();

                                }
                                //规格
                                if (bean.data.list.standards != null) {
                                    for (ClassDetailsBean.DataBean.ListBean.StandardsBean standard : bean.data.list.standards) {
                                        list_lable = bean.data.list.standards;
                                    }
                                }
                            }
                        }

                        if (bean.code.equals("501")) {
                            // The token is blanked in the "login" preferences with commit, which
                            // writes synchronously, before ActivityUtil.exit and the switch to
                            // LoginActivity.
                            SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("token", "");
                            editor.commit();
                            ActivityUtil.exit();
                            startActivity(new Intent(ClassificationDetailsActivity.this, LoginActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<ClassDetailsBean> call, Throwable t) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        easyProgressDialog.dismissProgressDlg();
                    }
                });
    }

    /**
     * 商品详情介绍图片
     */
    private void img_adpter() {
        // Builds a vertical adapter over list_img. Each row loads its URL with Glide using a
        // placeholder image and opens the preview of the whole list at that row.
        CommonAdapter<String> adapter =//
                new CommonAdapter<String>(this, R.layout.item_classificationdetail_img, list_img) {

                    @Override
                    protected void convert(ViewHolder holder, String url, final int position) {
                        ImageView image = holder.getConvertView().findViewById(R.id.image);
                        Glide.with(mContext).setDefaultRequestOptions(//
                                new RequestOptions()//
                                        .centerCrop()//
                                        .placeholder(R.mipmap.app2)//
                                        .fitCenter()//
                        )//
                                .load(list_img.get(position))//
                                .into(image);
                        // The listener is set on every bind, so a recycled row always opens the
                        // preview at its current position.
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImagePreview
                                        .getInstance()
                                        .setContext(ClassificationDetailsActivity.this)
                                        .setIndex(position)
                                        .setImageList(list_img)
                                        .start();
                            }
                        });
                    }
                };
        recyclerView_image.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_image.setAdapter(adapter);

    }

    /**
     * Dispatches by view id. Cart, buy and spec taps first require a token, then set action and
     * open the spec dialog.
     */
    @OnClick({R.id.black, R.id.kefu, R.id.fenxiang, R.id.lijigongmai, R.id.button_jiarugouwuche, R.id.car, R.id.shoucang, R.id.select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.car:
                // Opens MainActivity with the int extra "type" 1, posts MessageEvent3(1) on the
                // default EventBus, then closes this screen.
                startActivity(new Intent(this, MainActivity.class).putExtra("type", 1));
                EventBus.getDefault().post(new MessageEvent3(1));
                this.finish();
                break;

            case R.id.select:
                // TextUtils.isEmpty is true for both null and "". Without a token the stored token
                // is blanked, all activities are exited and the login screen opens.
                if ("".equals(ApplicationValues.token) || TextUtils.isEmpty(ApplicationValues.token)) {
                    SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                    break;
                }
                // Action "2" makes the dialog show both the cart and buy buttons and hide the
                // single addcar button.
                action = "2";
                dialog_guige();

                break;
            //收藏商品
            case R.id.shoucang:
                // At most one branch runs, because is_collect is compared with three distinct
                // values. The request callback then updates is_collect, so the next tap toggles
                // the other way.
                if (is_collect.equals("1")) {
                    deleteCollect_http();

                }
                if (is_collect.equals("0")) {
                    addCollect_http();
                }
                // Blank is the value before any load or after a reply that sent an empty collect
                // flag.
                if (is_collect.equals("")) {
                    ToastUtil.show("请登录后收藏商品");
                }

                break;
            case R.id.fenxiang:
                fenxiang_dialog();
                break;
            case R.id.kefu:
                dialog();
                break;
            case R.id.button_jiarugouwuche:
                if ("".equals(ApplicationValues.token) || TextUtils.isEmpty(ApplicationValues.token)) {
                    SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                    break;
                }
                // Action "0" shows addcar as the add-to-cart button.
                action = "0";
                dialog_guige();

                break;
            case R.id.lijigongmai:
                if ("".equals(ApplicationValues.token) || TextUtils.isEmpty(ApplicationValues.token)) {
                    SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                    break;
                }
                // Action "1" shows addcar as the buy-now button.
                action = "1";
                dialog_guige();

                break;
        }

    }

    /**
     * 分享
     */
    private void fenxiang_dialog() {
        // Bottom share sheet with two targets. Each sets type, requests the invite data and closes
        // the sheet at once, without waiting for the reply.
        View view = View.inflate(this, R.layout.fenxiang_dialog, null);
        MyDialogBottom builder = new MyDialogBottom(this, 0, 0, view, R.style.DialogTheme);
        ImageView circle_of_friends = view.findViewById(R.id.circle_of_friends);
        ImageView weChat_friends = view.findViewById(R.id.weChat_friends);
        circle_of_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is set before the request because the callback reads the field only when
                // the reply arrives.
                type = "1";
                http_feixiang();
                builder.dismiss();
            }
        });
        weChat_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "0";
                http_feixiang();
                builder.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 邀请好友
     */
    private void http_feixiang() {
        // Requests invite data for the current token and, on "200" with data, shares a web page
        // whose link is bean.data turned into a string.
        Http.getHttpService().invent(ApplicationValues.token)
                .enqueue(new Callback<YaoqingBean>() {
                    @Override
                    public void onResponse(Call<YaoqingBean> call, Response<YaoqingBean> response) {
                        YaoqingBean bean = response.body();
                        if (bean == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code.equals("200")) {
                            if (bean.data != null) {
                                // The app2 mipmap is decoded as the shared page's thumbnail.
                                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.app2);
                                // Type "0" calls shareWebPage with true as its first argument and
                                // type "1" with false; the texts, thumbnail and link are otherwise
                                // identical.
                                if (type.equals("0")) {
                                    //分享到聊天界面
                                    WXShareManager.instance()//
                                            .shareWebPage(true,
                                                    "【禾丰超市】生鲜APP，邀请您注册下载，前来体验!",
                                                    "欢迎注册下载，各种生鲜，蔬菜，折扣多多，欢迎前来体验！",
                                                    bmp,
                                                    "" + bean.data,
                                                    "分享");

                                }
                                if (type.equals("1")) {
                                    //分享到朋友圈
                                    WXShareManager.instance()//
                                            .shareWebPage(false,
                                                    "【禾丰超市】生鲜APP，邀请您注册下载，前来体验!",
                                                    "欢迎注册下载，各种生鲜，蔬菜，折扣多多，欢迎前来体验！",
                                                    bmp,
                                                    "" + bean.data,
                                                    "分享");

                                }
                            }
                        } else {
                            // A non-"200" reply shows the server's msg; a null body returns
                            // silently.
                            ToastUtil.show("" + bean.msg);
                        }
                    }

                    // Failures are ignored, and no message is shown.
                    @Override
                    public void onFailure(Call<YaoqingBean> call, Throwable t) {
                    }
                });
    }

    /**
     * 客服
     */
    private void dialog() {
        // Call dialog showing kefu_str with cancel and call buttons.
        View view = View.inflate(this, R.layout.dialog_call, null);
        MyDialog builder = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        TextView quxiao = view.findViewById(R.id.quxiao);
        TextView phone = view.findViewById(R.id.phone);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        TextView call = view.findViewById(R.id.call);
        phone.setText(kefu_str);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from the dialog's TextView at tap time, so it is whatever
                // kefu_str held when the dialog opened.
                SmallUtil.requestCallPermission(ClassificationDetailsActivity.this, phone.getText().toString());
            }
        });

        builder.show();
    }

    /**
     * 规格
     */
    private void dialog_guige() {
        // select_tv is reset each time the dialog opens and only gets the spec name back when a
        // confirm button is pressed.
        select_tv.setText("选择");
        View view = View.inflate(this, R.layout.dialog_guige, null);
        MyDialogBottom builder = new MyDialogBottom(this, 0, 0, view, R.style.DialogTheme);
        ImageView img = view.findViewById(R.id.img);
        ImageLoader.defaultWith(this, img_dialog, img);
        TextView tv_jiage = view.findViewById(R.id.tv_jiage);
        tv_jiage.setText(xianjia_dialog);
        TextView dialogDescribe = view.findViewById(R.id.describe);
        dialogDescribe.setText(describe_dialog);
        LinearLayout linear = view.findViewById(R.id.linear);
        // The two-button row stays hidden unless action is "2".
        linear.setVisibility(View.GONE);
        Button select_jiaru = view.findViewById(R.id.select_jiaru);
        Button select_liji = view.findViewById(R.id.select_liji);
        TextView kucun = view.findViewById(R.id.kucun);
        //规格标签
        LabelsView labelsView = view.findViewById(R.id.labels);
        // Each label's text is its goods_standards value, and label position equals index in
        // list_lable.
        labelsView.setLabels(list_lable, new LabelsView.LabelTextProvider<ClassDetailsBean.DataBean.ListBean.StandardsBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, ClassDetailsBean.DataBean.ListBean.StandardsBean data) {
                return "" + data.goods_standards;
            }
        });
        // 规格选中监听
        labelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // The listener only acts on a label becoming selected. The price, spec id, spec
                // name, stock and the count's upper bound then switch to that spec. Until a label is picked, guige_id and
                // goods_standards keep the last choice made in any earlier opening of the dialog.
                if (label.isSelected()) {
                    tv_jiage.setText(""+list_lable.get(position).goods_price);
                    guige_id = "" + list_lable.get(position).id;
                    goods_standards = "" + list_lable.get(position).goods_standards;
                    kucun.setText("商品库存：" + list_lable.get(position).goods_storage);
                    // Integer.parseInt expects goods_storage to be a decimal integer string and
                    // throws NumberFormatException otherwise. Only the bound changes; value is not
                    // lowered here.
                    setMaxValue(Integer.parseInt(list_lable.get(position).goods_storage));
                }
            }
        });
        // Each opening starts with no label selected, and SINGLE_IRREVOCABLY lets at most one
        // label be selected and not deselected by tapping it again.
        labelsView.clearAllSelect();
        // 设置单选
        labelsView.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);

        Button addcar = view.findViewById(R.id.addcar);
        // Made visible first, then hidden below only for action "2".
        addcar.setVisibility(View.VISIBLE);
        if (action.equals("0")) {
            addcar.setText("加入购物车");
        }
        if (action.equals("1")) {
            addcar.setText("立即购买");
        }
        if (action.equals("2")) {
            linear.setVisibility(View.VISIBLE);
            addcar.setVisibility(View.GONE);
        }
        addcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spec name is written before the token check, so select_tv changes even when
                // the user is then sent to login.
                select_tv.setText(goods_standards);
                if ("".equals(ApplicationValues.token) || TextUtils.isEmpty(ApplicationValues.token)) {
                    SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(ClassificationDetailsActivity.this, LoginActivity.class));
                    finish();
                    return;
                }
                // A product with no specs cannot be added or bought; the dialog stays open because
                // the return skips the dismiss.
                if (list_lable.size() == 0) {
                    if (action.equals("0")) {
                        ToastUtil.show("无规格不能加入购物车");
                    }
                    if (action.equals("1")) {
                        ToastUtil.show("无规格不能购买");
                    }
                    return;
                }
                // The count is read from the dialog's text, which only setValue writes, so it is
                // the current value. If no label was ever picked, guige_id is still "" and is sent
                // as is.
                if (action.equals("0")) {
                    //添加购物车
                    getcar_http(tvCount.getText().toString(), guige_id);

                }
                if (action.equals("1")) {
                    //立即购买
                    List<OrderBean> list = new ArrayList<>();
                    OrderBean orderBean = new OrderBean();
                    orderBean.setGoods_id(goodsId);
                    orderBean.setGoodsName(dialogDescribe.getText().toString());
                    orderBean.setNum(tvCount.getText().toString());
                    orderBean.setSpec_id("" + guige_id);
                    orderBean.setGoodsImg(img_dialog);
                    orderBean.setPrice(tv_jiage.getText().toString());
                    orderBean.setis_score("" + is_score_str);
                    orderBean.setTag("1");
                    list.add(orderBean);
                    startActivity(new Intent(ClassificationDetailsActivity.this, ShoppingCarOrderActivity.class).putExtra("beanList", (Serializable) list).putExtra("yunfei", yunfei).putExtra("car_id", ""));


                }
                // Reached only after the token check and the spec check pass.
                builder.dismiss();
            }
        });
        //加入购物车
        select_jiaru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No token check here: this button exists only for action "2", and onClick checks
                // the token before setting that action.
                if (list_lable.size() == 0) {
                    ToastUtil.show("无规格不能加入购物车");
                    return;
                }
                select_tv.setText(goods_standards);
                //添加购物车
                getcar_http(tvCount.getText().toString(), guige_id);

                builder.dismiss();
            }
        });
        //立即购买
        select_liji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list_lable.size() == 0) {
                    ToastUtil.show("无规格不能购买");
                    return;
                }
                //立即购买
                List<OrderBean> list = new ArrayList<>();
                OrderBean orderBean = new OrderBean();
                orderBean.setGoods_id(goodsId);
                orderBean.setGoodsName(dialogDescribe.getText().toString());
                orderBean.setNum(tvCount.getText().toString());
                orderBean.setSpec_id("" + guige_id);
                orderBean.setGoodsImg(img_dialog);
                orderBean.setPrice(tv_jiage.getText().toString());
                orderBean.setis_score("" + is_score_str);
                orderBean.setTag("1");
                list.add(orderBean);
                startActivity(new Intent(ClassificationDetailsActivity.this, ShoppingCarOrderActivity.class).putExtra("beanList", (Serializable) list).putExtra("yunfei", yunfei).putExtra("car_id", ""));

                builder.dismiss();
            }
        });
        // Closing keeps value, guige_id and goods_standards, so the next opening shows the same
        // count.
        ImageView delect = view.findViewById(R.id.delect);
        delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        // Fresh listeners are attached to this opening's views; reduce and add act on the shared
        // value field.
        btnReduce = view.findViewById(R.id.btn_reduce);
        btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reduce();
            }
        });
        btnAdd = view.findViewById(R.id.add);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });
        // tvCount must be bound before setValue, which writes to it; the persisted value is shown
        // on each opening.
        tvCount = view.findViewById(R.id.tv_count);
        setValue(value);

        builder.show();
    }

    /**
     * 减法
     */
    private void reduce() {
        // With value 1 and minValue 1 it stays 1, but setValue still runs and the listener still
        // fires with 1.
        if (value > minValue) {
            value--;
        }

        setValue(value);
        if (onValueChangeListene != null) {
            onValueChangeListene.onValueChange(value);
        }
    }

    /**
     * 加法
     */
    private void add() {
        // With a chosen spec of stock 3 and value 3, it stays 3. A value above a newly lowered
        // bound stays where it is on add.
        if (value < maxValue) {
            value++;
        }
        setValue(value);
        if (onValueChangeListene != null) {
            onValueChangeListene.onValueChange(value);
        }
    }

    /**
     * 获取当前值
     */
    public int getValue() {
        // Reads the shown count back into value. Integer.valueOf would throw on non-numeric text,
        // but only setValue writes this view, and it writes digits.
        String val = tvCount.getText().toString().trim();
        if (val != null) {
            value = Integer.valueOf(val);
        }
        return value;
    }

    /**
     * 设置默认值
     */
    public void setValue(int value) {
        // No clamping here; callers keep the value between minValue and maxValue.
        this.value = value;
        tvCount.setText(value + "");
    }

    /**
     * 设置监听
     */
    public void setOnValueChangeListene(OnValueChangeListener onValueChangeListene) {
        this.onValueChangeListene = onValueChangeListene;
    }

    /**
     * add and reduce notify it only when it is non-null.
     */
    private OnValueChangeListener onValueChangeListene;

    /**
     * 设置最大值
     */
    public void setMaxValue(int maxValue) {
        // Only the bound changes; add and reduce compare against it on the next tap.
        this.maxValue = maxValue;
    }

    /**
     * Callback receiving the count after each add or reduce tap, even when the count did not
     * change.
     */
    public interface OnValueChangeListener {
        public void onValueChange(int value);
    }

    /**
     * 加入收藏
     */
    private void addCollect_http() {
        // Shows the progress dialog, then asks the server to collect this product. On "200" the
        // icon switches to the filled state and is_collect becomes "1", so the next tap removes
        // it.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().addCollect(ApplicationValues.token, goodsId, "1")
                .enqueue(new Callback<Bean2>() {
                    @Override
                    public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                        easyProgressDialog.dismissProgressDlg();
                        Bean2 bean = response.body();
                        // A reply needs both a body and data to be handled; otherwise the icon and
                        // is_collect stay unchanged and no message is shown.
                        if (bean == null || bean.data == null) {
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
     * 取消收藏
     */
    private void deleteCollect_http() {
        // Mirror of addCollect_http: on "200" the outline icon returns and is_collect becomes "0",
        // so the next tap adds it again.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().deleteCollect(ApplicationValues.token, goodsId, "1")
                .enqueue(new Callback<Bean2>() {
                    @Override
                    public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                        easyProgressDialog.dismissProgressDlg();
                        Bean2 bean = response.body();
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        if (bean.code.equals("200")) {
                            shoucang.setBackgroundResource(R.mipmap.shoucang);
                            shoucang.setSelected(true);
                            is_collect = "0";
                            ToastUtil.show("取消收藏成功");
                        } else {
                            ToastUtil.show("取消收藏失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<Bean2> call, Throwable t) {
                        easyProgressDialog.dismissProgressDlg();
                    }
                });
    }

    /**
     * 加入购物车
     */
    private void getcar_http(String count, String specId) {
        // Sends the count text and spec id with goodsId to the cart endpoint; the dialog has
        // already been dismissed by the caller.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().addCart(
                ApplicationValues.token, count, goodsId, specId, "1")
                .enqueue(new Callback<Bean2>() {
                    @Override
                    public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                        easyProgressDialog.dismissProgressDlg();
                        Bean2 bean = response.body();
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        Logger.json(Instance.gson.toJson(bean));
                        // Both branches show the server's msg, so success and failure differ only
                        // in its text.
                        if (bean.code.equals("200")) {

                            ToastUtil.show("" + bean.msg);
                        } else {
                            ToastUtil.show("" + bean.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<Bean2> call, Throwable t) {
                        // Failures only dismiss the progress dialog, and no message is shown.
                        easyProgressDialog.dismissProgressDlg();
                    }
                });
    }
}
