/*
 * Keeps app settings and logged-in user data in the private SharedPreferences file named by
 * FILE_NAME. saveData and getData pick the typed put or get call from the runtime class of the
 * value or the default, covering Integer, Boolean, String, Float and Long. A null context falls
 * back to the application instance. The many named accessors each wrap one fixed key, and most
 * store their values as strings; yes/no flags count as true only when the stored string is "1".
 * get reads from any named file and does not use FILE_NAME.
 */
package com.velsabex.community.utils.tools;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.baidu.mapapi.model.LatLng;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.publicmodel.FederationTokenBean;
import com.velsabex.community.model.publicmodel.WeatherInfoBean;
import com.velsabex.community.model.publicmodel.city.CityBean;

import org.json.JSONObject;

/**
 * 文件存取（配置信息数据）工具类
 *
 * @注意：磁盘文件 存取应该在子线程（异步）中进行
 *
 */

public class SharedPreferencesUtil {
	/**
	 * Shared by every method except get, which takes its file name as a parameter.
	 */
	private static String FILE_NAME = "config_info";// 默认的配置文件的文件名
	
	/**
	 * 保存配置信息的数据
	 * 
	 * @param context
	 * @param key
	 * @param data
	 */
	public static void saveData(@Nullable Context context, String key,
								Object data) {
		if (context == null) {
			context = BaseApplication.getInstance();
		}
		// data must not be null, because its class name chooses the editor call. For example, an
		// Integer 5 gives "Integer" and goes to putInt.
		String type = data.getClass().getSimpleName();
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		// The match is on exact simple names, so a Double or any other type writes nothing; the
		// commit below still runs on an empty edit.
		if ("Integer".equals(type)) {
			editor.putInt(key, (Integer) data);
		} else if ("Boolean".equals(type)) {
			editor.putBoolean(key, (Boolean) data);
		} else if ("String".equals(type)) {
			editor.putString(key, (String) data);
		} else if ("Float".equals(type)) {
			editor.putFloat(key, (Float) data);
		} else if ("Long".equals(type)) {
			editor.putLong(key, (Long) data);
		}
		// commit writes synchronously, so the value is on disk by the time this method returns.
		editor.commit();
	}

	/**
	 * 保存配置信息的数据  -  简化版
	 * @param key
	 * @param data
	 */
	public static void saveData(String key, Object data){
		saveData(BaseApplication.getInstance(), key, data);
	}

	/**
	 * 获取配置信息的数据
	 * @param context
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static Object getData(Context context, String key, Object defValue) {
		if (context == null) {
			context = BaseApplication.getInstance();
		}
		// defValue must have the same type the key was saved with, because SharedPreferences
		// throws ClassCastException on a type mismatch. A String default returns a String, which
		// is why callers use toString or a cast.
		String type = defValue.getClass().getSimpleName();
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				FILE_NAME, Context.MODE_PRIVATE);

		if ("Integer".equals(type)) {
			return sharedPreferences.getInt(key, (Integer) defValue);
		} else if ("Boolean".equals(type)) {
			return sharedPreferences.getBoolean(key, (Boolean) defValue);
		} else if ("String".equals(type)) {
			return sharedPreferences.getString(key, (String) defValue);
		} else if ("Float".equals(type)) {
			return sharedPreferences.getFloat(key, (Float) defValue);
		} else if ("Long".equals(type)) {
			return sharedPreferences.getLong(key, (Long) defValue);
		}

		// Reached when defValue is not one of the five supported wrapper types.
		return null;
	}

	/**
	 * 获取配置信息的数据  -  简化版
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static Object getData(String key, Object defValue){
		return getData(BaseApplication.getInstance(), key, defValue);
	}

	/**
	 * 清空所有配置信息，并发送登录状态变化广播
	 */
	public static void clear() {
		// Wipes every key in the file, tokens and user fields included. The commit finishes before
		// the broadcast is sent, so receivers read the cleared values.
		SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();

		// Only receivers registered with LocalBroadcastManager for this action string receive the
		// notice.
		Intent intent = new Intent(BaseApplication.getInstance().getString(R.string.login_status_changed));
		LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
	}

	public static void saveDefaulCity(CityBean cityBean) {
		// "市" is appended only when the name does not already contain it: "沈阳" is stored as "沈阳市",
		// while "沈阳市" is stored unchanged.
		saveData("defaulCity", String.valueOf(cityBean.getName().indexOf("市") == -1 ? cityBean.getName() + "市" : cityBean.getName()));
		// The coordinates are stored as String.valueOf text and read back with Double.parseDouble
		// in getDefaulCity.
		saveData("defaulLat", String.valueOf(cityBean.getLatLng().latitude));
		saveData("defaulLng", String.valueOf(cityBean.getLatLng().longitude));
	}

	public static CityBean getDefaulCity() {
		CityBean cityBean = new CityBean();
		// When nothing has been saved, the city is "沈阳市" and the coordinates come from
		// Constant.mLantitude and Constant.mLongitude.
		cityBean.setName(SharedPreferencesUtil.getData("defaulCity", "沈阳市").toString());
		cityBean.setLatLng(new LatLng(Double.parseDouble(SharedPreferencesUtil.getData("defaulLat", String.valueOf(Constant.mLantitude)).toString()), Double.parseDouble(SharedPreferencesUtil.getData("defaulLng", String.valueOf(Constant.mLongitude)).toString())));
		return cityBean;
	}
	
	/**
	 * Unlike saveData, this does not replace a null context with the application.
	 */
	public static void remove(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		editor.commit();
	}

	public static FederationTokenBean getFederationToken() {
		FederationTokenBean federationTokenBean = new FederationTokenBean();
		// Each of the four token fields reads as an empty string if it was never saved.
		federationTokenBean.setAccessKeyId((String)SharedPreferencesUtil.getData(BaseApplication.getInstance(), "AccessKeyId", ""));
		federationTokenBean.setAccessKeySecret((String)SharedPreferencesUtil.getData(BaseApplication.getInstance(), "AccessKeySecret", ""));
		federationTokenBean.setExpiration((String)SharedPreferencesUtil.getData(BaseApplication.getInstance(), "Expiration", ""));
		federationTokenBean.setSecurityToken((String)SharedPreferencesUtil.getData(BaseApplication.getInstance(), "SecurityToken", ""));
		return federationTokenBean;
	}

	public static void saveFederationToken(JSONObject data) {
		// org.json's optString returns an empty string for a missing key, so all four keys are
		// written even when the JSON lacks some of them.
		SharedPreferencesUtil.saveData("AccessKeyId", data.optString("AccessKeyId"));
		SharedPreferencesUtil.saveData("AccessKeySecret", data.optString("AccessKeySecret"));
		SharedPreferencesUtil.saveData("Expiration", data.optString("Expiration"));
		SharedPreferencesUtil.saveData("SecurityToken", data.optString("SecurityToken"));
	}

	public static String getMemberID() {
		return SharedPreferencesUtil.getData("userMemberCardCode", "").toString();
	}

	public static void saveMemberID(String code) {
		SharedPreferencesUtil.saveData("userMemberCardCode", code);
	}

	public static String getMemberQRCode(Context context) {
		return SharedPreferencesUtil.getData(context, "userScanCode", "").toString();
	}

	public static void saveMemberQRCode(String code) {
		SharedPreferencesUtil.saveData("userScanCode", code);
	}

	public static boolean isVerfiy() {
		// Only a stored "1" counts as true; any other value, or none, gives false. isBind follows
		// the same rule.
		return "1".equals(SharedPreferencesUtil.getData("isVerfiy", "").toString());
	}

	public static void saveVerfiy(String code) {
		SharedPreferencesUtil.saveData("isVerfiy", code);
	}

	public static String getAppName() {
		return SharedPreferencesUtil.getData("appName", "").toString();
	}

	public static void saveAppName(String code) {
		SharedPreferencesUtil.saveData("appName", code);
	}

	public static String getTrueName() {
		return SharedPreferencesUtil.getData("truename", "").toString();
	}

	public static void saveTrueName(String code) {
		SharedPreferencesUtil.saveData("truename", code);
	}

	public static void saveRecommendGoodsProjectId(String id) {
		SharedPreferencesUtil.saveData("recommendGoodsProjectId", id);
	}

	public static String getRecommendGoodsProjectId() {
		return SharedPreferencesUtil.getData("recommendGoodsProjectId", "").toString();
	}

	public static String getRecommendId() {
		return SharedPreferencesUtil.getData("recommender", "").toString();
	}

	public static void saveRecommendId(String id) {
		SharedPreferencesUtil.saveData("recommender", id);
	}

	public static String getShareType() {
		return SharedPreferencesUtil.getData("shareType", "").toString();
	}

	public static void saveShareType(String id) {
		SharedPreferencesUtil.saveData("shareType", id);
	}

	public static String[] getChannelSources() {
		String mainChannelSource = SharedPreferencesUtil.getData("mainChannelSource", "").toString();
		String secondChannelSource = SharedPreferencesUtil.getData("secondChannelSource", "").toString();
		String thirdChannelSource = SharedPreferencesUtil.getData("thirdChannelSource", "").toString();
		String[] source = {mainChannelSource, secondChannelSource, thirdChannelSource};
		return source;
	}

	public static void saveChannelSource(String main, String second, String third) {
		SharedPreferencesUtil.saveData("mainChannelSource", main);
		SharedPreferencesUtil.saveData("secondChannelSource", second);
		SharedPreferencesUtil.saveData("thirdChannelSource", third);
	}

	public static boolean isShowShareRedPacket(Context context) {
		// The check is inverted compared with the other flags: it is true when the stored value is
		// "0" or the key was never set.
		return "0".equals(SharedPreferencesUtil.getData(context, "isShowShareRedPacket", "0").toString());
	}

	public static void setShowShareRedPacket(Context context, String showShareRedPacket) {
		SharedPreferencesUtil.saveData(context, "isShowShareRedPacket", showShareRedPacket);
	}

	public static String getUserCode() {
		return SharedPreferencesUtil.getData("userCode", "").toString();
	}

	public static void saveUserCode(String userCode) {
		SharedPreferencesUtil.saveData("userCode", userCode);
	}

	public static String getUserToken() {
		return SharedPreferencesUtil.getData("usertoken", "").toString();
	}

	public static void saveUserToken(String userToken) {
		SharedPreferencesUtil.saveData("usertoken", userToken);
	}

	public static String getUserPhone() {
		return SharedPreferencesUtil.getData("phone", "").toString();
	}

	public static void saveUserPhone(String phone) {
		SharedPreferencesUtil.saveData("phone", phone);
	}

	public static void saveUserHeadUrl(Context context, String data) {
		SharedPreferencesUtil.saveData(context, "head", data);
	}

	public static String getUserHeadUrl() {
		return SharedPreferencesUtil.getData("head", "").toString();
	}

	public static String getUserName() {
		return SharedPreferencesUtil.getData("name", "").toString();
	}

	public static void saveUserName(String name) {
		SharedPreferencesUtil.saveData("name", name);
	}

	public static String getUserSex(Context context) {
		String sex = SharedPreferencesUtil.getData(context, "sex", "").toString();
		// "1" maps to "女"; every other value, including an unset key, maps to "男".
		return "1".equals(sex) ? "女" : "男";
	}

	public static void saveUserSex(String sex) {
		SharedPreferencesUtil.saveData("sex", sex);
	}

	public static String getUserBirthday() {
		return SharedPreferencesUtil.getData("birthday", "").toString();
	}

	public static void saveUserBirthday(String birthday) {
		SharedPreferencesUtil.saveData("birthday", birthday);
	}

	public static String getUserArea() {
		return SharedPreferencesUtil.getData("area", "").toString();
	}

	public static void saveUserArea(String area) {
		SharedPreferencesUtil.saveData("area", area);
	}

	public static String getUserIntroduce() {
		return SharedPreferencesUtil.getData("introduce", "").toString();
	}

	public static void saveUserIntroduce(String introduce) {
		SharedPreferencesUtil.saveData("introduce", introduce);
	}

	public static boolean isBind() {
		return "1".equals(SharedPreferencesUtil.getData("isBind", "").toString());
	}

	public static void saveBind(Context context, String code) {
		SharedPreferencesUtil.saveData(context, "isBind", code);
	}

	public static String getUserTag() {
		return SharedPreferencesUtil.getData("membertype", "").toString();
	}

	public static void saveUserTag(String tag) {
		SharedPreferencesUtil.saveData("membertype", tag);
	}

	public static String getUserLogicId() {
		return SharedPreferencesUtil.getData("logicid", "").toString();
	}

	public static void saveUserLogicId(String id) {
		SharedPreferencesUtil.saveData("logicid", id);
	}

	public static WeatherInfoBean getWeatherInfo(Context context) {
		// The stored text is passed as is to MyJsonUtils.getWeatherInfo, and it is an empty string
		// when nothing was saved.
		return MyJsonUtils.getWeatherInfo(SharedPreferencesUtil.getData(context, "weatherInfo", "").toString());
	}

	public static void saveWeatherInfo(Context context, String data) {
		SharedPreferencesUtil.saveData(context, "weatherInfo", data);
	}

	public static String getMemberErpKey() {
		return SharedPreferencesUtil.getData("member_erpkey", "").toString();
	}

	public static void saveMemberErpKey(String erpKey) {
		SharedPreferencesUtil.saveData("member_erpkey", erpKey);
	}

	public static void saveUserSig(String data) {
		SharedPreferencesUtil.saveData("userSig", data);
	}

	public static String getUserSig() {
		return SharedPreferencesUtil.getData("userSig", "").toString();
	}

	public static void saveIMUserId(String data) {
		SharedPreferencesUtil.saveData("userId", data);
	}

	public static String getIMUserId() {
		return SharedPreferencesUtil.getData("userId", "").toString();
	}

	public static void saveNewCarTag(String newCarTag) {
		SharedPreferencesUtil.saveData("newCarTag", newCarTag);
	}

	public static String getNewCarTag() {
		return SharedPreferencesUtil.getData("newCarTag", "").toString();
	}

	/**
	 * Reads from the file named by spname, not from FILE_NAME. It dispatches with instanceof
	 * instead of class names, and context must not be null here.
	 */
	public static Object get(Context context, String spname, String key, Object defaultObject) {
		SharedPreferences sp = context.getSharedPreferences(spname, Context.MODE_PRIVATE);

		if (defaultObject instanceof String) {
			return sp.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}

		return null;
	}

	public static boolean isReadUserAgreementPrompt() {
		// The stored String is compared directly with "1", with no toString needed, because a
		// String default makes getData return a String.
		return "1".equals(SharedPreferencesUtil.getData("isReadUserAgreementPrompt", ""));
	}

	public static void saveReadUserAgreementPrompt(String data) {
		SharedPreferencesUtil.saveData("isReadUserAgreementPrompt", data);
	}

	public static String getUserCommunity() {
		return SharedPreferencesUtil.getData("communityName", "").toString();
	}

	public static void saveUserCommunity(String data) {
		SharedPreferencesUtil.saveData("communityName", data);
	}

	public static void saveHidePacketHelpPicTag(String code) {
		SharedPreferencesUtil.saveData("isHidePacketHelpPicTag", code);
	}
	
	public static boolean isHidePacketHelpPicTag() {
		return "1".equals(SharedPreferencesUtil.getData("isHidePacketHelpPicTag", ""));
	}
}
