/*
 * Describes one member's car as a flat set of string, int, double and boolean properties that are
 * filled by setters and read back unchanged, so one object carries number, brand, series, model,
 * dates, mileage and key values together. Two getters derive values by splitting jzgMake at its
 * first comma. getXBannerUrl exposes brandUrl, so the object can be handed straight to an XBanner
 * as one slide. Nothing is validated or converted: dates, counts and prices other than guidePrice
 * stay strings, and unset strings read as null.
 */
package com.velsabex.community.model.publicmodel.car;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import com.velsabex.community.utils.tools.MyStringUtil;

import java.io.Serializable;

/**
 * Extends the XBanner library's SimpleBannerInfo so a list of these cars can feed a banner
 * directly, and implements Serializable; the fields declared here are all strings or primitives,
 * so they serialize without extra handling.
 */
public class MemberCarBean extends SimpleBannerInfo implements Serializable {

    private String number;
    private String brand;
    private String model;

    /**
     * takeSendCarStartDate and takeSendCarEndtDate are raw strings; no parsing or ordering check
     * happens here, so any comparison between start and end is left to the caller.
     */
    private String takeSendCarStartDate;
    private String takeSendCarEndtDate;

    private String modelErpkey;

    private String brandUrl;

    private String series;

    private String mileage;

    /**
     * Exposed as the bean property "default" through isDefault() and setDefault(boolean); false
     * until set.
     */
    private boolean isDefault;

    private String carErpkey;

    private String brandErpkey;

    private String seriesErpkey;

    private String vin;

    private String buyDate;

    /**
     * mileage and mileageNum are separate strings with no link kept between them; setting one
     * leaves the other as it was.
     */
    private String mileageNum;

    /**
     * Read and written through getJzgMark and setJzgMark; getMakeId and getMakeBand derive their
     * results from it by splitting at the first comma.
     */
    private String jzgMake;

    private String carModle;

    private String carModleErpkey;

    private String khlb;

    private String engineNo;

    /**
     * baoXianDays, baoYangDays and notHandleCount hold counts as strings, so arithmetic needs
     * parsing by the caller, which fails on null or non-numeric text.
     */
    private String baoXianDays;

    private String baoYangDays;

    private String notHandleCount;

    private String c2bprices;

    /**
     * registerType and guidePrice are primitives, so when unset they read 0 and 0.0, not null, and
     * callers cannot tell an unset value from a real zero.
     */
    private int registerType;

    private double guidePrice;

    private String nextCheckCarDay;

    private String yearPattern;

    private String engineDesc;

    private String estimateMileage;
    
    private String numberDate;
    
    public String getEstimateMileage() {
		return estimateMileage;
	}

	public void setEstimateMileage(String estimateMileage) {
		this.estimateMileage = estimateMileage;
	}

	public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getTakeSendCarStartDate() {
        return takeSendCarStartDate;
    }

    public void setTakeSendCarStartDate(String takeSendCarStartDate) {
        this.takeSendCarStartDate = takeSendCarStartDate;
    }

    public String getTakeSendCarEndtDate() {
        return takeSendCarEndtDate;
    }

    public void setTakeSendCarEndtDate(String takeSendCarEndtDate) {
        this.takeSendCarEndtDate = takeSendCarEndtDate;
    }

    public String getModelErpkey() {
        return modelErpkey;
    }

    public void setModelErpkey(String modelErpkey) {
        this.modelErpkey = modelErpkey;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public String getSeries() {
        return series;
    }

    public String getCarModle() {
        return carModle;
    }

    public void setCarModle(String carModle) {
        this.carModle = carModle;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getCarErpkey() {
        return carErpkey;
    }

    public void setCarErpkey(String carErpkey) {
        this.carErpkey = carErpkey;
    }

    public String getBrandErpkey() {
        return brandErpkey;
    }

    public void setBrandErpkey(String brandErpkey) {
        this.brandErpkey = brandErpkey;
    }

    public String getSeriesErpkey() {
        return seriesErpkey;
    }

    public void setSeriesErpkey(String seriesErpkey) {
        this.seriesErpkey = seriesErpkey;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public String getMileageNum() {
        return mileageNum;
    }

    public void setMileageNum(String mileageNum) {
        this.mileageNum = mileageNum;
    }

    public String getJzgMark() {
        return jzgMake;
    }

    public void setJzgMark(String jzgMark) {
        this.jzgMake = jzgMark;
    }

    public String getCarModleErpkey() {
        return carModleErpkey;
    }

    public void setCarModleErpkey(String carModleErpkey) {
        this.carModleErpkey = carModleErpkey;
    }

    /**
     * Returns the part of jzgMake before the first comma, e.g. "12,abc" gives "12". An empty
     * jzgMake gives "". A non-empty value without a comma is returned whole.
     */
    public String getMakeId() {
        return MyStringUtil.isEmpty(jzgMake) ? "" : (jzgMake.indexOf(",") < 0 ? jzgMake : jzgMake.substring(0, jzgMake.indexOf(",")));
    }

    /**
     * Returns what follows the first comma: "12,abc" gives "abc" and "12,a,b" gives "a,b". With no
     * comma indexOf returns -1, so substring(0) returns the whole value, the same string getMakeId
     * returns. A value ending in a comma, such as "12,", gives "". A jzgMake that
     * MyStringUtil.isEmpty reports as empty gives "".
     */
    public String getMakeBand() {
        return MyStringUtil.isEmpty(jzgMake) ? "" : jzgMake.substring(jzgMake.indexOf(",") + 1);
    }

    public String getKhlb() {
        return khlb;
    }

    public void setKhlb(String khlb) {
        this.khlb = khlb;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    /**
     * Returns brandUrl as this slide's image source for XBanner; a null brandUrl is passed on
     * unchanged, so the banner gets nothing to load for that car.
     */
    @Override
    public String getXBannerUrl() {
        return brandUrl;
    }



    public String getBaoXianDays() {
        return baoXianDays;
    }

    public void setBaoXianDays(String baoXianDays) {
        this.baoXianDays = baoXianDays;
    }

    public String getBaoYangDays() {
        return baoYangDays;
    }

    public void setBaoYangDays(String baoYangDays) {
        this.baoYangDays = baoYangDays;
    }

    public String getNotHandleCount() {
        return notHandleCount;
    }

    public void setNotHandleCount(String notHandleCount) {
        this.notHandleCount = notHandleCount;
    }

    public String getC2bprices() {
        return c2bprices;
    }

    public void setC2bprices(String c2bprices) {
        this.c2bprices = c2bprices;
    }

    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public double getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(double guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getNextCheckCarDay() {
        return nextCheckCarDay;
    }

    public void setNextCheckCarDay(String nextCheckCarDay) {
        this.nextCheckCarDay = nextCheckCarDay;
    }

    public String getYearPattern() {
        return yearPattern;
    }

    public void setYearPattern(String yearPattern) {
        this.yearPattern = yearPattern;
    }

    public String getEngineDesc() {
        return engineDesc;
    }

    public void setEngineDesc(String engineDesc) {
        this.engineDesc = engineDesc;
    }

	public String getNumberDate() {
		return numberDate;
	}

	public void setNumberDate(String numberDate) {
		this.numberDate = numberDate;
	}

    
}
