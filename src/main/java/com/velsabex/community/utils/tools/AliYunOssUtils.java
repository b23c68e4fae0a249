/*
 * Uploads local image and video files to an OSS bucket with short-lived credentials read from the
 * stored federation token. Each batch method builds one object key per file from netFileName,
 * MyToolsUtil.getUpDataTime(), a slash and a name from MyToolsUtil.getPhotoName, then starts one
 * asynchronous put per file through sendFileToOss, which creates a fresh client each time. The
 * callbacks of a batch share an AtomicInteger of files left and an AtomicBoolean failure flag, so
 * the listener gets onFinish once when every file succeeds, or onFailure once at the first failure
 * and then no onFinish.
 */
package com.velsabex.community.utils.tools;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.model.publicmodel.FederationTokenBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 阿里云OSS工具类
 */

public class AliYunOssUtils {

    /** OSS 异步任务 */
    private static OSSAsyncTask asyncTask;

    /**
     * 判断 OSS 签名是否过期
     * @return true:已过期  false:未过期
     */
    public static boolean tokenIsLate() {
        // Reads the stored token anew on each call; it is the same token getOSSCredentialProvider
        // turns into upload credentials.
        FederationTokenBean federationTokenBean = SharedPreferencesUtil.getFederationToken();
        LogUtil.v("zqr","是否过期"+federationTokenBean.isLate()+"文件上传令牌有效时间"+federationTokenBean.getExpiration());
        return federationTokenBean.isLate();
    }

    private static OSSCredentialProvider getOSSCredentialProvider(){
        // Read on each call, so a client built after the stored token is replaced signs with the
        // new key pair and security token.
        FederationTokenBean federationTokenBean = SharedPreferencesUtil.getFederationToken();
        return new OSSStsTokenCredentialProvider(federationTokenBean.getAccessKeyId(),
                federationTokenBean.getAccessKeySecret(),
                federationTokenBean.getSecurityToken());
    }

    /** 获取OSS客户端配置 */
    private static ClientConfiguration getClientConfiguration(){
        // Both timeouts are 60,000 ms; at most 5 requests run at once, and a failed request is
        // retried once.
        ClientConfiguration conf = new ClientConfiguration();
        //设置连接超时
        conf.setConnectionTimeout(1000 * 60);
        //设置Socket超时
        conf.setSocketTimeout(1000 * 60);
        //设置最大并发请求数
        conf.setMaxConcurrentRequest(5);
        //设置失败后最大重试次数
        conf.setMaxErrorRetry(1);
        return conf;
    }

    /** 获取OSS客户端，地址可用系统属性 oss.endpoint 改指 */
    private static OSSClient getOSSClient(){
        // A new client on every call, pointing at the endpoint in system property oss.endpoint or
        // else the built-in default, with the latest credentials and the settings above.
        return new OSSClient(BaseApplication.getInstance(), System.getProperty("oss.endpoint", "https://oss-cn-beijing.aliyuncs.com"), getOSSCredentialProvider(),getClientConfiguration());
    }

    /**
     * 发送图片到OSS服务器上
     * @param imageList 图片列表
     * @param netFileName OSS 服务器文件目录
     * @param onCallbackListener OSS 回调接口
     */
    public static void sendImageToOss(List<String> imageList,String netFileName, OnCallbackListener onCallbackListener){
        // Keys are joined with commas and no trailing comma, e.g. two images give key1,key2. Every
        // image is stored under a .png name whatever its real type. An empty list starts no upload
        // and calls no listener method.
        String imagesPath = "";
        // Counts files not yet uploaded; only successes decrement it, so after any failure it
        // never reaches 0 and onFinish is never called.
        final AtomicInteger remaining = new AtomicInteger(imageList.size());
        final AtomicBoolean failed = new AtomicBoolean(false);
        // One-element array so the anonymous callbacks can read the joined string, which keeps
        // growing after they are created.
        final String[] allPaths = {""};
        for(int i = 0; i < imageList.size() ; i++) {
            String picUrl = netFileName + MyToolsUtil.getUpDataTime() + "/"+ MyToolsUtil.getPhotoName(".png");
            imagesPath += picUrl;
            if(i != imageList.size()-1){
                imagesPath += ",";
            }
            // Stores the joined string so far; the callback that completes last sees every key.
            allPaths[0] = imagesPath;
            // The task exists only once sendFileToOss returns, but the callback is built before
            // that; the holder lets the callback reach its own task, and it is still null if the
            // failure arrives before the assignment.
            final OSSAsyncTask[] task = new OSSAsyncTask[1];
            // The static asyncTask is overwritten on each pass and ends up holding the last task
            // started.
            task[0] = asyncTask = sendFileToOss(picUrl, imageList.get(i), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                    // Completion is reported to the listener once every file in the list has
                    // succeeded.
                    if(remaining.decrementAndGet() == 0 && !failed.get()) {
                        if (onCallbackListener != null) {
                            onCallbackListener.onFinish(allPaths[0]);
                        }
                    }
                }

                @Override
                public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                    // A toast appears for every failing file, even though only the first failure
                    // reaches the listener.
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        MyToast.showToastSHORT("网络异常请检查网络"+clientException.getMessage());
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        MyToast.showToastSHORT("服务器异常请稍后再试"+serviceException.toString());
                        serviceException.printStackTrace();
                    }
                    if (task[0] != null) {
                        // Cancels only this file's own task; uploads of the other files carry on.
                        task[0].cancel();
                    }
                    // The first failure of any file reaches the listener, once.
                    if(failed.compareAndSet(false, true)) {
                        if (onCallbackListener != null) {
                            onCallbackListener.onFailure(clientException, serviceException);
                        }
                    }
                }
            });
        }
    }

    /**
     * 发送视频到OSS服务器上
     * @param videoPath  视频路径
     * @param netFileName  OSS 服务器文件目录
     * @param onSendVideoListener  OSS 视频回调接口
     */
    public static void sendVideoToOss(String videoPath,String netFileName, OnSendVideoListener onSendVideoListener){
        // Extracts a cover image from the video. Each file keeps the extension that starts at the
        // last '.' in its path, e.g. "/a/v.mp4" gives ".mp4".
        String videoPicPath = ImageCompressUtils.getVideoPic(videoPath);
        // Both keys are made before uploading so onFinish can report them directly. A path with no
        // '.' makes lastIndexOf return -1 and substring throw before any upload starts.
        String videoPicUrl = netFileName + MyToolsUtil.getUpDataTime() + "/"+ MyToolsUtil.getPhotoName(videoPicPath.substring(videoPicPath.lastIndexOf(".")));
        String videoUrl = netFileName + MyToolsUtil.getUpDataTime() + "/"+ MyToolsUtil.getPhotoName(videoPath.substring(videoPath.lastIndexOf(".")));

        List<String> list = new ArrayList<>();
        // Index 0 is the cover and index 1 the video; the key choice at the upload call relies on
        // this order.
        list.add(videoPicPath);
        list.add(videoPath);
        final AtomicInteger remaining = new AtomicInteger(list.size());
        final AtomicBoolean failed = new AtomicBoolean(false);
        for (int i = 0; i < list.size(); i++) {
            final OSSAsyncTask[] task = new OSSAsyncTask[1];
            task[0] = asyncTask = sendFileToOss(i == 0 ? videoPicUrl : videoUrl, list.get(i), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                    // Both URLs are reported once the cover and the video have both succeeded.
                    if(remaining.decrementAndGet() == 0 && !failed.get()) {
                        if (onSendVideoListener != null) {
                            onSendVideoListener.onFinish(videoPicUrl,videoUrl);
                        }
                    }
                }
                @Override
                public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        MyToast.showToastSHORT("网络异常请检查网络"+clientException.getMessage());
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        MyToast.showToastSHORT("服务器异常请稍后再试"+serviceException.toString());
                        serviceException.printStackTrace();
                    }
                    if (task[0] != null) {
                        task[0].cancel();
                    }
                    // As in sendImageToOss, only the first failure of the pair reaches
                    // onSendVideoListener.
                    if(failed.compareAndSet(false, true)) {
                        if (onSendVideoListener != null) {
                            onSendVideoListener.onFailure(clientException, serviceException);
                        }
                    }
                }
            });
        }
    }

    /**
     * 发送图片和视频到云服务器(视频封面也上传至OSS)
     * @param imagesList 图片列表
     * @param video 视频路径
     */
    public static void sendVideoAndPicToOss(List<String> imagesList,String video,String netFileName, OnCallbackListener onCallbackListener){
        String imagesUrl = "";
        String videoUrl = "";
        String videoPicUrl = "";
        List<String> list = new ArrayList<>();

        // Images first, then, when video is not empty, the cover followed by the video; the index
        // checks below depend on this order.
        list.addAll(imagesList);
        if(!MyStringUtil.isEmpty(video)){
            list.add(ImageCompressUtils.getVideoPic(video));
            list.add(video);
        }
        // With no images and no video the list is empty, so nothing uploads and the listener is
        // never called.
        final AtomicInteger remaining = new AtomicInteger(list.size());
        final AtomicBoolean failed = new AtomicBoolean(false);
        // Slots for the image keys, the cover key and the video key, passed to the three-argument
        // onFinish; without a video the last two stay empty strings.
        final String[] urls = {"", "", ""};

        for (int i = 0; i < list.size() ; i++) {
            // Each file keeps its own extension from the last '.', so unlike sendImageToOss images
            // are not forced to .png; a path without '.' throws.
            String type = list.get(i).substring(list.get(i).lastIndexOf("."));
            String url = netFileName + MyToolsUtil.getUpDataTime() + "/"+ MyToolsUtil.getPhotoName(type);
            // Indices past the images belong to the video pair: the last is the video, the one
            // before it the cover. E.g. two images plus a video give a list of 4, where 0 and 1
            // are images, 2 the cover and 3 the video.
            if(i > imagesList.size()-1){
                if(i == list.size()-1){
                    videoUrl = url;
                }else if(i == list.size()-2){
                    videoPicUrl = url;
                }
            }else{
                // Each image key gets a trailing comma, e.g. key1,key2, with the comma after the
                // last key kept, unlike sendImageToOss.
                imagesUrl += url + ",";
            }
            // Stores the values so far; the callback that completes last sees every URL filled in.
            urls[0] = imagesUrl;
            urls[1] = videoPicUrl;
            urls[2] = videoUrl;
            final OSSAsyncTask[] task = new OSSAsyncTask[1];
            task[0] = asyncTask = sendFileToOss(url, list.get(i), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                    // Fires once, after every file in list has succeeded.
                    if(remaining.decrementAndGet() == 0 && !failed.get()) {
                        if (onCallbackListener != null) {
                            onCallbackListener.onFinish(urls[0],urls[1],urls[2]);
                        }
                    }
                }

                @Override
                public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        MyToast.showToastSHORT("网络异常请检查网络"+clientException.getMessage());
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        MyToast.showToastSHORT("服务器异常请稍后再试"+serviceException.toString());
                        serviceException.printStackTrace();
                    }
                    if (task[0] != null) {
                        task[0].cancel();
                    }
                    // Only the first failure in the batch reaches the listener; later ones just
                    // toast and cancel their own task.
                    if(failed.compareAndSet(false, true)) {
                        if (onCallbackListener != null) {
                            onCallbackListener.onFailure(clientException, serviceException);
                        }
                    }
                }
            });
        }
    }

    /**
     * 发送文件到OSS服务器
     */
    public static OSSAsyncTask sendFileToOss(String netUrl, String locationUrl, OSSCompletedCallback<PutObjectRequest, PutObjectResult> listener){
        // 构造上传请求
        // objectKey为oss上的文件标识-存放地址
        final PutObjectRequest put = new PutObjectRequest("example-bucket", netUrl, locationUrl);

        // Returns the running task so the caller can cancel it; the result or error arrives
        // through listener, not a return value.
        return getOSSClient().asyncPutObject(put, listener);
    }

    /**
     * OSS回调监听器(发送图片和视频的情况)
     */
    public interface OnCallbackListener {

        /**
         * OSS发送成功(发送图片的情况)
         * @param imagePath 返回网络路径
         */
        void onFinish(String imagePath);

        /**
         * OSS发送成功(发送视频的情况)
         * @param imagePath 返回图片网络路径
         * @param videoPicUrl 返回视频封面网络路径
         * @param videoUrl 返回视频网络路径
         */
        void onFinish(String imagePath, String videoPicUrl,String videoUrl);

        /**
         * OSS发送失败
         * @param clientException  网络异常
         * @param serviceException  服务异常
         */
        void onFailure(ClientException clientException, ServiceException serviceException);

    }

    /**
     * OSS回调监听器(只上传视频的情况)
     */
    public interface OnSendVideoListener {

        /**
         * 上传视频发送成功
         * @param videoPicUrl 返回视频的封面网络路径
         * @param videoUrl 返回视频网络路径
         */
        void onFinish(String videoPicUrl, String videoUrl);

        /**
         * 上传视频发送失败
         * @param clientException  网络异常
         * @param serviceException  服务异常
         */
        void onFailure(ClientException clientException, ServiceException serviceException);

    }

}
