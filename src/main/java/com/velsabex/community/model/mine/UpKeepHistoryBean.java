/*
 * Describes one maintenance record as a Serializable bean. It holds appointment data, inspector
 * details, content, a total amount and a list of nested media entries. The nested
 * CboImgCheckListBean is a static Serializable class, so serializing a record also writes each
 * list entry. Accessors use an uppercase C after get or set (getCTimeSlot for cTimeSlot), unlike
 * NewCarGoodsBean.
 */
package com.velsabex.community.model.mine;

import java.io.Serializable;
import java.util.List;

/**
 * 保养历史
 */
public class UpKeepHistoryBean implements Serializable {

    private String cAppointmentDate;
    private String cAdviceContent;
    /**
     * An int, so it reads 0 when never set rather than null. The other identifiers here are
     * Strings.
     */
    private int cId;
    private String cOrderId;
    private String cInspectorName;
    private String cInspectorPhone;
    private String content;
    /**
     * The total is kept as text with no arithmetic here; it is not computed from the nested list.
     */
    private String sumAmount;
    /**
     * Stored and returned by reference; its elements must stay serializable for the whole record
     * to serialize.
     */
    private List<CboImgCheckListBean> cboImgCheckList;
    private String number;
    private String workerId;
    private String cTimeSlot;

    public String getCTimeSlot() {
        return cTimeSlot;
    }

    public void setCTimeSlot(String cTimeSlot) {
        this.cTimeSlot = cTimeSlot;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getCInspectorPhone() {
        return cInspectorPhone;
    }

    public void setCInspectorPhone(String cInspectorPhone) {
        this.cInspectorPhone = cInspectorPhone;
    }

    public String getCAppointmentDate() {
        return cAppointmentDate;
    }

    public void setCAppointmentDate(String cAppointmentDate) {
        this.cAppointmentDate = cAppointmentDate;
    }

    public String getCAdviceContent() {
        return cAdviceContent;
    }

    public void setCAdviceContent(String cAdviceContent) {
        this.cAdviceContent = cAdviceContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSumAmount() {
        return sumAmount;
    }

    public void setSumAmount(String sumAmount) {
        this.sumAmount = sumAmount;
    }

    /**
     * Returns the primitive cId, which is 0 before setCId is called.
     */
    public int getCId() {
        return cId;
    }

    public void setCId(int cId) {
        this.cId = cId;
    }

    public String getCOrderId() {
        return cOrderId;
    }

    public void setCOrderId(String cOrderId) {
        this.cOrderId = cOrderId;
    }

    public String getCInspectorName() {
        return cInspectorName;
    }

    public void setCInspectorName(String cInspectorName) {
        this.cInspectorName = cInspectorName;
    }

    public List<CboImgCheckListBean> getCboImgCheckList() {
        return cboImgCheckList;
    }

    public void setCboImgCheckList(List<CboImgCheckListBean> cboImgCheckList) {
        this.cboImgCheckList = cboImgCheckList;
    }

    /**
     * Declared static, so an entry holds no hidden reference to an enclosing record and can be
     * serialized or built on its own.
     */
    public static class CboImgCheckListBean implements Serializable {

        private int id;
        private String cMediaPath;
        /**
         * cType is an int and cMediaType a String; the class does not relate the two.
         */
        private int cType;
        private String cMediaType;
        /**
         * Repeats the outer record's cOrderId field name, but nothing copies the value or checks
         * that they match.
         */
        private String cOrderId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCMediaPath() {
            return cMediaPath;
        }

        public void setCMediaPath(String cMediaPath) {
            this.cMediaPath = cMediaPath;
        }

        public int getCType() {
            return cType;
        }

        public void setCType(int cType) {
            this.cType = cType;
        }

        public String getCMediaType() {
            return cMediaType;
        }

        public void setCMediaType(String cMediaType) {
            this.cMediaType = cMediaType;
        }

        public String getCOrderId() {
            return cOrderId;
        }

        public void setCOrderId(String cOrderId) {
            this.cOrderId = cOrderId;
        }
    }
}
