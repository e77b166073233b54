package com.ixriza.sdk.component.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixriza.sdk.component.advert.base.exception.AdvertError;
import com.ixriza.sdk.component.advert.base.listener.OnShowRewardAdCallback;
import com.ixriza.sdk.component.advert.base.model.ADRewardedAd;
import com.ixriza.sdk.component.advert.base.model.AdPreloadInfo;
import com.ixriza.sdk.component.advert.base.model.AdPreloadResult;
import com.ixriza.sdk.core.IModuleService;
import com.ixriza.sdk.core.config.SDKConfigManager;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The advert jobs as GameMainActivity's U3dAdvert* methods call them: the AdMob module is started by its
 * router path from the SDK config (as OneMTSDK.init does), then init, preload, isReady and show run through
 * AdvertManager, the AdMob repository and loader to the AdMob stand-in and back to the callbacks.
 */
public class IxriZaAdvertTest extends IxriZaTestCase {

    private static final String UNIT_A = "ca-app-pub-1000000000000001/1000000001";
    private static final String UNIT_B = "ca-app-pub-1000000000000001/1000000002";
    private static final String UNIT_C = "ca-app-pub-1000000000000001/1000000003";
    private static final String UNIT_UNKNOWN = "rewarded_unknown";
    private static final long TIMEOUT = 10_000;

    private ActivityController<Activity> activity;

    @Before
    public void startAdvertModule() {
        activity = Robolectric.buildActivity(Activity.class).setup();
        for (String path : SDKConfigManager.getCurrentModulesInitRouterPathList()) {
            if (path.startsWith("/omt_sdk_advert")) {
                IModuleService service = (IModuleService) ARouter.getInstance().build(path).navigation();
                service.initModule(activity.get(), SDKConfigManager.getSDKConfig());
            }
        }
    }

    /**
     * Lets the loads a test set off in the background (a played unit is loaded again) answer: Robolectric
     * clears the main looper between tests, and a load whose answer was dropped would hold the preload queue.
     */
    @After
    public void drainLoadsAndCloseActivity() throws InterruptedException {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (activity != null) {
            closeGame();
        }
    }

    /** The game leaves the foreground: its activity is destroyed. */
    private void closeGame() {
        activity.pause().stop().destroy();
        activity = null;
    }

    @Test
    public void initCompletesOnTheAdMobPlatform() throws Exception {
        final List<Object[]> results = new ArrayList<>();
        Map<String, Object> appLovin = new HashMap<>();
        appLovin.put("sound_enable", false);
        Map<String, Object> mediation = new HashMap<>();
        mediation.put("AppLovin", appLovin);

        IxriZaAdvert.init(mediation, new HashMap<String, Object>(),
                (success, skipPlatformMap) -> results.add(new Object[]{success, skipPlatformMap}));

        idleUntil(() -> !results.isEmpty(), TIMEOUT);
        assertEquals(true, results.get(0)[0]);
        assertNotNull(results.get(0)[1]);
    }

    @Test
    public void preloadGivesAResultPerPlacementAndTheUnknownOneFails() throws Exception {
        for (String unit : new String[]{UNIT_A, UNIT_B}) {
            AdPreloadResult result = preload(unit);
            assertEquals(unit, result.getAdUnitID());
            assertTrue(result.isSuccess());
            assertTrue(result.getCached() >= 1);
        }
        // AdMob refuses an id that is no ad unit: its error code comes back, nothing is cached
        AdPreloadResult unknown = preload(UNIT_UNKNOWN);
        assertFalse(unknown.isSuccess());
        assertEquals(Integer.valueOf(1), unknown.getResult());
        assertEquals(0, unknown.getCached());
    }

    @Test
    public void isReadyReturnsTheCachedAdOfItsUnitOnly() throws Exception {
        preload(UNIT_A);

        ADRewardedAd ad = IxriZaAdvert.isReady(UNIT_A, "placement_a", "uuid-1");
        assertNotNull(ad);
        assertEquals(UNIT_A, ad.getAdUnitID());
        assertTrue(ad.isLoaded());
        // a unit that was never preloaded has no ad
        assertNull(IxriZaAdvert.isReady("ca-app-pub-1000000000000001/1000000009", "placement_x", "uuid-2"));
    }

    @Test
    public void showPresentsRewardsAndDismissesThenTheAdIsGone() throws Exception {
        preload(UNIT_A);
        ADRewardedAd ad = IxriZaAdvert.isReady(UNIT_A, "placement_a", "uuid-3");
        List<String> events = new ArrayList<>();

        ad.show(ext("uuid-3"), recorder(events));

        idleUntil(() -> events.contains("dismiss"), TIMEOUT);
        assertEquals(List.of("present", "reward", "dismiss"), events);
        // a played ad is not handed out again
        ADRewardedAd next = IxriZaAdvert.isReady(UNIT_A, "placement_a", "uuid-4");
        assertTrue(next == null || next != ad);
    }

    @Test
    public void showAndPreloadLoadsTheUnitAgainAfterTheDismiss() throws Exception {
        final List<List<AdPreloadResult>> preloads = new ArrayList<>();
        IxriZaAdvert.preloadWithInfo(new AdPreloadInfo(UNIT_B), preloads::add);
        idleUntil(() -> !preloads.isEmpty(), TIMEOUT);
        settle();
        ADRewardedAd ad = IxriZaAdvert.isReady(UNIT_B, "placement_b", "uuid-5");
        List<String> events = new ArrayList<>();

        ad.showAndPreload(ext("uuid-5"), recorder(events));

        idleUntil(() -> preloads.size() > 1, TIMEOUT);
        assertEquals(List.of("present", "reward", "dismiss"), events);
        assertTrue(preloads.get(1).get(0).isSuccess());
        ADRewardedAd reloaded = IxriZaAdvert.isReady(UNIT_B, "placement_b", "uuid-6");
        assertNotNull(reloaded);
        assertNotSame(ad, reloaded);
    }

    @Test
    public void startPreloadRefillsAUnitWhoseAdWasPlayed() throws Exception {
        final List<List<AdPreloadResult>> preloads = new ArrayList<>();
        IxriZaAdvert.preloadWithInfo(new AdPreloadInfo(UNIT_C), preloads::add);
        idleUntil(() -> !preloads.isEmpty(), TIMEOUT);
        settle();
        ADRewardedAd ad = IxriZaAdvert.isReady(UNIT_C, "placement_c", "uuid-8");
        List<String> events = new ArrayList<>();
        ad.show(ext("uuid-8"), recorder(events));
        idleUntil(() -> events.contains("dismiss"), TIMEOUT);

        IxriZaAdvert.startPreload();

        idleUntil(() -> preloads.size() > 1, TIMEOUT);
        assertEquals(List.of(new AdPreloadResult(UNIT_C, null, 1)), preloads.get(1));
        ADRewardedAd reloaded = IxriZaAdvert.isReady(UNIT_C, "placement_c", "uuid-9");
        assertNotNull(reloaded);
        assertNotSame(ad, reloaded);
    }

    @Test
    public void showWithoutTheGameInForegroundFailsWithTheAdMobCode() throws Exception {
        preload(UNIT_A);
        ADRewardedAd ad = IxriZaAdvert.isReady(UNIT_A, "placement_a", "uuid-7");
        closeGame();
        List<String> events = new ArrayList<>();

        ad.show(ext("uuid-7"), recorder(events));

        idleUntil(() -> !events.isEmpty(), TIMEOUT);
        // AdMob's "app not in foreground" show error
        assertEquals(List.of("error 3"), events);
    }

    @Test
    public void consentStatusIsKeptAndTheCheckAnswersOnTheMainThread() throws Exception {
        IxriZaAdvert.init(new HashMap<String, Object>(), new HashMap<String, Object>(), null);
        IxriZaAdvert.setConsentStatus(1);
        assertEquals(1, IxriZaAdvert.getConsentStatus());

        final List<Object[]> checks = new ArrayList<>();
        IxriZaAdvert.checkConsentStatus((isSuccess, status) -> checks.add(new Object[]{isSuccess, status}));
        idleUntil(() -> !checks.isEmpty(), TIMEOUT);
        settle();
        // UMP answers "not required" where no regulated region is known
        assertEquals(true, checks.get(0)[0]);
        assertEquals(1, checks.get(0)[1]);

        // without the game activity UMP fails: the check reports failure and keeps the last known status
        closeGame();
        checks.clear();
        IxriZaAdvert.checkConsentStatus((isSuccess, status) -> checks.add(new Object[]{isSuccess, status}));
        idleUntil(() -> !checks.isEmpty(), TIMEOUT);
        assertEquals(false, checks.get(0)[0]);
        assertEquals(1, checks.get(0)[1]);
    }

    private static AdPreloadResult preload(String adUnitID) throws Exception {
        final List<List<AdPreloadResult>> results = new ArrayList<>();
        IxriZaAdvert.preloadWithInfo(new AdPreloadInfo(adUnitID), results::add);
        idleUntil(() -> !results.isEmpty(), TIMEOUT);
        settle();
        assertEquals(1, results.get(0).size());
        return results.get(0).get(0);
    }

    /** The job that answered ends just after its answer is posted; a new preload or check waits for it. */
    private static void settle() throws InterruptedException {
        Thread.sleep(100);
    }

    private static Map<String, Object> ext(String uuid) {
        Map<String, Object> ext = new HashMap<>();
        ext.put("uuid", uuid);
        return ext;
    }

    private static OnShowRewardAdCallback recorder(final List<String> events) {
        return new OnShowRewardAdCallback() {
            @Override
            public void rewardedAd(ADRewardedAd adRewardedAd, AdvertError advertError) {
                events.add("error " + advertError.getCode());
            }

            @Override
            public void rewardedAdDidDismiss(ADRewardedAd adRewardedAd) {
                events.add("dismiss");
            }

            @Override
            public void rewardedAdDidPresent(ADRewardedAd adRewardedAd) {
                events.add("present");
            }

            @Override
            public void rewardedAdUserDidEarnReward(ADRewardedAd adRewardedAd) {
                events.add("reward");
            }
        };
    }
}
