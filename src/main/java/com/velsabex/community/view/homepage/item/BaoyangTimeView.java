/*
 * Maintenance booking callbacks, plus the prompt content and default car callbacks inherited
 * through PromptContentView.
 */
package com.velsabex.community.view.homepage.item;

//预约保养
public interface BaoyangTimeView extends PromptContentView {
    void getBaoyangTime(String s);

    void getBaoyangTimeError();

    void SendInfo(String s);

    void SendInfoError();

    void getMenDian(String s);

    void getMenDianError();

    void onUpKeepFormInfoSuccess(String s);

    /**
     * Only this error callback receives a Throwable, and the other error callbacks here take no
     * arguments.
     */
    void onUpKeepFormInfoError(Throwable throwable);

    void onHelpError();
    void getHelpSuccess(String s);
}
