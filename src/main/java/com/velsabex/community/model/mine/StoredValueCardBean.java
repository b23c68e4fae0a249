/*
 * Holds twenty-two String values for a stored-value card as a plain bean, neither Serializable nor
 * Parcelable. Every getter returns its field and every setter overwrites it. No value is parsed,
 * derived or checked against another.
 */
package com.velsabex.community.model.mine;

public class StoredValueCardBean {

    private String modelName;
    /**
     * giveMoney, totalMoney and storeMoney are independent strings. The class does not keep any
     * sum or relation between them, so a caller that expects one must compute or check it.
     */
    private String giveMoney;
    private String brandName;
    private String cardName;
    private String seriesName;
    /**
     * cardTypeName and cardType are set separately, and nothing keeps the name matching the code.
     */
    private String cardTypeName;
    private String cardType;
    private String totalMoney;
    private String storeMoney;
    /**
     * cardNo and number are distinct fields with no link enforced between them.
     */
    private String cardNo;
    private String cardRule;
    private String number;
    private String contractPath;
    /**
     * validStart and validEnd are raw strings with no ordering check, so an end before the start
     * is stored as given.
     */
    private String validStart;
    /**
     * A text flag rather than a boolean. Callers compare its contents themselves, and null is
     * possible.
     */
    private String isReal;
    private String validEnd;
    private String createTime;
    private String vin;
    private String headStr;
    private String versionNumber;
    /**
     * cardMoneyType and cardMoneyDisplay are stored separately; setting one does not update the
     * other.
     */
    private String cardMoneyType;
    private String cardMoneyDisplay;

    /**
     * Accessors appear in a different order from the fields; the validEnd pair comes last.
     */
    public String getGiveMoney() {
        return giveMoney;
    }

    public void setGiveMoney(String giveMoney) {
        this.giveMoney = giveMoney;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getStoreMoney() {
        return storeMoney;
    }

    public void setStoreMoney(String storeMoney) {
        this.storeMoney = storeMoney;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardRule() {
        return cardRule;
    }

    public void setCardRule(String cardRule) {
        this.cardRule = cardRule;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getHeadStr() {
        return headStr;
    }

    public void setHeadStr(String headStr) {
        this.headStr = headStr;
    }

    public String getContractPath() {
        return contractPath;
    }

    public void setContractPath(String contractPath) {
        this.contractPath = contractPath;
    }

    public String getIsReal() {
        return isReal;
    }

    public void setIsReal(String isReal) {
        this.isReal = isReal;
    }

    public String getValidStart() {
        return validStart;
    }

    public void setValidStart(String validStart) {
        this.validStart = validStart;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getCardMoneyType() {
        return cardMoneyType;
    }

    public void setCardMoneyType(String cardMoneyType) {
        this.cardMoneyType = cardMoneyType;
    }

    public String getCardMoneyDisplay() {
        return cardMoneyDisplay;
    }

    public void setCardMoneyDisplay(String cardMoneyDisplay) {
        this.cardMoneyDisplay = cardMoneyDisplay;
    }

    public String getValidEnd() {
        return validEnd;
    }

    public void setValidEnd(String validEnd) {
        this.validEnd = validEnd;
    }
}
