// Stand-in for the Baidu search SDK's BikingRouteResult (the app only receives it; always not found).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
