/*
 * A vertical-by-default linear layout manager whose layout pass catches an
 * IndexOutOfBoundsException from the superclass, so the pass is abandoned without rethrowing it.
 */
package com.hb.gaokao.CustomView;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XLinearLayoutManager extends LinearLayoutManager {

    public XLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Layout against inconsistent adapter data is silently skipped
        }
    }
}
