// Stand-in for the Baidu Map SDK's OverlayOptions: the description of an overlay to add.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
