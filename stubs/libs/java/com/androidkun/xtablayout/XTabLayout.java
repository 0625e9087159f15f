// Stand-in for XTabLayout (com.androidkun.xtablayout.XTabLayout), written for this app: only the members it calls.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs with a line under the selected one. Linked to a ViewPager, its tabs are the
 * pager's page titles; tapping a tab shows that page and paging selects the tab.
 */
public class XTabLayout extends LinearLayout {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private static final int SELECTED_COLOR = 0xFF15A162;
    private static final int NORMAL_COLOR = 0xFF333333;

    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private int mode = MODE_FIXED;
    private int selected = -1;
    private ViewPager viewPager;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * None of XTabLayout's own XML attributes are read from attrs here, so the colours and the 2
     * dp indicator are fixed. The library's XTabLayout takes these from its xTab attributes.
     */
    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
        indicatorHeight = Math.round(2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * MODE_FIXED shares the width equally among the tabs; MODE_SCROLLABLE gives each tab its text's
     * width.
     */
    public void setTabMode(int mode) {
        this.mode = mode;
        for (Tab tab : tabs) {
            tab.view.setLayoutParams(tabParams());
        }
    }

    public Tab newTab() {
        return new Tab();
    }

    /**
     * Appends the tab; the first tab added is selected.
     */
    public void addTab(@NonNull Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, tabParams());
        if (selected < 0) {
            selectTab(tab.position);
        } else {
            tab.view.setSelected(false);
            tab.view.setTextColor(NORMAL_COLOR);
        }
    }

    /**
     * Links the tabs to the pager. When the pager has an adapter, the tabs are rebuilt from its
     * page titles; otherwise the tabs already added stay. The pager's current page is selected.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            tabs.clear();
            removeAllViews();
            selected = -1;
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)));
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        if (viewPager.getCurrentItem() < tabs.size()) {
            selectTab(viewPager.getCurrentItem());
        }
    }

    private void selectTab(int position) {
        selected = position;
        for (Tab tab : tabs) {
            boolean isSelected = tab.position == position;
            tab.view.setSelected(isSelected);
            tab.view.setTextColor(isSelected ? SELECTED_COLOR : NORMAL_COLOR);
        }
        invalidate();
    }

    /**
     * MODE_SCROLLABLE only sizes tabs to their text here. The row is a LinearLayout and never
     * scrolls, unlike the library's XTabLayout, a HorizontalScrollView that scrolls tabs that
     * overflow.
     */
    private LayoutParams tabParams() {
        return mode == MODE_FIXED
                ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected >= 0 && selected < tabs.size()) {
            View view = tabs.get(selected).view;
            canvas.drawRect(view.getLeft(), getHeight() - indicatorHeight, view.getRight(), getHeight(), indicatorPaint);
        }
    }

    public class Tab {

        private final TextView view;
        private int position = -1;

        Tab() {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int padding = Math.round(12 * getResources().getDisplayMetrics().density);
            view.setPadding(padding, 0, padding, 0);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                    if (viewPager != null && viewPager.getAdapter() != null
                            && position < viewPager.getAdapter().getCount()) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }
    }
}
