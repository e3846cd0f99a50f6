/*
 * Draws a ring: a light-grey full circle, with a dark-grey round-capped arc over it whose sweep is
 * progress/max of 360 degrees. Setters store the values and call invalidate, and onDraw recomputes
 * the geometry from the current size and padding on every pass.
 */
package com.fenvarix.bemedispa.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress ring (My Path score): a grey track with an arc from the top, clockwise, for
 * progress out of max.
 */
public class CircleSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public CircleSeekBar(Context context) {
        super(context);
        init();
    }

    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The stroke is 10 dp converted to pixels, so the ring is equally thick on every screen
        // density. Both paints share it, which keeps the arc exactly over the track.
        float stroke = 10 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.DKGRAY);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * Sets the progress, kept between 0 and max.
     */
    public void setProgress(int progress) {
        // The clamp uses the max in force at call time. For example, with max 100,
        // setProgress(130) stores 100 and setProgress(-5) stores 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke width because a stroke is centred on its path;
        // without the inset, the outer half of the ring would be clipped at the view edge.
        float half = trackPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        if (max > 0 && progress > 0) {
            // The arc starts at -90 degrees, the top, and sweeps clockwise; 25 of 100 gives 360 *
            // 25 / 100 = 90 degrees, ending at three o'clock. The max > 0 test avoids dividing by
            // zero.
            canvas.drawArc(oval, -90, 360f * progress / max, false, progressPaint);
        }
    }
}
