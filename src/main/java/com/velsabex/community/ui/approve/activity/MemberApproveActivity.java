/*
 * Shows a banner and prompt text above two tabs, scan and self-select, each backed by a fragment
 * in fragment_layout. loadViewLayout sets the layout and takes the fragment manager. bindViews
 * finds and sizes views, then opens tab 0. processLogic requests banner data, which
 * onGetBannerSuccess parses into the prompt and carousel. setTabSelection hides both fragments and
 * either adds the chosen one on first use or shows it. It records the chosen tag in fragmentTag,
 * which onActivityResult uses to forward results. The title bar's right button opens
 * RecommendActivity.
 */
package com.velsabex.community.ui.approve.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stx.xhb.xbanner.XBanner;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.homepage.banner.BannerBean;
import com.velsabex.community.presenter.approve.MemberApprovePresenter;
import com.velsabex.community.ui.approve.fragment.EasyepcApproveFragment;
import com.velsabex.community.ui.approve.fragment.ScanApproveFragment;
import com.velsabex.community.ui.publicmodel.adapter.BannerAdapter;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.approve.MemberApproveView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberApproveActivity extends BaseMvpActivity<MemberApprovePresenter>
        implements MemberApproveView, View.OnClickListener {

    private XBanner bannerView;
    private TextView promptView;
    private HavePicTextView inputApproveBtn;
    private HavePicTextView scanApproveBtn;
    private List<BannerBean> bannerList;
    private FragmentManager fm;
    /**
     * Transaction under construction. setTabSelection opens it, hideFragments adds to it, and
     * setTabSelection commits it.
     */
    private FragmentTransaction ft;
    /**
     * Null until first added, or until recovered from the fragment manager by its tag.
     */
    private EasyepcApproveFragment easyepcApproveFragment;
    private ScanApproveFragment scanApproveFragment;
    /**
     * Tag of the most recently selected tab's fragment, either "scanApproveFragment" or
     * "easyepcApproveFragment".
     */
    private String fragmentTag;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_member_approve);
        // setTabSelection, reached from bindViews, uses fm and opens transactions on it.
        fm = getSupportFragmentManager();
    }


    @Override
    protected void bindViews() {
        // Created before any banner reply is handled, because onGetBannerSuccess clears and
        // refills it.
        bannerList = new ArrayList<>();
        initTitleBar();
        // The title text comes from the launching intent's "title" extra.
        title = getIntent().getStringExtra("title");
        commonTitle.setText(title);
        bannerView = (XBanner) get(R.id.banner_view);
        promptView = (TextView) get(R.id.prompt_view);
        scanApproveBtn = (HavePicTextView) get(R.id.scan_approve_btn);
        inputApproveBtn = (HavePicTextView) get(R.id.input_approve_btn);



        // initView resizes and styles the views found just above, so it has to run after they are
        // bound.
        initView();

        // Starts on the scan tab: this adds ScanApproveFragment and highlights its button.
        setTabSelection(0);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mvpPresenter.getApprBanner("0");
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void setListener() {
        scanApproveBtn.setOnClickListener(this);
        inputApproveBtn.setOnClickListener(this);
    }

    @Override
    public void onGetBannerSuccess(String object) {
        try {
            JSONObject jsonObject = new JSONObject(object);
            // Only status 200 updates the screen. Any other value shows the "mes" text as a toast,
            // and a missing status counts as 0 because optInt defaults to 0.
            switch (jsonObject.optInt("status")) {
                case 200:
                    promptView.setText(jsonObject.optString("share_text"));
                    bannerList.clear();
                    // getJSONArray throws when "bannerlist" is absent, and the catch below handles
                    // it. By then the prompt text is already set and bannerList is cleared, but
                    // setBannerData is never reached.
                    bannerList.addAll(MyJsonUtils.getBannerList(jsonObject.getJSONArray("bannerlist")));
                    bannerView.setBannerData(R.layout.item_banner, bannerList);
                    break;
                default:
                    MyToast.showToastSHORT( jsonObject.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetBannerError() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /*
    * 屏幕适配
    * */
    private void initView(){
        // The title bar's right button becomes a 34 by 34 share icon, with a right margin of 35,
        // aligned right and centered vertically. Its click lands in the R.id.right_btn case of
        // onClick.
        ViewSizeUtil.configViewInRelativeLayout(rightBtn,34,34,new int[]{0,0,35,0},
                null,new int[]{RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.CENTER_VERTICAL});
        rightBtn.setBackgroundResource(R.drawable.icon_share_white_yuan);
        rightBtn.setOnClickListener(this);
        // -1 and -2 are the numeric values of Android's MATCH_PARENT and WRAP_CONTENT.
        ViewSizeUtil.configViewInLinearLayout(bannerView,-1,405);
        bannerView.loadImage(new BannerAdapter());
        ViewSizeUtil.configViewInLinearLayout(promptView,-1,-2,null,new int[]{15,15,15,15},24, R.color.colorPrimary);
        promptView.setSingleLine(false);
        // The two tab buttons differ only in label, indicator width (74 vs 88) and left/right
        // margins (40/40 vs 0/60).
        initBtnView(scanApproveBtn,"上传行驶证",74,40,40);
        initBtnView(inputApproveBtn,"自助选车",88,0,60);
    }

    /**
     * Gives a tab button its shared look: a bottom indicator of the given width, 6 high, with
     * 32-size dark text. The indicator starts invisible, so nothing looks selected until
     * selectedBtn runs.
     */
    private void initBtnView(HavePicTextView view,String text,int width,int left,int right){
        ViewSizeUtil.configViewInLinearLayout(view,-2,-2,new int[]{left,68,right,0},null);
        view.setMarginSize(16);
        view.setView(HavePicTextView.PicType.Bottom, width, 6, 32, R.color.color_3E3A39);
        view.setImageResource(R.color.color_C81F18);
        view.getImageView().setVisibility(View.INVISIBLE);
        view.setText(""+text);
    }
    /*
    * 选中状态
    * */
    private void selectedBtn(HavePicTextView view){
        scanApproveBtn.getTextView().setTextColor(getResources().getColor(R.color.color_ffcccccc));
        scanApproveBtn.getImageView().setVisibility(View.INVISIBLE);
        scanApproveBtn.setBackgroundResource(R.drawable.bg_color_ffffff_line_ffeeeeee_only_bottom);
        inputApproveBtn.getTextView().setTextColor(getResources().getColor(R.color.color_ffcccccc));
        inputApproveBtn.getImageView().setVisibility(View.INVISIBLE);
        inputApproveBtn.setBackgroundResource(R.drawable.bg_color_ffffff_line_ffeeeeee_only_bottom);

        view.setBackgroundResource(R.color.color_FFFFFF);
        view.getTextView().setTextColor(getResources().getColor(R.color.color_333333));
        view.getImageView().setVisibility(View.VISIBLE);
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index
     * 每个tab页对应的下标。0表示 扫描 1表示自选
     */
    private void setTabSelection(int index) {
        // A new transaction per call, committed at the end of the method.
        ft = fm.beginTransaction();
        // After the activity is recreated, the fragment manager can already hold fragments under
        // these tags. Looking them up first reuses them, instead of adding a second copy on top.
        if (scanApproveFragment == null) {
            scanApproveFragment = (ScanApproveFragment) fm.findFragmentByTag("scanApproveFragment");
        }
        if (easyepcApproveFragment == null) {
            easyepcApproveFragment = (EasyepcApproveFragment) fm.findFragmentByTag("easyepcApproveFragment");
        }
        // 隐藏所有Fragment
        hideFragments();
        switch (index) {
            case 0:
                //扫描
                selectedBtn(scanApproveBtn);
                fragmentTag="scanApproveFragment";
                // The first selection adds the fragment under the same tag that later lookups and
                // onActivityResult search for.
                if (scanApproveFragment == null) {
                    scanApproveFragment = new ScanApproveFragment();
                    ft.add(R.id.fragment_layout, scanApproveFragment,"scanApproveFragment");
                } else {
                    ft.show(scanApproveFragment);
                }
                break;
            case 1:
                ////自选
                selectedBtn(inputApproveBtn);
                fragmentTag="easyepcApproveFragment";
                if (easyepcApproveFragment == null) {

                    easyepcApproveFragment = new EasyepcApproveFragment();
                    ft.add(R.id.fragment_layout, easyepcApproveFragment,"easyepcApproveFragment");
                } else {
                    ft.show(easyepcApproveFragment);
                }
                break;
            // Any other index leaves both fragments hidden and fragmentTag unchanged; the
            // transaction is still committed.
            default:
                break;
        }
        ft.commit();
    }

    /**
     * Needs ft to be an open transaction, as set at the start of setTabSelection. It only queues
     * hide operations and commits nothing itself.
     */
    public void hideFragments() {
        if (easyepcApproveFragment!= null) {
            ft.hide(easyepcApproveFragment);
        }
        if (scanApproveFragment!= null) {
            ft.hide(scanApproveFragment);
        }
    }

    /**
     * AndPermission routes results for request code 1001 to these two annotated methods. A grant
     * needs no action.
     */
    @PermissionYes(1001)
    private void getSucceed(List<String> grantedPermissions) {
    }
    @PermissionNo(1001)
    private void getDefeated(List<String> deniedPermissions) {
        // The settings dialog appears only when a permission was denied with "don't ask again". A
        // plain denial is ignored.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1001).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result to the fragment of the most recently selected tab, found through
        // fragmentTag.
        Fragment f = fm.findFragmentByTag(fragmentTag);

        f.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_approve_btn:
                //扫描
                setTabSelection(0);
                break;
            case R.id.input_approve_btn:
                //自选
                setTabSelection(1);
                break;
            // right_btn is the share-icon button configured in initView.
            case R.id.right_btn:
                MyToolsUtil.goToActivity(this, RecommendActivity.class);
                break;
        }
    }

    @Override
    protected MemberApprovePresenter createPresenter() {
        return new MemberApprovePresenter(this);
    }
}
