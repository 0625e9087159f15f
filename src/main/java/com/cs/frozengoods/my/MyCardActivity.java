/*
 * Coupon screen with two tabs, available and expired coupons, each showing its own fragment in a
 * ViewPager. initEventAndData finds the pager and tab views, then builds the title list and the
 * fragment list with matching indexes. It adds one tab per title and links the tab layout to the
 * pager through HomeInfoAdapter. The only click handled is the back button, which closes the
 * screen.
 */
package com.cs.frozengoods.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.cs.frozengoods.R;
import com.cs.frozengoods.util.BaseActivity;
import com.cs.frozengoods.util.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCardActivity extends BaseActivity {

    private XTabLayout tabLayout;
    private ViewPager vpInformation;
    /**
     * Parallel to infoFragmentList: the title at index i labels the fragment at index i.
     */
    private List<String> titles;
    private List<BaseFragment> infoFragmentList;
    private HomeInfoAdapter homeInfoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.my_card_activity;
    }

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.title);
        title.setText("我的卡券");
        vpInformation = findViewById(R.id.vp_information);
        tabLayout = findViewById(R.id.tabLayout);

        // Must run after both views are found, since it configures them.
        initInfoTypeItem();
    }


    @OnClick({R.id.black})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
        }
    }
    @Override
    protected void onViewCreated() {

    }

    private void initInfoTypeItem() {
        this.titles = new ArrayList<>();
        this.infoFragmentList = new ArrayList<>();

        // Order matters: index 0 is available coupons and index 1 is expired, matching the
        // fragments added below.
        titles.add("可用优惠券");
        titles.add("失效优惠券");


        infoFragmentList.add(new AvailableCouponsFragment());
        infoFragmentList.add(new ExpiredCouponFragment());


        // Fixed mode spreads the two tabs across the full width.
        this.tabLayout.setTabMode(XTabLayout.MODE_FIXED);

        for (int i = 0; i < titles.size(); i++) {
            this.tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }

        this.homeInfoAdapter = new HomeInfoAdapter(getSupportFragmentManager(), infoFragmentList, titles);
        // With only two pages, any limit of 1 or more keeps both fragments alive while switching
        // tabs.
        this.vpInformation.setOffscreenPageLimit(4);
        this.vpInformation.setAdapter(homeInfoAdapter);
        this.tabLayout.setupWithViewPager(vpInformation);

    }

    /**
     * Serves fragments and titles by the same position. getCount uses the title list, so both
     * lists must have the same length.
     */
    class HomeInfoAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragmentList;
        private List<String> list;

        public HomeInfoAdapter(FragmentManager fm, List<BaseFragment> fragmentList, List<String> list) {
            super(fm);
            this.fragmentList = fragmentList;
            this.list = list;
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls getItem only when the fragment for that position is not
            // already held by the FragmentManager.
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

    }
}
