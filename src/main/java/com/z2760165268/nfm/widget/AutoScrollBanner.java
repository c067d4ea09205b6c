/*
 * Shows a list of image URLs as a looping, self-advancing ViewPager banner with one dot indicator
 * per image. setImgSrc stores the list, rebuilds the dots and the adapter, and starts the timer.
 * The inner adapter reports a fixed 60 pages and shows image page % size on each one.
 * onPageSelected records the page and moves the highlighted dot. The timer runnable advances one
 * page and re-arms itself through mHandler, while finishUpdate moves the pager off the first or
 * last page to a page showing the same image, without animation, so the cycle can go on in either
 * direction.
 */
package com.z2760165268.nfm.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.util.Utils;

import java.util.List;

public class AutoScrollBanner extends FrameLayout {
    /**
     * The adapter always reports this many pages, and page p shows image p % size: with 3 images,
     * pages 0, 3, 6 and so on all show image 0.
     */
    public final int BANNER_FAKE_PAGE_SIZE = 60; // 顶上Banner页数
    private ViewPager mViewPager;
    /**
     * Updated on every page selection, including swipes, so the timer always advances from the
     * page now on screen.
     */
    private int mBannerPosition = 0; // Banner当前的位置
    private ImageView[] mIndicators;
    private LinearLayout mLinearLayout;
    private BannerAdapter mViewPagerAdapter;
    private List<String> mImgSrc; // banner图片地址
    private List<String> linkUrlList;
    /**
     * Set true on ACTION_DOWN or ACTION_MOVE and false on ACTION_UP by the touch listener
     * installed in initViewPager.
     */
    private boolean mIsUserTouched = false; // 大图区域是否被用户触摸了
    /**
     * Created with no looper argument, so it runs its tasks on the looper of the thread that built
     * this view; all timer posts go through it.
     */
    private Handler mHandler = new Handler();
    private Activity activity;
    public Context mContext;                           //上下文Context
    private ImageViewListener mImageCycleViewListener; //图片轮播监听
    private View mView;
    public AutoScrollBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        //加载布局
        mContext = context;
        // Because a root is passed, the layout is attached to this FrameLayout and inflate returns
        // this, so mView is the banner itself.
        mView = LayoutInflater.from(mContext).inflate(R.layout.ad_cycle_view, this);
        mViewPager = (ViewPager)mView.findViewById(R.id.adv_pager);
        mLinearLayout = (LinearLayout)mView.findViewById(R.id.viewGroup);

    }
    /**
     * 根据资源初始化控件
     */
    private void initView(Context context) {
        initIndicator(context);
        initViewPager(context);
    }

    /**
     * The list must be non-null, because initIndicator reads its size. Each call rebuilds the dots
     * and the adapter and restarts the 3 s countdown.
     */
    public void setImgSrc(List<String> list) {
        mImgSrc = list;
        initView(mContext);
        startImageTimerTask();
    }
    /**
     * 初始化指示器
     */
    private void initIndicator(Context context) {
        // 先清除已有视图
        mLinearLayout.removeAllViews();
        // 重新创建
        mIndicators = new ImageView[mImgSrc.size()];
        // The first dot starts highlighted, to match page 0. Sizes and margins are in raw pixels:
        // a 20x20 dot with a 30 px gap on its right.
        for (int i = 0; i < mImgSrc.size(); i++) {
            ImageView imageView = new ImageView(context);
            if (0 == i) {
                imageView.setBackgroundResource(R.drawable.banner_yellow_circle);
            } else {
                imageView.setBackgroundResource(R.drawable.banner_gray_circle);
            }
            //设置每个小圆点距离右边的间距
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            layoutParams.setMargins(0, 0, 30, 0);
            mLinearLayout.addView(imageView, layoutParams);
            mIndicators[i] = imageView;
        }
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager(Context context) {
        // One object acts as both adapter and page-change listener, so selections reach
        // onPageSelected, which updates mBannerPosition and the dots.
        mViewPagerAdapter = new BannerAdapter(context);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setOnPageChangeListener(mViewPagerAdapter);
        mViewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mIsUserTouched = true;
                        break;

                    case MotionEvent.ACTION_UP:
                        mIsUserTouched = false;
                        break;
                }
                // Returning false leaves the event to the ViewPager, so swiping still works; the
                // listener only records the touch state.
                return false;
            }
        });
    }

    /**
     * 图片切换
     *
     */
    private void setIndicator(int position) {
        if (mImgSrc != null && mImgSrc.size() > 0) {
            // Maps the page to a dot: with 4 images, page 13 gives dot 1.
            position  = position % mImgSrc.size();
            myPos=position;
            for (ImageView indicator : mIndicators) {
                indicator.setImageResource(R.drawable.banner_gray_circle);
            }
            // Resets every dot's image and then sets the current one; this is the image drawn over
            // the background set in initIndicator.
            mIndicators[position].setImageResource(R.drawable.banner_yellow_circle);
        }
    }

    /**
     * 定时器
     */
    private boolean isStop;
    private int myPos;
    /**
     * Advances one page, wrapping modulo 60: from page 58 it asks for page 59, and from 59 it asks
     * for 0.
     */
    private Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {
            if (mView != null) {
                mViewPager.setCurrentItem((mBannerPosition + 1) % BANNER_FAKE_PAGE_SIZE);
                if (!isStop) {
                    // Restarted, not posted: the move may have made a page, which restarts it too.
                    startImageTimerTask();
                }
            }
        }
    };
    /**
     * Restarts the full 3 s delay from now, dropping any post still pending.
     */
    public void startImageCycle() {
        startImageTimerTask();
    }
    public void pushImageCycle() {
        stopImageTimerTask();
    }
    /**
     * 开始轮播
     */
    private void startImageTimerTask() {
        // Clearing first keeps at most one timer post pending, however often this is called.
        stopImageTimerTask();
        isStop = false;
        // 开始播放
        mHandler.postDelayed(mImageTimerTask, 3000);
    }
    /**
     * 停止轮播
     */
    private void stopImageTimerTask() {
        // A run already in progress checks this flag before re-arming, so it sees the stop. Since
        // mHandler is private, clearing all of its messages only removes timer posts.
        isStop = true;
        mHandler.removeCallbacksAndMessages(null);
    }
    /**
     * 移除所有轮播回调
     *
     */
    public void removeImageTimerTask(){
        // Clears pending timer posts; unlike stopImageTimerTask, it leaves isStop as it was.
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    class BannerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        private LayoutInflater mInflater;
        public BannerAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return BANNER_FAKE_PAGE_SIZE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so identity is the right
            // test.
            return arg0 == arg1;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void onPageSelected(int position) {
            mBannerPosition = position;
            setIndicator(position);
        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // attachToRoot is false because the view is added by hand below, and only when there
            // are images.
            View view = mInflater.inflate(R.layout.item_auto_scroll_banner, container, false);
            if (mImgSrc != null && mImgSrc.size() >0) {
                position = position % mImgSrc.size();
                ImageView img = (ImageView) view.findViewById(R.id.image);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                String path = mImgSrc.get(position);
                Utils.GlideImage(mContext, path, img);
                // Every page the pager creates restarts the countdown, so the 3 s delay runs from
                // the most recent page creation.
                startImageTimerTask();
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mImgSrc.size();
                    }
                });
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the view itself, so it is the view to remove.
            container.removeView((View) object);
        }
        @Override
        public void finishUpdate(ViewGroup container) {
            // Needs mImgSrc to be set. On page 0 it jumps to page size, which shows image 0 again:
            // with 3 images, that is page 3.
            int currentItem = mViewPager.getCurrentItem();
            if (currentItem == 0) {
                int targetSize = mImgSrc.size();
                mViewPager.setCurrentItem(targetSize, false);
            } else if (currentItem == BANNER_FAKE_PAGE_SIZE - 1) {
                // Page 59 % size + size shows the same image as page 59, whatever the count: with
                // 7 images, 59 % 7 = 3, so page 10 (image 3).
                int targetSize = (BANNER_FAKE_PAGE_SIZE - 1) % mImgSrc.size() + mImgSrc.size();
                // At the last page, an empty list would make the modulo above divide by zero, so
                // this branch needs at least one image.
                mViewPager.setCurrentItem(targetSize, false);
            }
        }
    }

    public interface ImageViewListener {
         void onImageClick(int pos, View imageView);
    }

}
