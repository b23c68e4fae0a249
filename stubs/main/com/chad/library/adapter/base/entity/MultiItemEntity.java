// Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library): MultiItemEntity, the base class of
// beans shown by BaseMultiItemQuickAdapter (in 1.x a class holding the row type, not an interface).
package com.chad.library.adapter.base.entity;

public class MultiItemEntity {
    protected int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
