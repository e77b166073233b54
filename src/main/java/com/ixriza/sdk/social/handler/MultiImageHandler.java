package com.ixriza.sdk.social.handler;

import android.app.Activity;
import android.content.Context;

import com.ixriza.picture.lib.config.PictureMimeType;
import com.ixriza.sdk.component.http.IAsyncObservableGenerator;
import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.component.pictureselector.PicturePress;
import com.ixriza.sdk.component.pictureselector.PictureSelector;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.core.util.GsonUtil;
import com.ixriza.sdk.social.web.JsResponseHandler;
import com.ixriza.sdk.social.web.WebConstants;
import com.ixriza.sdk.social.web.model.JsRequestDataWrapper;
import com.ixriza.sdk.social.web.upload.WebUploadFileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

/**
 * MultiImageHandler : chooseMultiImages 通过图片选择器选多张图，uploadMultiImages 压缩后逐张上传
 */
public class MultiImageHandler {

    private final JsResponseHandler mResponseHandler;

    public MultiImageHandler(JsResponseHandler responseHandler) {
        mResponseHandler = responseHandler;
    }

    /** chooseMultiImages 的参数 */
    static class ChooseParams {
        int maxCount;
        boolean isPress;
    }

    /** uploadMultiImages 的参数 */
    static class UploadParams {
        String url;
        List<String> paths;
        Map<String, String> params;
        int width;
        int height;
    }

    public void doRequest(String method, JsRequestDataWrapper wrapper) {
        if ("chooseMultiImages".equals(method)) {
            chooseMultiImages(wrapper);
        } else {
            uploadMultiImages(wrapper);
        }
    }

    private void chooseMultiImages(final JsRequestDataWrapper wrapper) {
        ChooseParams params = GsonUtil.fromJsonStr(wrapper.getParams(), ChooseParams.class);
        if (params == null) {
            params = new ChooseParams();
        }
        Activity activity = mResponseHandler.getActivity();
        Context context = activity != null ? activity : IxriZaCore.getApplicationContext();
        PictureSelector.openPictureSelector(context, PictureMimeType.ofImage(), params.maxCount, params.isPress,
                new PictureSelector.GetPathsCallback() {
                    @Override
                    public void getPaths(List<String> paths) {
                        List<Map<String, Object>> images = new ArrayList<>();
                        if (paths != null) {
                            for (String path : paths) {
                                Map<String, Object> image = new HashMap<>();
                                image.put(WebConstants.RESPONSE_PATH_KEY, path);
                                image.put(WebConstants.RESPONSE_CONTENT_PATH_KEY, WebConstants.WEB_IMAGE_PROTOCOL + path);
                                images.add(image);
                            }
                        }
                        Map<String, Object> rspData = new HashMap<>();
                        rspData.put(WebConstants.RESPONSE_RESULT_KEY, !images.isEmpty());
                        rspData.put(WebConstants.RESPONSE_MULTI_IMAGE_KEY, images);
                        mResponseHandler.response(wrapper, rspData);
                    }

                    @Override
                    public void hasPermission(boolean has) {
                        if (!has) {
                            mResponseHandler.responseBooleanResult(wrapper, false, "permission denied");
                        }
                    }
                });
    }

    private void uploadMultiImages(final JsRequestDataWrapper wrapper) {
        final UploadParams params = GsonUtil.fromJsonStr(wrapper.getParams(), UploadParams.class);
        if (params == null || params.url == null || params.paths == null || params.paths.isEmpty()) {
            mResponseHandler.responseBooleanResult(wrapper, false, "upload images params error");
            return;
        }
        int width = params.width > 0 ? params.width : WebConstants.DEFAULT_UPLOAD_RESOLUTION;
        int height = params.height > 0 ? params.height : WebConstants.DEFAULT_UPLOAD_RESOLUTION;
        List<byte[]> images = PicturePress.synchPressImages(IxriZaCore.getApplicationContext(), params.paths,
                width, height, WebConstants.DEFAULT_UPLOAD_SIZE_LIMIT);
        if (images == null || images.size() != params.paths.size()) {
            mResponseHandler.responseBooleanResult(wrapper, false, "bitmap optimize failed");
            return;
        }
        final List<Object> successList = new ArrayList<>();
        final List<Object> failList = new ArrayList<>();
        final AtomicInteger remaining = new AtomicInteger(images.size());
        for (int i = 0; i < images.size(); i++) {
            final String path = params.paths.get(i);
            final byte[] bytes = images.get(i);
            IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
                @Override
                public Observable<SdkHttpResult> generateObservable() {
                    return WebUploadFileUtil.uploadFile(params.url, params.params, bytes);
                }
            }, new SdkHttpResultObserver() {
                @Override
                protected void onSuccess(String data) throws Exception {
                    Map<String, Object> item = new HashMap<>();
                    item.put(WebConstants.RESPONSE_PATH_KEY, path);
                    item.put(WebConstants.RESPONSE_DATA_KEY, GsonUtil.parseToMap(data));
                    synchronized (successList) {
                        successList.add(item);
                    }
                    done();
                }

                @Override
                protected void onFailed(Throwable e) {
                    super.onFailed(e);
                    synchronized (successList) {
                        failList.add(path);
                    }
                    done();
                }

                private void done() {
                    if (remaining.decrementAndGet() > 0) {
                        return;
                    }
                    Map<String, Object> rspData = new HashMap<>();
                    rspData.put(WebConstants.RESPONSE_RESULT_KEY, failList.isEmpty());
                    rspData.put(WebConstants.RESPONSE_UPLOAD_SUCCESS_KEY, successList);
                    rspData.put(WebConstants.RESPONSE_UPLOAD_FAILED_KEY, failList);
                    mResponseHandler.response(wrapper, rspData);
                }
            });
        }
    }
}
