/*
 * Carries the fields of a video-intercom call signal and exposes them through getters only. The
 * fields are private and there are no setters or constructor arguments, so values can only be set
 * by reflection, for example by a JSON parser.
 */
package com.hikvision.cloud.sdk.core;

/**
 * Description: 可视对讲呼叫信令信息,各字段原样作为表单参数发送
 */
public class TalkCallInfo {

    /**
     * Any field left null is dropped if it is passed to FormBody.Builder.param(String, String).
     */
    private String deviceSerial; // 设备序列号
    private String roomNum; // 房间号
    private String callId; // 呼叫ID
    private String periodNumber; // 期号
    private String buildingNumber; // 楼号
    private String unitNumber; // 单元号
    private String floorNumber; // 层号
    private String devIndex; // 设备序号
    private String unitType; // 设备类型

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public String getCallId() {
        return callId;
    }

    public String getPeriodNumber() {
        return periodNumber;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    public String getDevIndex() {
        return devIndex;
    }

    public String getUnitType() {
        return unitType;
    }
}
