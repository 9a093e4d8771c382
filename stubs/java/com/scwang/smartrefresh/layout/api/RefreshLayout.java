// Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh.layout.api),
// which no reachable registry serves. The app only receives it as the listener argument.
package com.scwang.smartrefresh.layout.api;

/** The refresh layout handed to refresh and load-more listeners. */
public interface RefreshLayout {
}
