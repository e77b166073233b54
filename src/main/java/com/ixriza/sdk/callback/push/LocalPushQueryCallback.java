package com.ixriza.sdk.callback.push;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：查询本地推送的结果
 */
public interface LocalPushQueryCallback {

    /**
     * @param notifications 找到的本地推送，每条含添加时的内容及 pushId、time（显示时间，毫秒）、pushTypes，已删除的另有 deleteReason
     */
    void onResult(List<Map<String, Object>> notifications);
}
