/*
 * Stand-in for com.youth.banner.Banner (the youth banner library, 1.4 API, not served by Maven
 * Central). Own code, with only what the app uses. It inflates the app's layout "banner", which
 * holds the widget's views under the library's ids.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.lite.R;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through images. setImages gives the items, setImageLoader loads each into its page,
 * start() builds the pages and the dots below them and starts turning a page every setDelayTime
 * milliseconds (after the last page comes the first). A finger on the banner holds the turning;
 * stopAutoPlay and startAutoPlay stop and resume it. A tap on a page goes to the
 * OnBannerListener with the image's index.
 */
public class Banner extends FrameLayout {
    private static final int DEFAULT_DELAY_TIME = 2000;

    private final BannerViewPager viewPager;
    private final ImageView defaultImage;
    private final LinearLayout circleIndicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> imageUrls = new ArrayList<>();
    private final List<View> pageViews = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int delayTime = DEFAULT_DELAY_TIME;
    private boolean autoPlaying;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (pageViews.size() > 1) {
                // After the last page this animates back to page 0 across every page in between.
                // The library's Banner instead carries on to the first page, using an extra page
                // at each end of its pager.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pageViews.size(), true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The banner's XML attributes (delay time, indicator sizes and drawables and the like) are
        // not read here, unlike the library's Banner, which takes them from the layout. The views
        // come from the app's own "banner" layout instead.
        View root = LayoutInflater.from(context).inflate(R.layout.banner, this, true);
        viewPager = root.findViewById(R.id.bannerViewPager);
        defaultImage = root.findViewById(R.id.bannerDefaultImage);
        circleIndicator = root.findViewById(R.id.circleIndicator);
        // Only the dots are shown; the title and number indicators stay hidden.
        root.findViewById(R.id.titleView).setVisibility(GONE);
        root.findViewById(R.id.numIndicator).setVisibility(GONE);
        root.findViewById(R.id.numIndicatorInside).setVisibility(GONE);
        root.findViewById(R.id.indicatorInside).setVisibility(GONE);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls.clear();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        // Zero or a negative time falls back to 2000 ms in this stub, whereas the library's
        // setDelayTime takes the value as given.
        this.delayTime = delayTime > 0 ? delayTime : DEFAULT_DELAY_TIME;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        pageViews.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            final int position = i;
            ImageView imageView = imageLoader != null ? imageLoader.createImageView(getContext())
                    : new ImageView(getContext());
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), imageUrls.get(i), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            pageViews.add(imageView);
        }
        defaultImage.setVisibility(pageViews.isEmpty() ? VISIBLE : GONE);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = pageViews.get(position);
                container.addView(page, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        buildDots();
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        autoPlaying = true;
        handler.removeCallbacks(turnTask);
        handler.postDelayed(turnTask, delayTime);
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        handler.removeCallbacks(turnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlaying) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(turnTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(turnTask);
                handler.postDelayed(turnTask, delayTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void buildDots() {
        circleIndicator.removeAllViews();
        if (pageViews.size() < 2) {
            return;
        }
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pageViews.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            circleIndicator.addView(dot, lp);
        }
        selectDot(viewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < circleIndicator.getChildCount(); i++) {
            GradientDrawable shape = (GradientDrawable) circleIndicator.getChildAt(i).getBackground();
            shape.setColor(i == position ? Color.WHITE : 0x88888888);
        }
    }
}
