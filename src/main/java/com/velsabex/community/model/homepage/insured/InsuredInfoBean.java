/*
 * Gathers the previous year's car insurance record into one Serializable tree: the vehicle, the
 * three related parties, the policy and the list of insured risks. The outer bean only holds
 * references to these four parts, so each part is null until set, and a reader must check before
 * walking into it. Every nested class is also Serializable, so the whole tree can be written out
 * in one piece. Most values are strings, and the few doubles and ints read zero when absent.
 */
package com.velsabex.community.model.homepage.insured;

import java.io.Serializable;
import java.util.List;

/**
 * 车险信息（上年保单：车辆、关系人、保单、险种）
 */
public class InsuredInfoBean implements Serializable {
    /**
     * Null until setVehicle is called; nothing here creates an empty VehicleBean by default.
     */
    private VehicleBean vehicle;
    private ApplicantBean applicant;
    private PolicyBean policy;
    /**
     * The setter stores and the getter returns the same list reference, so changing the returned
     * list changes this bean.
     */
    private List<RisksBean> risks;

    public VehicleBean getVehicle() {
        return vehicle;
    }

    public void setVehicle(VehicleBean vehicle) {
        this.vehicle = vehicle;
    }

    public ApplicantBean getApplicant() {
        return applicant;
    }

    public void setApplicant(ApplicantBean applicant) {
        this.applicant = applicant;
    }

    public PolicyBean getPolicy() {
        return policy;
    }

    public void setPolicy(PolicyBean policy) {
        this.policy = policy;
    }

    public List<RisksBean> getRisks() {
        return risks;
    }

    public void setRisks(List<RisksBean> risks) {
        this.risks = risks;
    }

    /**
     * 车辆
     */
    public static class VehicleBean implements Serializable {
        /**
         * Plate, frame and engine numbers are stored as received, with no length or format check.
         */
        private String licenseNo; //车牌号
        private String frameNo; //车架号
        private String engineNo;
        /**
         * Dates are kept as strings with no format check, so enrollDate and transferDate compare
         * only as text.
         */
        private String enrollDate; //初登日期
        private String transferDate; //过户日期
        private String brandName;
        private String modelCode;
        /**
         * Same name and type as jyModelCode in InsuredCarModelBean, so a chosen model's code can
         * be copied here as it is.
         */
        private String jyModelCode;
        private String issueYear;
        /**
         * A string, like price in InsuredCarModelBean, so it moves across without conversion but
         * needs a parse before any maths.
         */
        private String purchasePrice; //新车购置价
        /**
         * Text here, but seat is an int in InsuredCarModelBean, so copying between them needs a
         * parse, and Integer.parseInt throws on empty or non-numeric text.
         */
        private String seatCount;
        /**
         * A double that reads 0.0 when the source omits it, which cannot be told apart from a real
         * zero.
         */
        private double displacement; //排量
        private double curbWeight; //整备质量
        /**
         * An int, unlike curbWeight, which is a double; a missing value reads as 0.
         */
        private int tonnage; //核定载质量
        /**
         * Vehicle type, category, use nature, plate type, plate colour and energy type are plain
         * strings with no fixed set of values in this class.
         */
        private String vehicleType;
        private String vehicleCategory;
        private String useNature;
        private String attachNature;
        private String plateType;
        private String plateColor;
        private String energyType;

        public String getLicenseNo() {
            return licenseNo;
        }

        public void setLicenseNo(String licenseNo) {
            this.licenseNo = licenseNo;
        }

        public String getFrameNo() {
            return frameNo;
        }

        public void setFrameNo(String frameNo) {
            this.frameNo = frameNo;
        }

        public String getEngineNo() {
            return engineNo;
        }

        public void setEngineNo(String engineNo) {
            this.engineNo = engineNo;
        }

        public String getEnrollDate() {
            return enrollDate;
        }

        public void setEnrollDate(String enrollDate) {
            this.enrollDate = enrollDate;
        }

        public String getTransferDate() {
            return transferDate;
        }

        public void setTransferDate(String transferDate) {
            this.transferDate = transferDate;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getModelCode() {
            return modelCode;
        }

        public void setModelCode(String modelCode) {
            this.modelCode = modelCode;
        }

        public String getJyModelCode() {
            return jyModelCode;
        }

        public void setJyModelCode(String jyModelCode) {
            this.jyModelCode = jyModelCode;
        }

        public String getIssueYear() {
            return issueYear;
        }

        public void setIssueYear(String issueYear) {
            this.issueYear = issueYear;
        }

        public String getPurchasePrice() {
            return purchasePrice;
        }

        public void setPurchasePrice(String purchasePrice) {
            this.purchasePrice = purchasePrice;
        }

        public String getSeatCount() {
            return seatCount;
        }

        public void setSeatCount(String seatCount) {
            this.seatCount = seatCount;
        }

        public double getDisplacement() {
            return displacement;
        }

        public void setDisplacement(double displacement) {
            this.displacement = displacement;
        }

        public double getCurbWeight() {
            return curbWeight;
        }

        public void setCurbWeight(double curbWeight) {
            this.curbWeight = curbWeight;
        }

        public int getTonnage() {
            return tonnage;
        }

        public void setTonnage(int tonnage) {
            this.tonnage = tonnage;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public String getVehicleCategory() {
            return vehicleCategory;
        }

        public void setVehicleCategory(String vehicleCategory) {
            this.vehicleCategory = vehicleCategory;
        }

        public String getUseNature() {
            return useNature;
        }

        public void setUseNature(String useNature) {
            this.useNature = useNature;
        }

        public String getAttachNature() {
            return attachNature;
        }

        public void setAttachNature(String attachNature) {
            this.attachNature = attachNature;
        }

        public String getPlateType() {
            return plateType;
        }

        public void setPlateType(String plateType) {
            this.plateType = plateType;
        }

        public String getPlateColor() {
            return plateColor;
        }

        public void setPlateColor(String plateColor) {
            this.plateColor = plateColor;
        }

        public String getEnergyType() {
            return energyType;
        }

        public void setEnergyType(String energyType) {
            this.energyType = energyType;
        }
    }

    /**
     * 关系人（车主、投保人、被保人）
     */
    public static class ApplicantBean implements Serializable {
        /**
         * Each of the three parties (owner, holder and insured) has the same five fields: name, ID
         * type, ID number, address and phone. Nothing here copies one party into another, so when
         * the holder or insured is the owner, the caller must set each field.
         */
        private String ownerName; //车主
        /**
         * ID types are free text here; no list of allowed values is kept in this class.
         */
        private String ownerIdType;
        /**
         * Stored as a string, so any leading zeros are kept.
         */
        private String ownerIdNo;
        private String ownerAddr;
        private String ownerPhone;
        private String holderName; //投保人
        private String holderIdType;
        private String holderIdNo;
        private String holderAddr;
        private String holderPhone;
        private String insuredName; //被保人
        private String insuredIdType;
        private String insuredIdNo;
        private String insuredAddr;
        private String insuredPhone;

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getOwnerIdType() {
            return ownerIdType;
        }

        public void setOwnerIdType(String ownerIdType) {
            this.ownerIdType = ownerIdType;
        }

        public String getOwnerIdNo() {
            return ownerIdNo;
        }

        public void setOwnerIdNo(String ownerIdNo) {
            this.ownerIdNo = ownerIdNo;
        }

        public String getOwnerAddr() {
            return ownerAddr;
        }

        public void setOwnerAddr(String ownerAddr) {
            this.ownerAddr = ownerAddr;
        }

        public String getOwnerPhone() {
            return ownerPhone;
        }

        public void setOwnerPhone(String ownerPhone) {
            this.ownerPhone = ownerPhone;
        }

        public String getHolderName() {
            return holderName;
        }

        public void setHolderName(String holderName) {
            this.holderName = holderName;
        }

        public String getHolderIdType() {
            return holderIdType;
        }

        public void setHolderIdType(String holderIdType) {
            this.holderIdType = holderIdType;
        }

        public String getHolderIdNo() {
            return holderIdNo;
        }

        public void setHolderIdNo(String holderIdNo) {
            this.holderIdNo = holderIdNo;
        }

        public String getHolderAddr() {
            return holderAddr;
        }

        public void setHolderAddr(String holderAddr) {
            this.holderAddr = holderAddr;
        }

        public String getHolderPhone() {
            return holderPhone;
        }

        public void setHolderPhone(String holderPhone) {
            this.holderPhone = holderPhone;
        }

        public String getInsuredName() {
            return insuredName;
        }

        public void setInsuredName(String insuredName) {
            this.insuredName = insuredName;
        }

        public String getInsuredIdType() {
            return insuredIdType;
        }

        public void setInsuredIdType(String insuredIdType) {
            this.insuredIdType = insuredIdType;
        }

        public String getInsuredIdNo() {
            return insuredIdNo;
        }

        public void setInsuredIdNo(String insuredIdNo) {
            this.insuredIdNo = insuredIdNo;
        }

        public String getInsuredAddr() {
            return insuredAddr;
        }

        public void setInsuredAddr(String insuredAddr) {
            this.insuredAddr = insuredAddr;
        }

        public String getInsuredPhone() {
            return insuredPhone;
        }

        public void setInsuredPhone(String insuredPhone) {
            this.insuredPhone = insuredPhone;
        }
    }

    /**
     * 上年保单
     */
    public static class PolicyBean implements Serializable {
        private String companyName; //上年承保公司
        /**
         * The compulsory policy and the commercial policy each have their own number, end date and
         * premium, so one can be filled while the other is null.
         */
        private String tciPolicyNo; //交强险保单号
        private String tciPolicyEndDate;
        /**
         * Premiums here are strings, while premium in RisksBean is a double, so totalling risks
         * against the policy needs a parse.
         */
        private String tciPremium;
        private String vciPolicyNo; //商业险保单号
        private String vciPolicyEndDate;
        private String vciPremium;
        /**
         * Kept apart from both premiums; a total that includes tax must add it in.
         */
        private String vehicleTax; //车船税

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getTciPolicyNo() {
            return tciPolicyNo;
        }

        public void setTciPolicyNo(String tciPolicyNo) {
            this.tciPolicyNo = tciPolicyNo;
        }

        public String getTciPolicyEndDate() {
            return tciPolicyEndDate;
        }

        public void setTciPolicyEndDate(String tciPolicyEndDate) {
            this.tciPolicyEndDate = tciPolicyEndDate;
        }

        public String getTciPremium() {
            return tciPremium;
        }

        public void setTciPremium(String tciPremium) {
            this.tciPremium = tciPremium;
        }

        public String getVciPolicyNo() {
            return vciPolicyNo;
        }

        public void setVciPolicyNo(String vciPolicyNo) {
            this.vciPolicyNo = vciPolicyNo;
        }

        public String getVciPolicyEndDate() {
            return vciPolicyEndDate;
        }

        public void setVciPolicyEndDate(String vciPolicyEndDate) {
            this.vciPolicyEndDate = vciPolicyEndDate;
        }

        public String getVciPremium() {
            return vciPremium;
        }

        public void setVciPremium(String vciPremium) {
            this.vciPremium = vciPremium;
        }

        public String getVehicleTax() {
            return vehicleTax;
        }

        public void setVehicleTax(String vehicleTax) {
            this.vehicleTax = vehicleTax;
        }
    }

    /**
     * 险种
     */
    public static class RisksBean implements Serializable {
        /**
         * One entry per risk; the outer list keeps order and duplicates as given.
         */
        private String riskCode;
        private String riskName;
        /**
         * The sum insured is a string but the premium is a double, so both must be converted
         * before they are compared or shown together.
         */
        private String amount; //保额
        /**
         * Reads 0.0 when absent, so a summed premium cannot tell a free risk from a missing value.
         */
        private double premium; //保费
        /**
         * A string, so any rate calculation must parse it first and handle null.
         */
        private String deductibleRate;

        public String getRiskCode() {
            return riskCode;
        }

        public void setRiskCode(String riskCode) {
            this.riskCode = riskCode;
        }

        public String getRiskName() {
            return riskName;
        }

        public void setRiskName(String riskName) {
            this.riskName = riskName;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public double getPremium() {
            return premium;
        }

        public void setPremium(double premium) {
            this.premium = premium;
        }

        public String getDeductibleRate() {
            return deductibleRate;
        }

        public void setDeductibleRate(String deductibleRate) {
            this.deductibleRate = deductibleRate;
        }
    }
}
