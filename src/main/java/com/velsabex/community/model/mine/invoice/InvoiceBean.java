/*
 * Holds one invoice as six string fields with plain getters and setters; money and date stay
 * unparsed text, so any formatting or arithmetic happens elsewhere.
 */
package com.velsabex.community.model.mine.invoice;

/**
 * 发票
 */
public class InvoiceBean {
    private String gmfName; //购买方名称
    private String xsfName; //销售方名称
    private String money;
    private String date;
    private String pdfUrl;
    private String xsfBillno;

    /**
     * The accessors use upper-case GMF while the field is gmfName. JavaBeans introspection names
     * this property GMFName from the getter, but field-based mapping uses gmfName, so keep both
     * spellings in mind when renaming.
     */
    public String getGMFName() {
        return gmfName;
    }

    public void setGMFName(String gmfName) {
        this.gmfName = gmfName;
    }

    public String getXSFName() {
        return xsfName;
    }

    public void setXSFName(String xsfName) {
        this.xsfName = xsfName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getXsfBillno() {
        return xsfBillno;
    }

    public void setXsfBillno(String xsfBillno) {
        this.xsfBillno = xsfBillno;
    }
}
