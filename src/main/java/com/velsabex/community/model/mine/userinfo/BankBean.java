/*
 * Carries one bank entry as four strings (a bank name, the isDebit and isCrebit values and a
 * number), each stored and returned unchanged by its getter and setter and null until set.
 */
package com.velsabex.community.model.mine.userinfo;

public class BankBean {
    String BankName;
    String isDebit;
    String isCrebit;
    String no;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getIsDebit() {
        return isDebit;
    }

    public void setIsDebit(String isDebit) {
        this.isDebit = isDebit;
    }

    public String getIsCrebit() {
        return isCrebit;
    }

    public void setIsCrebit(String isCrebit) {
        this.isCrebit = isCrebit;
    }
}
