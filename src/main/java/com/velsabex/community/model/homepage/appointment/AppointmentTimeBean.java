/*
 * Serializable data holder for appointment time options: a list of time_type strings plus a
 * SlotTimeBean that groups TimeBean slots into three lists, xiaWu, shangWu and wanShang. There is
 * no logic here. Setters store, and getters return, the same list references, so a caller that
 * edits a returned list changes the bean itself. Every nested class is static and Serializable, so
 * the whole graph can be serialized as long as the stored lists can be.
 */
package com.velsabex.community.model.homepage.appointment;

import java.io.Serializable;
import java.util.List;

public class AppointmentTimeBean implements Serializable {

    /**
     * Null until set, so callers must check it before reaching the slot lists.
     */
    private SlotTimeBean slot_time;
    private List<String> time_type;

    public List<String> getTime_type() {
        return time_type;
    }

    public void setTime_type(List<String> time_type) {
        this.time_type = time_type;
    }

    public SlotTimeBean getSlot_time() {
        return slot_time;
    }

    public void setSlot_time(SlotTimeBean slot_time) {
        this.slot_time = slot_time;
    }

    /**
     * Each of the three lists may be null or empty on its own; nothing here fills in a missing
     * one.
     */
    public static class SlotTimeBean implements Serializable {
        private List<TimeBean> xiaWu;
        private List<TimeBean> shangWu;
        private List<TimeBean> wanShang;


        public List<TimeBean> getXiaWu() {
            return xiaWu;
        }

        public void setXiaWu(List<TimeBean> xiaWu) {
            this.xiaWu = xiaWu;
        }

        public List<TimeBean> getShangWu() {
            return shangWu;
        }

        public void setShangWu(List<TimeBean> shangWu) {
            this.shangWu = shangWu;
        }

        public List<TimeBean> getWanShang() {
            return wanShang;
        }

        public void setWanShang(List<TimeBean> wanShang) {
            this.wanShang = wanShang;
        }

        public static class TimeBean implements Serializable {

            private int logicid; //逻辑ID，选择时间点后使用时，回传给后台

            private String timeslot;//时间段

            /**
             * These two counts are kept as strings, unlike the int fields, so a caller comparing
             * them has to parse them first.
             */
            private String mintime;//可预约数
            private String maxtime;//总预约数
            /**
             * An int field reads 0 when never set, so an unset discount reads as the no-discount
             * value.
             */
            private int discount;//优惠 （0：无，1：有）

            private int type;

            private int workStationNum; //工位数
            /**
             * An unset status reads 0, which the field comment treats as not bookable; only an
             * explicit 1 marks a slot as bookable.
             */
            private int status; //（1：可预约，0：不可预约）
            private int timetype;

            public int getLogicid() {
                return logicid;
            }

            public void setLogicid(int logicid) {
                this.logicid = logicid;
            }

            public String getTimeslot() {
                return timeslot;
            }

            public void setTimeslot(String timeslot) {
                this.timeslot = timeslot;
            }

            public String getMintime() {
                return mintime;
            }

            public void setMintime(String mintime) {
                this.mintime = mintime;
            }

            public String getMaxtime() {
                return maxtime;
            }

            public void setMaxtime(String maxtime) {
                this.maxtime = maxtime;
            }

            public int getDiscount() {
                return discount;
            }

            public void setDiscount(int discount) {
                this.discount = discount;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getWorkStationNum() {
                return workStationNum;
            }

            public void setWorkStationNum(int workStationNum) {
                this.workStationNum = workStationNum;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getTimetype() {
                return timetype;
            }

            public void setTimetype(int timetype) {
                this.timetype = timetype;
            }
        }
    }
}
