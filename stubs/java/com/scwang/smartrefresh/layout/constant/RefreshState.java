// Stand-in replacement for SmartRefreshLayout 1.x (not served by any registry; only the 2.x kernel is):
// the states a header is told about.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing
}
