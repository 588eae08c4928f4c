// Stand-in for SmartRefreshLayout v1's RefreshLayout (com.scwang.smartrefresh.layout.api), which no
// registry here serves: the load-more side of the layout, as this project's callers use it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public interface RefreshLayout {
    /**
     * Setters return void in this stub; the library's RefreshLayout returns the layout itself from
     * them, for chaining.
     */
    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void setEnableLoadMore(boolean enabled);

    void setEnableAutoLoadMore(boolean enabled);

    /** Starts a load at once; false when load-more is off or a load is already running. */
    boolean autoLoadMore();

    void finishLoadMore();

    void finishLoadMore(boolean success);
}
