package com.hb.gaokao.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * Filter grid of the education levels.
 */
public class SwitchEducationAdapter extends SwitchFilterAdapter {

    /**
     * Selection is kept by position in the education list.
     */
    public SwitchEducationAdapter(List<String> data, Context context) {
        super(data, context);
    }
}
