/*
 * Fetches a project list for the caller's params and checks whether a default car exists,
 * reporting both to ProjectListView. The list reply is extracted through MyJsonUtils.getData, and
 * the default-car reply is forwarded raw. Both error paths run base handling, then pass the
 * Throwable on.
 */
package com.velsabex.community.presenter.mall;

import com.velsabex.community.base.BasePresenter;
import com.velsabex.community.base.network.CommonAClient;
import com.velsabex.community.base.network.SubscriberCallBack;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.view.mall.ProjectListView;

/**
 * 项目列表
 */
public class ProjectListPresenter extends BasePresenter<ProjectListView> {
    public ProjectListPresenter(ProjectListView mvpView) {
        super(mvpView);
    }

    public void getProjcetList(String params){
        addSubscription(CommonAClient.getApiService().getProjectList(params), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // Extracted with (1, false), the same shape the goods presenters deliver.
                mvpView.onGetProjectListSuccess(MyJsonUtils.getData(response,1,false));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onGetProjectListError(e);
            }
        });
    }

    /**
     * 是否有默认车辆
     */
    public void getDefaultCarInfo(String parmas){
        addSubscription(CommonAClient.getApiService().getDefaultCar(parmas), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                // Raw reply, as in the goods presenters' default-car checks, so one parsing
                // routine in the views fits all three.
                mvpView.onDefaultCarSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.onDefaultCarError(e);
            }
        });
    }
}
