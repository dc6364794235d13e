/* Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout (com.scwang.smartrefresh.layout), which no Maven registry serves: only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Wraps scrolling content and fires load-more once when the user scrolls it to its end. The
 * scrolling view is the first RecyclerView, NestedScrollView or ScrollView found inside. Load-more
 * does not fire again until finishLoadMore is called. There is no pull-to-refresh.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnLoadMoreListener loadMoreListener;
    // True from the moment load-more fires until finishLoadMore.
    private boolean loading;
    private View scrollingView;
    private int lastScrollY;

    // A plain ScrollView has no scroll listener before API 23, so it is watched through the
    // window's scroll notifications instead.
    private final ViewTreeObserver.OnScrollChangedListener scrollChanged = () -> {
        int scrollY = scrollingView.getScrollY();
        onScrolled(scrollY, lastScrollY);
        lastScrollY = scrollY;
    };

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pull-to-refresh does not exist in this stand-in, so it is always off whatever is passed. */
    public RefreshLayout setEnableRefresh(boolean enabled) {
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    /** As finishLoadMore(); whether the load succeeded makes no difference here. */
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrollingView == null) {
            scrollingView = findScrollingView(this);
            if (scrollingView instanceof RecyclerView) {
                ((RecyclerView) scrollingView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        // dy is 0 for the callbacks RecyclerView sends after a layout pass, so
                        // only a real downward scroll counts.
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            loadMore();
                        }
                    }
                });
            } else if (scrollingView instanceof NestedScrollView) {
                ((NestedScrollView) scrollingView).setOnScrollChangeListener(
                        (NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> onScrolled(y, oldY));
            }
        }
        if (scrollingView instanceof ScrollView) {
            lastScrollY = scrollingView.getScrollY();
            getViewTreeObserver().addOnScrollChangedListener(scrollChanged);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scrollingView instanceof ScrollView) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollChanged);
        }
        super.onDetachedFromWindow();
    }

    // For views that scroll by scrollY: fires when a downward move reaches the bottom.
    private void onScrolled(int scrollY, int oldScrollY) {
        if (scrollY > oldScrollY && !scrollingView.canScrollVertically(1)) {
            loadMore();
        }
    }

    private void loadMore() {
        if (loading || loadMoreListener == null) {
            return;
        }
        loading = true;
        loadMoreListener.onLoadMore(this);
    }

    private static View findScrollingView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView || child instanceof NestedScrollView || child instanceof ScrollView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findScrollingView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
