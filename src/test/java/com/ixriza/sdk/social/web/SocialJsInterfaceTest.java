package com.ixriza.sdk.social.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;

import com.ixriza.sdk.callback.social.game.GameSupportAction;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.pictureselector.SimpleActivity;
import com.ixriza.sdk.core.util.DecryptUtil;
import com.ixriza.sdk.entry.IxriZaSupport;
import com.ixriza.sdk.social.R;
import com.ixriza.sdk.social.gamesupport.lottery.LotteryJsInterface;
import com.ixriza.testing.IxriZaTestCase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The web bridge as the page uses it: window.social.request(method, json) on SocialWebViewActivity's page,
 * the answer comes back as window.onNativeResponse("{callbackId, rspData}").
 */
public class SocialJsInterfaceTest extends IxriZaTestCase {

    private ActivityController<SocialWebViewActivity> controller;
    private ShadowWebView webView;
    private SocialJsInterface bridge;
    private int nextId;

    @Before
    public void openPage() {
        // what OneMTSDK.init does for the logger, whose network check the page uses
        IxriZaLogger.context = RuntimeEnvironment.getApplication();
        // the device is online
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        controller = open("http://127.0.0.1:" + server.port() + "/faqH5/faq/index.html?fullscreen=false", false);
        webView = shadowOf((SocialWebView) controller.get().findViewById(R.id.web_view));
        bridge = (SocialJsInterface) webView.getJavascriptInterface("social");
    }

    @After
    public void closePage() {
        controller.pause().stop().destroy();
    }

    private static ActivityController<SocialWebViewActivity> open(String url, boolean lottery) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialWebViewActivity.class)
                .putExtra(SocialWebViewActivity.KEY_URL, url)
                .putExtra(SocialWebViewActivity.KEY_IS_LOTTERY, lottery);
        return Robolectric.buildActivity(SocialWebViewActivity.class, intent).setup();
    }

    private String call(String method, String params) {
        String id = "cb" + (++nextId);
        bridge.request(method, "{\"callbackId\":\"" + id + "\",\"params\":" + params + "}");
        return id;
    }

    /** The rspData of the answer to callbackId, as the page's response function receives it. */
    private JSONObject answer(final String id) throws Exception {
        final String[] found = {null};
        idleUntil(() -> {
            String js = webView.getLastEvaluatedJavascript();
            if (js == null || !js.startsWith(JsInterface.RESPONSE_JS_FUNCTION + "(")) {
                return false;
            }
            String json = new JSONArray("[" + js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')) + "]").getString(0);
            if (!id.equals(new JSONObject(json).optString("callbackId"))) {
                return false;
            }
            found[0] = json;
            return true;
        }, 5000);
        return new JSONObject(found[0]).getJSONObject("rspData");
    }

    private JSONObject request(String method, String params) throws Exception {
        return answer(call(method, params));
    }

    @Test
    public void pageLoadsItsUrlWithTheBridge() throws Exception {
        assertTrue(webView.getLastLoadedUrl().endsWith("/faqH5/faq/index.html?fullscreen=false"));
        assertNotNull(bridge);
        JSONObject config = request("getConfig", "{}");
        assertEquals("10001", config.getString("appId"));
        assertEquals("google", config.getString("channel"));

        ActivityController<SocialWebViewActivity> lottery = open("https://lucky.example/?lotteryId=1", true);
        Object lotteryBridge = shadowOf((SocialWebView) lottery.get().findViewById(R.id.web_view)).getJavascriptInterface("lottery");
        assertTrue(lotteryBridge instanceof LotteryJsInterface);
        lottery.pause().stop().destroy();
    }

    @Test
    public void localStorageKeepsItemsPerKey() throws Exception {
        request("localStorageSetItem", "{\"key\":\"draft\",\"item\":\"hello page\"}");
        assertEquals("hello page", request("localStorageGetItem", "{\"key\":\"draft\"}").getString("item"));
        request("localStorageRemoveItem", "{\"key\":\"draft\"}");
        assertFalse(request("localStorageGetItem", "{\"key\":\"draft\"}").has("item"));
    }

    @Test
    public void aesEncryptAndDecryptUseTheConfiguredKey() throws Exception {
        String secret = "player 42 \u00e9t\u00e9";
        String encrypted = request("aesEncrypt", "{\"orignalString\":" + JSONObject.quote(secret) + "}")
                .getString("encryedString");
        assertNotEquals(secret, encrypted);
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(secret, DecryptUtil.aesDecrypt(encrypted, app.getString(R.string.aes_key).getBytes(),
                app.getString(R.string.aes_iv).getBytes()));
        assertEquals(secret, request("aesDecrypt", "{\"encryedString\":" + JSONObject.quote(encrypted) + "}")
                .getString("orignalString"));
    }

    @Test
    public void linksOpenInAPageOrOutside() throws Exception {
        request("openLink", "{\"link\":\"https://forum.example/t/1\"}");
        Intent inApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SocialWebViewActivity.class.getName(), inApp.getComponent().getClassName());
        assertEquals("https://forum.example/t/1", inApp.getStringExtra(SocialWebViewActivity.KEY_URL));

        request("openExternalLink", "{\"link\":\"https://store.example/app\"}");
        Intent outside = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(Uri.parse("https://store.example/app"), outside.getData());
    }

    @Test
    public void chooseImageAnswersThePickedFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        String id = call("chooseImage", "{}");
        final Intent[] chooser = {null};
        idleUntil(() -> (chooser[0] = shadowOf(controller.get()).getNextStartedActivity()) != null, 5000);
        assertEquals(Intent.ACTION_GET_CONTENT, chooser[0].getAction());
        assertEquals("image/*", chooser[0].getType());

        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        FileOutputStream out = new FileOutputStream(picked);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(controller.get()).receiveResult(chooser[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        JSONObject image = answer(id);
        assertEquals(picked.getAbsolutePath(), image.getString("path"));
        assertEquals(WebConstants.WEB_IMAGE_PROTOCOL + picked.getAbsolutePath(), image.getString("contentPath"));
    }

    @Test
    public void chooseMultiImagesOpensThePictureSelector() throws Exception {
        call("chooseMultiImages", "{\"maxCount\":3}");
        final Intent[] selector = {null};
        idleUntil(() -> (selector[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        assertEquals(SimpleActivity.class.getName(), selector[0].getComponent().getClassName());
    }

    @Test
    public void uploadImageSendsTheFileAndAnswersTheServer() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "upload.jpg");
        FileOutputStream out = new FileOutputStream(image);
        Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        String url = "http://127.0.0.1:" + server.port() + "/faq/upload/image";
        JSONObject result = request("uploadImage", "{\"url\":\"" + url + "\",\"path\":\"" + image.getAbsolutePath()
                + "\",\"params\":{\"issueId\":\"I-9\"}}");
        assertTrue(result.getBoolean("result"));
        JSONObject data = result.getJSONObject("data");
        assertEquals("I-9", data.getString("issueId"));
        assertTrue(data.getDouble("size") > 0);

        JSONObject multi = request("uploadMultiImages", "{\"url\":\"" + url + "\",\"paths\":[\""
                + image.getAbsolutePath() + "\",\"" + image.getAbsolutePath() + "\"],\"params\":{\"issueId\":\"I-10\"}}");
        assertTrue(multi.getBoolean("result"));
        assertEquals(2, multi.getJSONArray(WebConstants.RESPONSE_UPLOAD_SUCCESS_KEY).length());
        assertEquals("I-10", multi.getJSONArray(WebConstants.RESPONSE_UPLOAD_SUCCESS_KEY).getJSONObject(1)
                .getJSONObject("data").getString("issueId"));

        JSONObject missing = request("uploadImage", "{\"url\":\"" + url + "\"}");
        assertFalse(missing.getBoolean("result"));
        assertEquals("upload image params error", missing.getString("error"));
    }

    @Test
    public void openGameMallHandsTheActionToTheGameAndClosesThePage() throws Exception {
        final List<GameSupportAction> actions = new ArrayList<>();
        IxriZaSupport.setGameSupportActionCallback(actions::add);
        request("openGameMall", "{}");
        idleUntil(() -> !actions.isEmpty(), 5000);
        assertEquals(GameSupportAction.OpenGameMall, actions.get(0));
        assertTrue(controller.get().isFinishing());
        assertEquals(SocialWebViewActivity.GAME_ACTION_RESULT_CODE, shadowOf(controller.get()).getResultCode());
    }

    @Test
    public void errorReportsAndPermissionSettings() throws Exception {
        assertTrue(request("reportError", "{\"message\":\"boom\",\"line\":3}").getBoolean("result"));
        assertFalse(request("reportInfo", "\"not an object\"").getBoolean("result"));

        assertTrue(request("setPermission", "{}").getBoolean("result"));
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + RuntimeEnvironment.getApplication().getPackageName(), settings.getDataString());
    }

    @Test
    public void unknownMethodsAndBadParamsAreAnswered() throws Exception {
        assertEquals("interface not exist", request("noSuchCall", "{}").getString("error"));
        JSONObject permission = request("requestPermission", "{\"permissions\":[]}");
        assertFalse(permission.getBoolean("result"));
        assertEquals("permission empty", permission.getString("error"));
    }
}
