// Stand-in for the Baidu Search SDK's DrivingRouteLine: one driving route (none is ever found here).
package com.baidu.mapapi.search.route;

public class DrivingRouteLine {
}
