// Stand-in for the Baidu Search SDK's BikingRouteResult: a biking route answer (never given here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
