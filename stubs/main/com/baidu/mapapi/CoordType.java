// Stand-in for the Baidu map SDK's CoordType (coordinate system names).
package com.baidu.mapapi;

public enum CoordType { BD09LL }
