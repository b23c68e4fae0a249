/*
 * Collects a complaint from the user: a text description, optional pictures and a contact phone
 * number. Once it is confirmed, it submits them through the presenter. The picture list is shared
 * by the chooser result, the delete callback and the upload step. The visibility of the upload
 * icon and the picture grid is recomputed from that list each time it changes. On submit, input is
 * checked first, then a confirm dialog opens a loading dialog, requests a token, uploads any
 * pictures and sends one JSON string. The presenter reports back through onSubmitComplaintSuccess
 * or onSubmitComplaintError.
 */
package com.velsabex.community.ui.mine.activity.complaint;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.yanzhenjie.permission.AndPermission;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.presenter.mine.complaint.SubmitComplaintPresenter;
import com.velsabex.community.ui.mine.adapter.ReleaseMyEvaluatePicAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.AliYunOssUtils;
import com.velsabex.community.utils.tools.AndPermissionUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.PhotoChooseUtils;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.complaint.SubmitComplaintView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交投诉页面
 */
public class SubmitComplaintActivity extends BaseMvpActivity<SubmitComplaintPresenter> implements SubmitComplaintView {

    private LinearLayout mLlContent;
    private EditText mEtContent;
    /**
     * Character counter under the description field, rewritten on every text change as
     * "length/200".
     */
    private TextView mTvContent;
    private ImageView mIvShangChuan;
    private TextView mTv3;
    private RecyclerView mRvComplaint;
    private ImageView mIvPhone;
    private TextView mTvPhone;
    private EditText mEtPhone;
    private TextView mTvSubmit;

    private ReleaseMyEvaluatePicAdapter mReleaseMyEvaluatePicAdapter;

    /**
     * Local paths of the chosen pictures; it is handed to the adapter once and is only cleared,
     * added to or removed from afterwards, never replaced, so each change must be followed by
     * notifyDataSetChanged for the grid to match.
     */
    private ArrayList<String> mPicPathList = new ArrayList<>();

    @Override
    protected SubmitComplaintPresenter createPresenter() {
        // The presenter receives this activity as its view and answers through the two
        // onSubmitComplaint callbacks at the bottom of this class.
        return new SubmitComplaintPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_submit_complaint);
    }

    @Override
    protected void bindViews() {
        // Fills the view fields that setView later configures, so setView depends on this having
        // run first; the title bar is initialised before its title text is set.
        initTitleBar();
        commonTitle.setText("提交投诉");
        ViewInitUtil.getFocus(commonTitle);
        mLlContent = get(R.id.ll_submit_complaint_content);
        mEtContent = get(R.id.et_submit_complaint_content);
        mTvContent = get(R.id.tv_submit_complaint_content);
        mTv3 = get(R.id.tv_submit_complaint_3);
        mIvShangChuan = get(R.id.iv_submit_complaint_shangchuan);
        mRvComplaint = get(R.id.rv_submit_complaint);
        mIvPhone = get(R.id.iv_submit_complaint_phone);
        mTvPhone = get(R.id.tv_submit_complaint_phone);
        mEtPhone = get(R.id.et_submit_complaint_phone);
        mTvSubmit = get(R.id.tv_submit_complaint);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(mLlContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 30, 30, 30}, null);
        // The description box is made multi-line with at least eight lines, and its text starts at
        // the top instead of being vertically centred.
        ViewSizeUtil.configViewInLinearLayout(mEtContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{26, 30, 26, 30}, 26, R.color.color_ff333333);
        mEtContent.setMinLines(8);
        mEtContent.setGravity(Gravity.TOP);
        mEtContent.setSingleLine(false);
        ViewSizeUtil.configViewInLinearLayout(mTvContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{26, 0, 26, 30}, null, 26, R.color.color_ffcccccc);
        mTvContent.setGravity(Gravity.RIGHT);
        mTvContent.setText("0/200");
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only reports the length and does not cut the text; for example,
                // typing "hello" shows "5/200", and 250 characters would show "250/200".
                mTvContent.setText(s.toString().length() + "/200");
            }
        });
        ViewSizeUtil.configViewInLinearLayout(mIvShangChuan, 200, 200, new int[]{30, 30, 30, 30}, null);
        mIvShangChuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToCamera();
            }
        });
        ViewSizeUtil.configViewInLinearLayout(mTv3, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 0, 30, 30}, null, 26, R.color.color_999999);
        // Three columns, laid out top to bottom, for the chosen pictures.
        mRvComplaint.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        ViewSizeUtil.configViewInLinearLayout(mRvComplaint, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{30, 0, 30, 0}, null);
        mReleaseMyEvaluatePicAdapter = new ReleaseMyEvaluatePicAdapter(mPicPathList, new ReleaseMyEvaluatePicAdapter.OnReleaseMyEvaluatePicListener() {
            @Override
            public void onDeleteClick(int position) {
                // Removes the deleted picture by adapter position before refreshing; if the list
                // becomes empty, the grid is hidden and the big upload icon returns so the user
                // can pick again.
                mPicPathList.remove(position);
                mReleaseMyEvaluatePicAdapter.notifyDataSetChanged();
                if (mPicPathList.size() > 0) {
                    mIvShangChuan.setVisibility(View.GONE);
                    mRvComplaint.setVisibility(View.VISIBLE);
                } else {
                    mIvShangChuan.setVisibility(View.VISIBLE);
                    mRvComplaint.setVisibility(View.GONE);
                }
            }
        });
        mRvComplaint.setAdapter(mReleaseMyEvaluatePicAdapter);
        mReleaseMyEvaluatePicAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping any picture in the grid reopens the chooser instead of showing that
                // picture, so the grid also serves as the way to change the selection.
                goToCamera();
            }
        });
        ViewSizeUtil.configViewInLinearLayout(mIvPhone, 28, 32, new int[]{30, 0, 20, 0}, null);
        ViewSizeUtil.configViewInLinearLayout(mTvPhone, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 26, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mEtPhone, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{20, 0, 0, 0}, null, 24, R.color.color_ff333333);
        ViewSizeUtil.configViewInLinearLayout(mTvSubmit, 206, 66, new int[]{30, 24, 30, 24}, null, 30, R.color.color_FFFFFF);
        mTvSubmit.setGravity(Gravity.CENTER);
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: whitespace-only text counts
                // as empty because of trim, and the phone number is checked for format only after
                // it is known to be non-empty.
                if (MyStringUtil.isEmpty(mEtContent.getText().toString().trim())) {
                    MyToast.showToastSHORT("请描述您遇到的问题");
                } else if (MyStringUtil.isEmpty(mEtPhone.getText().toString().trim())) {
                    MyToast.showToastSHORT("请输入您的联系方式");
                } else if (MyStringUtil.checkPhoneNumber(mEtPhone.getText().toString().trim())) {
                    // If checkPhoneNumber returns false, this listener shows nothing further
                    // itself and no dialog appears.
                    showDialogsBt();
                }
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void initImmersionBar() {
        // The base setup runs first, then the shared immersion-bar settings are applied on top of
        // it.
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * 检查权限后选择图片
     */
    private void goToCamera() {
        // The chooser opens only when the listed permissions are already held; otherwise a
        // rationale dialog is shown with request code 1002 and nothing is chosen in this call.
        if (AndPermission.hasPermission(this, "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")) {
            // The current list is passed in along with the number 3; the chosen paths come back
            // through onActivityResult.
            PhotoChooseUtils.choosePhoto(this, mPicPathList, 3);
        } else {
            AndPermissionUtils.showRationaleDialog(this, 1002, "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 99 with RESULT_OK is handled, so cancelling the chooser leaves the
        // current pictures untouched.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            // The returned list replaces the current selection instead of being appended to it.
            // For example, if two pictures were held and the chooser returns three paths, the list
            // ends with those three.
            mPicPathList.clear();
            mPicPathList.addAll(data.getStringArrayListExtra("select_result"));
            mReleaseMyEvaluatePicAdapter.notifyDataSetChanged();
            if (mPicPathList.size() > 0) {
                mIvShangChuan.setVisibility(View.GONE);
                mRvComplaint.setVisibility(View.VISIBLE);
            } else {
                mIvShangChuan.setVisibility(View.VISIBLE);
                mRvComplaint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks for confirmation before anything is sent; the close button does nothing except dismiss
     * the dialog.
     */
    private void showDialogsBt() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("是否投诉");
        normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The loading dialog is opened before the token request. It is closed in onError,
                // a failed picture upload, onSubmitComplaintSuccess or onSubmitComplaintError.
                LoadDialogUtils.createLoadingDialog(SubmitComplaintActivity.this, getString(R.string.submiting)).show();
                // The token request must succeed before any upload or submission happens; on its
                // error the loading dialog is closed and nothing is sent.
                new SendDataHandler(SubmitComplaintActivity.this, new SendDataHandler.GetStsTokenListener() {
                    @Override
                    public void onSuccess() {
                        // With pictures, they are uploaded under the "complaint/" prefix and the
                        // JSON is built only after the upload reports a picture URL; without
                        // pictures, the same JSON is built at once with an empty "pic".
                        if (mPicPathList.size() > 0) {
                            AliYunOssUtils.sendImageToOss(mPicPathList, "complaint/", new AliYunOssUtils.OnCallbackListener() {
                                @Override
                                public void onFinish(String picUrl) {
                                    // The JSON body is read from the fields when the upload
                                    // finishes, not when the button was pressed, so it holds
                                    // whatever text is in the fields at that moment.
                                    JSONObject params = new JSONObject();
                                    try {
                                        params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
                                        params.put("content", mEtContent.getText().toString().trim());
                                        params.put("mobile", mEtPhone.getText().toString().trim());
                                        params.put("pic", picUrl);
                                        // The "distinguish" value comes from the "type" extra of
                                        // the starting intent; if that extra is absent,
                                        // getStringExtra returns null and JSONObject.put with a
                                        // null value leaves the key out.
                                        params.put("distinguish", getIntent().getStringExtra("type"));
                                        mvpPresenter.submitComplaint(params.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFinish(String picUrl, String videoPicUrl, String videoUrl) {

                                }

                                @Override
                                public void onFailure(ClientException clientExcepion, ServiceException serviceException) {
                                    // A failed upload closes the loading dialog without showing a
                                    // message and without submitting the complaint.
                                    LoadDialogUtils.closeDialog();
                                }
                            });
                        } else {
                            JSONObject params = new JSONObject();
                            try {
                                params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
                                params.put("content", mEtContent.getText().toString().trim());
                                params.put("mobile", mEtPhone.getText().toString().trim());
                                // The key is still sent with an empty string, so the request has
                                // the same fields whether or not pictures were chosen.
                                params.put("pic", "");
                                params.put("distinguish", getIntent().getStringExtra("type"));
                                mvpPresenter.submitComplaint(params.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        LoadDialogUtils.closeDialog();
                    }
                });
            }
        });
        //设置取消按钮
        normalDialog.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        normalDialog.show();
    }

    @Override
    public void onSubmitComplaintSuccess(String result) {
        // The loading dialog is closed before parsing, so it closes even when the reply is not
        // valid JSON.
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Either way the server's "mes" text is shown. Only status 200 closes the page. Any
            // other status, including a missing one that optInt reads as 0, keeps the form open
            // with its contents so the user can try again.
            switch (jsonObject.optInt("status")) {
                case 200:
                    MyToast.showToastSHORT(jsonObject.optString("mes"));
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
    public void onSubmitComplaintError(Throwable error) {
        // Only the loading dialog is closed; no message is shown, and the form keeps its contents.
        LoadDialogUtils.closeDialog();
    }
}
