/*
 * Draws a circle outline with a formatted time centred inside it, a fixed label one text line
 * above and another one line below. Attributes from the CountDownProgress styleable are copied
 * into static fields by the constructors. onMeasure sizes the view from the radius, the thicker
 * stroke and the padding. Each onDraw rebuilds the paints from those fields and draws. setTime is
 * the only per-instance input; it stores the value that Utils.generateTime formats and asks for a
 * redraw.
 */
package com.z2760165268.nfm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.util.Utils;

/**
 * Desc:自定义圆形进度条（满圆形，游标颜色）
 */
public class StopCountDownProgress extends View {
    private Context context;

    /**
     * These paints are static and are recreated by setPaint at the start of every onDraw, so they
     * always reflect the static settings at draw time.
     */
    private static Paint defaultCriclePaint;
    private static Paint progressPaint;
    private static Paint textPaint;
    private static Paint textPaint2;
    private static Paint textPaint3;

    private static float currentAngle;

    /**
     * 默认空心圆默认半径大小
     */
    private static int defaultCircleRadius = 200;
    /**
     * 默认实心圆颜色
     */
    private static int defaultCircleSolideColor = Color.BLUE;
    /**
     * 默认空心圆边框颜色
     */
    private static int defaultCircleStrokeColor = Color.BLUE;
    /**
     * 默认空心圆边框宽度
     */
    private static int defaultCircleStrokeWidth = 8;
    /**
     * 进度条默认颜色和宽度
     */
    private static int progressColor = Color.RED;
    /**
     * Like the other settings here, this is static: a value read from one view's attributes
     * applies to every instance drawn afterwards.
     */
    private static int progressWidth = 8;

    /**
     * 文本默认颜色和字体大小
     */
    private static int textColor = Color.BLACK;
    private static int textColor2 = Color.GRAY;
    /**
     * The one- and two-argument constructors set this to 16dp in pixels; the three-argument
     * constructor keeps the current static value unless the textSize attribute is given.
     */
    private static float textSize = 30;

    private static int mStartSweepValue = -90;

    private static long countdownTime;
    private static long textDesc;
    /**
     * Per-instance value shown in the centre after formatting with Utils.generateTime; it is 0
     * until setTime is called.
     */
    private long  myTime;

    /**
     * invalidate schedules onDraw, which formats the new value again, so no text is cached here.
     */
    public void setTime(long myTime) {
        this.myTime = myTime;
        invalidate();
    }
    /**
     * No attributes are read here, so the static settings keep whatever defaults or earlier
     * instances left in them.
     */
    public StopCountDownProgress(Context context) {
        super(context);
        textSize = Utils.dpToPx(context, 16);
        this.context = context;
    }

    public StopCountDownProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = Utils.dpToPx(context, 16);
        this.context = context;
        // Only attributes actually present in the layout are visited by the index loop. Each
        // getter falls back to the current static value, so absent attributes leave the settings
        // unchanged.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CountDownProgress);
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            // startAngle, countdownTime, textDesc and textColor2 are ignored.
            switch (attr) {
                case R.styleable.CountDownProgress_circleRadius:
                    // getDimension returns float pixels and the cast truncates: for example,
                    // 100.7px becomes a radius of 100.
                    defaultCircleRadius = (int) a.getDimension(attr, defaultCircleRadius);
                    break;
                case R.styleable.CountDownProgress_circleSolidColor:
                    defaultCircleSolideColor = a.getColor(attr, defaultCircleSolideColor);
                    break;
                case R.styleable.CountDownProgress_circleStrokeColor:
                    defaultCircleStrokeColor = a.getColor(attr, defaultCircleStrokeColor);
                    break;
                case R.styleable.CountDownProgress_circleStrokeWidth:
                    defaultCircleStrokeWidth = (int) a.getDimension(attr, defaultCircleStrokeWidth);
                    break;
                case R.styleable.CountDownProgress_progressColor:
                    progressColor = a.getColor(attr, progressColor);
                    break;
                case R.styleable.CountDownProgress_progressWidth:
                    progressWidth = (int) a.getDimension(attr, progressWidth);
                    break;
                case R.styleable.CountDownProgress_textColor:
                    textColor = a.getColor(attr, textColor);
                    break;
                case R.styleable.CountDownProgress_textSize:
                    textSize = (int) a.getDimension(attr, textSize);
                    break;
                default:
                    break;
            }
        }
        // Returns the TypedArray to the framework's pool; it must come after the loop, since the
        // array cannot be read once recycled.
        a.recycle();
    }

    /**
     * Reads the same attributes as the two-argument constructor but does not first reset textSize
     * to 16dp.
     */
    public StopCountDownProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CountDownProgress);
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.CountDownProgress_circleRadius:
                    defaultCircleRadius = (int) a.getDimension(attr, defaultCircleRadius);
                    break;
                case R.styleable.CountDownProgress_circleSolidColor:
                    defaultCircleSolideColor = a.getColor(attr, defaultCircleSolideColor);
                    break;
                case R.styleable.CountDownProgress_circleStrokeColor:
                    defaultCircleStrokeColor = a.getColor(attr, defaultCircleStrokeColor);
                    break;
                case R.styleable.CountDownProgress_circleStrokeWidth:
                    defaultCircleStrokeWidth = (int) a.getDimension(attr, defaultCircleStrokeWidth);
                    break;
                case R.styleable.CountDownProgress_progressColor:
                    progressColor = a.getColor(attr, progressColor);
                    break;
                case R.styleable.CountDownProgress_progressWidth:
                    progressWidth = (int) a.getDimension(attr, progressWidth);
                    break;
                case R.styleable.CountDownProgress_textColor:
                    textColor = a.getColor(attr, textColor);
                    break;
                case R.styleable.CountDownProgress_textSize:
                    textSize = (int) a.getDimension(attr, textSize);
                    break;
                default:
                    break;
            }
        }
        a.recycle();
    }

    /**
     * Builds fresh Paint objects from the static settings. The three text paints share textSize,
     * so line heights measured with one of them fit the others.
     */
    private void setPaint() {
        defaultCriclePaint = new Paint();
        defaultCriclePaint.setAntiAlias(true);
        defaultCriclePaint.setDither(true);
        defaultCriclePaint.setStyle(Paint.Style.STROKE);
        defaultCriclePaint.setStrokeWidth(defaultCircleStrokeWidth);
        defaultCriclePaint.setColor(defaultCircleStrokeColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(textSize);

        textPaint2 = new Paint();
        textPaint2.setAntiAlias(true);
        textPaint2.setDither(true);
        textPaint2.setStyle(Paint.Style.FILL);
        textPaint2.setColor(Color.GRAY);
        textPaint2.setTextSize(textSize);

        textPaint3 = new Paint();
        textPaint3.setAntiAlias(true);
        textPaint3.setDither(true);
        textPaint3.setStyle(Paint.Style.FILL);
        textPaint3.setColor(Color.GRAY);
        textPaint3.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Calling setPaint here makes any change to the static settings visible on the next draw.
        setPaint();
        canvas.save();
        // After shifting by the padding and half the thicker stroke (as onMeasure leaves room for),
        // the circle's bounding square starts at (0,0) and its centre is at (radius, radius).
        float half = Math.max(defaultCircleStrokeWidth, progressWidth) / 2f;
        canvas.translate(getPaddingLeft() + half, getPaddingTop() + half);
        canvas.drawCircle(defaultCircleRadius, defaultCircleRadius, defaultCircleRadius, defaultCriclePaint);
        // Subtracting half the measured width from the radius centres the text horizontally on the
        // circle's centre.
        float width = textPaint.measureText(Utils.generateTime(myTime));
        // ascent is negative, so this is usually negative: for example, ascent -28 and descent 8
        // give -10. Drawing at radius - (-10) = radius + 10 puts the glyphs' vertical middle on
        // the centre.
        float baseline = (textPaint.descent()+textPaint.ascent())/2;
        canvas.drawText(Utils.generateTime(myTime),defaultCircleRadius-width/2,defaultCircleRadius-baseline,textPaint);
        String str = "充电时间";
        float width2 = textPaint3.measureText(str);
        // Shifted up by one line height (descent - ascent, 36 in the example above). Measuring
        // with textPaint3 and drawing with textPaint2 works because both have the same size.
        canvas.drawText(str,defaultCircleRadius-width2/2,defaultCircleRadius-baseline-(textPaint.descent()-textPaint.ascent()),textPaint2);
        String str2 = "已结束";
        float width3 = textPaint2.measureText(str2);
        // Mirrors the label above, shifted down by the same one-line height.
        canvas.drawText("已结束",defaultCircleRadius-width3/2,defaultCircleRadius-baseline+(textPaint.descent()-textPaint.ascent()),textPaint2);

        // Undoes the translate so that later drawing on this canvas is not offset.
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any mode other than EXACTLY, including AT_MOST, is replaced by an exact size computed
        // here, so a parent's upper limit is not applied.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Half the stroke lies outside the circle on each side, so the total extra width is one
        // stroke width. For example, radius 200 with strokes of 8 gives 408px plus padding.
        int maxWidth = Math.max(defaultCircleStrokeWidth, progressWidth);
        int width;
        int height;
        if (widthMode != MeasureSpec.EXACTLY) {
            width = getPaddingLeft() + (defaultCircleRadius * 2 + maxWidth) + getPaddingRight();
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            height = getPaddingTop() + (defaultCircleRadius * 2 + maxWidth) + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
