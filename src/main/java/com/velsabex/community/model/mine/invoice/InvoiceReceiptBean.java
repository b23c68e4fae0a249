/*
 * Serializable data holder for seven string fields, each behind a plain getter and setter that
 * store or return the value unchanged; unset fields stay null.
 */
package com.velsabex.community.model.mine.invoice;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding, removing
 * or retyping members changes it and stops earlier serialized instances from being read back.
 */
public class InvoiceReceiptBean implements Serializable {

    private String dwDz;
    private String dwDh;
    private String dwSh;
    private String dwMc;
    private String dwYhzh;
    private String id;
    private String dwKhyh;

    public String getDwMc() {
        return dwMc;
    }

    public void setDwMc(String dwMc) {
        this.dwMc = dwMc;
    }

    public String getDwDz() {
        return dwDz;
    }

    public void setDwDz(String dwDz) {
        this.dwDz = dwDz;
    }

    public String getDwSh() {
        return dwSh;
    }

    public void setDwSh(String dwSh) {
        this.dwSh = dwSh;
    }

    public String getDwDh() {
        return dwDh;
    }

    public void setDwDh(String dwDh) {
        this.dwDh = dwDh;
    }

    public String getDwKhyh() {
        return dwKhyh;
    }

    public void setDwKhyh(String dwKhyh) {
        this.dwKhyh = dwKhyh;
    }

    public String getDwYhzh() {
        return dwYhzh;
    }

    public void setDwYhzh(String dwYhzh) {
        this.dwYhzh = dwYhzh;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
