/*
 * Lets the user review one ordered goods item: a star rating, required text and up to three
 * pictures, posted through the presenter as a JSON string. The item, order id and comment type
 * arrive as intent extras. Pictures come from a picker that needs runtime permissions, and the
 * picker hands back a full new selection each time. Sending with pictures shows a loading dialog,
 * waits for SendDataHandler's success callback, uploads the files with AliYunOssUtils and posts
 * only after the upload reports its URL. Sending without pictures posts at once, and the loading
 * dialog is closed by whichever callback ends the flow.
 */
package com.velsabex.community.ui.mall.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.foamtrace.photopicker.SelectModel;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mine.order.OrderGoodsBean;
import com.velsabex.community.presenter.mall.SendGoodsCommentPresenter;
import com.velsabex.community.ui.album.PhotoPickerIntent;
import com.velsabex.community.ui.mall.adapter.SendPicQuickAdapter;
import com.velsabex.community.ui.publicmodel.view.MyRatingBar;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.AliYunOssUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mall.SendGoodsCommentView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户评价
 */
public class SendGoodsCommentActivity extends BaseMvpActivity<SendGoodsCommentPresenter> implements SendGoodsCommentView, View.OnClickListener {

    private TextView goodsDetailsBtn, goodsPrice, goodsPriceUnit, goodsName, goodsDes, goodsCommentTitle, commentTitlePingJia, sendPicHint, sendComment;
    private EditText commentContent;
    private RecyclerView sendCommentPic;
    private ImageView goodsPic, goodsPricePic, sendPicBtn;
    private MyRatingBar myRatingBar;

    private SendPicQuickAdapter picQuickAdapter;
    private OrderGoodsBean orderGoodsBean;

    private ArrayList<String> imagelsit;
    private ArrayList<String> pathList;
    private Dialog loadDialogUtils;
    /**
     * images holds the URLs of the last finished upload. A comment without pictures resets it, so
     * it is sent with an empty imgs value.
     */
    private String commentType, orderId = "", images = "";
    /**
     * Starts at 5 so an untouched rating bar still sends five stars; the rating listener
     * overwrites it with whole-star values, because the step size is Full.
     */
    private float level = 5;

    //阿里云上传
    private OSS oss;             //oss上传容器
    private String securityToken;
    private String accessKeyId;
    private String secretKeyId;


    /**
     * Also called from sendCommentInfo to rebuild the presenter when its view reference has been
     * cleared.
     */
    @Override
    protected SendGoodsCommentPresenter createPresenter() {
        return new SendGoodsCommentPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.send_goods_comment_activity);
    }

    /**
     * Only looks up views; setView sizes them, fills them and wires their listeners.
     */
    @Override
    protected void bindViews() {
        initTitleBar();
        commonTitle.setText("用户评价");
        ViewInitUtil.getFocus(commonTitle);
        goodsPic = (ImageView) get(R.id.goods_item_pic);
        goodsName = (TextView) get(R.id.goods_item_name);
        goodsDes = (TextView) get(R.id.goods_item_des);
        goodsPricePic = (ImageView) get(R.id.goods_item_price_pic);
        goodsPrice = (TextView) get(R.id.goods_item_price);
        goodsPriceUnit = (TextView) get(R.id.goods_item_price_unit);
        goodsDetailsBtn = (TextView) get(R.id.goods_item_details);

        goodsCommentTitle = (TextView) get(R.id.goods_comment_title);
        myRatingBar = (MyRatingBar) get(R.id.goods_comment_ratingbar);
        commentTitlePingJia = (TextView) get(R.id.comment_title_pingjia);
        commentContent = (EditText) get(R.id.comment_content);
        sendCommentPic = (RecyclerView) get(R.id.send_comment_pic_recyclerview);
        sendPicBtn = (ImageView) get(R.id.send_pic_btn);
        sendPicHint = (TextView) get(R.id.send_pic_hint);
        sendComment = (TextView) get(R.id.send_comment);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Besides layout, this reads the intent extras and builds the picture list and its adapter, so
     * the listeners it sets rely on the lists created here.
     */
    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(goodsPic, 180, 180, new int[]{20, 20, 0, 20}, null);
        ViewSizeUtil.configViewInLinearLayout(goodsName, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{40, 20, 20, 0}, null, 32, R.color.text_color_4D4D4D);
        goodsName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        goodsName.getPaint().setFakeBoldText(true);
        goodsName.setSingleLine(false);
        ViewSizeUtil.configViewInLinearLayout(goodsDes, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{40, 16, 20, 40}, null, 24, R.color.text_color_4D4D4D);
        goodsDes.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        goodsDes.setSingleLine(false);
        goodsDes.setMaxLines(2);
        ViewSizeUtil.configViewInLinearLayout(goodsPricePic, 26, 22, new int[]{40, 0, 10, 10}, null);
        ViewSizeUtil.configViewInLinearLayout(goodsPrice, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, null, 48, R.color.default_theme_color);
        goodsPrice.getPaint().setTypeface(BaseApplication.tfNumber);
        ViewSizeUtil.setViewLetterSpacing(goodsPrice, 0.05f);
        goodsPrice.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        ViewSizeUtil.configViewInLinearLayout(goodsPriceUnit, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 32, R.color.default_theme_color);
        goodsPriceUnit.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        ViewSizeUtil.configViewInLinearLayout(goodsDetailsBtn, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 30, 0}, new int[]{20, 10, 20, 10}, 32, R.color.color_FFFFFF);
        goodsDes.setSingleLine(false);
        goodsDetailsBtn.setVisibility(View.GONE);

        ViewSizeUtil.configViewInLinearLayout(goodsCommentTitle, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, new int[]{20, 10, 20, 10}, 28, R.color.text_color_4D4D4D);
        ViewSizeUtil.configViewInLinearLayout(myRatingBar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, new int[]{0, 10, 0, 10});
        myRatingBar.setStarImageSize(ViewSizeUtil.uiWidthCalculate(50));
        myRatingBar.setClickable(true);
        myRatingBar.setStepSize(MyRatingBar.StepSize.Full);
        ViewSizeUtil.configViewInLinearLayout(commentTitlePingJia, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, new int[]{20, 10, 20, 10}, 28, R.color.text_color_4D4D4D);
        commentTitlePingJia.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ViewSizeUtil.configViewInLinearLayout(commentContent, 710, 300, new int[]{20, 10, 20, 10}, new int[]{10, 10, 10, 10}, 24, R.color.text_color_4D4D4D);
        commentContent.setGravity(Gravity.TOP | Gravity.LEFT);
        commentContent.setSingleLine(false);
        ViewSizeUtil.configViewInLinearLayout(sendPicBtn, 140, 140, new int[]{10, 25, 10, 25}, null);
        ViewSizeUtil.configViewInLinearLayout(sendPicHint, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, new int[]{20, 10, 20, 10}, 28, R.color.text_color_4D4D4D);
        sendPicHint.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ViewSizeUtil.configViewInRelativeLayout(sendComment, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, new int[]{0, 20, 0, 20}, 32, R.color.color_FFFFFF, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});

        // Both lists must exist before the adapter is built and before the picker is opened with
        // pathList.
        imagelsit = new ArrayList<>();
        pathList = new ArrayList<>();
        // orderGoodsBean is a required extra: setGoodsInfo and sendCommentInfo read it without a
        // null check.
        orderGoodsBean = (OrderGoodsBean) getIntent().getSerializableExtra("orderGoodsBean");
        commentType = getIntent().getStringExtra("commentType");
        orderId = getIntent().getStringExtra("orderId");
        setGoodsInfo();

        sendCommentPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        picQuickAdapter = new SendPicQuickAdapter(imagelsit, new SendPicQuickAdapter.OnViewListener() {
            @Override
            public void onDelClick(int pos) {
                imagelsit.remove(pos);
                pathList.remove(pos);
                sendPicBtn.setVisibility(View.VISIBLE);
                picQuickAdapter.notifyDataSetChanged();
            }
        });
        sendCommentPic.setAdapter(picQuickAdapter);
        picQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                getPic();
            }
        });

        myRatingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                level = ratingCount;
            }
        });

        sendPicBtn.setOnClickListener(this);
        sendComment.setOnClickListener(this);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * Shows the item passed in by the caller; only the image, name, description and price are
     * shown, since the details button is hidden in setView.
     */
    private void setGoodsInfo() {

        ImageLoaderUtils.defaultDisplayImage(orderGoodsBean.getGoodsImageUrl(), goodsPic);
        goodsName.setText(orderGoodsBean.getGoodsName());
        goodsDes.setText(orderGoodsBean.getGoodsDes());
        goodsPrice.setText(orderGoodsBean.getGoodsPrice());

    }

    private void getPic() {
        if (AndPermission.hasPermission(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)) {
            PhotoPickerIntent intent = new PhotoPickerIntent(SendGoodsCommentActivity.this);
            intent.setSelectModel(SelectModel.MULTI);
            intent.setShowCarema(true);
            intent.setMaxTotal(3);
            intent.setSelectedPaths(pathList);
            startActivityForResult(intent, 11);
        } else {
            AndPermission.with(SendGoodsCommentActivity.this)
                    .requestCode(1002)
                    .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                    .callback(SendGoodsCommentActivity.this)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            AndPermission.rationaleDialog(SendGoodsCommentActivity.this, rationale).show();
                        }
                    })
                    .send();
        }
    }

    /**
     * Uploads every path in pathList under the "tgoodscomment/" prefix. The comment is posted only
     * from the single-URL onFinish, after images holds the returned value. On failure the dialog
     * is closed and nothing is posted.
     */
    private void upLoadPic() {
        AliYunOssUtils.sendImageToOss(pathList, "tgoodscomment/", new AliYunOssUtils.OnCallbackListener() {
            @Override
            public void onFinish(String upUrl) {
                images = upUrl;
                LogUtil.i("upload+oss", "==============" + upUrl);
                sendCommentInfo();
            }

            @Override
            public void onFinish(String picUrl, String videoPicUrl, String videoUrl) {
            }

            @Override
            public void onFailure(ClientException clientExcepion, ServiceException serviceException) {
                LoadDialogUtils.closeDialog();
            }
        });
    }

    /**
     * Empty content stops the send with a toast. For example, with two pictures the dialog
     * appears, SendDataHandler must report success, then upLoadPic uploads both and its callback
     * posts. With none, images is cleared and the post goes out at once without showing a dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_comment:
                if (MyStringUtil.isEmpty(commentContent.getText().toString())) {
                    MyToast.showToastSHORT("请输入评价内容");
                    return;
                }
                if (imagelsit.size() > 0) {
                    LoadDialogUtils.createLoadingDialog(SendGoodsCommentActivity.this, getString(R.string.loadding)).show();
                    // Its onSuccess callback is the only path to upLoadPic; onError just closes
                    // the dialog, so nothing is posted.
                    new SendDataHandler(this, new SendDataHandler.GetStsTokenListener() {
                        @Override
                        public void onSuccess() {
                            upLoadPic();
                        }

                        @Override
                        public void onError() {
                            LoadDialogUtils.closeDialog();
                        }
                    });
                } else {
                    // Clears any URL left by an earlier upload, so the post does not carry
                    // pictures the user has since removed.
                    images = "";
                    sendCommentInfo();
                }

                break;

            case R.id.send_pic_btn:
                getPic();
                break;
        }
    }

    /**
     * Builds the request body from the item, order id, typed text, stored user id, rating and
     * uploaded image URLs. A missing or empty commentType is sent as "0". A JSONException is only
     * printed, so no request is sent and any open dialog stays up.
     */
    private void sendCommentInfo() {
        try {
            // Rebuilds the presenter when its view reference is gone, so the result still reaches
            // this activity's callbacks.
            if (mvpPresenter.mvpView == null)
                mvpPresenter = createPresenter();
            JSONObject params = new JSONObject();
            params.put("id", orderGoodsBean.getId());
            params.put("specId", orderGoodsBean.getGoodsSpecId());
            params.put("goodsId", orderGoodsBean.getGoodsId());
            params.put("orderId", orderId);
            params.put("content", commentContent.getText().toString());//内容
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            params.put("level", level);
            params.put("imgs", images);
            params.put("commentType", MyStringUtil.isEmpty(commentType) ? "0" : commentType);
            mvpPresenter.sendGoodsComment(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Granting does not open the picker; the next tap on the add button or a picture goes through
     * getPic's granted branch.
     */
    @PermissionYes(1002)
    private void getSucceed(List<String> grantedPermissions) {

    }

    /**
     * Only when a permission is permanently denied does this offer the system settings dialog; a
     * plain denial just returns, and the next tap asks again.
     */
    @PermissionNo(1002)
    private void getDefeated(List<String> deniedPermissions) {
        if (AndPermission.hasAlwaysDeniedPermission(SendGoodsCommentActivity.this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(SendGoodsCommentActivity.this, 1002).show();
        }
    }

    /**
     * Code 11 is the picker from getPic; code 1002 is the return from the settings screen opened
     * by the permission dialogs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == RESULT_OK) {
            // The picker returns the full selection, replacing pathList. At 3 paths (size > 2, the
            // picker's cap) the add button hides; at 0 to 2 it stays visible.
            pathList = data.getStringArrayListExtra("select_result");
            if (pathList.size() > 2)
                sendPicBtn.setVisibility(View.GONE);
            else sendPicBtn.setVisibility(View.VISIBLE);
            // imagelsit is cleared and refilled in place rather than reassigned, then rebuilt from
            // the new paths so the two lists stay aligned.
            imagelsit.clear();
            for (int i = 0; i < pathList.size(); i++) {
                imagelsit.add("file:///" + pathList.get(i));
            }
            picQuickAdapter.notifyDataSetChanged();
        }

        // Rechecks all four permissions after the settings screen closes and shows the settings
        // dialog again if any is still missing.
        if (requestCode == 1002) {
            //权限申请失败的情况
            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
            if (!AndPermission.hasPermission(this, permissions)) {
                AndPermission.defaultSettingDialog(SendGoodsCommentActivity.this, 1002).setTitle("权限申请失败").setMessage("您拒绝了我们必要的一些权限，请在设置中授权！").setPositiveButton("去设置").show();
            }
        }
    }

    /**
     * 发表评论成功接口的回调
     */
    @Override
    public void onSendGoodsComentSuccess(String response) {
        // The server's "mes" text is shown whenever present. The result code is set before the
        // status check, so the caller gets GOODS_COMMENT_RESULT_CODE even when status is not 200,
        // but the screen closes only on 200 and otherwise stays open for another try.
        LoadDialogUtils.closeDialog();
        try {
            JSONObject data = new JSONObject(response);
            if (data.has("mes")) {
                MyToast.showToastSHORT(data.optString("mes"));
            }
            setResult(Constant.GOODS_COMMENT_RESULT_CODE, null);
            if (data.optInt("status") == 200) {
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendGoodsComentError(Throwable e) {
        // Only closes the loading dialog; the text and pictures stay so the user can send again.
        LoadDialogUtils.closeDialog();
    }
}
