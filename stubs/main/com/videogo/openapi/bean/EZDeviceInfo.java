// Stand-in for the EZVIZ (videogo) SDK's device details; no device answers here, so none is made.
package com.videogo.openapi.bean;

public class EZDeviceInfo {
}
