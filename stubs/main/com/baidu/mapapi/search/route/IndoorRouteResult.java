// Stand-in for the Baidu search SDK's IndoorRouteResult (the app only receives it; always not found).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
