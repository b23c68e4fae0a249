// Stand-in for the EZVIZ (videogo) SDK's record file in the EZVIZ cloud (none is found here).
package com.videogo.openapi.bean;

public class EZCloudRecordFile {
}
