/*
 * Callbacks for an insurance review screen, covering a banner string and invoice comments, each
 * with an error callback.
 */
package com.velsabex.community.view.homepage.item;

//保险测评
public interface InsuranceEvaluateView {



    void onGetBannerSuccess(String s);

    void onGetBannerErroe(Throwable throwable);
    void getInvoiceCommentSuccess(Object o);
    void getInvoiceCommentError();


}
