/*
 * Wires ShoppingCarOrderActivity's layout into its fields and routes taps to its onClick. The
 * constructor looks up every id under the source view and casts each one to its field's type. A
 * view that is both a field and a click target is found once, assigned to the field and given a
 * debouncing listener that forwards the tapped view. unbind reverses this: it clears the
 * activity's view fields, then detaches each listener and drops the view reference, and it may run
 * only once.
 */
package com.cs.frozengoods.my.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;

/**
 * Binds ShoppingCarOrderActivity's views and sends eleven click targets to its single onClick.
 * black, tijiao and select_youhuijuan are click targets only.
 */
public class ShoppingCarOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; unbind uses it to clear the activity's
     * fields.
     */
    private ShoppingCarOrderActivity target;

    /**
     * These views are kept only so that unbind can detach their click listeners.
     */
    private View xianshiAddressView;
    private View tianxieAddressView;
    private View dateTvView;
    private View timeTvView;
    private View weixinImgView;
    private View zhifuImgView;
    private View dateImgView;
    private View timeImgView;
    private View blackView;
    private View tijiaoView;
    private View selectYouhuijuanView;

    /**
     * Looks views up from the window's decor view, so the bound ids must be somewhere in the
     * activity's content.
     */
    public ShoppingCarOrderActivity_ViewBinding(ShoppingCarOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * An id that is absent from source, or of the wrong view type, makes findRequiredView or
     * castView throw, so construction fails at once rather than leaving a null field.
     */
    public ShoppingCarOrderActivity_ViewBinding(final ShoppingCarOrderActivity target, View source) {
        this.target = target;

        View view;
        // Display-only fields come first; each lookup is independent, so their order does not
        // matter.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.all_price = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'all_price'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.youhui = Utils.findRequiredViewAsType(source, R.id.youhui, "field 'youhui'", TextView.class);
        target.transport = Utils.findRequiredViewAsType(source, R.id.transport, "field 'transport'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        // xianshi_address and tianxie_address are cards that are also click targets; onClick
        // receives the card view itself, so it can branch on its id.
        view = Utils.findRequiredView(source, R.id.xianshi_address, "field 'xianshi_address' and method 'onClick'");
        target.xianshi_address = Utils.castView(view, R.id.xianshi_address, "field 'xianshi_address'", CardView.class);
        xianshiAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tianxie_address, "field 'tianxie_address' and method 'onClick'");
        target.tianxie_address = Utils.castView(view, R.id.tianxie_address, "field 'tianxie_address'", CardView.class);
        tianxieAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // info is a field only and gets no listener.
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", EditText.class);
        // Date and time each have a text target and an image target, and all four go to onClick.
        view = Utils.findRequiredView(source, R.id.date_tv, "field 'date_tv' and method 'onClick'");
        target.date_tv = Utils.castView(view, R.id.date_tv, "field 'date_tv'", TextView.class);
        dateTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_tv, "field 'time_tv' and method 'onClick'");
        target.time_tv = Utils.castView(view, R.id.time_tv, "field 'time_tv'", TextView.class);
        timeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // weixin_img and zhifu_img are both click targets bound as ImageViews.
        view = Utils.findRequiredView(source, R.id.weixin_img, "field 'weixin_img' and method 'onClick'");
        target.weixin_img = Utils.castView(view, R.id.weixin_img, "field 'weixin_img'", ImageView.class);
        weixinImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhifu_img, "field 'zhifu_img' and method 'onClick'");
        target.zhifu_img = Utils.castView(view, R.id.zhifu_img, "field 'zhifu_img'", ImageView.class);
        zhifuImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_img, "field 'date_img' and method 'onClick'");
        target.date_img = Utils.castView(view, R.id.date_img, "field 'date_img'", ImageView.class);
        dateImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_img, "field 'time_img' and method 'onClick'");
        target.time_img = Utils.castView(view, R.id.time_img, "field 'time_img'", ImageView.class);
        timeImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // With no field to fill, only findRequiredView is used and no type is checked, so these
        // ids may be any kind of View.
        view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
        blackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tijiao, "method 'onClick'");
        tijiaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_youhuijuan, "method 'onClick'");
        selectYouhuijuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShoppingCarOrderActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The view fields are cleared before the listeners, so after unbind the activity holds no
        // views from this layout.
        target.recyclerView = null;
        target.all_price = null;
        target.price = null;
        target.youhui = null;
        target.transport = null;
        target.tv_name = null;
        target.tv_address = null;
        target.xianshi_address = null;
        target.tianxie_address = null;
        target.info = null;
        target.date_tv = null;
        target.time_tv = null;
        target.weixin_img = null;
        target.zhifu_img = null;
        target.date_img = null;
        target.time_img = null;

        // Detaching the listeners releases the activity reference held by the anonymous listeners.
        xianshiAddressView.setOnClickListener(null);
        xianshiAddressView = null;
        tianxieAddressView.setOnClickListener(null);
        tianxieAddressView = null;
        dateTvView.setOnClickListener(null);
        dateTvView = null;
        timeTvView.setOnClickListener(null);
        timeTvView = null;
        weixinImgView.setOnClickListener(null);
        weixinImgView = null;
        zhifuImgView.setOnClickListener(null);
        zhifuImgView = null;
        dateImgView.setOnClickListener(null);
        dateImgView = null;
        timeImgView.setOnClickListener(null);
        timeImgView = null;
        blackView.setOnClickListener(null);
        blackView = null;
        tijiaoView.setOnClickListener(null);
        tijiaoView = null;
        selectYouhuijuanView.setOnClickListener(null);
        selectYouhuijuanView = null;
    }
}
