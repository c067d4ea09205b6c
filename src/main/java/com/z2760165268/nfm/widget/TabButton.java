/*
 * Shows a horizontal row of equal-width TextView tabs, their number taken from the tabCount
 * attribute. Behind them it draws a background, a short divider at each tab's left edge, an
 * optional bottom line and a slider bar under the selected tab. setViewPager fills the tab titles
 * from the pager's adapter and installs a listener: scrolling moves the slider in proportion
 * through drawUnderLine, and when the scroll becomes idle the selected tab is recoloured.
 * pageSelect is the shared selection state; it is written by the listener and by state restore,
 * and read by onLayout. Clicking a tab notifies an optional listener and moves the pager.
 */
package com.z2760165268.nfm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.z2760165268.nfm.R;

import java.util.ArrayList;

/**
 * Desc: 标签控件
 */
public class TabButton extends LinearLayout {

    /**
     * Alpha 102 out of 255 gives black at about 40% opacity.
     */
    private static final int DEF_LINE_COLOR = Color.argb(102, 0, 0, 0);
    private static final float DEF_DIVIDER_SIZE = 20;
    private static final float DEF_SLIDER_SIZE = 4;
    private static final int DEF_SLIDER_COLOR = 0xFF6595F9;
    private static final int DEF_TEXT_COLOR = 0xFF000000;
    private static final float DEF_TEXT_SIZE = 14; //单位为SP

    /**
     * 下划线部分
     */
    private boolean underlineVisible;
    /**
     * Index of the selected tab. drawUnderLine and changeTextColor index children with it, so it
     * must be below the tab count.
     */
    private int pageSelect;//设置选择的Pager

    /**
     * Holds the tab TextViews. It stays null in the layout editor, because init returns before
     * creating it.
     */
    private LinearLayout mLinearLayout;

    /**
     * Pixel x of the slider's left edge, measured from the left of this view.
     */
    private float scrollOffset; //滑动的距离
    private int sliderWidth; //滑动宽度
    private float dividerSize; //分隔条

    private float sliderSize; //游标高度

    private Paint underlinePaint; //底部线画笔
    private Paint sliderPaint; //滑动画笔
    private Paint dividerPaint; //分隔线画笔
    private Paint tabBackPaint; //背景画笔

    private ViewPager mViewPager;

    public TabButton(Context context) {
        super(context);
        init(context, null);
    }

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public TabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is painted first and the dividers and slider over it. The tab texts
        // appear on top because ViewGroup draws its children after onDraw.
        final int height = getHeight();
        final float width = getWidth();
        canvas.drawRect(0, 0, width, height, tabBackPaint); //画背景
        if (underlineVisible) {
            // Drawn at y = height with a 1px stroke, so only the upper half of the line falls
            // inside the view.
            canvas.drawLine(0, height, width, height, underlinePaint);
        }
        //画分隔线和游标
        for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
            View view = mLinearLayout.getChildAt(i);
            // For example, height 48 and dividerSize 20 leave 14px above and below, so the divider
            // spans y 14 to 34.
            float vdivider = (height - dividerSize) / 2;  //分隔线上下间距
            // A 1px-wide strip ending at each tab's left edge. For the first tab, whose left is 0,
            // it lies just outside the view.
            canvas.drawRect(view.getLeft() - 1, vdivider, view.getLeft(), height - vdivider, dividerPaint);
        }
        canvas.drawRect(scrollOffset, height - sliderSize, scrollOffset + sliderWidth, height, sliderPaint);
    }


    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabButton);

        int tabBackground = ta.getColor(R.styleable.TabButton_backgroundColor, Color.WHITE); //底部颜色
        int dividerColor = ta.getColor(R.styleable.TabButton_dividerColor, DEF_LINE_COLOR); //分隔颜色
        int sliderColor = ta.getColor(R.styleable.TabButton_sliderColor, DEF_SLIDER_COLOR); //滑动游标颜色
        int count = ta.getInt(R.styleable.TabButton_tabCount, 1); //默认1个按钮

        underlineVisible = ta.getBoolean(R.styleable.TabButton_underlineVisible, false);
        int underlineColor = ta.getColor(R.styleable.TabButton_underlineColor, DEF_LINE_COLOR);//底部线颜色

        // Built-in defaults are converted to pixels with the display metrics; attribute values,
        // already in pixels, replace them just below.
        float dividerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEF_DIVIDER_SIZE, getResources().getDisplayMetrics());
        float sliderSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEF_SLIDER_SIZE, getResources().getDisplayMetrics());
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEF_TEXT_SIZE, getResources().getDisplayMetrics());


        this.dividerSize = ta.getDimension(R.styleable.TabButton_dividerSize, dividerSize);
        this.sliderSize = ta.getDimension(R.styleable.TabButton_sliderSize, sliderSize);
        textSize = ta.getDimension(R.styleable.TabButton_textSize, textSize);
        int textColor = ta.getColor(R.styleable.TabButton_textColor, DEF_TEXT_COLOR);

        ta.recycle();

        // In the layout editor no tabs or paints are created.
        if (isInEditMode()) {
            return;
        }

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLinearLayout.setLayoutParams(layoutParams);
        // Width 0 with weight 1, shared by all tabs, splits the width equally: for example, 3 tabs
        // in 300px get 100px each.
        LayoutParams tabLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        tabLayoutParams.weight = 1.0f;

        //添加按钮
        for (int i = 0; i < count; i++) {
            TextView button = new TextView(context);
            // The id equals the tab index; the click handler relies on this to select the pager
            // page and to report the position.
            button.setId(i);
            button.setLayoutParams(tabLayoutParams);
            button.setTextColor(textColor);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(buttonOnClick);

            mLinearLayout.addView(button);
        }

        addView(mLinearLayout);

        //画笔初始化
        setWillNotDraw(false);

        // setWillNotDraw(false) above is what makes this LinearLayout call onDraw; without it, the
        // background, dividers and slider would not be painted.
        this.setHorizontalScrollBarEnabled(false);
        tabBackPaint = new Paint();
        tabBackPaint.setAntiAlias(true);
        tabBackPaint.setStyle(Paint.Style.FILL);
        tabBackPaint.setColor(tabBackground);

        sliderPaint = new Paint();
        sliderPaint.setAntiAlias(true);
        sliderPaint.setStyle(Paint.Style.FILL);
        sliderPaint.setColor(sliderColor);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(dividerColor);

        underlinePaint = new Paint();
        underlinePaint.setAntiAlias(true);
        underlinePaint.setStyle(Paint.Style.FILL);
        underlinePaint.setColor(underlineColor);
        underlinePaint.setStrokeWidth(1.0f);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        //加载布局
        drawUnderLine(pageSelect, 0.0f);
        changeTextColor(pageSelect);
    }

    /**
     * Titles come from the adapter by tab index, so the adapter must supply a title for each of
     * the tabCount tabs. The installed listener replaces any listener previously set this way.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.setOnPageChangeListener(getOnPageChangeListener());
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
            TextView view = (TextView) mLinearLayout.getChildAt(i);
            view.setText(pagerAdapter.getPageTitle(i));
        }
    }

    public void setViewPager(ViewPager viewPager, ArrayList<View> pagerViews) {
        mViewPager = viewPager;
        mViewPager.setOnPageChangeListener(getOnPageChangeListener());
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
            TextView view = (TextView) mLinearLayout.getChildAt(i);
            view.setText(pagerAdapter.getPageTitle(i));
        }
    }

    /**
     * Returns a new listener on each call; it reads and writes this view's pageSelect.
     */
    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only records the selection; the slider and colours are updated once scrolling
                // becomes idle.
                pageSelect = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { //offestPixels 表示滑动的偏移距离position位置
                // The slider follows the finger. For example, position 1 with offset 0.5, a tab
                // 100px wide and a left of 100 gives a slider at 150. A zero pixel offset is left
                // to the idle handler.
                if (positionOffsetPixels != 0) {
                    drawUnderLine(position, positionOffset);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Snaps the slider fully under the selected tab and recolours the tabs once motion
                // stops.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    drawUnderLine(pageSelect, 0.0f);
                    changeTextColor(pageSelect);
                }
            }
        };
    }

    /**
     * Sets every tab to gray, then the tab at position to the main colour. The list index matches
     * the child index because every child added in init is a TextView.
     */
    private void changeTextColor(int position) {
        ArrayList<TextView> viewArrayList = new ArrayList<TextView>();
        for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
            View view = mLinearLayout.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(getResources().getColor(R.color.gray));
                viewArrayList.add(((TextView) view));
            }
        }
        viewArrayList.get(position).setTextColor(getResources().getColor(R.color.mainColor));
    }

    /**
     * The slider takes the width of the tab at position and starts at its left edge plus the
     * scroll fraction of that width. Before layout both values are 0.
     */
    private void drawUnderLine(int position, float positionOffset) {
        sliderWidth = mLinearLayout.getChildAt(position).getWidth();
        scrollOffset = mLinearLayout.getChildAt(position).getLeft() + (positionOffset * sliderWidth);
        invalidate();
    }


    private OnClickListener buttonOnClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (onClickListener != null) {
                // The view id is the tab index set in init, so the listener receives the tab's
                // position.
                onClickListener.tabsButtonOnClick(v.getId(), v);

            }

            if (mViewPager != null) {
                // Moving the pager triggers the page-change listener, which updates pageSelect and
                // the slider.
                mViewPager.setCurrentItem(v.getId());
            }
        }
    };

    private TabsButtonOnClickListener onClickListener;

    public void setTabsButtonOnClickListener(TabsButtonOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface TabsButtonOnClickListener {
        void tabsButtonOnClick(int position, View v);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only pageSelect is added to the state the superclass saves.
        final Parcelable parcelable = super.onSaveInstanceState();
        TabsSaveState tabsSaveState = new TabsSaveState(parcelable);
        tabsSaveState.select = pageSelect;
        return tabsSaveState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state was produced by onSaveInstanceState above.
        TabsSaveState tabsSaveState = (TabsSaveState) state;
        super.onRestoreInstanceState(tabsSaveState.getSuperState());
        pageSelect = tabsSaveState.select;
        // Redraws the slider for the restored tab without waiting for the next layout.
        drawUnderLine(pageSelect, 0.0f);
    }

    /**
     * Writes the superclass state and then select; the Parcel constructor reads them back in that
     * same order.
     */
    static class TabsSaveState extends BaseSavedState {
        private int select;

        public TabsSaveState(Parcelable superState) {
            super(superState);
        }

        public TabsSaveState(Parcel in) {
            super(in);
            select = in.readInt();
        }

        @Override
        public int describeContents() {
            return super.describeContents();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(select);
        }

        /**
         * Lets the framework rebuild TabsSaveState objects from a Parcel.
         */
        public static final Creator<TabsSaveState> CREATOR = new Creator<TabsSaveState>() {
            @Override
            public TabsSaveState createFromParcel(Parcel in) {
                return new TabsSaveState(in);
            }

            @Override
            public TabsSaveState[] newArray(int size) {
                return new TabsSaveState[size];
            }
        };

    }


}
