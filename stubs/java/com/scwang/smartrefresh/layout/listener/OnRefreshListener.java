// Stand-in replacement for SmartRefreshLayout 1.x (not served by any registry; only the 2.x kernel is):
// called when a pull (or autoRefresh) starts a refresh.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
