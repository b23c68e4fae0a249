/*
 * Collects a real name and an ID number, checks camera, storage and audio permissions, and lets
 * the user pick one of two verification modes in a chooser. It then sends the data as JSON through
 * the presenter and opens the link that comes back. onClick validates the input, then either shows
 * the chooser or asks for the permissions under request code 1002. Each chooser button sets the
 * shared type field before getUrl builds the request. The presenter answers through
 * onDoFaceAuthSuccess or onDoFaceAuthError, and both close the loading dialog that getUrl opened.
 */
package com.velsabex.community.ui.mine.fragment.userinfo;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpFragment;
import com.velsabex.community.listener.SoftKeyBoardListener;
import com.velsabex.community.presenter.mine.userinfo.FaceApprovePresenter;
import com.velsabex.community.ui.mine.view.ApproveTypeChooseView;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.AndPermissionUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.mine.userinfo.FaceApproveView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the view that FaceApprovePresenter reports back to and the click handler for its
 * own widgets.
 */
public class FaceApproveFragment extends BaseMvpFragment<FaceApprovePresenter> implements FaceApproveView, View.OnClickListener {

    private ImageView faceApproveImg;
    private HavePicTextView nameTitle, idCardTitle;
    private TextView submit;
    private EditText nameET, idCardET;

    @Override
    protected FaceApprovePresenter createPresenter() {
        return new FaceApprovePresenter(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_face_approve, null);
    }

    @Override
    protected void bindViews(View view) {
        faceApproveImg = get(R.id.face_approve_pic);
        nameTitle = get(R.id.name_title);
        nameET = get(R.id.name_et);
        nameET.setOnClickListener(this);
        idCardTitle = get(R.id.id_card_title);
        idCardET = get(R.id.id_card_et);
        submit = get(R.id.submit);
        submit.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        ViewInitUtil.getFocus(faceApproveImg);
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInRelativeLayout(faceApproveImg, 460, 460, new int[]{0, 98, 0, 58}
                , null, new int[]{RelativeLayout.CENTER_HORIZONTAL});

        // Each row is anchored by its title: the title sits below the image, and the EditText set
        // up next aligns its top with that title and sits to its right, looked up by the title's
        // id.
        ViewSizeUtil.configViewInRelativeLayout(nameTitle, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{28, 0, 48, 40}, null, new int[]{RelativeLayout.BELOW}, new int[]{R.id.face_approve_pic});
        nameTitle.setMarginSize(16);
        nameTitle.setView(HavePicTextView.PicType.Left, 8, 8, 30, R.color.color_000000);
        nameTitle.setText("姓　名：");
        nameTitle.setImageResource(R.drawable.color_fff24724_point_bg);

        ViewSizeUtil.configViewInRelativeLayout(nameET, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 30, R.color.color_000000, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.RIGHT_OF}, new int[]{R.id.name_title, R.id.name_title});
        nameET.setHint("请输入真实姓名");

        // The ID row hangs below the name title rather than the image, so moving or removing the
        // name title shifts this row too.
        ViewSizeUtil.configViewInRelativeLayout(idCardTitle, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{28, 0, 48, 58}, null, new int[]{RelativeLayout.BELOW}, new int[]{R.id.name_title});
        idCardTitle.setMarginSize(16);
        idCardTitle.setView(HavePicTextView.PicType.Left, 8, 8, 30, R.color.color_000000);
        idCardTitle.setText("身份证：");
        idCardTitle.setImageResource(R.drawable.color_fff24724_point_bg);

        ViewSizeUtil.configViewInRelativeLayout(idCardET, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 30, R.color.color_000000, new int[]{RelativeLayout.ALIGN_TOP, RelativeLayout.RIGHT_OF}, new int[]{R.id.id_card_title, R.id.id_card_title});
        idCardET.setHint("请输入身份证号");

        ViewSizeUtil.configViewInRelativeLayout(submit, LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{28, 0, 28, 28}
                , new int[]{0, 18, 0, 18}, 34, R.color.color_FFFFFF, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        submit.setGravity(Gravity.CENTER);

        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Checks run in order and return at the first failure, so only one toast is shown
                // per tap.
                if (MyStringUtil.isEmpty(nameET.getText().toString())) {
                    MyToast.showToastSHORT("请输入姓名");
                    return;
                }
                // Only the length is checked. A 17- or 19-character entry shows the toast, while
                // any 18 characters pass.
                if (MyStringUtil.isEmpty(idCardET.getText().toString()) || idCardET.getText().length() != 18) {
                    MyToast.showToastSHORT("请输入正确的身份证号");
                    return;
                }
                // All four permissions must be held before the chooser opens. Otherwise the
                // rationale dialog requests them under code 1002, the same code the annotated
                // callbacks below listen for.
                if (AndPermission.hasPermission(getActivity(), Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)) {
                    showTypeView();
                } else {
                    AndPermissionUtils.showRationaleDialog(getActivity(), this, 1002, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                }
                break;
        }
    }

    /**
     * 选择审核方式
     */
    private void showTypeView() {
        // Hides the keyboard so it does not cover the chooser.
        MyToolsUtil.hideSoftInputFromWindow(getActivity());
        // The chooser is shown by constructing it. Each button stores its mode in type before
        // calling getUrl, so type is set before every request.
        new ApproveTypeChooseView(getActivity(), new ApproveTypeChooseView.OnBtnClickListener() {
            @Override
            public void onWeiXinClick() {
                type = 0;
                getUrl();
            }

            @Override
            public void onAliClick() {
                type = 1;
                getUrl();
            }
        });
    }

    /**
     * Sent as faceauthMode: 0 after onWeiXinClick and 1 after onAliClick. As an int field it
     * starts at 0.
     */
    private int type;

    private void getUrl() {
        // The body holds userLogicid, name, idno and faceauthMode. If a put throws, the exception
        // is printed and the body is still sent with whatever fields were added before the
        // failure.
        JSONObject data = new JSONObject();
        try {
            data.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            data.put("name", nameET.getText().toString());
            data.put("idno", idCardET.getText().toString());
            data.put("faceauthMode", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Builds a new presenter when there is none or its view reference is gone, so the result
        // callbacks reach this fragment.
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        // Both onDoFaceAuthSuccess and onDoFaceAuthError close this dialog.
        LoadDialogUtils.createLoadingDialog(getActivity(), getString(R.string.loadding)).show();
        mvpPresenter.doFaceAuth(data.toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionYes(1002)
    private void getSucceed(List<String> grantedPermissions) {

    }

    @PermissionNo(1002)
    private void getDefeated(List<String> deniedPermissions) {
        // A plain denial does nothing. Only permissions the user marked as always denied lead to
        // the settings dialog, again under code 1002.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1002).show();
        }
    }

    @Override
    public void onDoFaceAuthSuccess(Object o) {
        LoadDialogUtils.closeDialog();
        // The presenter's result is cast to JSONObject. An empty object only closes the dialog and
        // leaves the form open.
        JSONObject data = (JSONObject) o;
        if (data.length() > 0) {
            String str = data.optString("shortLink");
            // The shortLink value is opened with ACTION_VIEW by whatever app handles that URI. The
            // host activity is then finished, so going back does not return to this form.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void onDoFaceAuthError() {
        LoadDialogUtils.closeDialog();
    }
}
