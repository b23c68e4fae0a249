/*
 * Holds one expandable section of service package detail: a title, a header string, an open flag
 * and a list of ServicePackageInfoItemBean rows. It extends MultiItemEntity so it can sit in a
 * multi-type list, and it declares seven int constants, 1 to 7, that label section kinds.
 */
package com.velsabex.community.model.keepcar;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ServicePackageInfoBean extends MultiItemEntity {

    private String title;

    public List<ServicePackageInfoItemBean> getServicePackageInfoItemBeanList() {
        return servicePackageInfoItemBeanList;
    }

    public void setServicePackageInfoItemBeanList(List<ServicePackageInfoItemBean> servicePackageInfoItemBeanList) {
        this.servicePackageInfoItemBeanList = servicePackageInfoItemBeanList;
    }

    /**
     * Declared after its accessors, which Java allows; the list is null until set and is stored as
     * given.
     */
    private List<ServicePackageInfoItemBean> servicePackageInfoItemBeanList;
    private String infoHeadStr;
    /**
     * isOpen defaults to false, so a new section starts closed unless setOpen(true) is called.
     */
    private boolean isOpen;



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getInfoHeadStr() {
        return infoHeadStr;
    }

    public void setInfoHeadStr(String infoHeadStr) {
        this.infoHeadStr = infoHeadStr;
    }

    public static final int KeepCouponType=1;//赠送的保养券
    public static final int TravelCouponType=2;//出行券
    public static final int CareFreeServiceType=3;//无忧服务
    public static final int IntegratedServiceType=4;//集团服务卡
    public static final int SubstitutionCouponType=5;//代步券
    public static final int IntegratedCardType=6;//集团服务卡
    public static final int KeepCardType=7;

}
