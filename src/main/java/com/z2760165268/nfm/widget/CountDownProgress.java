/*
 * Ring that fills clockwise over a set duration while showing the elapsed time and a label at its
 * centre. setCountdownTime must come before startCountDownTime, which runs a linear ValueAnimator
 * from 0 to 1 whose updates write fraction and myTime and trigger a redraw. onDraw reads only
 * those two fields, so it shows whatever the latest frame left. stopAnimatior cancels the run
 * without calling back, and onMeasure sizes the view to the ring plus its strokes and padding.
 */
package com.z2760165268.nfm.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.util.Utils;

/**
 * Desc:充电倒计时圆形进度条，中间显示已充电时间
 */
public class CountDownProgress extends View {

    /**
     * Pixel defaults for when the layout omits an attribute; dimension attributes come back as
     * pixels and are cut to int.
     */
    private int circleRadius = 200;
    private int circleStrokeColor = Color.BLUE;
    private int circleStrokeWidth = 8;
    private int progressColor = Color.RED;
    private int progressWidth = 8;
    private int textColor = Color.BLACK;
    private float textSize;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    /** 总时长 */
    private long countdownTime;
    /** 已充电时间 */
    private long myTime;
    /**
     * Share of the run done, 0 to 1; the drawn sweep is 360 times this.
     */
    private float fraction;
    /**
     * The running animator, or null once it has ended or been stopped.
     */
    private ValueAnimator animator;

    public CountDownProgress(Context context) {
        this(context, null);
    }

    public CountDownProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = Utils.dpToPx(context, 16);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownProgress);
        // Loops over only the attributes actually set, so every other field keeps its default.
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.CountDownProgress_circleRadius:
                    circleRadius = (int) a.getDimension(attr, circleRadius);
                    break;
                case R.styleable.CountDownProgress_circleStrokeColor:
                    circleStrokeColor = a.getColor(attr, circleStrokeColor);
                    break;
                case R.styleable.CountDownProgress_circleStrokeWidth:
                    circleStrokeWidth = (int) a.getDimension(attr, circleStrokeWidth);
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
                    textSize = a.getDimension(attr, textSize);
                    break;
                default:
                    break;
            }
        }
        a.recycle();

        // The paints take these values once here, after the attributes are read.
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(circleStrokeWidth);
        circlePaint.setColor(circleStrokeColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        labelPaint.setColor(Color.GRAY);
        labelPaint.setTextSize(textSize);
    }

    /**
     * The duration is taken when a run starts; a change mid-run alters only the elapsed time that
     * later frames compute.
     */
    public void setCountdownTime(long countdownTime) {
        this.countdownTime = countdownTime;
    }

    public long getMyTime() {
        return myTime;
    }

    /**
     * 开始计时，进度走完一圈时回调 countdownFinished
     */
    public void startCountDownTime(final OnCountdownFinishListener listener) {
        // Cancels any earlier run so only one animator writes fraction and myTime.
        stopAnimatior();
        myTime = 0;
        fraction = 0;
        final ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(countdownTime);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                // Linear timing keeps this in step with real time: countdownTime 60000 at fraction
                // 0.25 gives 15000.
                myTime = (long) (fraction * countdownTime);
                invalidate();
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel too; this flag stops a
            // cancelled run from filling the ring and calling the listener.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // Cleared before the callback, so a listener that starts a new run finds no old
                // animator to cancel.
                animator = null;
                // Sets the exact totals so the ring closes and the time shows the full duration,
                // whatever rounding the last frame had.
                myTime = countdownTime;
                fraction = 1;
                invalidate();
                if (listener != null) {
                    listener.countdownFinished();
                }
            }
        });
        animator = anim;
        anim.start();
    }

    /**
     * 停止计时，不回调
     */
    public void stopAnimatior() {
        if (animator != null) {
            ValueAnimator anim = animator;
            // The field is emptied before cancel, so it is already null when the cancel and end
            // callbacks run.
            animator = null;
            anim.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // Insets by half the thicker stroke so strokes centred on the radius stay inside; radius
        // 200 with strokes 8 and 12 gives half 6, centre (206, 206).
        float half = Math.max(circleStrokeWidth, progressWidth) / 2f;
        canvas.drawCircle(circleRadius + half, circleRadius + half, circleRadius, circlePaint);
        arcRect.set(half, half, half + circleRadius * 2, half + circleRadius * 2);
        // Starts at the top (-90°) and sweeps clockwise; fraction 0.5 reaches the bottom at 180°.
        canvas.drawArc(arcRect, -90, 360 * fraction, false, progressPaint);

        String time = Utils.generateTime(myTime);
        float lineHeight = textPaint.descent() - textPaint.ascent();
        // Ascent is negative, so subtracting half of descent plus ascent puts the text's middle on
        // the ring's centre.
        float baseline = circleRadius + half - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(time, circleRadius + half - textPaint.measureText(time) / 2, baseline, textPaint);
        String label = "充电时间";
        // The label sits one text line above the time.
        canvas.drawText(label, circleRadius + half - labelPaint.measureText(label) / 2, baseline - lineHeight, labelPaint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Diameter plus the thicker stroke, matching the inset onDraw uses on both sides; 200 and
        // 12 give 412.
        int size = circleRadius * 2 + Math.max(circleStrokeWidth, progressWidth);
        // An AT_MOST or UNSPECIFIED spec is replaced by this exact size, even when the parent's
        // limit is smaller.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(getPaddingLeft() + size + getPaddingRight(), MeasureSpec.EXACTLY);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getPaddingTop() + size + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnCountdownFinishListener {
        void countdownFinished();
    }
}
