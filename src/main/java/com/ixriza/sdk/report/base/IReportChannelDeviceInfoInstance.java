package com.ixriza.sdk.report.base;

/**
 * 归因渠道（partner）的设备信息
 */
public interface IReportChannelDeviceInfoInstance {

    String getPartnerName();

    /**
     * @return 渠道给本设备的 id，未知时为 null
     */
    String getAdid();
}
