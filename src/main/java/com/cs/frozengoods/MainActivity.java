/*
 * Hosts three tab fragments (home, shopping cart and personal center) in one frame, and switches
 * among them by hiding and showing them rather than replacing them. onCreate builds the tab
 * entries from three parallel arrays, creates the fragments and opens the tab given by the
 * intent's "type" extra, which defaults to 1. A MessageEvent3 from EventBus only records an index;
 * onResume applies it when its type is 1. Two back presses within three seconds send the user to
 * the home screen and finish the activity.
 */
package com.cs.frozengoods;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cs.frozengoods.Bean.MessageEvent3;
import com.cs.frozengoods.Bean.TabEntity;
import com.cs.frozengoods.fragment.HomeFragment;
import com.cs.frozengoods.fragment.PersonalCenterFragment;
import com.cs.frozengoods.fragment.ShoppingCartFragment;
import com.cs.frozengoods.util.BaseActivity2;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity2 {

    /**
     * Set by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.tablayout)
    CommonTabLayout tabLayout;
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private Fragment currFragment;
    /**
     * The titles, both icon arrays and fragments are indexed together, so all four must keep the
     * same length and order: home, cart, personal center.
     */
    private String[] mTitles = {"首页", "购物车", "个人中心"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int[] mIconUnselectIds = {
            R.mipmap.zhuye_huise, R.mipmap.gouwuche, R.mipmap.person};
    private int[] mIconSelectIds = {
            R.mipmap.zhuye_blue, R.mipmap.gouwuche_blue, R.mipmap.person_blue};
    /**
     * Passed to every fragment under the "token" argument key.
     */
    private String token = "";
    /**
     * Index of the tab to show, set from the intent and from MessageEvent3.
     */
    private int position = 0;
    /**
     * Type of the last MessageEvent3; onResume acts only when it is 1 and then resets it to 0.
     */
    private int pendingEventType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTabEntities.clear();
        // Builds one entry per title, taking the selected and unselected icons at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        // Must run before any tabFragments call, since that method reads fragmentManager and
        // fragments.
        initFragments();
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabFragments(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        Intent intent = getIntent();
        // The extra must be 0, 1 or 2, because it is passed to fragments.get; without it, the cart
        // tab at index 1 opens.
        position = intent.getIntExtra("type",1);
        // The tab strip and the frame are updated separately, and tabFragments does the fragment
        // switch.
        tabLayout.setCurrentTab(position);
        tabFragments(position);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent3 event) {
        position = event.type;
        pendingEventType = event.type;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // position and pendingEventType come from the same event, so when this check passes,
        // position is 1 and the cart tab is shown.
        if(pendingEventType==1){
            tabLayout.setCurrentTab(position);
            tabFragments(position);
            pendingEventType=0;
        }
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        // A recreated activity gets its old tab fragments back from the fragment manager; they are
        // removed so that the new ones below are not added on top of them.
        FragmentTransaction restored = fragmentManager.beginTransaction();
        for (Fragment old : fragmentManager.getFragments()) {
            if (old.getId() == R.id.frame) {
                restored.remove(old);
            }
        }
        // commit is asynchronous, but this transaction is queued before tabFragments' add, so the
        // removals run first.
        restored.commit();
        // The same Bundle instance becomes the arguments of all three fragments.
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        fragments = new ArrayList<>();
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(bundle);
        fragments.add(homeFragment);
        ShoppingCartFragment shoppingCartFragment = new ShoppingCartFragment();
        shoppingCartFragment.setArguments(bundle);
        fragments.add(shoppingCartFragment);
        PersonalCenterFragment personalCenterFragment = new PersonalCenterFragment();
        personalCenterFragment.setArguments(bundle);
        fragments.add(personalCenterFragment);

    }

    private void tabFragments(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // index must be 0, 1 or 2, matching the order the fragments were added in.
        Fragment fragment = fragments.get(index);
        // Choosing the tab already shown changes nothing, but the empty transaction is still
        // committed.
        if (fragment != currFragment) {
            // A fragment is added to the frame the first time it is shown and is only hidden or
            // shown after that, so each keeps its view while hidden.
            if (!fragment.isAdded()) {
                if (currFragment != null) {
                    transaction.hide(currFragment);
                }
                transaction.add(R.id.frame, fragment);
            } else {
                if (currFragment != null) {
                    transaction.hide(currFragment);
                }
                transaction.show(fragment);
            }
            // Updated before the transaction executes, so it tracks the fragment being switched
            // to.
            currFragment = fragment;
        }
        transaction.commit();
    }

    /**
     * 公共 切换tab
     *
     * @param index
     */
    public void tabFragmentPublic(int index) {
        // Switches the frame first and then moves the tab strip to match, the reverse of the order
        // in onCreate.
        tabFragments(index);
        tabLayout.setCurrentTab(index);
    }

    /**
     * Time of the last back press that showed the exit hint; it is 0 until then, so the first
     * press always shows the hint.
     */
    private long backTime;

    @Override
    public void onBackPressed() {
        long time = System.currentTimeMillis();
        // Example: presses at 10000 ms and 12500 ms differ by 2500, under 3000, so the app exits;
        // a second press at 13500 ms instead shows the hint again and starts a new window.
        if ((time - backTime) < 3000) {
            // The home screen is started before finish, so the user lands on the launcher rather
            // than on another screen of the app.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            this.finish();
        } else {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            backTime = time;
        }
    }

}
