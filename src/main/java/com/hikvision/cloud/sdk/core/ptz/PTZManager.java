/*
 * Starts or stops pan/tilt/zoom movement on a device channel by POSTing to one of two cloud
 * control endpoints, chosen by the PTZAction. The public entry forwards to a private method. That
 * method checks the arguments, builds a form with the access token taken from the EZOpenSDK
 * singleton, and reports the parsed reply through an OnCommonCallBack. The class holds no state.
 */
package com.hikvision.cloud.sdk.core.ptz;

import com.ez.stream.JsonUtils;
import com.hikvision.cloud.sdk.core.OnCommonCallBack;
import com.hikvision.cloud.sdk.cst.ApiCst;
import com.hikvision.cloud.sdk.cst.enums.CloudErrorCode;
import com.hikvision.cloud.sdk.data.PTZResponse;
import com.hikvision.cloud.sdk.http.FormBody;
import com.hikvision.cloud.sdk.http.HikHttp;
import com.hikvision.cloud.sdk.http.simple.SimpleCallback;
import com.hikvision.cloud.sdk.http.simple.SimpleResponse;
import com.hikvision.cloud.sdk.util.CallBackUtils;
import com.hikvision.cloud.sdk.util.LogUtils;
import com.videogo.openapi.EZOpenSDK;

public class PTZManager {


	public static void controlPTZ(String deviceSerial, int channelNo, PTZCommand command,
			PTZAction action, int speed, final OnCommonCallBack cb) {
		// Forwards every argument unchanged; all validation happens in requestCloudControl.
		requestCloudControl(deviceSerial, channelNo, command, action, speed, cb);
	}


	private static void requestCloudControl(String deviceSerial, int channelNo,
			PTZCommand command, PTZAction action, int speed, final OnCommonCallBack cb) {
		// cb is used without a null check, so the caller must supply one. Argument errors are
		// reported through it as a NullPointerException rather than thrown.
		if (deviceSerial == null || command == null || action == null) {
			cb.onFailed(new NullPointerException("deviceSerial参数不能为空"));
			return;
		}
		if (command == null) {
			cb.onFailed(new NullPointerException("command参数不能为空"));
			return;
		}
		if (action == null) {
			cb.onFailed(new NullPointerException("action参数不能为空"));
			return;
		}

		// The command's integer code is sent as the direction parameter.
		int direction = command.getCommand();
		// The token is read from the EZOpenSDK singleton at call time, so that SDK must already
		// hold an access token. No Authorization header is sent.
		FormBody formBody = FormBody.newBuilder()
				.param("accessToken", EZOpenSDK.getInstance().getEZAccessToken().getAccessToken())
				.param("deviceSerial", deviceSerial).param("channelNo", channelNo)
				.param("direction", direction).param("speed", speed).build();

		String url;
		// Only START selects the start endpoint, and STOP goes to the stop endpoint. direction and
		// speed are sent in both cases.
		if (action == PTZAction.START) {
			url = ApiCst.EZVIZ_CLOUD_CONTROL_START;
		} else {
			url = ApiCst.EZVIZ_CLOUD_CONTROL_STOP;
		}

		HikHttp.post(url).body(formBody).perform(new SimpleCallback<String>() {

			@Override
			public void onResponse(SimpleResponse<String, String> response) {
				// The raw success body is used directly, without the onHandleResponse step that
				// the intercom calls use.
				String content = response.succeed();
				LogUtils.deBug(String.format("methodName:%s,api:%s，response:%s",
						"getVideoIntercomCallStatus", url, content));

				PTZResponse baseResponse = null;
				try {
					baseResponse = JsonUtils.fromJson(content, PTZResponse.class);
				} catch (Exception e) {
					CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.PTZ_OPERATE_ERROR, cb);
					return;
				}

				// A null parse result is treated as bad server data. Otherwise success needs the
				// code string "200"; calling equals on the literal also copes with a null code.
				// Any other code, for example "400", fails under the PTZ error code with the
				// server's msg.
				if (baseResponse == null) {
					CallBackUtils.onHandleCommonBackFailed(CloudErrorCode.SERVER_RETURN_DATA_ERROR,
							cb);
				} else if ("200".equals(baseResponse.getCode())) {
					CallBackUtils.onHandleCommonBackSuccess(cb);
				} else {
					CallBackUtils.onHandleCommonBackFailed(
							CloudErrorCode.PTZ_OPERATE_ERROR.getCode(), baseResponse.getMsg(), cb);
				}
			}

			@Override
			public void onException(Exception exception) {
				super.onException(exception);
				// The exception is passed to cb as it is and then logged.
				CallBackUtils.onHandleCommonBackFailed(exception, cb);
				LogUtils.error(String.format("method:%s,\nerror:%s", "controlPTZ",
						exception.getMessage()));
			}
		});
	}
}
