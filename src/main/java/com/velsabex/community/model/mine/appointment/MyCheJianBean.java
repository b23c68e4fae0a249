/*
 * Holds a name, a token and two device fields as strings, with no checks on any value.
 */
package com.velsabex.community.model.mine.appointment;

/**
 * 车间视频
 */
public class MyCheJianBean {
    private String name;
    private String token;
    private String cDeviceSerial;
    private String cChannelNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * These accessors keep the field's lowercase first letter, as getcDeviceSerial and
     * getcChannelNo; renaming them changes the property names that JavaBeans naming derives from
     * getters.
     */
    public String getcDeviceSerial() {
        return cDeviceSerial;
    }

    public void setcDeviceSerial(String cDeviceSerial) {
        this.cDeviceSerial = cDeviceSerial;
    }

    public String getcChannelNo() {
        return cChannelNo;
    }

    public void setcChannelNo(String cChannelNo) {
        this.cChannelNo = cChannelNo;
    }
}
