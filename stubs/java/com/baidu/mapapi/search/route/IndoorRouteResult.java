// Stand-in for the Baidu Search SDK's IndoorRouteResult: an indoor route answer (never given here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
