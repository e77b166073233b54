/*
 * Keeps a static table from each ad module key to that module's init route path, filled once when
 * the class loads, and hands callers those paths as a new list.
 */
package com.ixriza.sdk.component.advert.base.util;

import java.util.ArrayList;
import java.util.HashMap;

public class AdvertModuleConfigManager {

    private static HashMap<String, String> MODULES_INIT_ROUTER_PATH_MAPPING = new HashMap<>();

    static {
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.ADVERT_VUNGLE, AdvertRouterPathConstants.ModulesInit.ADVERT_VUNGLE);
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.ADVERT_FACEBOOK, AdvertRouterPathConstants.ModulesInit.ADVERT_FACEBOOK);
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.ADVERT_UNITY, AdvertRouterPathConstants.ModulesInit.ADVERT_UNITY);
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.ADVERT_IRONSOURCE, AdvertRouterPathConstants.ModulesInit.ADVERT_IRONSOURCE);
    }

    /**
     * Returns a fresh list on each call, so callers may change it without touching the table; the
     * order follows HashMap iteration, not the order of the puts above.
     */
    public static ArrayList<String> getCurrentModulesInitRouterPathList() {
        ArrayList<String> initRouterPathList = new ArrayList<>();
        initRouterPathList.addAll(MODULES_INIT_ROUTER_PATH_MAPPING.values());
        return initRouterPathList;
    }

    public static class Modules {

        public static final String ADVERT_VUNGLE = "advertVungle";

        public static final String ADVERT_FACEBOOK = "advertFacebook";

        public static final String ADVERT_UNITY = "advertUnity";

        public static final String ADVERT_IRONSOURCE = "advertIronsource";
    }
}
