/*
 * Groups the parts of one row of a service-package list. These are an insurance card, an
 * integrated service and four coupon-type entries, each held by reference in its own field. It
 * extends the adapter library's MultiItemEntity so it can sit in a multi-type list. Nothing here
 * sets defaults or checks input, so any part a caller does not set stays null.
 */
package com.velsabex.community.model.keepcar;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Package: com.velsabex.community.model.keepcar
 * <p>
 */
public class ServicePackageInfoItemBean extends MultiItemEntity{
    private InsuranceCardBean insuranceCardBean;

    /**
     * Four fields share the type ServicePackageCouponTypeBean and differ only by name. The getter
     * a caller picks, not the object, decides which kind of coupon is read.
     */
    private ServicePackageCouponTypeBean careCouponBean;

    private ServicePackageCouponTypeBean travelCouponBean;

    private ServicePackageCouponTypeBean substitutionCouponBean;

    /**
     * This is the only field of type IntegratedServiceBean. Like the others, its setter stores the
     * passed reference itself, so later changes to that object show through this bean.
     */
    private IntegratedServiceBean integratedServiceBean;

    private ServicePackageCouponTypeBean careFreeServiceCouponBean;

    public InsuranceCardBean getInsuranceCardBean() {
        return insuranceCardBean;
    }

    public void setInsuranceCardBean(InsuranceCardBean insuranceCardBean) {
        this.insuranceCardBean = insuranceCardBean;
    }

    public ServicePackageCouponTypeBean getCareCouponBean() {
        return careCouponBean;
    }

    public void setCareCouponBean(ServicePackageCouponTypeBean careCouponBean) {
        this.careCouponBean = careCouponBean;
    }

    public ServicePackageCouponTypeBean getTravelCouponBean() {
        return travelCouponBean;
    }

    public void setTravelCouponBean(ServicePackageCouponTypeBean travelCouponBean) {
        this.travelCouponBean = travelCouponBean;
    }

    public ServicePackageCouponTypeBean getSubstitutionCouponBean() {
        return substitutionCouponBean;
    }

    public void setSubstitutionCouponBean(ServicePackageCouponTypeBean substitutionCouponBean) {
        this.substitutionCouponBean = substitutionCouponBean;
    }

    public IntegratedServiceBean getIntegratedServiceBean() {
        return integratedServiceBean;
    }

    public void setIntegratedServiceBean(IntegratedServiceBean integratedServiceBean) {
        this.integratedServiceBean = integratedServiceBean;
    }

    public ServicePackageCouponTypeBean getCareFreeServiceCouponBean() {
        return careFreeServiceCouponBean;
    }

    public void setCareFreeServiceCouponBean(ServicePackageCouponTypeBean careFreeServiceCouponBean) {
        this.careFreeServiceCouponBean = careFreeServiceCouponBean;
    }
}
