// Stand-in replacement for SmartRefreshLayout 1.x (not served by any registry; only the 2.x kernel is):
// how a header moves: Translate moves with the content, FixedBehind stays put behind it.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, FixedBehind
}
