package com.velsabex.community.utils.tools;

import android.content.Context;
import android.content.Intent;

import com.velsabex.community.ui.approve.activity.MemberApproveActivity;
import com.velsabex.community.ui.approve.activity.RecommendActivity;
import com.velsabex.community.ui.homepage.activity.carvaluation.LoveCarValuationActivity;
import com.velsabex.community.ui.homepage.activity.item.FastHelpActivity;
import com.velsabex.community.ui.homepage.activity.item.LoanCalculatorActivity;
import com.velsabex.community.ui.homepage.activity.item.RescueReportActivity;
import com.velsabex.community.ui.homepage.activity.news.NewsDetailsActivity;
import com.velsabex.community.ui.homepage.activity.trafficViolations.TrafficViolationsActivity;
import com.velsabex.community.ui.keepcar.activity.ServicePackageActivity;
import com.velsabex.community.ui.mall.activity.CareFreeGoodsDetailActivity;
import com.velsabex.community.ui.mall.activity.MallActivity;
import com.velsabex.community.ui.mall.activity.MallDefaultGoodsDetailNewActivity;
import com.velsabex.community.ui.mian.MainActivity;
import com.velsabex.community.ui.mine.activity.MyMessActivity;
import com.velsabex.community.ui.mine.activity.appointment.MineAppointmentActivity;
import com.velsabex.community.ui.mine.activity.complaint.ComplaintActivity;
import com.velsabex.community.ui.mine.activity.coupon.CouponTypeListActivity;
import com.velsabex.community.ui.mine.activity.fansandconcern.MyAttentionActivity;
import com.velsabex.community.ui.mine.activity.fansandconcern.MyAttentionActivity2;
import com.velsabex.community.ui.mine.activity.order.MallOrderListActivity;
import com.velsabex.community.ui.publicmodel.activity.MemberCarListActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Constructing this performs the navigation immediately. The label chooses the target activity,
 * the access level required and the extras sent.
 */
public class JumpToActivityUtil {
    private Context context;
    private String title;
    private String label;
    private JSONObject params;
    private String carErpkey;

    /**
     * label must be non-null, because switching on a null String throws NullPointerException. This
     * overload passes an empty carErpkey.
     */
    public JumpToActivityUtil(Context context, String title, String label, String params) {
        this(context,title,label,params,"");
    }

    public JumpToActivityUtil(Context context, String title, String label, String params, String carErpkey) {
        this.context = context;
        this.title = title;
        this.label = label;
        this.carErpkey = carErpkey;
        // Malformed params JSON is only logged and params stays null. Every branch below then
        // skips its params-based extras.
        try {
            if (!MyStringUtil.isEmpty(params))
                this.params = new JSONObject(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // jump() runs from the constructor, so every field must be assigned before this line.
        jump();
    }

    private void jump() {
        if (getModuleClassName() == null)
            return;
        // 检查页面跳转是否需要登录和绑定会员
        if (checkVerification(context, getModuleVerification())) {
            // This is reached only after the access check passes. When it fails, checkVerification
            // has already opened the login or approval page.
            Intent intent = new Intent(context, getModuleClassName());
            intent.putExtra("title", title);
            // These four labels add extras of their own; every other label opens its screen with the
            // title alone.
            switch (label) {
                case "A10":
                    // 新闻资讯
                    if (params != null)
                        intent.putExtra("logicid",params.optString("newsLogicid"));
                    break;
                case "A6.7":
                    // 积分商城->配件商城
                    intent.putExtra("id","parts_mall");
                    break;
                case "A6.7.1.1":
                    // 省心车后服务页面（直接跳转到详情）
                    if (params != null) {
                        intent.putExtra("goodsId",params.optString("goodsId"));
                        intent.putExtra("orderType", params.optString("goodsType"));
                        intent.putExtra("carErpkey", MyStringUtil.isEmpty(carErpkey) ? params.optString("carErpkey") : carErpkey);
                        intent.putExtra("toastCar", true);
                    }
                    break;
                case "carbind":
                    // 绑定爱车
                    intent.putExtra("isResule", false);
                    break;
                default:
                    break;
            }
            // Required because context may be a non-Activity context, which cannot start an
            // activity without a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 获取跳转的类名
     */
    private Class getModuleClassName() {
        // Unlisted labels fall through to MainActivity, so this never returns null.
        Class moduleClassName = null;
        switch (label) {
            case "A2":
                // 快速救援
                moduleClassName = FastHelpActivity.class;
                break;
            case "A5.3":
                // 贷款计算器
                moduleClassName = LoanCalculatorActivity.class;
                break;
            case "A8":
                // 查询违章
                moduleClassName = TrafficViolationsActivity.class;
                break;
            case "D5":
                // 我的优惠券
                moduleClassName = CouponTypeListActivity.class;
                break;
            case "D13":
                // 我的消息
                moduleClassName = MyMessActivity.class;
                break;
            case "A1":
                // 会员认证
                moduleClassName = MemberApproveActivity.class;
                break;
            case "A5.2":
                // 爱车估值
                moduleClassName = LoveCarValuationActivity.class;
                break;
            case "A11":
                // 送车救援
                moduleClassName = RescueReportActivity.class;
                break;
            case "A10":
                // 新闻资讯
                moduleClassName = NewsDetailsActivity.class;
                break;
            case "D2":
                // 我的爱车
                moduleClassName = MemberCarListActivity.class;
                break;
            case "A6.7":
                // 积分商城->配件商城
                moduleClassName = MallActivity.class;
                break;
            // goodsType "1" opens the care-free detail page. Any other value, or missing params,
            // opens the default goods detail page. jump() forwards the same goodsType as
            // orderType.
            case "A6.7.1.1":
                // 省心车后服务页面（直接跳转到详情）
                if (params != null && "1".equals(params.optString("goodsType")))
                    moduleClassName = CareFreeGoodsDetailActivity.class;
                else
                    moduleClassName = MallDefaultGoodsDetailNewActivity.class;
                break;
            case "D4":
                // 我的订单
                moduleClassName = MallOrderListActivity.class;
                break;
            case "D14":
                // 我的投诉
                moduleClassName = ComplaintActivity.class;
                break;
            case "D15":
                // 他人粉丝
                moduleClassName = MyAttentionActivity2.class;
                break;
            case "D16":
                // 个人粉丝
                moduleClassName = MyAttentionActivity.class;
                break;
            case "D17":
                // 我的预约
                moduleClassName = MineAppointmentActivity.class;
                break;
            case "D18":
                // 我的推荐
                moduleClassName = RecommendActivity.class;
                break;
            case "D20":
                // 服务套餐
                moduleClassName = ServicePackageActivity.class;
                break;
            case "carbind":
                // 绑定爱车
                moduleClassName = MemberCarListActivity.class;
                break;
            // These labels deliberately fall into default and open MainActivity. Listing them
            // changes nothing.
            case "A":
                // APP首页
            case "A3.1":
                // 戒烟新概念
            case "A3.4":
                // 维修知识
            case "A3.5":
                // 防骗妙招
            case "A4":
                // 使用新技巧
            case "A5.1":
                // 养车百科
            case "A6.1":
                // 今日车私底带
            case "A6.6":
                // 积分商城
            case "A7":
                // 关于我们
            case "A7.1":
                // 登录/注册
            case "A7.2":
                // 个人设置-》设置
            case "A5.4":
                // 车子信息新版
            case "A5.1.1":
                // 养车技能
            case "A12":
                // 城市配置页面
            default:
                moduleClassName = MainActivity.class;
                break;
        }
        return moduleClassName;
    }

    /**
     * 根据label获取页面访问权限
     *
     * @return 0=正常无需校验（非会员可以直接进入），1 = 只需登录就可访问，2 = 需登录和绑定会员方可访问
     */
    private int getModuleVerification() {
        // Labels not listed keep 0, so an unknown label requires no login.
        int verification = 0;
        switch (label) {
            case "A2":
                // 快速救援
            case "A5.2":
                // 爱车估值
            case "A11":
                // 送车救援
            case "D5":
                // 我的优惠券
            case "D13":
                // 我的消息
            case "D15":
                // 他人粉丝
            case "D16":
                // 个人粉丝
            case "D17":
                // 我的预约
            case "D18":
                // 我的推荐
            case "D20":
                // 服务套餐
            case "A3.2":
                // 保养虚拟卡
                verification = 1;
                break;
            case "A6.2":
                // 我的积分
            case "A8":
                // 查询违章
            case "D2":
                // 我的爱车
            case "D4":
                // 我的订单
            case "D14":
                // 我的投诉
            case "A6.8":
                // 我的养车宝盒
                verification = 2;
                break;
            // Same level 1 as the first group; kept as a separate case.
            case "D21":
                // 积分记录
            case "D22":
                // 个人中心
                verification = 1;
                break;
            // This group leaves verification at 0. The cases only document labels known to be
            // open.
            case "A":
                // APP首页
            case "A1":
                // 会员认证
            case "A3.1":
                // 戒烟新概念
            case "A3.4":
                // 维修知识
            case "A3.5":
                // 防骗妙招
            case "A4":
                // 使用新技巧
            case "A5.1":
                // 养车百科
            case "A5.3":
                // 贷款计算器
            case "A6.1":
                // 今日车私底带
            case "A6.6":
                // 积分商城
            case "A6.7":
                // 积分商城->配件商城
            case "A7":
                // 关于我们
            case "A7.1":
                // 登录/注册
            case "A7.2":
                // 个人设置-》设置
            case "A10":
                // 新闻资讯
            case "A5.4":
                // 车子信息新版
            case "A5.1.1":
                // 养车技能
            case "A6.7.1.1":
                // 省心车后服务页面（直接跳转到详情）
            case "A12":
                // 城市配置页面
                break;
        }
        return verification;
    }

    /**
     * 检查页面访问权限
     *
     * @param verification 校验值（根据label获取）  0=正常无需校验（非会员可以直接进入），1 = 只需登录就可访问，2 = 需登录和绑定会员方可访问
     * @return 是否符合条件
     */
    private boolean checkVerification(Context context, int verification) {
        // Any value other than 1 or 2 reaches default and opens without checks. Case order in the
        // switch does not matter.
        boolean isCanOpen = false;
        switch (verification) {
            default:
                // 无需登录
                isCanOpen = true;
                break;
            case 1:
                // 只需登录就可访问
                if (MyStringUtil.isEmpty(SharedPreferencesUtil.getUserLogicId())) {
                    // The caller gets false, so the original page is not opened after login; the
                    // user must navigate again.
                    MyToolsUtil.goToLoginActivity(context);
                } else {
                    isCanOpen = true;
                }
                break;
            case 2:
                // 需登录和绑定会员方可访问
                if (MyStringUtil.isEmpty(SharedPreferencesUtil.getUserLogicId())) {
                    MyToolsUtil.goToLoginActivity(context);
                } else if (MyStringUtil.isEmpty(SharedPreferencesUtil.getMemberErpKey())) {
                    MyToolsUtil.goToApproveActivity(context);
                } else {
                    isCanOpen = true;
                }
                break;
        }
        return isCanOpen;
    }

}
