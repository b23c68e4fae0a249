/*
 * Lets a user file an after-sale request for one ordered item that arrives in the intent.
 * bindViews reads the item and attaches the type adapter to the shared list. processLogic fetches
 * the RETURNTYPE dictionary into that list and fills in the goods details, and setView styles the
 * views and installs the listeners. On submit, chosen photos need an upload token first, then an
 * OSS upload whose URL string goes into images before saveTGoodsExpress sends the request; with no
 * photos it sends at once. The presenter callbacks close the loading dialog, and status 200
 * returns a result to the caller and finishes.
 */
package com.velsabex.community.ui.mine.activity.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mine.OnlyHaveTextBean;
import com.velsabex.community.model.mine.order.OrderGoodsBean;
import com.velsabex.community.presenter.mine.order.ApplyAfterSalesPresenter;
import com.velsabex.community.ui.mine.adapter.order.AfterSaleTypeAdapter;
import com.velsabex.community.ui.mine.view.AfterSaleAddVideoOrImageView;
import com.velsabex.community.ui.publicmodel.view.base.BaseAddVideoOrImageView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.AliYunOssUtils;
import com.velsabex.community.utils.tools.AndPermissionUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.PhotoChooseUtils;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.order.ApplyAfterSalesView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyAfterSalesActivity extends BaseMvpActivity<ApplyAfterSalesPresenter> implements ApplyAfterSalesView,
        View.OnClickListener {

    /**
     * Item the request is about, read from the "orderGoodsBean" extra. It is null when the extra
     * is absent, and then both the goods display and submission stop with a toast.
     */
    private OrderGoodsBean orderGoodsBean;

    private ImageView goodsPic;
    private TextView goodsName;
    private TextView goodsDes;
    private TextView goodsPrice;
    private TextView afterSaleTitle;
    private RecyclerView afterSaleType;
    private LinearLayout mLlContent;
    private EditText mEtContent;
    private TextView mTvContent;
    private AfterSaleAddVideoOrImageView sendPicView;
    private TextView sendPicHint;
    private TextView submitBtn;

    private AfterSaleTypeAdapter adapter;
    /**
     * The adapter is built on this exact instance, and the dictionary callback clears and refills
     * it in place. Replacing the reference would leave the adapter showing a stale list.
     */
    private List<OnlyHaveTextBean> list = new ArrayList<>();

    /**
     * Key sent as "type". It is set by the first dictionary entry, by setGoodsInfo from the bean,
     * or by a tap on the type row, and whichever of these runs last wins. Submission is refused
     * while it is empty or null.
     */
    private String type;
    /**
     * Upload result sent as "img". It stays the empty string when no photos are chosen, so the
     * request then carries an empty image field.
     */
    private String images = "";

    @Override
    protected ApplyAfterSalesPresenter createPresenter() {
        return new ApplyAfterSalesPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_apply_after_sales);
    }

    @Override
    protected void bindViews() {
        // The cast yields null if the extra is missing, which the later null checks rely on.
        orderGoodsBean = (OrderGoodsBean) getIntent().getSerializableExtra("orderGoodsBean");
        initTitleBar();
        commonTitle.setText("申请退款");

        goodsPic = get(R.id.goods_item_pic);
        goodsName = get(R.id.goods_item_name);
        goodsDes = get(R.id.goods_item_des);
        goodsPrice = get(R.id.goods_item_price);
        afterSaleTitle = get(R.id.after_sale_title);
        afterSaleType = get(R.id.after_sale_type);
        mLlContent = get(R.id.ll_sale_content);
        mEtContent = get(R.id.et_sale_content);
        mTvContent = get(R.id.tv_sale_content);
        sendPicView = get(R.id.send_pic_view);
        sendPicHint = get(R.id.send_pic_hint);
        submitBtn = get(R.id.submit_btn);

        afterSaleType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new AfterSaleTypeAdapter(list);
        afterSaleType.setAdapter(adapter);

        ViewInitUtil.getFocus(commonTitle);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // On success the first entry is preselected, so a type is chosen without any tap. The
        // error callback does nothing, leaving the list empty and type as setGoodsInfo set it.
        new SendDataHandler(this, MyJsonUtils.getDictType("RETURNTYPE"), new SendDataHandler.GetSysDictListListener() {
            @Override
            public void onGetSysDictListSuccess(JSONArray result) {
                list.clear();
                list.addAll(MyJsonUtils.getOnlyHaveTextList(result, "value", "key"));
                // Guards an empty dictionary; without it get(0) would throw.
                if (list.size() > 0) {
                    list.get(0).setSelected(true);
                    type = list.get(0).getKey();
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onGetSysDictListError() {
            }
        });

        // Runs right after the dictionary request is started. If the dictionary reply arrives
        // later, its first key replaces the bean's type.
        setGoodsInfo();
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(goodsPic, 140, 140, new int[]{30, 60, 30, 60}, null);
        ViewSizeUtil.configViewInLinearLayout(goodsName, -1, -2, new int[]{0, 0, 30, 0}, null, 26, R.color.color_484848);
        goodsName.getPaint().setFakeBoldText(true);
        goodsName.setSingleLine(false);
        ViewSizeUtil.configViewInLinearLayout(goodsDes, -1, -2, new int[]{0, 14, 30, 0}, null, 20, R.color.color_40000000);
        goodsDes.setSingleLine(false);
        ViewSizeUtil.configViewInLinearLayout(goodsPrice, -1, -2, new int[]{0, 0, 30, 0}, null, 20, R.color.color_DD5346);
        TextUtils.textBold(goodsPrice);

        ViewSizeUtil.configViewInLinearLayout(afterSaleTitle, -2, -2, new int[]{40, 0, 40, 16}, null, 26, R.color.color_484848);
        TextUtils.textBold(afterSaleTitle);

        ViewSizeUtil.configViewInLinearLayout(mLlContent, -1, -2, new int[]{30, 0, 30, 40}, null);
        ViewSizeUtil.configViewInLinearLayout(mEtContent, -1, -2, null, new int[]{30, 30, 30, 30}, 26, R.color.color_484848);
        mEtContent.setMinLines(8);
        mEtContent.setGravity(Gravity.TOP);
        mEtContent.setSingleLine(false);
        mEtContent.setHintTextColor(getResources().getColor(R.color.color_BFBFBF));
        ViewSizeUtil.configViewInLinearLayout(mTvContent, -1, -2, new int[]{26, 0, 26, 30}, null, 26, R.color.color_ffcccccc);
        mTvContent.setGravity(Gravity.RIGHT);
        // The watcher only rewrites this counter from the current length; for example, 12 typed
        // characters show "12/180". Nothing here limits the input length.
        mTvContent.setText("0/180");
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mTvContent.setText(editable.toString().length() + "/180");
            }
        });

        ViewSizeUtil.configViewInLinearLayout(sendPicView, -1, -2, new int[]{20, 0, 20, 0}, new int[]{0, 0, 0, 0});
        ViewSizeUtil.configViewInLinearLayout(sendPicHint, -2, -2, new int[]{60, 15, 60, 40}, null, 18, R.color.color_BFBFBF);
        sendPicHint.setGravity(Gravity.CENTER);
        sendPicHint.setSingleLine(false);
        sendPicHint.setText(MyStringUtil.getDifferentSizeAndColorString("上传照片\n*最多可三张*", new int[]{22}, new int[]{0}, new int[]{5},
                new int[]{R.color.color_484848}, new int[]{0}, new int[]{5}));

        ViewSizeUtil.configViewInLinearLayout(submitBtn, -1, 70, new int[]{30, 0, 30, 30}, null, 30, R.color.color_FFFFFF);
        submitBtn.setGravity(Gravity.CENTER);

        // 图片上传View
        sendPicView.setListener(new BaseAddVideoOrImageView.OnViewClickListener() {
            @Override
            public void onAddBtnClick() {
                // The picker opens only when all four permissions are held; the existing paths and
                // a cap of 3 are passed along. Otherwise a rationale is shown under request code
                // 1002, whose outcome is routed to the @PermissionYes/@PermissionNo(1002) handlers
                // below.
                if (AndPermission.hasPermission(ApplyAfterSalesActivity.this, Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)) {
                    PhotoChooseUtils.choosePhoto(ApplyAfterSalesActivity.this, sendPicView.getImagesPathList(), 3, true);
                } else {
                    AndPermissionUtils.showRationaleDialog(ApplyAfterSalesActivity.this, 1002, Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                }
            }

            @Override
            public void onDelBtnClick() {

            }
        });

        ViewSizeUtil.configViewInRelativeLayout(afterSaleType, -2, -2, new int[]{30, 0, 30, 30}, new int[]{5, 5, 5, 5}, new int[]{RelativeLayout.ALIGN_PARENT_LEFT});

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single selection: every flag is cleared, then the tapped one is set and its key
                // recorded. notifyDataSetChanged redraws all chips so the old highlight
                // disappears.
                for (int j = 0; j < list.size(); j++) {
                    list.get(j).setSelected(false);
                }
                list.get(position).setSelected(true);
                type = list.get(position).getKey();

                adapter.notifyDataSetChanged();
            }
        });

        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * 填充商品信息
     */
    private void setGoodsInfo() {
        if (orderGoodsBean == null) {
            MyToast.showToastSHORT("获取商品信息失败");
            return;
        }

        ImageLoaderUtils.defaultDisplayImage(orderGoodsBean.getGoodsImageUrl(), goodsPic);
        goodsName.setText(orderGoodsBean.getGoodsName());
        goodsDes.setText(orderGoodsBean.getGoodsDes());
        // Double.parseDouble throws on a null or non-numeric price, and nothing here catches it,
        // so the bean's price must be a numeric string.
        goodsPrice.setText(MyStringUtil.changeColorInDifferentPos("退款金额: ¥" + MyStringUtil.getPoint(Double.parseDouble(orderGoodsBean.getGoodsPrice()),
                "0.00"), R.color.color_484848, new int[]{0}, new int[]{5}));

        // Overwrites any type already chosen from the dictionary if that reply came first.
        type = orderGoodsBean.getType();
    }

    /**** 照片选择回调  ****/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11 is handled. On RESULT_OK the "select_result" path list is handed to
        // the picture view, and the upload later reads it back from there.
        switch (requestCode) {
            case 11:
                if (resultCode == Activity.RESULT_OK) {
                    // 保存选择的图片路径
                    ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                    sendPicView.setImagesPathList(pathList);
                }
                break;
        }
    }

    /**
     * Nothing happens on grant, so the user has to tap the add button again to open the picker.
     */
    @PermissionYes(1002)
    private void getSucceed(List<String> grantedPermissions) {
    }

    @PermissionNo(1002)
    private void getDefeated(List<String> deniedPermissions) {
        // The settings dialog appears only for permissions denied permanently; an ordinary denial
        // just closes the request silently.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1002).show();
        }
    }

    // 上传文件到服务器
    private void upLoadPic() {
        // Paths go under the "tgoodscomment/" prefix. Only the single-URL onFinish is acted on,
        // and it chains straight into saveTGoodsExpress, so the request is sent only after the
        // upload succeeds.
        AliYunOssUtils.sendImageToOss(sendPicView.getImagesPathList(), "tgoodscomment/", new AliYunOssUtils.OnCallbackListener() {
            @Override
            public void onFinish(String upUrl) {
                images = upUrl;
                LogUtil.i("zqr+oss", "==============" + upUrl);
                saveTGoodsExpress();
            }

            @Override
            public void onFinish(String picUrl, String videoPicUrl, String videoUrl) {
            }

            @Override
            public void onFailure(ClientException clientException,
                                  ServiceException serviceException) {
                // Failure just closes the loading dialog; no message is shown and no request is
                // sent.
                LoadDialogUtils.closeDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: item present, then type chosen, then the upload-or-direct path. The
        // content text is not validated.
        switch (v.getId()) {
            case R.id.submit_btn:
                if (orderGoodsBean == null) {
                    MyToast.showToastSHORT("获取商品信息失败");
                    return;
                } else if (MyStringUtil.isEmpty(type)) {
                    MyToast.showToastSHORT("请选择售后服务类型");
                } else {
                    // The loading dialog is shown before the asynchronous work and is closed only
                    // by the token error, the upload failure or the presenter callbacks.
                    if (sendPicView.getImagesPathList().size() > 0) {
                        // 上传图片到阿里云
                        LoadDialogUtils.createLoadingDialog(this, getString(R.string.submiting)).show();
                        // 获取上传token
                        new SendDataHandler(this, new SendDataHandler.GetStsTokenListener() {
                            @Override
                            public void onSuccess() {
                                upLoadPic();
                            }

                            @Override
                            public void onError() {
                                MyToast.showToastSHORT("获取上传权限失败");
                                LoadDialogUtils.closeDialog();
                            }
                        });
                    } else {
                        LoadDialogUtils.createLoadingDialog(this, getString(R.string.submiting)).show();
                        saveTGoodsExpress();
                    }
                }
                break;
        }
    }

    /**
     * 提交申请
     */
    private void saveTGoodsExpress() {
        // If a put throws, the exception is only printed and the partly built object is still sent
        // below.
        JSONObject params = new JSONObject();
        try {
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());

            params.put("orderId", orderGoodsBean.getGoodsOrderId());
            params.put("type", type);
            params.put("img", images);
            // May be empty; the text is sent exactly as typed.
            params.put("content", mEtContent.getText().toString());
            params.put("goodsId", orderGoodsBean.getGoodsId());
            params.put("detailId", orderGoodsBean.getDetailId());

            Log.i("dasdsada", params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The outcome arrives in onSaveTGoodsExpressSuccess or onSaveTGoodsExpressError, and both
        // close the loading dialog.
        mvpPresenter.saveTGoodsExpress(params.toString());
    }

    @Override
    public void onSaveTGoodsExpressSuccess(String result) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject object = new JSONObject(result);
            // The server's "mes" is shown whatever the status. getInt throws if "status" is
            // missing, and the catch then leaves the screen open.
            MyToast.showToastSHORT(object.optString("mes"));
            switch (object.getInt("status")) {
                case 200:
                    Intent intent = new Intent();
                    intent.putExtra("apply_after", "成功");
                    // Only status 200 returns Constant.AFTER_SALE_RESULT_CODE, with an
                    // "apply_after" extra, and closes the screen. Any other status keeps the form
                    // for another try.
                    setResult(Constant.AFTER_SALE_RESULT_CODE, intent);
                    finish();
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveTGoodsExpressError() {
        // Closes the dialog with no message, so the form stays as filled in.
        LoadDialogUtils.closeDialog();
    }
}
