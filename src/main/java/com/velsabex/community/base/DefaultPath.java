/*
 * Holds two default image paths as mutable, shared static strings.
 */
package com.velsabex.community.base;

/**
 * 对应的path方式默认路径
 */

public class DefaultPath {
    public static  String brandImageUrl   = "assets://images/car.png";
    public static  String  helpCarPicUrl = "images/help_car.png";
}
