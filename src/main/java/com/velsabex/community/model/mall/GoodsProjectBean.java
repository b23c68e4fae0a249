/*
 * Models one goods project: a service type, name, id, url string, description and the goods under
 * it. It extends MultiItemEntity so projects can be rows of a multi-type list. Through goodsList
 * it nests GoodsBean objects, and GoodsClassBean in turn holds lists of these projects, giving a
 * category to project to goods chain. Unlike the GoodsBean items it holds, this class does not
 * implement Serializable.
 */
package com.velsabex.community.model.mall;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GoodsProjectBean extends MultiItemEntity {

    private String serviceType;
    private String goodsProjectName;
    private String goodsProjectId;
    private String goodsProjectUrl;
    private String goodsProjectDes;
    /**
     * goodsList is null until setGoodsList is called. The setter keeps the caller's list rather
     * than copying it, so later edits to that list show through getGoodsList.
     */
    private List<GoodsBean> goodsList;


    public String getGoodsProjectName() {
        return goodsProjectName;
    }

    public void setGoodsProjectName(String goodsProjectName) {
        this.goodsProjectName = goodsProjectName;
    }

    public String getGoodsProjectId() {
        return goodsProjectId;
    }

    public void setGoodsProjectId(String goodsProjectId) {
        this.goodsProjectId = goodsProjectId;
    }

    public String getGoodsProjectUrl() {
        return goodsProjectUrl;
    }

    public void setGoodsProjectUrl(String goodsProjectUrl) {
        this.goodsProjectUrl = goodsProjectUrl;
    }

    public String getGoodsProjectDes() {
        return goodsProjectDes;
    }

    public void setGoodsProjectDes(String goodsProjectDes) {
        this.goodsProjectDes = goodsProjectDes;
    }

    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
