// Stand-in for the Baidu Search SDK's MassTransitRouteResult: a mass-transit route answer (never given here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
