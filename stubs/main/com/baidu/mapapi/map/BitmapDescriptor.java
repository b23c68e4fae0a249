// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker icon handle; nothing draws it.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }

    public void recycle() {
    }
}
