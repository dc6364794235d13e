/* Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh.layout), which no Maven registry serves: only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as handed to load-more listeners and returned by its setters.
 */
public interface RefreshLayout {

    /** Ends the current load-more so the next scroll to the end can ask again. */
    RefreshLayout finishLoadMore();
}
