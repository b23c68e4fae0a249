/*
 * Holds the base lookup data for car insurance as four lists of name and value pairs. Each list
 * has its own nested element class, but all four classes have the same two string fields, so code
 * that treats them alike must still name each type. The lists are stored and returned as given, so
 * a list that was never set stays null rather than empty.
 */
package com.velsabex.community.model.homepage.insured;

import java.util.List;

/**
 * 车险基础数据（证件类型）
 */
public class InsuredBasicsBean {
    /**
     * Null until set; a caller that loops over it must check for null first.
     */
    private List<CertificateTypeListBean> certificateTypeList;
    /**
     * The One, Two and Three lists have no link to each other in this class; which list serves
     * which form is decided by the caller.
     */
    private List<CertificateTypeListOneBean> certificateTypeListOne;
    private List<CertificateTypeListTwoBean> certificateTypeListTwo;
    private List<CertificateTypeListThreeBean> certificateTypeListThree;

    public List<CertificateTypeListBean> getCertificateTypeList() {
        return certificateTypeList;
    }

    public void setCertificateTypeList(List<CertificateTypeListBean> certificateTypeList) {
        this.certificateTypeList = certificateTypeList;
    }

    public List<CertificateTypeListOneBean> getCertificateTypeListOne() {
        return certificateTypeListOne;
    }

    public void setCertificateTypeListOne(List<CertificateTypeListOneBean> certificateTypeListOne) {
        this.certificateTypeListOne = certificateTypeListOne;
    }

    public List<CertificateTypeListTwoBean> getCertificateTypeListTwo() {
        return certificateTypeListTwo;
    }

    public void setCertificateTypeListTwo(List<CertificateTypeListTwoBean> certificateTypeListTwo) {
        this.certificateTypeListTwo = certificateTypeListTwo;
    }

    public List<CertificateTypeListThreeBean> getCertificateTypeListThree() {
        return certificateTypeListThree;
    }

    public void setCertificateTypeListThree(List<CertificateTypeListThreeBean> certificateTypeListThree) {
        this.certificateTypeListThree = certificateTypeListThree;
    }

    /**
     * A name and value pair; neither field is checked, so duplicates and nulls are kept as
     * received.
     */
    public static class CertificateTypeListBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Same fields as CertificateTypeListBean but a distinct type, so a list of one element class
     * cannot be assigned to a field of another.
     */
    public static class CertificateTypeListOneBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class CertificateTypeListTwoBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Same shape again; adding a field to one element class does not add it to the other three.
     */
    public static class CertificateTypeListThreeBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
