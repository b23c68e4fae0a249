package com.velsabex.community.view.mine.invoice;

/**
 * Application list and e-invoice viewing results; errors carry no cause, list data is untyped.
 */
public interface InvoiceListView {
    /**
     * 获取发票申请列表失败
     */
    void onGetInvoiceApplicationError();
    /**
     * 获取发票申请列表成功
     * @param data
     * */
    void onGetInvoiceApplicationSuccess(Object data);

    /**
     * 查看发票失败
     */
    void onViewEInvoiceError();
    /**
     * 查看发票成功
     * @param code
     * */
    void onViewEInvoiceSuccess(String code);
}
