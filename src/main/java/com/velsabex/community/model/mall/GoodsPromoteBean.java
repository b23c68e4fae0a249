/*
 * Describes one promotion for goods: id, names, tag, price text, type and slogan, a selection
 * flag, time and quantity limits, and a list of gifts. It is Serializable so it can be written
 * along with GoodsBean's promotion list under Java serialization, which also requires
 * PromoteGiftBean to be serializable. All accessors are plain reads and writes, and none of the
 * flags is checked against the other fields.
 */
package com.velsabex.community.model.mall;

import java.io.Serializable;
import java.util.List;

public class GoodsPromoteBean implements Serializable {
    private String promoteId;
    private String promoteName;
    private String promoteTypeName;
    private String promoteJoinTypeName;
    private String activityTag;
    private String activityPrice;

    private String promoteType;

    private String slogan;

    /**
     * This flag is false until setSelect(true) is called. Its accessors drop the is prefix, so
     * bean tools call the property select.
     */
    private boolean isSelect;
    private boolean isLimited;// true 限时 false 不限时
    private boolean isRestricted;// true 限量 false 不限量
    /**
     * restrictedCnt is kept whether or not isRestricted is true. When unset it is 0, which reads
     * the same as a limit of zero.
     */
    private int restrictedCnt;
    private String restrictedContent;// 不满足限量显示的错误信息

    /**
     * hasGift is stored apart from promoteGiftBeanList. A true flag does not make the list
     * non-null, so check the list itself before iterating.
     */
    private boolean hasGift;
    private List<PromoteGiftBean> promoteGiftBeanList;

    public String getPromoteId() {
        return promoteId;
    }

    public void setPromoteId(String promoteId) {
        this.promoteId = promoteId;
    }

    public String getPromoteName() {
        return promoteName;
    }

    public void setPromoteName(String promoteName) {
        this.promoteName = promoteName;
    }

    public String getPromoteTypeName() {
        return promoteTypeName;
    }

    public void setPromoteTypeName(String promoteTypeName) {
        this.promoteTypeName = promoteTypeName;
    }

    public String getPromoteJoinTypeName() {
        return promoteJoinTypeName;
    }

    public void setPromoteJoinTypeName(String promoteJoinTypeName) {
        this.promoteJoinTypeName = promoteJoinTypeName;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public List<PromoteGiftBean> getPromoteGiftBeanList() {
        return promoteGiftBeanList;
    }

    public void setPromoteGiftBeanList(List<PromoteGiftBean> promoteGiftBeanList) {
        this.promoteGiftBeanList = promoteGiftBeanList;
    }

    /**
     * The getter is isHasGift because the field already starts with has, so bean tools see a
     * property named hasGift.
     */
    public boolean isHasGift() {
        return hasGift;
    }

    public void setHasGift(boolean hasGift) {
        this.hasGift = hasGift;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getPromoteType() {
        return promoteType;
    }

    public void setPromoteType(String promoteType) {
        this.promoteType = promoteType;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    /**
     * The getters for isLimited and isRestricted keep the field names, but the setters are
     * setLimited and setRestricted. As a result, field-based and accessor-based mappers see
     * different property names, such as isLimited versus limited.
     */
    public boolean isLimited() {
        return isLimited;
    }

    public void setLimited(boolean limited) {
        isLimited = limited;
    }

    public boolean isRestricted() {
        return isRestricted;
    }

    public void setRestricted(boolean restricted) {
        isRestricted = restricted;
    }

    public int getRestrictedCnt() {
        return restrictedCnt;
    }

    public void setRestrictedCnt(int restrictedCnt) {
        this.restrictedCnt = restrictedCnt;
    }

    public String getRestrictedContent() {
        return restrictedContent;
    }

    public void setRestrictedContent(String restrictedContent) {
        this.restrictedContent = restrictedContent;
    }
}
