/*
 * Plain holder for one adviser offered for an appointment: a name, an erpkey and that adviser's
 * list of slot strings.
 */
package com.velsabex.community.model.homepage.item;

import java.util.List;

public class AppointmentAdviserBean {

    private String employeeName;
    private String employeeErpkey;
    /**
     * Null until set; unlike the Serializable beans, this class cannot go through Java
     * serialization.
     */
    private List<String> slotList;

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getEmployeeErpkey() {
        return employeeErpkey;
    }

    public void setEmployeeErpkey(String employeeErpkey) {
        this.employeeErpkey = employeeErpkey;
    }

    public List<String> getSlotList() {
        return slotList;
    }

    public void setSlotList(List<String> slotList) {
        this.slotList = slotList;
    }
}
