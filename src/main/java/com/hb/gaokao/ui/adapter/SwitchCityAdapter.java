/*
 * Adds nothing to SwitchFilterAdapter; the province grid inherits its toggle selection and
 * listener unchanged.
 */
package com.hb.gaokao.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * Filter grid of the provinces.
 */
public class SwitchCityAdapter extends SwitchFilterAdapter {

    public SwitchCityAdapter(List<String> data, Context context) {
        super(data, context);
    }
}
