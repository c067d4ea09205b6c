// Stand-in for SmartRefreshLayout 1.0.x's SpinnerStyle: how a header or footer moves (the stand-in's plain layout ignores it).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle { Translate }
