/*
 * Paints five stars side by side. Each is drawn first in grey, then again in orange clipped to its
 * filled fraction, so a rating of 3.5 fills three stars and the left half of the fourth. setStar
 * clamps the rating and invalidates. For each slot, onDraw rebuilds the shared star Path through
 * starPath before drawing it.
 */
package com.hb.gaokao.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 五颗星的评分条：setStar(3.5f) 把前三颗半涂成橙色，其余为灰色。
 */
public class RatingBar extends View {

    private static final int STARS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One Path reused for every star; starPath resets it and traces it again at each slot.
     */
    private final Path star = new Path();
    private float rating;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        // Clamped to 0..5, so setStar(7) shows five full stars and a negative value shows none.
        rating = Math.max(0, Math.min(STARS, star));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A star's size is the smaller of the height and a fifth of the width: a 500×60 view gives
        // 60px stars and leaves 200px empty on the right.
        float size = Math.min(getHeight(), getWidth() / (float) STARS);
        for (int i = 0; i < STARS; i++) {
            float left = i * size;
            starPath(left, size);
            paint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(star, paint);
            // 只涂到评分所在的位置，半颗星画半颗
            float filled = Math.max(0, Math.min(1, rating - i));
            if (filled > 0) {
                // save and restore limit the clip to this star, so the next slot draws unclipped.
                canvas.save();
                canvas.clipRect(left, 0, left + size * filled, size);
                paint.setColor(Color.parseColor("#EC7347"));
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void starPath(float left, float size) {
        star.reset();
        float centerX = left + size / 2;
        float centerY = size / 2;
        for (int point = 0; point < 10; point++) {
            // Ten vertices 36 degrees apart, alternating outer and inner points, starting straight
            // up at -π/2.
            double angle = Math.PI * point / 5 - Math.PI / 2;
            // An outer radius of 0.45 of the size leaves a margin inside the slot; the inner 0.2
            // sets how deep the points are cut.
            float radius = point % 2 == 0 ? size * 0.45f : size * 0.2f;
            float x = centerX + (float) (radius * Math.cos(angle));
            float y = centerY + (float) (radius * Math.sin(angle));
            if (point == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
