/*
 * Collects a complaint form: the user picks a shop through ShopChooseActivity, then a department
 * and a complaint type from lists fetched through SendComplaintPresenter and shown in
 * TextChooseActivity, types a staff name, the issue and the wanted solution, then submits
 * everything as one JSON string. The picks depend on order: departments are requested for the
 * current shopErpkey, complaint types need a department, changing shop clears the department, and
 * picking a department clears the staff name and type text. Presenter callbacks rebuild parallel
 * bean and name lists, and each chooser returns an index that is mapped back to a key. A reply
 * with status 200 resets the form and clicks the radio button given through setRadioButton.
 */
package com.velsabex.community.ui.mine.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mylhyl.superdialog.SuperDialog;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpFragment;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.mine.ComplainTypeBean;
import com.velsabex.community.model.mine.ShopDepartmentBean;
import com.velsabex.community.presenter.mine.SendComplaintPresenter;
import com.velsabex.community.ui.mine.activity.ShopChooseActivity;
import com.velsabex.community.ui.mine.activity.TextChooseActivity;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.tools.ViewUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.view.mine.SendComplaintView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view: the presenter calls the on...Success and on...Error methods
 * below, and this class reacts to clicks and chooser results.
 */
public class SendcomplaintFragment extends BaseMvpFragment<SendComplaintPresenter> implements SendComplaintView, View.OnClickListener {
    private RelativeLayout mendianRel, bumenRel, fuwuRel, fuwuRelstyle;
    private TextView mendianText, bumenText, fuwuTextstyle;
    private EditText fuwuText;

    private EditText jiejuefangshi, tousuNeirong;
    private TextView tousu_neirong_zishu, jiejuefangshi_zishu;

    private LinearLayout compSendBtn, compSend96767;

    /**
     * Empty string means nothing has been chosen yet; the submit checks test these keys rather
     * than the visible labels.
     */
    private String departmentErpkey = "";
    private String shopErpkey = "";
    private String rongtoken = "";
    private String ligicid = "";
    private String username = "";
    private String headimg = "";
    private String employeeName = "";
    private String carerpkey = "";
    private RelativeLayout mendianRelcar;
    private TextView mendianTextcar;

    /**
     * Only ever holds an empty string in this class; the submit check still accepts an empty issue
     * text when this is non-empty.
     */
    private String audioName = "";

    /**
     * Items shown in the car dialog; the chosen string itself becomes carerpkey and the label
     * text.
     */
    private List<String> carlist1 = new ArrayList<>();
    private Dialog loadDialogUtils;//加载网络框
    RadioButton complaintRadio;

    /**
     * Kept in step with complainTypeNameList: entry i of the name list comes from entry i of this
     * list, so a chooser index picks the matching key.
     */
    private List<ComplainTypeBean> complainTypeList;//投诉内容类型集合
    private List<String> complainTypeNameList;
    private String complainTypeErpkey;
    /**
     * Kept in step with shopDeparTmentNameList in the same way, so setBumenPosition can read the
     * key at the returned index.
     */
    private List<ShopDepartmentBean> shopDeparTmentList;//部门集合
    private List<String> shopDeparTmentNameList;
    private String user_logicid, user_phone;

    @Override
    protected SendComplaintPresenter createPresenter() {
        return new SendComplaintPresenter(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View view=inflater.inflate(R.layout.fragment_complaint_send,null);
        // Keeps the soft keyboard hidden when the form first opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return view;
    }

    @Override
    protected void bindViews(View view) {
        mendianRel = get(R.id.mendian_rel);
        bumenRel = get(R.id.bumen_rel);
        fuwuRel = get(R.id.fuwu_rel);
        jiejuefangshi = get(R.id.jiejuefangshi);
        compSendBtn = get(R.id.comp_send_btn);
        mendianText = get(R.id.mendian_text);
        bumenText = get(R.id.bumen_text);
        fuwuText = get(R.id.fuwu_text);
        tousu_neirong_zishu = get(R.id.tousu_neirong_zishu);
        jiejuefangshi_zishu = get(R.id.jiejuefangshi_zishu);
        tousuNeirong = get(R.id.tousu_neirong);
        compSend96767 = get(R.id.comp_send_96767);
        mendianTextcar = get(R.id.mendian_textcar);
        mendianRelcar = get(R.id.mendian_relcar);
        fuwuTextstyle = get(R.id.fuwu_textstyle);
        fuwuRelstyle = get(R.id.fuwu_relstyle);
        //防止一打开软键盘就跳出来，影响显示
        ViewInitUtil.getFocus(mendianRel);
        //编辑框有多少的文字
        setEdittextWordListener();
        //初始化列表和其他
        complainTypeList = new ArrayList<>();
        complainTypeNameList = new ArrayList<>();
        shopDeparTmentNameList = new ArrayList<>();
        shopDeparTmentList = new ArrayList<>();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setView() {
        mendianRel.setOnClickListener(this);
        bumenRel.setOnClickListener(this);
        fuwuRel.setOnClickListener(this);
        mendianRelcar.setOnClickListener(this);
        fuwuRelstyle.setOnClickListener(this);
        compSendBtn.setOnClickListener(this);
        compSend96767.setOnClickListener(this);
    }

    private void getShopDepartments(){
        // Builds a new presenter when the current one has no view attached, so the request below
        // still reaches this fragment.
        if(null==mvpPresenter.mvpView){
            mvpPresenter =createPresenter();
        }
        try {
            JSONObject parms=new JSONObject();
            // The request carries the current shop key, which is still an empty string if no shop
            // has been picked.
            parms.put("shopErpkey",shopErpkey);
            mvpPresenter.getShopDepartments(parms.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getComplainTypes(){
        if(null==mvpPresenter.mvpView){
            mvpPresenter =createPresenter();
        }
        mvpPresenter.getComplainTypes();
    }
    public void setShopData(String erpkey,String shopTxt){
        // Only a different shop key clears the department; picking the same shop again keeps it.
        // TextUtils.equals also treats two nulls as equal.
        if(!TextUtils.equals(this.shopErpkey,erpkey)){
            departmentErpkey="";
            bumenText.setText("");
        }
        this.shopErpkey=erpkey;
        mendianText.setText(shopTxt);
    }
    public void setBumenPosition(int position){
        // The position indexes the list built by the last onShopDepartmentsSuccess, so it relies
        // on that list not having changed since the chooser opened.
        this.departmentErpkey=shopDeparTmentList.get(position).getErpkey();
        bumenText.setText(shopDeparTmentList.get(position).getName());
        // A new department invalidates the staff name and complaint type text; complainTypeErpkey
        // keeps its old value, but submit checks the type label, so a type must be chosen again.
        employeeName="";
        fuwuText.setText("");
        fuwuTextstyle.setText("");
    }
    public void setShijianPosition(int position){
        // The key sent as "type" comes from the bean's type field, while the label shows its
        // typeName.
        this.complainTypeErpkey=complainTypeList.get(position).getType();
        fuwuTextstyle.setText(complainTypeList.get(position).getTypeName().toString());
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //选择门店信息
            case R.id.mendian_rel:
                Intent shopChoose=new Intent(getActivity(), ShopChooseActivity.class);
                shopChoose.putExtra("type","4");
                startActivityForResult(shopChoose, Constant.SHOPCHOOSEREQUESTCODE);
                break;
            case R.id.bumen_rel:
                getShopDepartments();
                break;
            //门店车辆信息
            case R.id.mendian_relcar:
                // Shows carlist1 in a centred list dialog that stays open on outside touches; a
                // tap stores that item as carerpkey.
                new SuperDialog.Builder(getActivity())
                        .setShowAtLocation(Gravity.CENTER_VERTICAL, 0, 0)
                        .setCanceledOnTouchOutside(false)
                        .setItems(carlist1, getResources().getColor(R.color.black), 40, 100, new SuperDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                carerpkey = carlist1.get(position);
                                mendianTextcar.setText(carlist1.get(position));
                            }
                        })
                        .build();
                break;
            //选择投诉事件
            case R.id.fuwu_relstyle:
                // Complaint types are only fetched after a department is set, because picking a
                // department clears the type label.
                if(TextUtils.isEmpty(departmentErpkey)){
                    MyToast.showToastSHORT("请选择部门");
                    return;
                }
                getComplainTypes();
                break;
            //投诉接口
            //判断授权信息是否完整
            case R.id.comp_send_btn:
                // Validation and sending run only when ViewInitUtil.checkVerification returns true
                // for this activity.
                if (ViewInitUtil.checkVerification(getActivity(), 2)) {
                    // The staff name is read from its field at submit time, so typing replaces any
                    // earlier value.
                    employeeName=fuwuText.getText().toString().trim();
                    // Checks run in a fixed order and the first failing one shows its toast and
                    // stops, e.g. no shop and no department gives only "请选择门店".
                    if (TextUtils.isEmpty(shopErpkey)) {
                        MyToast.showToastSHORT("请选择门店");
                    } else if(TextUtils.isEmpty(departmentErpkey)){
                            MyToast.showToastSHORT("请选择部门");
                    } else if (TextUtils.isEmpty(employeeName)) {
                        MyToast.showToastSHORT("请输入服务人员");
                    } else if(TextUtils.isEmpty(fuwuTextstyle.getText().toString())){
                        MyToast.showToastSHORT("请选择投诉事件");
                    } else if ((TextUtils.isEmpty(audioName)) && (TextUtils.isEmpty(tousuNeirong.getText().toString()))) {
                        MyToast.showToastSHORT("请输入您遇到的问题");
                    } else if (TextUtils.isEmpty(jiejuefangshi.getText().toString())) {
                        MyToast.showToastSHORT("请输入您希望的正确处理方式");
                    } else if(!MyStringUtil.isEmpty(SharedPreferencesUtil.getUserLogicId())){
                        user_logicid = SharedPreferencesUtil.getUserLogicId();
                        user_phone = SharedPreferencesUtil.getUserPhone();
                        sendComplaint();
                    }else{
                        if(loadDialogUtils != null && loadDialogUtils.isShowing()){
                            LoadDialogUtils.closeDialog();//关闭加载框
                        }
                    }
                }
                break;
            //拨打96767
            case R.id.comp_send_96767:
                ViewUtils.showCall96767(getActivity());
                break;
        }
    }

    /**
     * Builds the request body from the chosen keys, the three text fields and the user id, member
     * key and phone read from SharedPreferencesUtil, then sends it through the presenter.
     */
    private void sendComplaint(){
        try {
            JSONObject parms=new JSONObject();
            parms.put("userLogicid",SharedPreferencesUtil.getUserLogicId());
            parms.put("memberErpkey",SharedPreferencesUtil.getMemberErpKey());
            parms.put("employeeName",employeeName);
            parms.put("departmentErpkey",departmentErpkey);
            parms.put("mobile",SharedPreferencesUtil.getUserPhone());
            parms.put("shopErpkey",shopErpkey);
            parms.put("issue",tousuNeirong.getText().toString());
            parms.put("solution",jiejuefangshi.getText().toString());
            parms.put("type",complainTypeErpkey);
            if(null==mvpPresenter.mvpView){
                mvpPresenter=createPresenter();
            }
            // The loading dialog is shown before the request and closed in onSendInfoSuccess or
            // onSendInfoError.
            loadDialogUtils = LoadDialogUtils.createLoadingDialog(getActivity(), "正在提交中...");
            loadDialogUtils.show();
            mvpPresenter.sendComplaintInfo(parms.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //编辑框字数统计
    public void setEdittextWordListener() {

        tousuNeirong.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence text, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start,
                                      int before, int count) {
                // Shows the full current length against 500, e.g. 12 characters gives "12/500";
                // this code only displays the count and does not stop longer input.
                String s = tousuNeirong.getText().toString();
                tousu_neirong_zishu.setText(s.length() + "/500");
            }
        });

        jiejuefangshi.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence text, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start,
                                      int before, int count) {
                String s = jiejuefangshi.getText().toString();
                jiejuefangshi_zishu.setText(s.length() + "/500");
            }
        });

    }
    //获取投诉事件类型
    @Override
    public void onComplainTypesSuccess(Object response) {
        try {
            // Clearing first means repeated taps replace the lists instead of appending
            // duplicates.
            complainTypeNameList.clear();
            complainTypeList.clear();
            // Expects the presenter to pass a JSONArray of objects holding typeName and type.
            JSONArray data = (JSONArray) response;
            for (int i = 0; i < data.length(); i++) {
                ComplainTypeBean complainTypeBean = new ComplainTypeBean();
                JSONObject complainTypeObject = data.getJSONObject(i);
                // optString yields an empty string when a key is missing, so a malformed item
                // still adds a row.
                complainTypeBean.setTypeName(complainTypeObject.optString("typeName"));
                complainTypeBean.setType(complainTypeObject.optString("type"));
                complainTypeList.add(complainTypeBean);
                complainTypeNameList.add(complainTypeBean.getTypeName());
            }
            //存在数据,进入选择页面
            if(complainTypeNameList.size()>0){
                Intent sjChoose=new Intent(getActivity(), TextChooseActivity.class);
                sjChoose.putExtra("title","投诉事件选择");
                Bundle bundle=new Bundle();
                // The ArrayList is put into the bundle as Serializable so the chooser can read it
                // under "sjList".
                bundle.putSerializable("sjList", (Serializable) complainTypeNameList);
                sjChoose.putExtras(bundle);
                // Request code 5 is matched in onActivityResult to route the returned index to
                // setShijianPosition.
                startActivityForResult(sjChoose,5);
            }else{
                MyToast.showToastSHORT("暂无投诉事件，请刷新");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取投诉事件类型失败
     * @param e
     */
    @Override
    public void onComplainTypesError(Throwable e) {

    }

    //获取部门
    @Override
    public void onShopDepartmentsSuccess(Object response) {
        try {
            shopDeparTmentNameList.clear();
            shopDeparTmentList.clear();
            // Expects a JSONArray of objects holding erpkey and name.
            JSONArray data = (JSONArray) response;
            for (int i = 0; i < data.length(); i++) {
                ShopDepartmentBean shopDepartmentBean = new ShopDepartmentBean();
                JSONObject complainTypeObject = data.getJSONObject(i);
                shopDepartmentBean.setErpkey(complainTypeObject.optString("erpkey"));
                shopDepartmentBean.setName(complainTypeObject.optString("name"));
                shopDeparTmentList.add(shopDepartmentBean);
                shopDeparTmentNameList.add(shopDepartmentBean.getName());
            }
            //存在数据,进入选择页面
            if(shopDeparTmentNameList.size()>0){
                Intent bumenChoose=new Intent(getActivity(), TextChooseActivity.class);
                bumenChoose.putExtra("title","部门选择");
                Bundle bundle=new Bundle();
                bundle.putSerializable("bmList", (Serializable) shopDeparTmentNameList);
                bumenChoose.putExtras(bundle);
                // Request code 4 routes the returned index to setBumenPosition.
                startActivityForResult(bumenChoose,4);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShopDepartmentsError(Throwable e) {

    }

    @Override
    public void onSendInfoSuccess(String response) {
        // The loading dialog closes before the reply is parsed, whatever its status.
        if(loadDialogUtils != null && loadDialogUtils.isShowing()){
            LoadDialogUtils.closeDialog();//关闭加载框
        }
        try {
            JSONObject jsonObject=new JSONObject(response);
            // Only status 200 resets the form; getInt throws when status is missing, and the catch
            // then skips the toast as well.
            if(jsonObject.getInt("status")==200){
                //清空信息
                shopErpkey="";
                departmentErpkey="";
                employeeName="";
                mendianText.setText("");
                carerpkey="";
                mendianTextcar.setText("");
                fuwuTextstyle.setText("");
                bumenText.setText("");
                fuwuText.setText("");
                tousuNeirong.setText("");
                jiejuefangshi.setText("");
                audioName = "";
                // Clicks the radio button the host passed in through setRadioButton.
                complaintRadio.performClick();
            }else
            if(jsonObject.getInt("status")==101){
            }
            // The server's "mes" text is shown for every status that parses.
            MyToast.showToastSHORT(jsonObject.getString("mes"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendInfoError() {
        MyToast.showToastSHORT("网络连接失败");
        if(loadDialogUtils != null && loadDialogUtils.isShowing()){
            LoadDialogUtils.closeDialog();//关闭加载框
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shop results carry the key and display name that setShopData applies, clearing the
        // department if the shop changed.
        if(requestCode == Constant.SHOPCHOOSEREQUESTCODE&&resultCode==Constant.SHOPCHOOSERESULTCODE){
            setShopData(data.getStringExtra("shopErpkey"),data.getStringExtra("shopName"));
        }
        // A missing position extra defaults to index 0, the first item in the list.
        if(5==requestCode&&resultCode==Constant.TSSJCHOOSERESULTCODE){
            setShijianPosition(data.getIntExtra("position",0));
        }
        if(4==requestCode&&resultCode==Constant.BMCHOOSERESULTCODE){
            setBumenPosition(data.getIntExtra("position",0));
        }

    }

    /**
     * The host hands in the radio button that a successful submit clicks.
     */
    public void setRadioButton(RadioButton complaintRadio) {
        this.complaintRadio = complaintRadio;
    }
}
