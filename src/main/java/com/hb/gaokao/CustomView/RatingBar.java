package com.hb.gaokao.CustomView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 院校评分的星级（满分 5 星，可半星）。
 */
public class RatingBar extends android.widget.RatingBar {

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        setRating(star);
    }
}
