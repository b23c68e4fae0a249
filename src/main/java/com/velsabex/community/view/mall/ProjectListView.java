/*
 * Adds a project-list success/error pair to the callbacks inherited from DefaultCarView.
 */
package com.velsabex.community.view.mall;

import com.velsabex.community.view.publicmodel.DefaultCarView;

/**
 * 商品项目页面
 */

public interface ProjectListView extends DefaultCarView {
    void onGetProjectListSuccess(Object obj);
    void onGetProjectListError(Throwable throwable);
}
