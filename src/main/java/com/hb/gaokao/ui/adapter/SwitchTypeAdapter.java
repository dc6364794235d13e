package com.hb.gaokao.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * Filter grid of the college types.
 */
public class SwitchTypeAdapter extends SwitchFilterAdapter {

    /**
     * Selection is kept by position in the type list.
     */
    public SwitchTypeAdapter(List<String> data, Context context) {
        super(data, context);
    }
}
