// Stand-in for the Baidu Search SDK's WalkingRouteResult: a walking route answer (never given here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
