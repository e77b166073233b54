/*
 * Bridges static entry points, called from the game side, to the SDK's account, support, share,
 * report, terms and payment APIs, and reports results back through Utils.UnitySendMessage with a
 * notification name and a string payload. initOneMTSDK has to run first: it stores the Activity in
 * instance, which most other methods need in order to post their work to the UI thread with
 * runOnUiThread. It then applies the language, initialises the SDK and payment, registers the
 * support-action callback, and replays report events that were cached while instance was still
 * null. The shared static state is instance, cacheLogEventMap, bizInfoCache (handed to the payment
 * SDK on request) and isPayInited, which the payment onInit callback sets and which gates every
 * payment call. The chosen language is kept in SharedPreferences as an enum ordinal.
 */
package com.ixriza.framework;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.ixriza.ctk.CTKLibrary;
import com.ixriza.sdk.billing.IxriZaPayment;
import com.ixriza.sdk.billing.model.PayInfo;
import com.ixriza.sdk.billing.model.ProductInfo;
import com.ixriza.sdk.callback.report.bean.IxriZaDataPlatform;
import com.ixriza.sdk.callback.share.ShareCallback;
import com.ixriza.sdk.callback.social.game.GameActionCallback;
import com.ixriza.sdk.callback.social.game.GameSupportAction;
import com.ixriza.sdk.callback.social.message.OnCommunityUnreadMessageCountListener;
import com.ixriza.sdk.callback.social.message.OnFAQUnreadMessageCountListener;
import com.ixriza.sdk.component.util.NetworkUtil;
import com.ixriza.sdk.core.IxriZaLanguage;
import com.ixriza.sdk.core.util.GsonUtil;
import com.ixriza.sdk.entry.IxriZaAccount;
import com.ixriza.sdk.entry.IxriZaCommunity;
import com.ixriza.sdk.entry.OneMTFAQ;
import com.ixriza.sdk.entry.IxriZaReport;
import com.ixriza.sdk.entry.OneMTSDK;
import com.ixriza.sdk.entry.IxriZaShare;
import com.ixriza.sdk.entry.IxriZaSupport;
import com.ixriza.sdk.terms.IxriZaTerms;
import com.ixriza.sdk.terms.ResultCallback;
import com.ixriza.sdk.user.base.OnUserCallbackListener;
import com.ixriza.sdk.user.base.model.IxriZaUserInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于 ixriza sdk 提供的 API 提供给 Unity 调用的接口
 */
public class UserSDKManager {
    //---------- 成员变量 ----------
    public static Activity instance;
    //当前语言KEY值
    private static final String USER_SDK_MANAGER = "USER_SDK_MANAGER";
    /**
     * Name of the SharedPreferences file that both initLanguage and setLanguage open, so both read
     * and write the same stored language.
     */
    private static final String GAME_USE_DATA = "GAME_USE_DATA";
    /**
     * The value under this key is an ordinal of IxriZaLanguage that is read back with
     * values()[index], so reordering that enum changes which language a saved number selects.
     */
    private static final String CURRENT_LANGUAGE = "CURRENT_LANGUAGE";
    //用于缓存初始化之前就调用了的埋点事件。
    static LinkedHashMap<String, String> cacheLogEventMap = new LinkedHashMap<>();
    private static String TAG = "AndroidStudio";

    //---------- 初始化相关 ----------

    public static void initOneMTSDK(Activity _instance, Bundle unityJsonData) {
        // Must be assigned before anything else: initLanguage reads preferences through it, and
        // logEvent and logCustomEvent stop caching and start reporting directly once it is
        // non-null.
        instance = _instance;

        // doSetLanguage only posts its work through runOnUiThread. If this method is called on the
        // UI thread, the work runs at once, before OneMTSDK.init. If it is called from another
        // thread, the work is queued and may run after init.
        initLanguage();

        // The beta HTTP environment is selected ahead of OneMTSDK.init whenever
        // TargetConfigure.isBeta() returns true.
        if (TargetConfigure.isBeta()) {
            OneMTSDK.setBetaHttpEnvironment();
        }
        OneMTSDK.init(instance);
        // Payment calls such as pay or requestProducts return without effect until the payment SDK
        // invokes onInit, because isPayInited stays false until then.
        payInit();
        // Game support actions coming from the SDK are turned into command strings and forwarded
        // to the game by gameActionPushBack.
        IxriZaSupport.setGameSupportActionCallback(new GameActionCallback() {
            @Override
            public void action(GameSupportAction action) {
                gameActionPushBack(action);
            }
        });

        //显示应用签名
        showHashKey(instance);

        // Cached events are replayed only after OneMTSDK.init, on the calling thread, so no
        // IxriZaReport call from the cache happens before the SDK is initialised.
        reportCacheLogEvent();
        // Done last so that CTKLibrary receives the version string reported by the SDK after init.
        initCTK();
    }

    /**
     * Gives the CTKLibrary singleton the SDK version and the TargetConfigure version. setCTKParam
     * supplies the user-specific fields later.
     */
    private static void initCTK() {
        CTKLibrary.getInstance().setSdkVersion(OneMTSDK.getSdkVersion());
        CTKLibrary.getInstance().setAppVersion(TargetConfigure.getVersion());
    }

    /**
     * 多语言设置
     */
    private static void initLanguage() {
        // English is the fallback, used when nothing is saved and the device language matches none
        // of the prefixes below. For example, a device language of "ja" stays ENGLISH.
        IxriZaLanguage currentLanguage = IxriZaLanguage.ENGLISH;
        SharedPreferences preferences = instance.getSharedPreferences(GAME_USE_DATA, Context.MODE_PRIVATE);
        // A saved choice wins over the device locale. The contains check is needed because getInt
        // would otherwise return the default 0 and silently select ordinal 0.
        if (preferences.contains(CURRENT_LANGUAGE)) {
            int index = preferences.getInt(CURRENT_LANGUAGE, 0);
            // The saved index must lie inside values(); an out-of-range number throws
            // ArrayIndexOutOfBoundsException here during init.
            currentLanguage = IxriZaLanguage.values()[index];
        } else {
            // Matching is by prefix of the ISO language code. For example, a locale of ar_EG has
            // language "ar" and yields ARABIC, and pt_BR yields PORTUGAL.
            Locale deviceLocale = instance.getResources().getConfiguration().locale;
            if (deviceLocale.getLanguage().startsWith("ar")) {
                currentLanguage = IxriZaLanguage.ARABIC;
            } else if (deviceLocale.getLanguage().startsWith("en")) {
                currentLanguage = IxriZaLanguage.ENGLISH;
            } else if (deviceLocale.getLanguage().startsWith("de")) {
                currentLanguage = IxriZaLanguage.DEUTSCH;
            } else if (deviceLocale.getLanguage().startsWith("es")) {
                currentLanguage = IxriZaLanguage.ESPANOL;
            } else if (deviceLocale.getLanguage().startsWith("fr")) {
                currentLanguage = IxriZaLanguage.FRENCH;
            } else if (deviceLocale.getLanguage().startsWith("ru")) {
                currentLanguage = IxriZaLanguage.RUSSIAN;
            } else if (deviceLocale.getLanguage().startsWith("it")) {
                currentLanguage = IxriZaLanguage.ITALIAN;
            } else if (deviceLocale.getLanguage().startsWith("pt")) {
                currentLanguage = IxriZaLanguage.PORTUGAL;
            } else if (deviceLocale.getLanguage().startsWith("tr")) {
                currentLanguage = IxriZaLanguage.TURKISH;
            }
        }
        // A language derived from the device is applied but not stored. Only setLanguage writes
        // the preference, so the locale is checked again on the next start.
        doSetLanguage(currentLanguage);
    }

    /**
     * 设置语言并保存选择的值
     */
    public static void setLanguage(int index) {
        // The language is applied before it is stored. An index outside values() throws here, so
        // nothing bad is written to preferences.
        doSetLanguage(IxriZaLanguage.values()[index]);
        SharedPreferences preferences = instance.getSharedPreferences(GAME_USE_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(CURRENT_LANGUAGE, index);
        // commit writes synchronously on the calling thread, and its boolean success result is not
        // checked.
        editor.commit();
    }

    /**
     * Updates the language in both OneMTSDK and CTKLibrary, the latter as the enum's toString
     * value, on the UI thread. When no Activity has been stored yet, it returns without applying
     * anything.
     */
    static void doSetLanguage(final IxriZaLanguage newLanguage) {
        //在主线程设置语言
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OneMTSDK.setGameLanguage(newLanguage);
                CTKLibrary.getInstance().setGameLang(newLanguage.toString());
            }
        });
    }

    /**
     * Maps four support actions to the command names the game expects. Any other action leaves
     * command empty, and nothing is sent to the game.
     */
    static void gameActionPushBack(GameSupportAction action) {
        String command = "";
        if (action == GameSupportAction.OpenGameMall) {
            command = "rechargeView";
        } else if (action == GameSupportAction.OpenEventCenter) {
            command = "eventCenterView";
        } else if (action == GameSupportAction.OpenInfoCenter) {
            command = "infoCenter";
        } else if (action == GameSupportAction.OpenMailList) {
            command = "mailView";
        }

        final String sendMessage = command;
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sendMessage != "") {
                    Utils.UnitySendMessage("PushBackNotification", sendMessage);
                }
            }
        });
    }

    //---------- 接口调用 ----------

    /**
     * 初始化完成之后补报所有之前缓存的埋点事件
     */
    static void reportCacheLogEvent() {
        // Replays cached events in the order their names were first cached, since LinkedHashMap
        // keeps insertion order. Because the map is keyed by event name, calling logEvent("a", x)
        // and then logEvent("a", y) before init reports only y, in the original position of "a".
        if (!cacheLogEventMap.isEmpty()) {
            Iterator iter = cacheLogEventMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String eventName = entry.getKey().toString();
                String dataJson = entry.getValue().toString();
                HashMap<String, String> map = new HashMap<String, String>();
                try {
                    // Only top-level keys are copied, and each value goes through toString. For
                    // example, {"lv":5,"tag":{"k":1}} becomes lv="5" and tag="{\"k\":1}". On
                    // malformed JSON the exception is printed and the event is still reported with
                    // whatever entries were copied, possibly none.
                    JSONObject jsonObject = new JSONObject(dataJson);
                    JSONArray names = jsonObject.names();
                    if (names != null) {
                        for (int i = 0; i < names.length(); i++) {
                            String name = names.getString(i);
                            Log.d(TAG, name);
                            String value = jsonObject.get(name).toString();
                            Log.d(TAG, value);
                            map.put(name, value);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Both logEvent and logCustomEvent cache into this same map, and every cached
                // entry is replayed here through IxriZaReport.logEvent.
                IxriZaReport.logEvent(eventName, map);
            }
            // Cleared after the replay so that a second initOneMTSDK call does not report the same
            // events again.
            cacheLogEventMap.clear();
        }
    }

    /**
     * 输出签名
     */
    public static void showHashKey(Context mContext) {
        // Logs one Base64 text per signing certificate at verbose level. Each text is the SHA
        // digest ("SHA" names SHA-1 in the JDK providers) of the certificate bytes, and
        // Base64.DEFAULT adds a trailing newline. Lookup or digest failures are only printed.
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);

            // A new MessageDigest is created per signature, so each logged hash covers exactly one
            // certificate's bytes.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.v("KeyHash:", "\u54c8\u5e0c>>>>" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置游戏版本号
     */
    public static void setAppVersion(String version) {
        // Called directly on the caller's thread rather than posted to the UI thread.
        OneMTSDK.setGameVersion(version);
    }

    /**
     * Reports the player as online on the UI thread, then installs the unread-count listeners.
     * Unread counts therefore begin reaching the game only after online or reline has run.
     */
    public static void online(String role, String roleId, String serverId, String vipLevel, String power) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OneMTSDK.gameOnline(role, roleId, serverId, vipLevel, power);
                SetUnReadNum();
            }
        });
    }


    /**
     * 获取FQA和客服中心未读消息数量
     */
    static void SetUnReadNum() {
        // Each call installs a fresh pair of listeners. Counts are forwarded as decimal text, so
        // an unread count of 3 is sent as "3".
        OneMTFAQ.setUnreadMessageListener(new OnFAQUnreadMessageCountListener() {
            @Override
            public void onUnreadMessageCountReceived(int count) {
                Utils.UnitySendMessage("FAQUnreadMsgNotification", "" + count);
            }
        });

        IxriZaCommunity.setUnreadMessageListener(new OnCommunityUnreadMessageCountListener() {
            @Override
            public void onUnreadMessageCountReceived(int count) {
                Utils.UnitySendMessage("CommunityUnreadMsgNotification", "" + count);
            }
        });
    }

    /**
     * 游戏重新上线
     */
    public static void reline() {
        // Both reline and offline return quietly when initOneMTSDK has not stored an Activity yet.
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OneMTSDK.gameReline();
                SetUnReadNum();
            }
        });
    }

    /**
     * 游戏下线
     */
    public static void offline() {
        if (instance == null) {
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OneMTSDK.gameOffline();
            }
        });
    }

    /**
     * 更新游戏角色信息
     */
    public static void updateGameUserInfo(String role, String roleId, String serverCode, String vipLevel, String power) {
        // Sends the updated role data to the SDK on the UI thread, with the parameters captured by
        // the runnable.
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OneMTSDK.updateGamePlayer(role, roleId, serverCode, vipLevel, power);
            }
        });
    }

    /**
     * Releases SDK resources on the UI thread.
     */
    public static void releaseRes() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OneMTSDK.release();
            }
        });
    }

    //---------- 账号相关 ----------

    /**
     * 登陆
     */
    public static void login() {
        // The user callback listener is set inside the same UI-thread runnable, just before
        // IxriZaAccount.login, so the results of this login have a receiver.
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaAccount.setOnUserCallbackListener(new OnUserCallbackListener() {
                    @Override
                    public void onUserLoginSuccess(IxriZaUserInfo ixriZaUserInfo) {

                        String userId = ixriZaUserInfo.getUserId();
                        String deviceId = ixriZaUserInfo.getOriginalId();
                        String authId = ixriZaUserInfo.getAuthId();

                        // The payload carries userId, deviceId (taken from getOriginalId) and
                        // authId. org.json's put removes the key when given a null value, so a
                        // null authId produces JSON without an "authId" field.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("userId", userId);
                            jsonObject.put("deviceId", deviceId);
                            jsonObject.put("authId", authId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Utils.UnitySendMessage("LoginNotification", jsonObject.toString());
                    }

                    @Override
                    public void onUserLoginFailed(String errorCode, String msg) {
                        // A failed login is only logged, and no notification reaches the game.
                        Log.d(TAG, "\u767b\u5f55\u5931\u8d25. onUserLoginFailed:" + errorCode);
                    }

                    @Override
                    public void onHikitsugiLoginFailed(int errCode, String msg) {

                    }

                    @Override
                    public void onUserReload() {
                        // Sent with an empty payload; the game treats the notification name itself
                        // as the signal.
                        Utils.UnitySendMessage("ReLoginNotification", "");
                    }

                    @Override
                    public void onUserInfoChanged(int type, IxriZaUserInfo ixriZaUserInfo) {

                        // Same JSON shape as a successful login, but sent as LoginInfoChangeNot.
                        // The change type argument is not forwarded.
                        String userId = ixriZaUserInfo.getUserId();
                        String deviceId = ixriZaUserInfo.getOriginalId();
                        String authId = ixriZaUserInfo.getAuthId();

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("userId", userId);
                            jsonObject.put("deviceId", deviceId);
                            jsonObject.put("authId", authId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Utils.UnitySendMessage("LoginInfoChangeNot", jsonObject.toString());
                    }

                    @Override
                    public void onUserBound(int bindResult) {
                        // Bind results and cancelled logins are only logged.
                        Log.d(TAG, "onUserBound.");
                    }

                    @Override
                    public void onUserLoginCancel() {
                        Log.d(TAG, "onUserLoginCancel.");
                    }
                });

                IxriZaAccount.login(instance);

            }
        });
    }


    /**
     * 显示用户中心
     */
    public static void showUserCenter() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaAccount.showUserCenter(instance);
            }
        });
    }

    /**
     * 跳转到账号绑定页面
     */
    public static void showBindView() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaAccount.showBindAccountView(instance);
            }
        });
    }

    public static void showSwitchAccountView() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaAccount.showSwitchAccountView(instance);
            }
        });
    }

    public static void showStartNewGameView() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaAccount.showStartNewGameView(instance);
            }
        });
    }

    /**
     * 获取账号是否绑定
     */
    public static boolean isAccountBind() {
        // Answers synchronously on the calling thread, with no posting to the UI thread.
        return IxriZaAccount.isAccountBound();
    }

    //---------- 社区中心 ----------

    /**
     * 打开社区
     */
    public static void showSocial() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaCommunity.showCommunity(instance);
            }
        });
    }

    /**
     * 打开FAQs
     */
    public static void showFAQs() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OneMTFAQ.showFAQ(instance);
            }
        });
    }

    /**
     * 打开客服我的反馈(bool 参数未使用)
     */
    public static void openFeedback(final String userInfo, boolean bool) {
        // Passes the userInfo string to the feedback view unchanged.
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OneMTFAQ.showMyIssues(instance, userInfo);
            }
        });
    }

    /**
     * 打开FAQ二级目录
     */
    public static void showFAQSection(final String sectionId ) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OneMTFAQ.showFAQSection(instance, sectionId);
            }
        });
    }

    /**
     * 打开FAQ问题部分
     */
    public static void showSingleFAQ(final String questionId) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OneMTFAQ.showSingleFAQ(instance, questionId);
            }
        });
    }

    /**
     * 打开sdk的httpLink
     */
    public static void openSDKLink(final String _url) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The URL is passed on as given, without the Activity.
                IxriZaSupport.showH5Page(_url);
            }
        });
    }

    /**
     * 打开问卷页面
     */
    public static void showQuestionnaireView(final String url) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaSupport.showQuestionnaireView(instance, url);
            }
        });
    }

    //---------- 其他 ----------

    /**
     * 分享连接
     */
    public static void shareLinkContent(final String shareKey, final int shareType, final String contentUrl, final String quote, final String thumb) {
        // Result codes sent to the game: "0" for success, "7" for cancel, "-1" for an unknown
        // result, and the SDK's error code as decimal text on failure. For example, a failure with
        // code 3 is sent as "3".
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fourth share argument is passed as an empty string.
                IxriZaShare.share(shareType, instance, contentUrl, quote, "", thumb, shareKey, new ShareCallback() {
                    @Override
                    public void onShareSuccess() {
                        Utils.UnitySendMessage("ShareLinkContentNotification", "0");
                    }

                    @Override
                    public void onShareFailed(int code, String message) {
                        Log.d("TAG", "failed code : " + code + " error : " + message);
                        Utils.UnitySendMessage("ShareLinkContentNotification", "" + code);
                    }

                    @Override
                    public void onShareCancel() {
                        Utils.UnitySendMessage("ShareLinkContentNotification", "7");
                    }

                    @Override
                    public void onShareUnknownResult() {
                        //未知错误
                        Utils.UnitySendMessage("ShareLinkContentNotification", "-1");
                    }
                });
            }
        });

    }

    /**
     * 分享图片
     */
    public static void SharePhotoContent(final  String shareKey, final int shareType, final String photoFilePath, final String caption, final String imageDescription) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "\u5206\u4eab\u53c2\u6570\uff1a" + shareType + " " + photoFilePath);
                // Success sends "0" and cancel sends "7", like the link share. On failure,
                // however, the SDK's message text is forwarded instead of the numeric code.
                IxriZaShare.sharePhoto(shareType, instance, photoFilePath, null, imageDescription, shareKey, new ShareCallback() {
                    @Override
                    public void onShareFailed(int code, String message) {
                        Log.d(TAG, "failed code : " + code + " error : " + message);
                        Utils.UnitySendMessage("SharePhotoContentNotification", "" + message);
                    }

                    @Override
                    public void onShareSuccess() {
                        Utils.UnitySendMessage("SharePhotoContentNotification", "0");
                    }

                    @Override
                    public void onShareCancel() {
                        Utils.UnitySendMessage("SharePhotoContentNotification", "7");
                    }

                    @Override
                    public void onShareUnknownResult() {
                        //未知错误
                        Utils.UnitySendMessage("ShareLinkContentNotification", "-1");
                    }
                });
            }
        });
    }

    //---------- 数聚 ----------
    public static void reportFinishGuide() {
        // Each report method from here on forwards one IxriZaReport call, posted to the UI thread.
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaReport.reportFinishGuide();
            }
        });
    }

    public static void reportLevelUp(final String level) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaReport.reportLevelUp(level);
            }
        });
    }

    public static void reportStartCheckOut() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaReport.reportStartCheckOut();
            }
        });
    }

    public static void reportCancelPay() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaReport.reportCancelPay();
            }
        });
    }

    public static void reportPay(String orderId) {

    }

    public static void reportJoinGroup() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaReport.reportJoinGroup();
            }
        });
    }

    public static void reportAlliance() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaReport.reportAlliance();
            }
        });
    }

    public static void reportPvp() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaReport.reportPvp();
            }
        });
    }

    public static void reportEnterGameStore() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaReport.reportEnterGameStore();
            }
        });
    }

    public static void reportConsumerVirtualCurrency() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "reportConsumerVirtualCurrency");
                // The game-side virtual currency event is reported through the SDK's
                // reportConsumerGold call.
                IxriZaReport.reportConsumerGold();
            }
        });
    }

    public static void reportEnterGiftBagStore() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("Unity", "reportEnterGiftBagStore");
                IxriZaReport.reportEnterGiftBagStore();
            }
        });
    }

    public static void reportGetGift() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaReport.reportGetGift();
            }
        });
    }

    public static void reportShare() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaReport.reportShare();
            }
        });
    }

    /**
     * Before initOneMTSDK stores an Activity, the event is cached by name for reportCacheLogEvent
     * to replay. A later call with the same name overwrites the cached data.
     */
    public static void logEvent(final String event, final String dataJson) {
        if (instance == null) {
            cacheLogEventMap.put(event, dataJson);
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<String, String>();
                try {
                    // Top-level values become strings, so {"lv":5,"ok":true} yields lv="5" and
                    // ok="true". Malformed JSON is printed and the event is still sent, with an
                    // empty or partial map.
                    JSONObject jsonObject = new JSONObject(dataJson);
                    JSONArray names = jsonObject.names();
                    if (names != null) {
                        for (int i = 0; i < names.length(); i++) {
                            String name = names.getString(i);
                            map.put(name, jsonObject.get(name).toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "logEvent ID : " + event);
                IxriZaReport.logEvent(event, map);
            }
        });
    }

    // 通用事件上报，需要传入要上报到的数据平台的名字
    public static void logCustomEvent(final String event, final String dataJson) {
        // Caches the same way as logEvent, into the shared map that is later replayed through
        // IxriZaReport.logEvent.
        if (instance == null) {
            cacheLogEventMap.put(event, dataJson);
            return;
        }
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<String, String>();
                try {
                    JSONObject jsonObject = new JSONObject(dataJson);
                    JSONArray names = jsonObject.names();
                    if (names != null) {
                        for (int i = 0; i < names.length(); i++) {
                            String name = names.getString(i);
                            map.put(name, jsonObject.get(name).toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "logCustomEvent ID : " + event);
                // Sends the event to the four data platforms named by IxriZaDataPlatform, passed
                // as their getName strings.
                IxriZaReport.report(event, map,
                        IxriZaDataPlatform.IXRIZA.getName(),
                        IxriZaDataPlatform.ADJUST.getName(),
                        IxriZaDataPlatform.FACEBOOK.getName(),
                        IxriZaDataPlatform.FIREBASE.getName());
            }
        });
    }

    public static void logError(final String event, final String dataJson) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The JSON text is passed through unparsed, unlike logEvent.
                IxriZaReport.logError(event, dataJson);
            }
        });
    }

    //---------- 语音相关 ----------

    public static void stopPlayMsgVoice() {
    }

    /**
     * 开始录音
     */
    public static void startRecordMsgVoice() {
    }

    /**
     * 停止录音
     */
    public static void stopRecordMsgVoice() {
    }

    /**
     * 取消录音
     */
    public static void cancelRecordMsgVoice() {
        Log.d(TAG, "\u53d6\u6d88\u5f55\u97f3 ");
    }

    /**
     * 上传语音
     */
    public static void uploadMsgVoice(String arg) {
    }

    /**
     * 下载语音
     */
    public static void downloadMsgVoice(String arg) {

    }

    /**
     * 播放或停止录音
     */
    public static void playOrStopMsgVoice(String arg) {

    }

    /**
     * 根据语音路径获取播放时长
     */
    public static int getMsgVoiceDuration(String localPath_voiceMsg) {
        return 0;
    }

    /**
     * 设置游戏审核状态
     */
    public static void setGameReviewing(boolean value) {
        // Forwarded directly on the calling thread.
        OneMTSDK.setGameReviewing(value);
    }

    /**
     * 打开 GooglePlay 订阅页面
     */
    public static void openGooglePlaySubs() {

    }

    /**
     * 请求订阅状态
     */
    public static void requestSubscriptionStatus(String subcriptionId) {

    }



    /**
     * 游戏辅助扩展信息
     */
    private static String bizInfoCache = "";

    /**
     * 是否支付通道初始化
     */
    private static boolean isPayInited = false;

    /**
     * 同步游戏辅助扩展信息
     */
    public static void setBizInfo(String result) {
        // Only stored here. The payment SDK pulls this value later through requestBizInfo, so it
        // should be set before a purchase starts; otherwise the SDK receives the previous value or
        // the initial empty string.
        bizInfoCache = result;
    }

    /**
     * 支付初始化
     */
    public static void payInit() {
        // Runs on the UI thread. isPayInited becomes true only when the SDK calls onInit, and that
        // flag gates requestProducts, pay, requestSubscriptionList, subscribe, restoreTransaction
        // and processReward.
        Log.d(TAG, "payInit: \u652f\u4ed8\u521d\u59cb\u5316");
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaPayment.init(TargetConfigure.getPayChannel(), instance, new IxriZaPayment.PurchaseCallback() {
                    @Override
                    public void onInit() {
                        //支付初始化完毕
                        isPayInited = true;

                    }

                    @Override
                    public void onComplete(int resultCode, String message) {
                        Log.d(TAG, "==\u652f\u4ed8\u8fd4\u56de: " + resultCode);
                        // Maps result codes to notifications: 0 is success, 2 is cancel and 1000
                        // is closed, each with an empty payload. Any other code, such as 5, sends
                        // PayFailNotification carrying the SDK message.
                        if (resultCode == 0) {
                            // 成功
                            Utils.UnitySendMessage("PaySuccessNotification", "");
                        } else if (resultCode == 2) {
                            // 取消
                            Utils.UnitySendMessage("PayCancelNotification", "");
                        } else if (resultCode == 1000) {
                            // 关闭
                            Utils.UnitySendMessage("PayClosedNotification", "");
                        } else {
                            // 失败
                            Utils.UnitySendMessage("PayFailNotification", message);
                        }
                    }

                    @Override
                    public void requestBizInfo() {
                        //通过 bizInfoCache 变量 调用 IxriZaPayment.onBizInfoResponse()
                        String bizInfo = bizInfoCache;
                        Log.d(TAG, "==\u652f\u4ed8\u6269\u5c55\u4fe1\u606f: " + bizInfo);
                        IxriZaPayment.onBizInfoResponse(bizInfo);
                    }
                });
            }
        });
    }

    /**
     * 请求商品
     */
    public static void requestProducts(String productIds) {
        // Before payment init completes, the request is dropped with only a log line, and the game
        // receives no notification.
        if (!isPayInited) {
            Log.d(TAG, "requestProducts: \u652f\u4ed8\u8fd8\u672a\u521d\u59cb\u5316\u5b8c\u6210");
            return;
        }

        Log.d(TAG, "requestProducts: \u652f\u4ed8\u8bf7\u6c42\u5546\u54c1\u6570\u636e");
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // IDs are split on commas without trimming. For example, "a, b" gives "a" and
                    // " b", and "a,b," gives "a" and "b" because split drops trailing empty
                    // strings.
                    String[] productIdArr = productIds.split(",");
                    Log.d(TAG, "\u8bf7\u6c42\u5546\u54c1: " + Arrays.asList(productIdArr).toString());
                    IxriZaPayment.requestProductList(Arrays.asList(productIdArr), new IxriZaPayment.ProductCallback() {

                        @Override
                        public void onComplete(boolean success, List<ProductInfo> productList) {
                            Log.d(TAG, "\u8bf7\u6c42\u5546\u54c1\u56de\u5305: " + success + " ");
                            if (success) {
                                //请求商品列表成功
                                String productListStr = GsonUtil.toJsonStr(productList);
                                Log.d(TAG, "\u8bf7\u6c42\u5546\u54c1\u6210\u529f: " + productListStr);
                                Utils.UnitySendMessage("ProductListNotification", productListStr);
                            } else {
                                //请求商品列表失败
                                Log.d(TAG, "\u8bf7\u6c42\u5546\u54c1\u5931\u8d25");
                                Utils.UnitySendMessage("ProductListNotification", "REQUEST_FAIL");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 请求支付
     */
    public static void pay(String payInfoJson) {
        if (!isPayInited) {
            Log.d(TAG, "pay: \u652f\u4ed8\u8fd8\u672a\u521d\u59cb\u5316\u5b8c\u6210");
            return;
        }

        Log.d(TAG, "pay: \u8bf7\u6c42\u652f\u4ed8");
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Parses the game's JSON into PayInfo. Any exception from parsing or from the
                    // purchase call is printed, and no pay notification is sent.
                    PayInfo payInfo = GsonUtil.fromJsonStr(payInfoJson, PayInfo.class);
                    Log.d(TAG, "\u652f\u4ed8\u53c2\u6570: " + payInfoJson);
                    Log.d(TAG, "\u652f\u4ed8\u53c2\u65702: " + payInfo.getProductId());
                    IxriZaPayment.purchase(payInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 请求所有订阅商品
     */
    public static void requestSubscriptionList(String productIds) {
        if (!isPayInited) {
            Log.d(TAG, "requestProducts: \u652f\u4ed8\u8fd8\u672a\u521d\u59cb\u5316\u5b8c\u6210");
            return;
        }

        Log.d(TAG, "requestProducts: \u652f\u4ed8\u8bf7\u6c42\u8ba2\u9605\u5546\u54c1\u6570\u636e");
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same comma splitting as requestProducts, but it queries subscription
                    // products and answers on SubscriptionListNotification.
                    String[] productIdArr = productIds.split(",");
                    Log.d(TAG, "\u8bf7\u6c42\u8ba2\u9605\u5546\u54c1: " + Arrays.asList(productIdArr).toString());
                    IxriZaPayment.requestSubscriptionProductList(Arrays.asList(productIdArr), new IxriZaPayment.ProductCallback() {

                        @Override
                        public void onComplete(boolean success, List<ProductInfo> productList) {
                            Log.d(TAG, "\u8bf7\u6c42\u8ba2\u9605\u5546\u54c1\u56de\u5305: " + success + " ");
                            if (success) {
                                //请求商品列表成功
                                String productListStr = GsonUtil.toJsonStr(productList);
                                Log.d(TAG, "\u8bf7\u6c42\u8ba2\u9605\u5546\u54c1\u6210\u529f: " + productListStr);
                                Utils.UnitySendMessage("SubscriptionListNotification", productListStr);
                            } else {
                                //请求商品列表失败
                                Log.d(TAG, "\u8bf7\u6c42\u8ba2\u9605\u5546\u54c1\u5931\u8d25");
                                Utils.UnitySendMessage("SubscriptionListNotification", "REQUEST_FAIL");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 请求订阅
     */
    public static void subscribe(String payInfoJson) {
        if (!isPayInited) {
            Log.d(TAG, "subscribe: \u652f\u4ed8\u8fd8\u672a\u521d\u59cb\u5316\u5b8c\u6210");
            return;
        }

        Log.d(TAG, "subscribe: \u8bf7\u6c42\u652f\u4ed8\u8ba2\u9605");
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Parsed the same way as pay, but handed to IxriZaPayment.subscribe; the
                    // outcome arrives through the payInit onComplete callback.
                    PayInfo payInfo = GsonUtil.fromJsonStr(payInfoJson, PayInfo.class);
                    Log.d(TAG, "\u652f\u4ed8\u53c2\u6570: " + payInfoJson);
                    Log.d(TAG, "\u652f\u4ed8\u53c2\u65702_: " + payInfo.getProductId());
                    IxriZaPayment.subscribe(payInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 请求补单
     */
    public static void restoreTransaction() {
        if (!isPayInited) {
            Log.d(TAG, "restoreTransaction: \u652f\u4ed8\u8fd8\u672a\u521d\u59cb\u5316\u5b8c\u6210");
            return;
        }

        Log.d(TAG, "restoreTransaction: \u652f\u4ed8\u8bf7\u6c42\u8865\u5355");
        // Called directly on the caller's thread, not posted to the UI thread.
        IxriZaPayment.restoreTransaction();
    }

    /**
     * 处理奖励
     */
    public static void processReward() {
        if (!isPayInited) {
            Log.d(TAG, "processReward: \u652f\u4ed8\u8fd8\u672a\u521d\u59cb\u5316\u5b8c\u6210");
            return;
        }

        Log.d(TAG, "processReward: \u9884\u6ce8\u518c \u5904\u7406\u5956\u52b1\u8ba2\u5355");
        // Also runs on the caller's thread, once payment is initialised.
        IxriZaPayment.processReward();
    }

    /**
     * 传递参数给客服统计数据
     */
    public static void setCTKParam(String gameVersion, String userId, String imeiData, String kingdomId, String allianceId){
        // Set directly on the calling thread. These values join the versions that initCTK already
        // gave CTKLibrary.
        CTKLibrary.getInstance().setGameVersion(gameVersion);
        CTKLibrary.getInstance().setUserId(userId);
        CTKLibrary.getInstance().setImeiData(imeiData);
        CTKLibrary.getInstance().setKingdomId(kingdomId);
        CTKLibrary.getInstance().setAllianceId(allianceId);
    }

    /**
     *   埋点
     */
    public static void logEventCtk(final String name, final String dataJson){
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // event_name is built before the loop because the loop's own name variable hides
                // this parameter inside it. For example, name "login" becomes "client_login".
                String event_name = "client_" + name;
                Log.d("AndroidStudio", "name : " + event_name + " dataJson : " + dataJson);
                HashMap<String, Object> map = new HashMap<String, Object>();
                try {
                    JSONObject jsonObject = new JSONObject(dataJson);
                    JSONArray names = jsonObject.names();
                    if (names != null) {
                        for (int i = 0; i < names.length(); i++) {
                            String name = names.getString(i);
                            // Values keep their parsed org.json types instead of being turned into
                            // strings: 5 stays an Integer and a nested object stays a JSONObject.
                            map.put(name, jsonObject.get(name));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CTKLibrary.getInstance().logEvent(event_name, map);
            }
        });
     }

    /**
     * 添加固定参数
     */
    public static void addCTKFixedParam(final String key,final String value){
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The key and value are passed unchanged to CTKLibrary as a fixed report
                // parameter, on the UI thread.
                CTKLibrary.getInstance().addLogReportFixedParam(key,value);
            }
        });
    }
    /**
     * 是否接受政策条款
     */
    public static void showPolicyTerms(){
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Accepting or refusing the terms each sends its own notification with an empty
                // payload.
                IxriZaTerms.showPolicyTerms(instance, new ResultCallback() {
                    @Override
                    public void onAccept() {
                        Utils.UnitySendMessage("AcceptPolicyTerms", "");
                    }

                    @Override
                    public void onRefuse() {
                        Utils.UnitySendMessage("RefusePolicyTerms", "");
                    }
                });
             }
        });
    }

    /**
     * 隐藏政策条款界面
     */
    public static void hidePolicyTerms(){
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the terms view on the UI thread.
                IxriZaTerms.hidePolicyTerms();
            }
        });
    }

    public static String GetCarrier()
    {
        // Runs synchronously on the caller's thread and uses the stored Activity as the Context.
        return NetworkUtil.getCarrier(instance);
    }
}
