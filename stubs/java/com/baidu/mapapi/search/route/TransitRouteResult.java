// Stand-in for the Baidu Search SDK's TransitRouteResult: a transit route answer (never given here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
