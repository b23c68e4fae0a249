/*
 * Lets a user rate and review an order, then submits the review along with any photos they attach.
 * The launching intent supplies a "type" and a MyEvaluateBean: type 1 shows the goods order's
 * image, name and price, and type 2 shows the care-service names as labels. Photos chosen through
 * PhotoChooseUtils arrive in onActivityResult and are kept in mPicPathList, the same list the grid
 * adapter displays. After the user confirms, the code fetches an STS token through
 * SendDataHandler, uploads any photos to OSS under "comment/", and sends the JSON to the
 * presenter. A status of 200 in addReleaseEvaluateSuccess sets a result and finishes the screen.
 */
package com.velsabex.community.ui.mine.activity.evaluate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.yanzhenjie.permission.AndPermission;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mine.evaluate.MyEvaluateBean;
import com.velsabex.community.presenter.mine.evaluate.ReleaseMyEvaluatePresenter;
import com.velsabex.community.ui.mine.adapter.ReleaseMyEvaluatePicAdapter;
import com.velsabex.community.ui.publicmodel.view.MyRatingBar;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.AliYunOssUtils;
import com.velsabex.community.utils.tools.AndPermissionUtils;
import com.velsabex.community.utils.tools.DateUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.PhotoChooseUtils;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.evaluate.ReleaseMyEvaluateView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseMyEvaluateActivity extends BaseMvpActivity<ReleaseMyEvaluatePresenter> implements ReleaseMyEvaluateView {

    private TextView mTvTitle, mTvGoodsName, mTvGoodsPrice, mTvZonghe, mTvBt, mTv3;
    private LinearLayout mLlGoods;
    private ImageView mIvGoods;
    private LabelsView mLabelsView;
    /**
     * Holds the service names shown as labels; it is filled once in setView and only for type 2.
     */
    private ArrayList<String> mLabelList = new ArrayList<>();
    private EditText mEtEvaluate;
    private MyRatingBar mMrbEvaluate;
    /**
     * Starts at 5 to match the setStar(5) call in setView, so a user who never touches the stars
     * still submits a rating of 5.
     */
    private float mRatCount = 5;
    private RecyclerView mRvEvaluate;
    private ImageView mIvShangChuan;
    /**
     * This list is shared by the photo chooser, the grid adapter and the upload step, so it is
     * always changed in place and never reassigned.
     */
    private ArrayList<String> mPicPathList = new ArrayList<>();
    private ReleaseMyEvaluatePicAdapter mReleaseMyEvaluatePicAdapter;

    /**
     * Read from the "type" extra with a default of 0; only 1 (goods) and 2 (care service) change
     * the layout or add an order id on submit.
     */
    private int mType;//评价类型
    private MyEvaluateBean mMyEvaluateBean;//评价我的  实体类

    @Override
    protected ReleaseMyEvaluatePresenter createPresenter() {
        return new ReleaseMyEvaluatePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_release_my_evaluate);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("发布评价");
        ViewInitUtil.getFocus(commonTitle);
        // A missing extra leaves mType at 0, which matches neither switch case, so the goods block
        // and labels keep their layout defaults.
        mType = getIntent().getIntExtra("type", 0);
        mMyEvaluateBean = (MyEvaluateBean) getIntent().getSerializableExtra("MyEvaluateBean");
        mTvTitle = get(R.id.tv_relesase_evaluate_title);
        mLlGoods = get(R.id.ll_relesase_evaluate_good);
        mIvGoods = get(R.id.iv_relesase_evaluate_good);
        mTvGoodsName = get(R.id.tv_relesase_evaluate_good_name);
        mTvGoodsPrice = get(R.id.tv_relesase_evaluate_good_price);
        mLabelsView = get(R.id.labels_relesase_evaluate);
        mEtEvaluate = get(R.id.et_release_evaluate);
        mMrbEvaluate = get(R.id.mrb_release_evaluate);
        mRvEvaluate = get(R.id.rv_release_evaluate);
        mIvShangChuan = get(R.id.iv_release_evaluate_shangchuan);
        mTvZonghe = get(R.id.tv_release_evaluate_zonghe);
        mTvBt = get(R.id.tv_release_evaluate_bt);
        mTv3 = get(R.id.tv_release_evaluate_3);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {

        //上传控件
        ViewSizeUtil.configViewInLinearLayout(mIvShangChuan, 200, 200, new int[]{30, 30, 30, 30}, null);
        // The large upload icon is shown only while no photo is picked; once photos exist, tapping
        // a grid cell opens the chooser instead.
        mIvShangChuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToCamera();
            }
        });

        //标题
        ViewSizeUtil.configViewInLinearLayout(mTvTitle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 30, 30, 0}, null, 30, R.color.color_999999);

        //文本
        ViewSizeUtil.configViewInLinearLayout(mEtEvaluate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 0, 30, 30}, new int[]{26, 15, 26, 15}, 26, R.color.color_ff333333);
        mEtEvaluate.setMinLines(6); //至少多少行
        mEtEvaluate.setGravity(Gravity.TOP); //设置从上面输入
        mEtEvaluate.setSingleLine(false); //设置不是单行

        //上传图片
        ViewSizeUtil.configViewInLinearLayout(mRvEvaluate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{30, 0, 30, 0}, null);
        // A vertical grid three cells wide; each extra row of photos adds to the height because
        // the RecyclerView wraps its content.
        mRvEvaluate.setLayoutManager(new GridLayoutManager(ReleaseMyEvaluateActivity.this, 3, LinearLayoutManager.VERTICAL, false));
        mReleaseMyEvaluatePicAdapter = new ReleaseMyEvaluatePicAdapter(mPicPathList,
                new ReleaseMyEvaluatePicAdapter.OnReleaseMyEvaluatePicListener() {
                    @Override
                    public void onDeleteClick(int position) {
                        mPicPathList.remove(position);
                        mReleaseMyEvaluatePicAdapter.notifyDataSetChanged();
                        if (mPicPathList.size() > 0) {
                            mIvShangChuan.setVisibility(View.GONE);
                            mRvEvaluate.setVisibility(View.VISIBLE);
                        } else {
                            mIvShangChuan.setVisibility(View.VISIBLE);
                            mRvEvaluate.setVisibility(View.GONE);
                        }
                    }
                });
        mRvEvaluate.setAdapter(mReleaseMyEvaluatePicAdapter);
        mReleaseMyEvaluatePicAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                goToCamera();
            }
        });

        switch (mType) {
            case 1:
                // The goods header joins the order time and spec name with two spaces between
                // them.
                mTvTitle.setText(mMyEvaluateBean.getOrderTime() + "  " + mMyEvaluateBean.getSpecName());
                mLlGoods.setVisibility(View.VISIBLE);
                mLabelsView.setVisibility(View.GONE);

                //商品图片
                ViewSizeUtil.configViewInLinearLayout(mIvGoods, 150, 150, new int[]{30, 30, 15, 30}, null);
                ImageLoaderUtils.defaultDisplayImage(mMyEvaluateBean.getSpecImg(), mIvGoods);

                //商品名称
                ViewSizeUtil.configViewInLinearLayout(mTvGoodsName, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, null, 30, R.color.color_333333);
                mTvGoodsName.setText(mMyEvaluateBean.getGoodsName());
                //商品价格
                ViewSizeUtil.configViewInLinearLayout(mTvGoodsPrice, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 40, 0, 0}, null, 30, R.color.color_333333);
                mTvGoodsPrice.setText("¥ " + mMyEvaluateBean.getPrice());

                break;
            case 2:
                mLabelsView.setVisibility(View.VISIBLE);
                mLlGoods.setVisibility(View.GONE);
                // The title is set only when an appointment time is present; otherwise it keeps
                // its layout text.
                if (!MyStringUtil.isEmpty(mMyEvaluateBean.getCAppointmentTime())) {
                    // The appointment time is formatted with the "yyyy-MM-dd HH:mm:ss" pattern
                    // before the order number is appended.
                    mTvTitle.setText(DateUtils.dateToString(mMyEvaluateBean.getCAppointmentTime(), "yyyy-MM-dd HH:mm:ss") + "  " + mMyEvaluateBean.getCNumber());
                }

                mLabelsView.setLabelTextSize(ViewSizeUtil.uiWidthCalculate(30));
                mLabelsView.setLabelTextPadding(ViewSizeUtil.uiWidthCalculate(15), ViewSizeUtil.uiWidthCalculate(5),
                        ViewSizeUtil.uiWidthCalculate(15), ViewSizeUtil.uiWidthCalculate(5));
                mLabelsView.setLineMargin(ViewSizeUtil.uiWidthCalculate(15));
                mLabelsView.setWordMargin(ViewSizeUtil.uiWidthCalculate(15));
                if (mMyEvaluateBean != null) {
                    // Each care order detail adds its name as one label. setLabels is called again
                    // after every addition with the whole list so far.
                    for (int i = 0; i < mMyEvaluateBean.getCareOrderDetailList().size(); i++) {
                        mLabelList.add(mMyEvaluateBean.getCareOrderDetailList().get(i).getCName());
                        mLabelsView.setLabels(mLabelList);
                    }
                }


                break;

        }
        ViewSizeUtil.configViewInLinearLayout(mMrbEvaluate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{30, 30, 30, 30}, null);
        mMrbEvaluate.setStarImageSize(ViewSizeUtil.uiWidthCalculate(40));
        mMrbEvaluate.setClickable(true);
        mMrbEvaluate.setStar(Float.parseFloat("5"));
        // Saves each change so the submit step reads the latest value without querying the bar.
        mMrbEvaluate.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                mRatCount = ratingCount;
            }
        });

        ViewSizeUtil.configViewInLinearLayout(mTvZonghe, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 5, 0, 0}, null, 30, R.color.color_333333);

        ViewSizeUtil.configViewInLinearLayout(mTvBt, ViewGroup.LayoutParams.MATCH_PARENT, 90, new int[]{50, 0, 50, 30}, null, 35, R.color.white);
        mTvBt.setGravity(Gravity.CENTER);

        ViewSizeUtil.configViewInLinearLayout(mTv3, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 0, 30, 30}, null, 26, R.color.color_999999);


        // Submission always goes through the confirmation dialog rather than starting at once.
        mTvBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogsBt();
            }
        });

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * 进入相册
     */
    private void goToCamera() {
        // The chooser opens only when all four permissions are already granted.
        if (AndPermission.hasPermission(ReleaseMyEvaluateActivity.this, "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO")) {
            // Passes the current list so existing picks are carried into the chooser, along with
            // the value 3.
            PhotoChooseUtils.choosePhoto(ReleaseMyEvaluateActivity.this, mPicPathList, 3);
        } else {
            // 申请权限。
            AndPermissionUtils.showRationaleDialog(
                    ReleaseMyEvaluateActivity.this,
                    1002,
                    "android.permission.CAMERA",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.RECORD_AUDIO");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == RESULT_OK) {
            // Clears and refills the list in place rather than replacing it, so the adapter keeps
            // showing the same list object. The returned "select_result" list becomes the full
            // selection, not an addition to it.
            mPicPathList.clear();
            mPicPathList.addAll(data.<String>getStringArrayListExtra("select_result"));
            mReleaseMyEvaluatePicAdapter.notifyDataSetChanged();
            if (mPicPathList.size() > 0) {
                mIvShangChuan.setVisibility(View.GONE);
                mRvEvaluate.setVisibility(View.VISIBLE);
            } else {
                mIvShangChuan.setVisibility(View.VISIBLE);
                mRvEvaluate.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 提交点击事件弹窗
     */
    private void showDialogsBt() {
        // Builds a yes/no dialog. Only the positive button starts the token, upload and submit
        // chain; the negative button just closes the dialog.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(ReleaseMyEvaluateActivity.this);
        normalDialog.setTitle("是否提交");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //确定提交
                        LoadDialogUtils.createLoadingDialog(ReleaseMyEvaluateActivity.this, getString(R.string.submiting)).show();


                        //获取阿里云上传图片Token
                        new SendDataHandler(ReleaseMyEvaluateActivity.this, new SendDataHandler.GetStsTokenListener() {
                            @Override
                            public void onSuccess() {
                                //阿里云上传图片
                                if (mPicPathList.size() > 0) {
                                    //图片不为空
                                    AliYunOssUtils.sendImageToOss(mPicPathList, "comment/", new AliYunOssUtils.OnCallbackListener() {
                                        @Override
                                        public void onFinish(String upUrl) {
                                            // The screen's type 1 becomes orderType "2" with the
                                            // bean's detail id, and type 2 becomes orderType "1"
                                            // with the care order id.
                                            JSONObject params = new JSONObject();
                                            try {
                                                switch (mType) {
                                                    case 1:
                                                        params.put("orderId", mMyEvaluateBean.getDetailId());
                                                        params.put("orderType", "2");
                                                        break;
                                                    case 2:
                                                        params.put("orderId", mMyEvaluateBean.getCOrderId());
                                                        params.put("orderType", "1");
                                                        break;
                                                }
                                                // The float rating is truncated, not rounded, so 4.5
                                                // stars is sent as 4.
                                                params.put("rating", (int) mRatCount);
                                                params.put("context", mEtEvaluate.getText().toString().trim());
                                                // The single string the OSS util returns for the
                                                // whole list is sent as mediaPath.
                                                params.put("mediaPath", upUrl);
                                                // The request goes through the presenter, which
                                                // answers through addReleaseEvaluateSuccess or
                                                // addReleaseEvaluateError.
                                                mvpPresenter.addReleaseEvaluate(params.toString());
                                            } catch (JSONException e) {
                                                e.printStackTrace();

                                            }
                                        }

                                        @Override
                                        public void onFinish(String picUrl, String videoPicUrl, String videoUrl) {

                                        }

                                        @Override
                                        public void onFailure(ClientException clientExcepion, ServiceException serviceException) {
                                            // An upload failure only closes the loading dialog;
                                            // photos and text stay in place, so the user can
                                            // submit again.
                                            LoadDialogUtils.closeDialog();
                                        }
                                    });
                                } else {
                                    // Builds the same fields as the upload branch: the order id
                                    // and type for mType, the truncated rating and the trimmed
                                    // text.
                                    JSONObject params = new JSONObject();
                                    try {
                                        switch (mType) {
                                            case 1:
                                                params.put("orderId", mMyEvaluateBean.getDetailId());
                                                params.put("orderType", "2");
                                                break;
                                            case 2:
                                                params.put("orderId", mMyEvaluateBean.getCOrderId());
                                                params.put("orderType", "1");
                                                break;
                                        }
                                        params.put("rating", (int) mRatCount);
                                        params.put("context", mEtEvaluate.getText().toString().trim());
                                        params.put("mediaPath", "");
                                        mvpPresenter.addReleaseEvaluate(params.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();

                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                // A token failure ends the chain here, before any upload or
                                // request is made.
                                LoadDialogUtils.closeDialog();
                            }
                        });
                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //关闭弹窗
                    }
                });
        // 显示
        normalDialog.show();
    }

    @Override
    public void addReleaseEvaluateSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            switch (data.optInt("status")) {
                // On status 200 the screen returns Constant.GET_MY_EVALUATE_RESULT_CODE with a
                // "MyEvaluateDetails" extra and then closes.
                case 200:
                    MyToast.showToastSHORT(data.optString("mes"));
                    Intent i = new Intent();
                    i.putExtra("MyEvaluateDetails", "成功");
                    setResult(Constant.GET_MY_EVALUATE_RESULT_CODE, i);
                    finish();
                    break;
                default:
                    // Any other status shows the server's "mes" text, and the screen stays open
                    // with the user's input kept.
                    MyToast.showToastSHORT(data.optString("mes"));
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addReleaseEvaluateError() {
        LoadDialogUtils.closeDialog();
    }
}
