/*
 * Holds one trial item: item number, quantity, name, rule, total amount, price, money-display and
 * money-type strings, plus a power type. Total and price are doubles while the quantity stays a
 * String. Any check such as quantity times price against the total therefore needs the quantity
 * parsed first, and nothing in the class relates these values.
 */
package com.velsabex.community.model.mall;

/**
 * Package: com.velsabex.community.model.mall
 * <p>
 * 高级试用项目
 */
public class CareFreeTrialItemBean {
    private String itemNo;
    private String cQuantityTotal;
    private String cItemName;
    private String cRule;
    /**
     * cTotalAmount and cPrice default to 0.0 when never set, so a zero cannot tell an unset amount
     * from a real zero.
     */
    private double cTotalAmount;
    private String infinityMoneyDisplay;
    private String cMoneyType;
    private double cPrice;
    private String powerType;

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getcQuantityTotal() {
        return cQuantityTotal;
    }

    public void setcQuantityTotal(String cQuantityTotal) {
        this.cQuantityTotal = cQuantityTotal;
    }

    /**
     * The case here differs from getcQuantityTotal above. Bean introspection names this property
     * CItemName but the other one cQuantityTotal, which matters to any tool that maps by accessor
     * name.
     */
    public String getCItemName() {
        return cItemName;
    }

    public void setCItemName(String cItemName) {
        this.cItemName = cItemName;
    }

    public String getCRule() {
        return cRule;
    }

    public void setCRule(String cRule) {
        this.cRule = cRule;
    }

    public double getCTotalAmount() {
        return cTotalAmount;
    }

    public void setCTotalAmount(double cTotalAmount) {
        this.cTotalAmount = cTotalAmount;
    }

    public String getInfinityMoneyDisplay() {
        return infinityMoneyDisplay;
    }

    public void setInfinityMoneyDisplay(String infinityMoneyDisplay) {
        this.infinityMoneyDisplay = infinityMoneyDisplay;
    }

    public String getCMoneyType() {
        return cMoneyType;
    }

    public void setCMoneyType(String cMoneyType) {
        this.cMoneyType = cMoneyType;
    }

    public double getCPrice() {
        return cPrice;
    }

    public void setCPrice(double cPrice) {
        this.cPrice = cPrice;
    }

    public String getPowerType() {
        return powerType;
    }

    public void setPowerType(String powerType) {
        this.powerType = powerType;
    }
}
