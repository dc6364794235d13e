/*
 * Supplies the shared RecyclerView plumbing for the list screens: it inflates one row layout, sets
 * the row-click listener again on each bind, and caches child views per row holder so repeated
 * lookups skip findViewById.
 */
package com.hb.gaokao.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base for the list adapters: subclasses give the row layout and bind one item; a click on the
 * whole row goes to the OnClickItemListener when one is set.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.VH> {

    /**
     * The list is kept as passed, not copied, so changes to it only show after a notify call on
     * the adapter.
     */
    protected List<T> data;
    protected Context context;
    private OnClickItemListener onClickItemListener;

    public BaseAdapter(List<T> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself;
        // parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // A new listener is set on every bind, so a recycled row reports the position it was last
        // bound to, not the one it was first made for.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets clicks;
                // with none set a click does nothing.
                if (onClickItemListener != null) {
                    onClickItemListener.onClickItem(position);
                }
            }
        });
        bindData(data.get(position), holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the data arrives.
        return data == null ? 0 : data.size();
    }

    protected abstract int getLayout();

    protected abstract void bindData(T item, VH vh, int position);

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onClickItem(int position);
    }

    public static class VH extends RecyclerView.ViewHolder {
        // 已查找过的子视图
        private final SparseArray<View> views = new SparseArray<>();

        public VH(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The cast is unchecked: asking for the wrong view type fails with a ClassCastException
         * where the result is used.
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V getViewById(int id) {
            // Each id is searched once and then served from the cache; an id not in the row caches
            // null, so it is searched again on the next call.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
