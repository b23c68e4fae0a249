/*
 * Holds one contract's key, name, number, text content, PDF address and agreement value as
 * strings, with a plain getter and setter for each and no validation.
 */
package com.velsabex.community.model.keepcar;

public class ContractBean {
    private String erpkey;
    private String contractName;
    private String contractNumber;
    private String content;
    private String pdfUrl;
    /**
     * agree is kept as a String rather than a boolean, so callers compare its text; it is null
     * until set.
     */
    private String agree;

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getErpkey() {
        return erpkey;
    }

    public void setErpkey(String erpkey) {
        this.erpkey = erpkey;
    }

    public String getAgree() {
        return agree;
    }

    public void setAgree(String agree) {
        this.agree = agree;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

}
