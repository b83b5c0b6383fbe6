// Stand-in replacement for SmartRefreshLayout 1.x (not served by any registry; only the 2.x kernel is):
// the handle a header receives in onInitialized (the app's header does not use it).
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
