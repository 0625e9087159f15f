package com.cs.frozengoods.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.frozengoods.R;

/**
 * Binds MessageActivity's twelve row views and sends five click targets to its onClick. unbind
 * undoes this and may run only once.
 */
public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    /**
     * Only the click targets are kept, so unbind can remove their listeners.
     */
    private View view7f080076;
    private View view7f0800a9;
    private View view7f0800ab;
    private View view7f0800ac;
    private View view7f0800ad;

    /**
     * The search root is the decor view, so the content view must already be set when this runs.
     */
    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type throws here. These must match the layout and the
        // field types in MessageActivity.
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
        target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.button_wuliu = Utils.findRequiredViewAsType(source, R.id.button_wuliu, "field 'button_wuliu'", Button.class);
        target.details_wuliu = Utils.findRequiredViewAsType(source, R.id.details_wuliu, "field 'details_wuliu'", TextView.class);
        target.time_wuliu = Utils.findRequiredViewAsType(source, R.id.time_wuliu, "field 'time_wuliu'", TextView.class);
        target.button_yaoqing = Utils.findRequiredViewAsType(source, R.id.button_yaoqing, "field 'button_yaoqing'", Button.class);
        target.details_yaoqing = Utils.findRequiredViewAsType(source, R.id.details_yaoqing, "field 'details_yaoqing'", TextView.class);
        target.time_yaoqing = Utils.findRequiredViewAsType(source, R.id.time_yaoqing, "field 'time_yaoqing'", TextView.class);
        target.button_youhuiquan = Utils.findRequiredViewAsType(source, R.id.button_youhuiquan, "field 'button_youhuiquan'", Button.class);
        target.details_youhuiquan = Utils.findRequiredViewAsType(source, R.id.details_youhuiquan, "field 'details_youhuiquan'", TextView.class);
        target.time_youhuiquan = Utils.findRequiredViewAsType(source, R.id.time_youhuiquan, "field 'time_youhuiquan'", TextView.class);
        // black and the four containt rows have no field. Their view is stored only for unbind.
        view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
        view7f080076 = view;
        // The debouncing listener drops clicks that arrive before it re-enables itself on the main
        // thread, so a double tap opens one details screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.containt, "method 'onClick'");
        view7f0800a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.containt_wuliu, "method 'onClick'");
        view7f0800ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.containt_yaoqing, "method 'onClick'");
        view7f0800ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.containt_youhuiquan, "method 'onClick'");
        view7f0800ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a repeated unbind throw rather than run twice.
        MessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.button = null;
        target.details = null;
        target.time = null;
        target.button_wuliu = null;
        target.details_wuliu = null;
        target.time_wuliu = null;
        target.button_yaoqing = null;
        target.details_yaoqing = null;
        target.time_yaoqing = null;
        target.button_youhuiquan = null;
        target.details_youhuiquan = null;
        target.time_youhuiquan = null;

        // The listeners capture target, so they are removed to release the activity.
        view7f080076.setOnClickListener(null);
        view7f080076 = null;
        view7f0800a9.setOnClickListener(null);
        view7f0800a9 = null;
        view7f0800ab.setOnClickListener(null);
        view7f0800ab = null;
        view7f0800ac.setOnClickListener(null);
        view7f0800ac = null;
        view7f0800ad.setOnClickListener(null);
        view7f0800ad = null;
    }
}
