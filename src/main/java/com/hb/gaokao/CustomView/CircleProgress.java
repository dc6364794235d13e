/*
 * Draws a progress ring: a full background circle, with an arc on top that starts at 12 o'clock
 * and sweeps clockwise by progress × 3.6 degrees. Each setter changes one Paint or the clamped
 * progress and then calls invalidate, so onDraw always repaints from the current state.
 */
package com.hb.gaokao.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * 圆环进度：底环和从顶部顺时针画的进度弧，进度是 0 到 100 的百分数。颜色传颜色资源 id，宽度单位是像素。
 */
public class CircleProgress extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One rectangle reused on every draw instead of being allocated inside onDraw.
     */
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStyle(Paint.Style.STROKE);
        // Only the progress arc gets round caps; the background is a closed circle and has no
        // ends.
        progPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so setProgress(130) stores 100 and setProgress(-5) stores 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setProgColor(int colorRes) {
        // Takes a color resource id, not an ARGB value; passing a raw color int makes the resource
        // lookup throw.
        progPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setBackColor(int colorRes) {
        backPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setBackWidth(int width) {
        backPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgWidth(int width) {
        progPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the thicker stroke keeps both strokes inside the view: a 20px stroke
        // on a 200px view gives an oval from 10 to 190.
        float inset = Math.max(backPaint.getStrokeWidth(), progPaint.getStrokeWidth()) / 2;
        // Uses the smaller side, so in a view that isn't square the ring sits at the top-left and
        // is not centered.
        float size = Math.min(getWidth(), getHeight());
        oval.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // -90 degrees is straight up; progress 25 sweeps 90 degrees, ending at the 3 o'clock
        // position.
        canvas.drawArc(oval, -90, progress * 3.6f, false, progPaint);
    }
}
