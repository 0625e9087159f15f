/*
 * Shows a swipeable run of three full-screen guide images and, when the button is tapped, records
 * that the guide was seen and moves on to MainActivity. The ViewPager's adapter builds one
 * ImageView per page on demand from the images array and removes it when the pager discards that
 * page. The button handler writes the flag both to preferences and to ApplicationValues, then
 * starts MainActivity and finishes.
 */
package com.cs.frozengoods.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cs.frozengoods.MainActivity;
import com.cs.frozengoods.R;
import com.cs.frozengoods.https.ApplicationValues;
import com.cs.frozengoods.util.BaseActivity;

/**
 * Guide pages shown on the first launch. The button marks the guide as seen, so SplashActivity
 * opens MainActivity directly next time.
 */
public class GuidePagesActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Page order follows this array, and getCount and instantiateItem both index it, so adding a
     * drawable here adds a page.
     */
    private int[] images = {R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3};

    @Override
    protected int getLayoutId() {
        return R.layout.guide_pages_activity;
    }

    @Override
    protected void initEventAndData() {
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key object, so an identity
                // comparison is enough here.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(GuidePagesActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(images[position]);
                // The view must be added to the container before it is returned, or the pager
                // shows an empty page.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // This mirrors the addView above; the pager keeps only nearby pages, so a page
                // swiped back into range is rebuilt from images.
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void onViewCreated() {

    }

    @OnClick({R.id.button})
    public void onClick(View view) {
        if (view.getId() == R.id.button) {
            // The same "login" file and key that SplashActivity reads.
            SharedPreferences prefs = getSharedPreferences("login", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("GuidePages", "GuidePages");
            // commit writes synchronously, so the flag is on disk before this screen finishes.
            editor.commit();
            // Also sets the in-memory copy, so code in this process that reads ApplicationValues
            // sees the flag without rereading preferences.
            ApplicationValues.GuidePages = "GuidePages";
            Intent intent = new Intent(this, MainActivity.class);
            // This is the same type extra of 0 that LoginActivity sends after a successful login.
            intent.putExtra("type", 0);
            startActivity(intent);
            // finish removes the guide from the back stack, so back does not return to it.
            finish();
        }
    }
}
