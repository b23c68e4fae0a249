// Stand-in for the EZVIZ (videogo) SDK's record file on a device (a device: none is found here).
package com.videogo.openapi.bean;

public class EZDeviceRecordFile {
}
