/*
 * Holds constants shared by the web pages: request codes, upload size and resolution limits, the
 * local image directory, page URL query keys, MIME and encoding values, the custom image scheme,
 * and the field names of results returned to H5 calls.
 */
package com.ixriza.sdk.social.web;

import com.ixriza.sdk.core.IxriZaCore;

/**
 * WebConstants : 常量定义
 */
public interface WebConstants {

    int CHOOSE_FILE_REQUEST_CODE = 8888;
    int DEFAULT_UPLOAD_SIZE_LIMIT = 307200; //300*1024
    String DEFAULT_SAVE_IMAGE_DIR = IxriZaCore.BASE_DIR + "image";
    String PAGE_URL_KEY_GAME_ID = "gameid";
    String PAGE_URL_KEY_VERSION = "version";
    String PAGE_URL_KEY_ACTION = "action";
    String PAGE_URL_KEY_PARAM_FREFIX = "param_";

    String CHOOSE_IMAGE_TYPE = "image/*";
    String DEFAULT_CHOOSE_FILE_TYPE = "*/*";
    String DEFAULT_HTTP_REQUEST_URL = "https://www.google.com/";
    String IMAGE_MIME_TYPE = "image/jpg";
    String ENCODING_UTF_8 = "UTF-8";

    /**
     * URLs starting with this prefix are served from a local image path by SocialWebViewActivity's
     * request interception instead of being fetched.
     */
    String WEB_IMAGE_PROTOCOL = "social-web-image://";
    int DEFAULT_UPLOAD_RESOLUTION = 1280;  //默认上传分辨率 1280*1280

    // H5接口-Native返回数据字段
    String RESPONSE_RESULT_KEY = "result";
    String RESPONSE_DATA_KEY = "data";
    String RESPONSE_ERROR_KEY = "error";
    String RESPONSE_PATH_KEY = "path";
    String RESPONSE_MULTI_IMAGE_KEY = "imageArray";
    String RESPONSE_CONTENT_PATH_KEY = "contentPath";

    String RESPONSE_UPLOAD_SUCCESS_KEY = "success_list";
    String RESPONSE_UPLOAD_FAILED_KEY = "fail_list";

    int MAX_EXECUTE_THREAD_COUNT = 5;
}
