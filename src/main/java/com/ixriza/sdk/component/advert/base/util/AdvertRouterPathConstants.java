/*
 * Holds route path strings for the ad modules: one prefix per module, and in ModulesInit each
 * module's init path, formed as that prefix plus "/init".
 */
package com.ixriza.sdk.component.advert.base.util;

public class AdvertRouterPathConstants {

    public static final String MODULE_PREFIX_ADVERT_VUNGLE = "/omt_sdk_advert_vungle";

    public static final String MODULE_PREFIX_ADVERT_FACEBOOK = "/omt_sdk_advert_facebook";

    public static final String MODULE_PREFIX_ADVERT_UNITY = "/omt_sdk_advert_unity";

    public static final String MODULE_PREFIX_ADVERT_IRONSOURCE = "/omt_sdk_advert_ironsource";

    public static class ModulesInit {

        /**
         * For example "/omt_sdk_advert_vungle" plus "/init" gives "/omt_sdk_advert_vungle/init",
         * so changing a prefix moves its init path with it.
         */
        public static final String ADVERT_VUNGLE = MODULE_PREFIX_ADVERT_VUNGLE + "/init";

        public static final String ADVERT_FACEBOOK = MODULE_PREFIX_ADVERT_FACEBOOK + "/init";

        public static final String ADVERT_UNITY = MODULE_PREFIX_ADVERT_UNITY + "/init";

        public static final String ADVERT_IRONSOURCE = MODULE_PREFIX_ADVERT_IRONSOURCE + "/init";
    }
}
