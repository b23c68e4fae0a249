/*
 * Edits one user-info text field chosen by the "type" extra: "1" is nickname, "3" is profile, "4"
 * is name. The field is prefilled from the "info" extra, and the non-empty text is returned under
 * "info" with UPDATE_USER_INFO_ESULT_CODE. Both the back view and the hardware back key ask for
 * confirmation before finishing without a result.
 */
package com.velsabex.community.ui.mine.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.ui.publicmodel.view.popupwindow.PromptView;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class EdittextOwnActivity extends BaseActivity implements View.OnClickListener {

    private EditText infoET;
    private String type = "";
    private String info = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_info_edit);
        // Callers must pass a "type" extra, because bindViews switches on it and onClick calls
        // equals on it.
        type = getIntent().getStringExtra("type");
        info = getIntent().getStringExtra("info");
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        rightBtn.setText("完成");
        infoET = (EditText) get(R.id.info_et);
        leftView.setOnClickListener(this);
        rightBtn.setOnClickListener(this);

        // 设置infoET
        ViewSizeUtil.configViewInLinearLayout(infoET, -1, 390, null, new int[]{28, 28, 28, 28}, 30, R.color.color_000000);
        infoET.setGravity(Gravity.LEFT | Gravity.TOP);
        infoET.setSingleLine(false);
        // Other type values keep the layout's own title and hint.
        switch (type) {
            case "1":
                commonTitle.setText("编辑昵称");
                infoET.setHint("请输入您的昵称");
                break;
            case "3":
                commonTitle.setText("编辑个人简介");
                infoET.setHint("请输入您的个人简介");
                break;
            case "4":
                commonTitle.setText("编辑姓名");
                infoET.setHint("请输入您的姓名");
                break;
            default:
                break;
        }

        // Concatenating with "" turns the passed value into the text shown for editing.
        infoET.setText(info + "");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                showView();
                break;
            case R.id.right_btn:
                // Empty text is rejected with a message that matches the type; for an unknown type
                // nothing is shown and nothing is returned.
                if (MyStringUtil.isEmpty(infoET.getText().toString())) {
                    if (type.equals("1")) {
                        MyToast.showToastSHORT("昵称不能为空");
                    } else if (type.equals("3")) {
                        MyToast.showToastSHORT("个人简介不能为空");
                    } else if (type.equals("4")) {
                        MyToast.showToastSHORT("姓名不能为空");
                    } else {
                        return;
                    }
                    return;
                }
                // A fresh Intent carries only the edited text, not the extras this activity was
                // started with.
                Intent intent = new Intent();
                intent.putExtra("info", infoET.getText().toString());
                setResult(Constant.UPDATE_USER_INFO_ESULT_CODE, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is caught, so the prompt opens once per press and the default
        // back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showView() {
        // The left "是" button finishes without setting a result. The right "否" callback does
        // nothing, so the editor stays open.
        new PromptView(EdittextOwnActivity.this, "是否退出当前编辑？", "是", "否", new PromptView.OnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }
}
