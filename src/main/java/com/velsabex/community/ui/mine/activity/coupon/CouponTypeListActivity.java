/*
 * Loads the list of coupon types through the presenter and opens the coupon list for the type the
 * user taps. The base activity's hooks build the title, list and empty view. processLogic then
 * shows a loading dialog and sends the request, and pull-to-refresh sends it again. The presenter
 * answers through onGetCouponTypeListSuccess or onGetCouponTypeListError, and both close the
 * dialog and stop the refresh header.
 */
package com.velsabex.community.ui.mine.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mine.coupon.CouponTypeBean;
import com.velsabex.community.presenter.mine.coupon.CouponTypeListPresenter;
import com.velsabex.community.ui.mine.adapter.coupon.CouponTypeListAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.view.mine.coupon.CouponTypeListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 可用券类型列表
 */

public class CouponTypeListActivity extends BaseMvpActivity<CouponTypeListPresenter> implements CouponTypeListView {
	/**
	 * The adapter is built on this same instance, and the click handler indexes into it, so
	 * results are swapped in place rather than by assigning a new list.
	 */
	private List<CouponTypeBean> mCouponTypeList = new ArrayList<> ();
	private CouponTypeListAdapter mCouponTypeListAdapter;

	@Override
	protected CouponTypeListPresenter createPresenter() {
		return new CouponTypeListPresenter(this);
	}

	@Override
	protected void loadViewLayout() {
		setContentView (R.layout.activity_coupon_type_list);
	}

	@Override
	protected void bindViews() {
		initTitleBar();/*初始化标题栏*/
		initRecyclerView();
		title = getIntent().getStringExtra("title");
		// If the "title" extra is missing or empty, the built-in default text is shown instead.
		commonTitle.setText ("" + (MyStringUtil.isEmpty(title) ? "代金券" : title));
		recyclerView.setLayoutManager(new LinearLayoutManager (this, LinearLayoutManager.VERTICAL, false));
		mCouponTypeListAdapter = new CouponTypeListAdapter (mCouponTypeList);
		recyclerView.setAdapter(mCouponTypeListAdapter);
		ViewInitUtil.initEmptyView(emptyView, getString(R.string.coupon_empty_view_text));/*初始化空数据视图*/
		springView.setHeader(new MyDefaultHeader(this));

	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		// Only the first load opens the dialog; a pull-to-refresh relies on the header animation,
		// and closing the dialog then does no harm.
		LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
		getCouponTypeList();
	}

	@Override
	protected void setView() {
		springView.setListener(new SpringView.OnFreshListener() {
			@Override
			public void onRefresh() {
				getCouponTypeList();
			}

			@Override
			public void onLoadmore() {

			}
		});
		mCouponTypeListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Intent intent = new Intent (CouponTypeListActivity.this, NewCouponActivity.class);
				// NewCouponActivity reads this "couponType" extra and sends it with its own
				// request to narrow the coupons it gets.
				intent.putExtra("couponType", mCouponTypeList.get(position).getCouponType());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		ViewInitUtil.initImmersionBar(mImmersionBar);/*初始化沉浸式*/
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(!MyStringUtil.isEmpty(usedLogId)){
		}
	}

	/**
	 * 获取可用券类型列表
	 */
	private void getCouponTypeList() {
		// Recreates the presenter when it is missing or has lost its view reference, so the answer
		// still comes back to this activity.
		if(mvpPresenter == null || mvpPresenter.mvpView == null) {
			mvpPresenter = createPresenter();
		}
		mvpPresenter.getCouponTypeList();
	}

	@Override
	public void onGetCouponTypeListSuccess(Object object) {
		LoadDialogUtils.closeDialog();/*关闭加载框*/
		springView.onFinishFreshAndLoad();
		// The presenter must pass a JSONArray here; any other type throws ClassCastException
		// before the list is touched.
		JSONArray ja = (JSONArray) object;
		mCouponTypeList.clear();
		mCouponTypeList.addAll(MyJsonUtils.getCouponTypeList(ja));
		// An empty result hides the list and shows the empty view; one or more entries do the
		// reverse.
		if(mCouponTypeList.size() > 0) {
			recyclerView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			recyclerView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		mCouponTypeListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onGetCouponTypeListError(Throwable throwable) {
		LoadDialogUtils.closeDialog();/*关闭加载框*/
		// On failure the previous list and its visibility stay as they were.
		springView.onFinishFreshAndLoad();
	}
}
