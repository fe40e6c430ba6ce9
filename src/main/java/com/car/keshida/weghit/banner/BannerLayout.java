/*
 * Holds one ViewPager filled by setViewUrls with a new adapter over a copy of the given list. A
 * Runnable posted to this view advances the page and reposts itself every INTERVAL milliseconds,
 * wrapping from the last page to the first. It stops itself when there are fewer than two images
 * and is removed on detach or on the next setViewUrls.
 */
package com.car.keshida.weghit.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.car.keshida.R;
import com.library.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner images in a pager that moves to the next one every few seconds. A null address shows
 * the placeholder picture.
 */
public class BannerLayout extends FrameLayout {

    /**
     * Milliseconds between page changes.
     */
    private static final long INTERVAL = 3000;

    private ViewPager viewPager;
    private List<String> urls = new ArrayList<>();

    private Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                // Example: with 3 images on page 2, (2 + 1) % 3 = 0 returns to the first.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size());
                // Reposting only inside the size check means an empty or single-image banner stops
                // after one tick.
                postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewUrls(List<String> viewUrls) {
        // The copy keeps the adapter from seeing later changes to the caller's list; a null list
        // throws NullPointerException here.
        urls = new ArrayList<>(viewUrls);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page key is the ImageView itself, as instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String url = urls.get(position);
                if (url == null) {
                    imageView.setImageResource(R.drawable.loading_default);
                } else {
                    GlideUtil.loadPicture(url, imageView);
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Cancels any earlier loop first so repeated calls do not run two loops and page twice as
        // fast.
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop on detach; reattaching does not restart it until setViewUrls is called
        // again.
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }
}
