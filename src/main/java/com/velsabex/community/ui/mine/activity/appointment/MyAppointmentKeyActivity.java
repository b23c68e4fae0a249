/*
 * Screen for putting a car key into a key cabinet and then saving where the car is parked. The
 * cabinet comes from the intent or from a scanned QR code: the code goes to the presenter, the
 * cabinet and box in the reply are confirmed in a popup, and the door is opened. For type "1", the
 * cabinet and box are also recorded against the order. The submit button then checks the door
 * state and, once the door is closed, saves the typed location, first uploading the optional photo
 * through AliYunOssUtils when one was picked. Each request shows a loading dialog that the
 * matching success or error callback closes.
 */
package com.velsabex.community.ui.mine.activity.appointment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.yanzhenjie.permission.AndPermission;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mine.appointment.AppointmentKeyPicBean;
import com.velsabex.community.presenter.mine.appointment.AppointmentKeyPresenter;
import com.velsabex.community.ui.mine.adapter.appointment.AppointmentKeyPicGvAdapter;
import com.velsabex.community.ui.mine.view.QueRenKaiGuiPop;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.MyGridView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.AliYunOssUtils;
import com.velsabex.community.utils.tools.AndPermissionUtils;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.PhotoChooseUtils;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.utils.zxing.ZXingUtils;
import com.velsabex.community.view.mine.appointment.MyAppointmentKeyView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

//存钥匙柜
public class MyAppointmentKeyActivity extends BaseMvpActivity<AppointmentKeyPresenter> implements MyAppointmentKeyView, View.OnClickListener {
    private HavePicTextView mHptvLocationTitle;
    private TextView mTvLocationTitleBi;
    private EditText mEtLocation;
    private HavePicTextView mHptvLocationPicTitle;
    private TextView mTvLocationPicTitleFei;
    private MyGridView mGvPic;
    private TextView mTvLocationPicTiShi;
    private HavePicTextView mHptvSaoMaTitle;
    private HavePicTextView mHptvSaoMa;
    private TextView mTvGuiHaoInfo;
    private TextView mTvBt;

    /**
     * Model for the photo grid. Entries with picType 1 and showType 0 are picked photos; the entry
     * with picType 0 and showType 1 is the add button. Photos sit at the same indexes as their
     * paths in mPicPathList, and the delete handler relies on that alignment.
     */
    private ArrayList<AppointmentKeyPicBean> mAppointmentKeyPicList = new ArrayList<>();
    private AppointmentKeyPicGvAdapter mAppointmentKeyPicGvAdapter;

    /**
     * Local paths returned by the photo picker. They are handed back to the picker as the current
     * selection and uploaded as they are when the location is saved; a non-empty list means a
     * photo will be uploaded.
     */
    private ArrayList<String> mPicPathList = new ArrayList<>();
    /**
     * Maximum number of photos. With 1, picking a photo takes the place of the add button and
     * deleting it brings the button back.
     */
    private int PIC_MAX = 1;
    /**
     * Request code for the photo picker. onActivityResult sends every other request code to the QR
     * scan parser.
     */
    private int PIC_CODE = 1;

    private String mCommunityId = "";

    /**
     * mTer, mNumber and mAddress are the cabinet, box and address. They start from the intent and
     * are overwritten by a successful scan lookup. An empty mTer means no cabinet is known yet:
     * setView then shows the scan button and the submit button refuses to continue.
     */
    private String mOrderId;
    private String mTer;
    private String mNumber;
    private String mAddress;
    /**
     * Sent with the open-door command, and decides whether the cabinet and box are saved against
     * the order afterwards.
     */
    private String mType;

    /**
     * URL returned by the photo upload, sent as cParkImg.
     */
    private String mPicUrl;

    @Override
    protected AppointmentKeyPresenter createPresenter() {
        return new AppointmentKeyPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_appointment_key);
    }

    @Override
    protected void bindViews() {

        // An extra missing from the intent leaves its field null, and MyStringUtil.isEmpty is what
        // later tests mTer for that case.
        mCommunityId = getIntent().getStringExtra("communityId");
        mOrderId = getIntent().getStringExtra("orderId");
        mType = getIntent().getStringExtra("type");
        mTer = getIntent().getStringExtra("cTakeArk");
        mNumber = getIntent().getStringExtra("cTakeBox");
        mAddress = getIntent().getStringExtra("cAddress");

        //初始化标题栏
        initTitleBar();
        commonTitle.setText("钥匙柜存储");
        rightBtn.setText("附近柜机");
        // Opens the nearby-cabinet screen for this community with startActivity, so nothing is
        // returned here; a cabinet still has to be scanned on this screen.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyAppointmentKeyActivity.this, MyAppointmentGuiHaoActivity.class);
                intent.putExtra("communityId", mCommunityId);
                startActivity(intent);
            }
        });
        ViewInitUtil.getFocus(commonTitle);

        mHptvLocationTitle = get(R.id.hptv_appointment_location_title);
        mTvLocationTitleBi = get(R.id.tv_appointment_location_title_bi);
        mEtLocation = get(R.id.et_appointment_key_location);
        mHptvLocationPicTitle = get(R.id.hptv_appointment_location_pic_title);
        mTvLocationPicTitleFei = get(R.id.tv_appointment_location_pic_title_fei);
        mGvPic = get(R.id.mgv_appointment_location_pic);
        mTvLocationPicTiShi = get(R.id.tv_appointment_location_pic_tishi);
        mHptvSaoMaTitle = get(R.id.hptv_appointment_saoma_title);
        mHptvSaoMa = get(R.id.hptv_appointment_saoma);
        mTvGuiHaoInfo = get(R.id.tv_appointment_guihao_info);
        mTvBt = get(R.id.tv_appointment_key_bt);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {


    }

    @Override
    protected void setView() {

        ViewSizeUtil.configViewInLinearLayout(mHptvLocationTitle, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{34, 60, 0, 0}, null);
        mHptvLocationTitle.setMarginSize(10);
        mHptvLocationTitle.setView(HavePicTextView.PicType.Left, 9, 9, 32, R.color.color_333333);
        TextUtils.textBold(mHptvLocationTitle.getTextView());
        mHptvLocationTitle.setImageResource(R.drawable.tab_1d4059_oval);
        mHptvLocationTitle.setText("车辆停放位置");
        ViewSizeUtil.configViewInLinearLayout(mTvLocationTitleBi, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{15, 70, 30, 0}, null, 20, R.color.color_CB2A24);
        ViewSizeUtil.configViewInLinearLayout(mEtLocation, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{54, 20, 54, 0}, new int[]{34, 14, 34, 14}, 24,
                R.color.color_333333);
        mEtLocation.setHintTextColor(getResources().getColor(R.color.color_B2B2B2));

        ViewSizeUtil.configViewInLinearLayout(mHptvLocationPicTitle, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{34, 80, 0, 0}, null);
        mHptvLocationPicTitle.setMarginSize(10);
        mHptvLocationPicTitle.setView(HavePicTextView.PicType.Left, 9, 9, 32, R.color.color_333333);
        TextUtils.textBold(mHptvLocationPicTitle.getTextView());
        mHptvLocationPicTitle.setImageResource(R.drawable.tab_1d4059_oval);
        mHptvLocationPicTitle.setText("车辆停放位置");

        ViewSizeUtil.configViewInLinearLayout(mTvLocationPicTitleFei, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{15, 90, 30, 0}, null, 20, R.color.color_B2B2B2);

        ViewSizeUtil.configViewInLinearLayout(mGvPic, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{54, 18, 54, 0}, null);
        mGvPic.setVerticalSpacing(ViewSizeUtil.uiWidthCalculate(30));
        mGvPic.setHorizontalSpacing(ViewSizeUtil.uiWidthCalculate(30));
        // Seeds the grid with a single add-button entry, so the photo area starts with just the
        // button.
        AppointmentKeyPicBean appointmentKeyPicBean = new AppointmentKeyPicBean();
        appointmentKeyPicBean.setShowType(1);
        appointmentKeyPicBean.setPicType(0);
        mAppointmentKeyPicList.add(appointmentKeyPicBean);
        // Adapter callbacks: the add button opens the picker with the current selection, and
        // delete removes one photo.
        mAppointmentKeyPicGvAdapter = new AppointmentKeyPicGvAdapter(mContext, mAppointmentKeyPicList, new AppointmentKeyPicGvAdapter.OnAppointmentKeyPicClickListener() {
            @Override
            public void onAddBtnClick() {
                goToCamera(mPicPathList, PIC_MAX, PIC_CODE);
            }

            @Override
            public void onDelBtnClick(int position) {
                // The same position is removed from both lists, which works only while photos fill
                // the leading grid positions in path order.
                mPicPathList.remove(position);
                mAppointmentKeyPicList.remove(position);
                // Restores the add button only when none is left and the list has dropped below
                // the maximum. Example: with PIC_MAX 1 and one photo, deleting position 0 empties
                // both lists; no add entry is found, and size 0 equals 1 - 1, so the button is
                // appended.
                boolean add = false;
                for (int i = 0; i < mAppointmentKeyPicList.size(); i++) {
                    if (mAppointmentKeyPicList.get(i).getPicType() == 0) {
                        add = true;
                    }
                }
                if (!add && mAppointmentKeyPicList.size() == PIC_MAX - 1) {
                    AppointmentKeyPicBean appointmentKeyPicBean = new AppointmentKeyPicBean();
                    appointmentKeyPicBean.setShowType(1);
                    appointmentKeyPicBean.setPicType(0);
                    mAppointmentKeyPicList.add(appointmentKeyPicBean);
                }
                mAppointmentKeyPicGvAdapter.notifyDataSetChanged();
            }
        });
        mGvPic.setAdapter(mAppointmentKeyPicGvAdapter);

        ViewSizeUtil.configViewInLinearLayout(mTvLocationPicTiShi, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{54, 34, 54, 0}, null, 18, R.color.color_CB2A24);
        String tiShi = "*如果您方便, 拍张照片给我们, 接车人员会更容易找到您的爱车*";
        // The recoloured range runs from index 1 to length - 1, so the first and last characters,
        // the asterisks, fall outside it.
        mTvLocationPicTiShi.setText(MyStringUtil.changeColorInDifferentPos(tiShi, R.color.c6c6c6, new int[]{1}, new int[]{tiShi.length() - 1}));

        ViewSizeUtil.configViewInLinearLayout(mHptvSaoMaTitle, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{34, 80, 34, 0}, null);
        mHptvSaoMaTitle.setMarginSize(10);
        mHptvSaoMaTitle.setView(HavePicTextView.PicType.Left, 9, 9, 32, R.color.color_333333);
        TextUtils.textBold(mHptvSaoMaTitle.getTextView());
        mHptvSaoMaTitle.setImageResource(R.drawable.tab_1d4059_oval);
        mHptvSaoMaTitle.setText("存入钥匙柜");

        ViewSizeUtil.configViewInLinearLayout(mHptvSaoMa, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{34, 46, 34, 46}, null);
        mHptvSaoMa.setMarginSize(20);
        mHptvSaoMa.setView(HavePicTextView.PicType.Top, 202, 204, 28, R.color.color_333333);
        TextUtils.textBold(mHptvSaoMa.getTextView());
        mHptvSaoMa.setImageResource(R.drawable.icon_saoma_black);
        mHptvSaoMa.setText("扫一扫");
        mHptvSaoMa.setGravity(Gravity.CENTER);
        // The scan button and the submit button share this activity's onClick, which switches on
        // the view id.
        mHptvSaoMa.setOnClickListener(this);

        ViewSizeUtil.configViewInLinearLayout(mTvGuiHaoInfo, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{54, 20, 54, 30}, null, 20, R.color.color_CC2F29);
        mTvGuiHaoInfo.setSingleLine(false);
        ViewSizeUtil.configViewInLinearLayout(mTvBt, ViewGroup.LayoutParams.MATCH_PARENT,
                62, new int[]{30, 30, 30, 30}, null, 28, R.color.color_FFFFFF);
        mTvBt.setGravity(Gravity.CENTER);
        mTvBt.setOnClickListener(this);

        // If the cabinet is already known from the intent, the scan button is hidden and its
        // details are shown. Otherwise scanning is the only way to obtain a cabinet on this
        // screen.
        if (MyStringUtil.isEmpty(mTer)) {
            mHptvSaoMa.setVisibility(View.VISIBLE);
            mTvGuiHaoInfo.setVisibility(View.GONE);
        } else {
            mHptvSaoMa.setVisibility(View.GONE);
            mTvGuiHaoInfo.setVisibility(View.VISIBLE);
            mTvGuiHaoInfo.setText("柜号: " + mTer + ", 箱号: " + mNumber + ", 地址: " + mAddress);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    //调用照相
    private void goToCamera(ArrayList picList, int picNum, int requestCode) {
        // The picker opens only when all four permissions are held. Otherwise the rationale dialog
        // is shown with request code 1002, and this call does not open the picker.
        if (AndPermission.hasPermission(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)) {
            PhotoChooseUtils.choosePhoto(this, picList, picNum, requestCode);
        } else {
            AndPermissionUtils.showRationaleDialog(this, 1002, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the photo picker, only RESULT_OK changes anything; any other result code keeps the
        // previous selection and grid.
        if (requestCode == PIC_CODE) {
            if (resultCode == RESULT_OK) {
                // The picker returns the whole selection, so both lists are rebuilt from scratch
                // instead of appended to.
                mPicPathList.clear();
                mAppointmentKeyPicList.clear();
                // The result intent must carry a "select_result" list, because ArrayList.addAll
                // throws on null.
                mPicPathList.addAll(data.getStringArrayListExtra("select_result"));
                for (int i = 0; i < mPicPathList.size(); i++) {
                    AppointmentKeyPicBean appointmentKeyPicBean = new AppointmentKeyPicBean();
                    appointmentKeyPicBean.setPicUrl(mPicPathList.get(i));
                    appointmentKeyPicBean.setShowType(0);
                    appointmentKeyPicBean.setPicType(1);
                    mAppointmentKeyPicList.add(appointmentKeyPicBean);
                }
                // At the maximum, no add button is kept; below it, any add entry is dropped and
                // one is appended after the photos. Example: one returned path with PIC_MAX 1
                // gives [photo], and zero paths give [add button].
                if (mAppointmentKeyPicList.size() >= PIC_MAX) {
                    for (int i = 0; i < mAppointmentKeyPicList.size(); i++) {
                        if (mAppointmentKeyPicList.get(i).getPicType() == 0) {
                            mAppointmentKeyPicList.remove(i);
                            mAppointmentKeyPicGvAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    for (int i = 0; i < mAppointmentKeyPicList.size(); i++) {
                        if (mAppointmentKeyPicList.get(i).getPicType() == 0) {
                            mAppointmentKeyPicList.remove(i);
                            mAppointmentKeyPicGvAdapter.notifyDataSetChanged();
                        }
                    }
                    AppointmentKeyPicBean appointmentKeyPicBean = new AppointmentKeyPicBean();
                    appointmentKeyPicBean.setShowType(1);
                    appointmentKeyPicBean.setPicType(0);
                    mAppointmentKeyPicList.add(appointmentKeyPicBean);
                }
                mAppointmentKeyPicGvAdapter.notifyDataSetChanged();
            }
        } else {
            // parseActivityResult returns null for request codes that do not belong to the
            // scanner, and empty contents are ignored. A non-empty scanned text starts the cabinet
            // lookup.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (!MyStringUtil.isEmpty(result.getContents())) {
                    getGuiHao(result.getContents());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hptv_appointment_saoma:
                // Scanning needs only the camera permission. Without it, the rationale dialog is
                // shown with code 1005 and no scan starts in this call.
                if (AndPermission.hasPermission(this, Manifest.permission.CAMERA)) {
                    ZXingUtils.toScan(this);
                } else {
                    AndPermissionUtils.showRationaleDialog(this, 1005, Manifest.permission.CAMERA);
                }
                break;
            case R.id.tv_appointment_key_bt:
                // Submit needs a known cabinet and a non-blank location. The location is trimmed
                // only for this check; saveKeyLoctaionInfo sends the text untrimmed.
                if (MyStringUtil.isEmpty(mTer)) {
                    MyToast.showToastSHORT("请您先扫码开柜, 获取相关信息");
                    return;
                }

                if (MyStringUtil.isEmpty(mEtLocation.getText().toString().trim())) {
                    MyToast.showToastSHORT("请填写您的车辆位置如：1号楼下E区11号");
                    return;
                }
                // The location is not saved here. The door state is checked first, and the save
                // dialog appears only when onGetOpenStatusSuccess sees State 1.
                getOpenStatus();
                break;
        }
    }

    //获取柜号接口
    private void getGuiHao(String code) {
        // Sends the scanned text as AESter with a fixed type "1"; the reply is handled in
        // onGetGuiHaoSuccess.
        JSONObject params = new JSONObject();
        try {
            params.put("AESter", code);
            params.put("type", "1");

            // The dialog is shown only after the params are built, so a JSONException leaves no
            // dialog open. onGetGuiHaoSuccess or onGetGuiHaoError closes it.
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.getGuiHao(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //发送开柜指令
    private void submitOpenDoor() {
        // Opens box mNumber of cabinet mTer and passes mType through. It is called only from the
        // popup's confirm callback, and the reply goes to onSubmitOpenDoorSuccess.
        JSONObject params = new JSONObject();
        try {
            params.put("ter", mTer);
            params.put("cabinet", mNumber);
            params.put("type", mType);

            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.submitOpenDoor(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //开完柜保存信息钥匙柜编码和柜门号
    private void saveCunKeyInfo() {
        // Records the cabinet and box against the order. It is reached only after the door has
        // opened and only when mType is "1".
        JSONObject params = new JSONObject();
        try {
            params.put("cOrderId", mOrderId);
            params.put("cTakeArk", mTer);
            params.put("cTakeBox", mNumber);

            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.saveCunKeyInfo(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取柜门的状态
    private void getOpenStatus() {
        // Asks for the state of the box. The submit flow continues in onGetOpenStatusSuccess with
        // the State value.
        JSONObject params = new JSONObject();
        try {
            params.put("ter", mTer);
            params.put("cabinet", mNumber);

            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.getOpenStatus(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //保存车辆位置信息
    private void saveKeyLoctaionInfo(boolean pic) {
        // When pic is true, the call comes from the upload callback while the loading dialog
        // opened in the save dialog is still showing, so no second dialog is created. When pic is
        // false, this method shows its own dialog. In both cases the save callbacks close it.
        JSONObject params = new JSONObject();
        try {
            params.put("cOrderId", mOrderId);
            params.put("cParkRemark", mEtLocation.getText().toString());
            if (pic) {
                params.put("cParkImg", mPicUrl);
            } else {
                LoadDialogUtils.createLoadingDialog(this).show();
            }

            mvpPresenter.saveKeyLoctaionInfo(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //上传照片
    private void upDatePic() {
        // Uploads every selected path under the "community/" prefix. The single-URL onFinish
        // stores the URL and continues the save with the photo. onFailure closes the dialog and
        // shows a toast, so the location is not saved and the user has to submit again.
        AliYunOssUtils.sendImageToOss(mPicPathList, "community/", new AliYunOssUtils.OnCallbackListener() {
            @Override
            public void onFinish(String upUrl) {
                mPicUrl = upUrl;
                LogUtil.i("dev+oss", "==============" + upUrl);
                saveKeyLoctaionInfo(true);
            }

            @Override
            public void onFinish(String picUrl, String videoPicUrl, String videoUrl) {

            }

            @Override
            public void onFailure(ClientException clientExcepion, ServiceException serviceException) {
                LoadDialogUtils.closeDialog();
                MyToast.showToastSHORT("图片上传失败，请检查网络环境后，重新上传");
            }
        });
    }


    @Override
    public void onGetGuiHaoSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            switch (jsonObject.optInt("status")) {
                // On status 200, the cabinet, box and address from the reply replace the current
                // fields before the popup appears, whatever the user then chooses. The door opens
                // only through the popup's confirm callback.
                case 200:
                    mTer = jsonObject.optString("ter");
                    mNumber = jsonObject.optString("number");
                    mAddress = jsonObject.optString("address");
                    new QueRenKaiGuiPop(MyAppointmentKeyActivity.this, mTer, mNumber, mAddress, "未存钥匙", new QueRenKaiGuiPop.OnQueRenKaiGuiPopListener() {
                        @Override
                        public void onQueDing() {
                            submitOpenDoor();
                        }
                    });
                    break;
                default:
                    // Any other status shows the server's mes text as it is.
                    MyToast.showToastSHORT(jsonObject.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetGuiHaoError(Throwable throwable) {
        // Errors from the presenter only close the dialog; no message is shown.
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onSubmitOpenDoorSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            switch (jsonObject.optInt("status")) {
                case 200:
                    // Switches the screen to the known-cabinet layout, the same one setView uses
                    // when the intent supplies a cabinet.
                    mHptvSaoMa.setVisibility(View.GONE);
                    mTvGuiHaoInfo.setVisibility(View.VISIBLE);
                    mTvGuiHaoInfo.setText("柜号: " + mTer + ", 箱号: " + mNumber + ", 地址: " + mAddress);
                    MyToast.showToastSHORT(jsonObject.optString("mes"));
                    // equals is called on mType, so the intent must supply a type. Only "1" goes
                    // on to saveCunKeyInfo; any other type stops once the door is open.
                    if (mType.equals("1")) {
                        saveCunKeyInfo();
                    }
                    break;
                default:
                    MyToast.showToastSHORT(jsonObject.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubmitOpenDoorError(Throwable throwable) {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onSaveCunKeyInfoSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            switch (jsonObject.optInt("status")) {
                case 200:
                    // Sets result 101 with the success extra but does not finish. The user stays
                    // on the screen to enter the location, and the result is delivered whenever
                    // the activity finishes.
                    Intent i = new Intent();
                    i.putExtra("MyEvaluateDetails", "成功");
                    setResult(101, i);
                    MyToast.showToastSHORT(jsonObject.optString("mes"));
                    break;
                default:
                    MyToast.showToastSHORT(jsonObject.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveCunKeyInfoError(Throwable throwable) {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onGetOpenStatusSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        // The response arrives as a parsed JSONObject, not a string, and its key is "State". A
        // value of 1 asks whether to save, 0 asks the user to close the door, and any other value
        // only closes the loading dialog.
        JSONObject object = (JSONObject) response;
        if (object.optInt("State") == 1) {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
            normalDialog.setTitle("是否保存位置信息");
            normalDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // With a picked photo, the loading dialog opened here stays up across
                            // SendDataHandler and the upload, until a save callback or a failure
                            // closes it. Upload starts only after SendDataHandler reports
                            // onSuccess. Without a photo, the location is saved directly.
                            if (mPicPathList.size() > 0) {
                                LoadDialogUtils.createLoadingDialog(MyAppointmentKeyActivity.this).show();
                                new SendDataHandler(MyAppointmentKeyActivity.this, new SendDataHandler.GetStsTokenListener() {
                                    @Override
                                    public void onSuccess() {
                                        upDatePic();
                                    }

                                    @Override
                                    public void onError() {
                                        LoadDialogUtils.closeDialog();
                                    }
                                });
                            } else {
                                saveKeyLoctaionInfo(false);
                            }
                        }
                    });
            // Closing the dialog saves nothing; tapping submit again repeats the door-state check.
            normalDialog.setNegativeButton("关闭",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            normalDialog.show();
        } else if (object.optInt("State") == 0) {
            MyToast.showToastSHORT("请您先关闭柜门");
        }
    }

    @Override
    public void onGetOpenStatusError(Throwable throwable) {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onSaveKeyLocationInfoSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            switch (jsonObject.optInt("status")) {
                // Status 200 is the last step of the flow: result 101 is set with the success
                // extra and the screen finishes.
                case 200:
                    MyToast.showToastSHORT(jsonObject.optString("mes"));
                    Intent i = new Intent();
                    i.putExtra("MyEvaluateDetails", "成功");
                    setResult(101, i);
                    finish();
                    break;
                default:
                    MyToast.showToastSHORT(jsonObject.optString("mes"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveKeyLocationInfoError(Throwable throwable) {
        // A failed location save only closes the dialog. The typed location and picked photos
        // stay, so submit can be retried; with a photo, that retry uploads it again.
        LoadDialogUtils.closeDialog();
    }
}
