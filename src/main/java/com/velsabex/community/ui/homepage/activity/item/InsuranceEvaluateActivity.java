/*
 * Lists insurance companies with their evaluations, below a banner and a sort selector. On start
 * it requests the banners and the sort-option dictionary. When the dictionary answers, whether it
 * succeeds or fails, it requests the company list with dictKey as the order. Picking another
 * option from the popup updates dictKey and requests the list again. Tapping a company opens
 * InsuranceCompanyEvaluateDetailActivity with that company's bean.
 */
package com.velsabex.community.ui.homepage.activity.item;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stx.xhb.xbanner.XBanner;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.homepage.banner.BannerBean;
import com.velsabex.community.model.homepage.item.CompanyEvaluateBean;
import com.velsabex.community.model.mine.OnlyHaveTextBean;
import com.velsabex.community.presenter.homepage.item.InsuranceEvaluatePresenter;
import com.velsabex.community.ui.homepage.adapter.item.InsuranceEvaluateCompanyAdapter;
import com.velsabex.community.ui.mine.view.SelectListView;
import com.velsabex.community.ui.publicmodel.adapter.BannerAdapter;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.item.InsuranceEvaluateView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:保险评价界面
 */
public class InsuranceEvaluateActivity extends BaseMvpActivity<InsuranceEvaluatePresenter> implements InsuranceEvaluateView, View.OnClickListener {

    // Widget: UI组件
    private XBanner newsBanner;
    /**
     * Shows the text of the currently selected sort option.
     */
    private HavePicTextView selectBtn;
    private RecyclerView recyclerView;

    // Data: 数据
    private List<BannerBean> bannerList = new ArrayList<>();
    /**
     * Shared with the adapter and also indexed by the tapped position, so it is always refilled in
     * place.
     */
    private List<CompanyEvaluateBean> list = new ArrayList<>();
    private InsuranceEvaluateCompanyAdapter adapter;
    /**
     * Sort options: each key is sent as the order, and each text is shown on selectBtn.
     */
    private List<OnlyHaveTextBean> dictList = new ArrayList<>();
    /**
     * Null until a dictionary response with at least one entry arrives. org.json drops a key whose
     * value is put as null, so until then the request carries no order.
     */
    private String dictKey;

    @Override
    protected InsuranceEvaluatePresenter createPresenter() {
        return new InsuranceEvaluatePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_insurance_evaluate);
    }

    @Override
    protected void bindViews() {
        initTitleBar();

        // A missing extra leaves title null, which the concatenation below shows as the text null.
        title = getIntent().getStringExtra("title");
        commonTitle.setText("" + title);

        newsBanner = get(R.id.news_banner);
        selectBtn = get(R.id.select_btn);
        recyclerView = get(R.id.recycler_view);

        // A click looks up bannerList by position, so bannerList must hold the same entries that
        // were last given to setBannerData.
        newsBanner.loadImage(new BannerAdapter(new BannerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                MyToolsUtil.goToCommonWebActivity(InsuranceEvaluateActivity.this, bannerList.get(position));
            }
        }));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new InsuranceEvaluateCompanyAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Only the company-list callbacks close this dialog, so it stays up until the list request
        // answers, whatever the banner request does.
        LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
        mvpPresenter.getBannerList();
        // The company list is requested only after the sort dictionary request finishes, so the
        // first request can use the first dictionary key as its order when one arrives.
        new SendDataHandler(InsuranceEvaluateActivity.this, MyJsonUtils.getDictType("INSURANCE_COMMENT"), new SendDataHandler.GetSysDictListListener() {
            @Override
            public void onGetSysDictListSuccess(JSONArray array) {
                dictList.clear();
                dictList.addAll(MyJsonUtils.getOnlyHaveTextList(array, "value", "key"));
                // An empty dictionary leaves dictKey and the button text unchanged.
                if (dictList.size() > 0) {
                    dictKey = dictList.get(0).getKey();
                    selectBtn.setText("" + dictList.get(0).getText());
                }
                getCompanyList();
            }

            @Override
            public void onGetSysDictListError() {
                // The list is still loaded on failure, using whatever dictKey holds, which is null
                // on the first load.
                getCompanyList();
            }
        });
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInRelativeLayout(newsBanner, RelativeLayout.LayoutParams.MATCH_PARENT, 400, new int[]{10});

        ViewSizeUtil.configViewInLinearLayout(selectBtn, 0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f, new int[]{30, 30, 0, 30}, null);
        selectBtn.setMarginSize(15);
        selectBtn.setView(HavePicTextView.PicType.Right, 26, 18, 28, R.color.color_3E3A39);
        selectBtn.setImageResource(R.drawable.select_down_red);
        TextUtils.textBold(selectBtn.getTextView());
        selectBtn.setGravity(Gravity.LEFT | Gravity.CENTER);
        selectBtn.setOnClickListener(this);

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Intent intent = new Intent(InsuranceEvaluateActivity.this, InsuranceCompanyEvaluateDetailActivity.class);
                // Passes the bean at the tapped index, which relies on list not changing between
                // being displayed and being tapped.
                intent.putExtra("companyEvaluateBean", list.get(i));
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a body such as {"order":"k"} for a key k and sends it. It is called from both
     * dictionary callbacks and from the popup, and each call starts a new request whose response
     * replaces list entirely.
     */
    private void getCompanyList() {
        JSONObject params = new JSONObject();
        try {
            params.put("order", dictKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mvpPresenter.getInvoiceComment(params.toString());
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_btn:
                // A new popup is created on each tap. The position it reports indexes dictList, so
                // an empty dictionary gives nothing to choose.
                new SelectListView(InsuranceEvaluateActivity.this, dictList, new SelectListView.OnClickListener() {
                    @Override
                    public void onClick(int position) {
                        dictKey = dictList.get(position).getKey();
                        selectBtn.setText(dictList.get(position).getText());
                        // Reloads without showing the dialog. The success callback still calls
                        // closeDialog.
                        getCompanyList();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetBannerSuccess(String response) {
        // Cleared before parsing, so it holds only entries from the latest response.
        bannerList.clear();
        try {
            JSONObject data = new JSONObject(response);
            // Status 200 means success. Any other status shows the mes text as a toast, and a
            // JSONException, such as a missing bannerlist, is only logged.
            switch (data.optInt("status")) {
                case 200:
                    bannerList.addAll(MyJsonUtils.getBannerList(data.getJSONArray("bannerlist")));
                    newsBanner.setBannerData(R.layout.item_banner, bannerList);
                    break;
                default:
                    MyToast.showToastSHORT(data.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetBannerErroe(Throwable e) {

    }

    @Override
    public void getInvoiceCommentSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        list.clear();
        // The response must be a JSONArray, or the cast throws. The list is replaced entirely and
        // then fully redrawn.
        list.addAll(MyJsonUtils.getCompanyEvaluateList((JSONArray) response));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getInvoiceCommentError() {
        // On failure the previously shown companies stay in place.
        LoadDialogUtils.closeDialog();
    }
}
