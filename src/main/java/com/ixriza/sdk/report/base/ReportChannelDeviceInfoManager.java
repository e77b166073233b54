package com.ixriza.sdk.report.base;

import com.adjust.sdk.Adjust;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 归因渠道的设备信息，按渠道名（partner）取；包里带的渠道是 Adjust
 */
public class ReportChannelDeviceInfoManager {

    private static final ReportChannelDeviceInfoManager INSTANCE = new ReportChannelDeviceInfoManager();

    private final Map<String, IReportChannelDeviceInfoInstance> instances = new LinkedHashMap<>();

    public static ReportChannelDeviceInfoManager getInstance() {
        return INSTANCE;
    }

    private ReportChannelDeviceInfoManager() {
        register(new IReportChannelDeviceInfoInstance() {
            @Override
            public String getPartnerName() {
                return "adjust";
            }

            @Override
            public String getAdid() {
                return Adjust.getAdid();
            }
        });
    }

    private void register(IReportChannelDeviceInfoInstance instance) {
        instances.put(instance.getPartnerName(), instance);
    }

    /**
     * @return 第一个登记的渠道名，没有时为 null
     */
    public synchronized String getPartnerName() {
        return instances.isEmpty() ? null : instances.keySet().iterator().next();
    }

    public synchronized IReportChannelDeviceInfoInstance getChannelDeviceInfoInstance(String partner) {
        return partner == null ? null : instances.get(partner);
    }
}
