package com.hb.gaokao.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * Filter grid of the rank levels (985, 211).
 */
public class SwitchLevelAdapter extends SwitchFilterAdapter {

    /**
     * Selection is kept by position in the level list.
     */
    public SwitchLevelAdapter(List<String> data, Context context) {
        super(data, context);
    }
}
