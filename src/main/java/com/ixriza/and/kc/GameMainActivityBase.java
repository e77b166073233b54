/*
 * Serves as the base Android activity for the Unity player. It forwards calls from the game to
 * UserSDKManager and related SDK entry points, sends results back through Utils.UnitySendMessage,
 * and manages the expansion-file download. onCreate registers the instance, shows the launch
 * animation, and starts SDK preparation; only once preparation completes does it initialise the
 * SDK and send "InitSdkNotification". The download path runs StartDownload, then
 * NeedDownExpansion, then stub creation and connection, then onServiceConnected, then the progress
 * and state callbacks, with each result relayed as an "Expansion…" message. mDownloaderClientStub
 * is the state these share: onResume and onStop reconnect and disconnect it only while it is
 * non-null, and CancelDownload clears it.
 */
package com.ixriza.and.kc;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Messenger;
import android.os.StatFs;
import android.util.Log;
import android.widget.ImageView;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;
import com.ixriza.framework.TargetConfigure;
import com.ixriza.framework.UserSDKManager;
import com.ixriza.framework.Utils;
import com.ixriza.notification.SamsungNotificationUtil;
import com.ixriza.sdk.callback.report.OnAdvertisingStrategyListener;
import com.ixriza.sdk.component.util.NetworkUtil;
import com.ixriza.sdk.core.util.GsonUtil;
import com.ixriza.sdk.core.util.LanguageUtil;
import com.ixriza.sdk.entry.IxriZaAccount;
import com.ixriza.sdk.entry.IxriZaPush;
import com.ixriza.sdk.entry.IxriZaReport;
import com.ixriza.sdk.entry.OneMTSDK;
import com.ixriza.sdk.entry.IxriZaShare;
import com.ixriza.sdk.identifier.IdCompletionCallback;
import com.ixriza.sdk.launch.IxriZaLaunchManager;
import com.ixriza.sdk.launch.base.OnLaunchAnimationListener;
import com.ixriza.utils.FileHelper;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameMainActivityBase extends UnityPlayerActivity implements IDownloaderClient {

    /**
     * Public, static and not final, so any code can replace the log tag used by onCreate.
     */
    public static String TAG = "AndroidStudio";
    /**
     * Kept because the SDK is initialised later, inside the preparation callback, not during
     * onCreate, and that callback still needs the saved state.
     */
    protected Bundle mSaveInstanceState;
    /**
     * Stays null until StartDownload creates it, and becomes null again after CancelDownload; the
     * lifecycle methods and onServiceConnected depend on this value.
     */
    private IStub mDownloaderClientStub;
    private IDownloaderService mRemoteService;
    private ImageView mSplashView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the Unity player from the superclass exists before any SDK
        // setup touches this activity.
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        // Publishes this activity through UserSDKManager.instance before SDK init, so the wrappers
        // called later can reach it.
        UserSDKManager.instance = this;
        FileHelper.Init(getApplicationContext());
        TargetConfigure.init(this);

        this.mSaveInstanceState = savedInstanceState;

        // The launch animation is requested before initSdk, so it can show while preparation runs
        // asynchronously.
        showLaunch();
        initSdk(true);
    }

    private void showLaunch() {
        IxriZaLaunchManager.showLaunch(this, false, new OnLaunchAnimationListener() {
            @Override
            public void onCompleted() {
                Log.d("IxriZa", "logo onCompleted");
            }
        });
    }

    /**
     * Can be called from a non-UI thread, so the dismissal is posted to the UI thread where view
     * changes must happen.
     */
    public void U3dDismissSplash() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IxriZaLaunchManager.dismissSplash();
            }
        });
    }

    /**
     * The only caller is onCreate, which passes true, so the "201000200" event below is not logged
     * on that path.
     */
    private void initSdk(boolean agreePermission) {
        // Every step after preparation waits for onComplete. Unity is therefore told
        // "InitSdkNotification" only after initOneMTSDK and the startup event have run.
        OneMTSDK.prepare(this, new IdCompletionCallback() {
            @Override
            public void onComplete() {
                beforeInitSdk();

                UserSDKManager.initOneMTSDK(GameMainActivityBase.this, mSaveInstanceState);
                UserSDKManager.logEvent("101000100", "{\"result\":\"0\"}");
                if (!agreePermission) {
                    UserSDKManager.logEvent("201000200", "{\"result\":\"0\"}");
                }

                Utils.UnitySendMessage("InitSdkNotification", "");
            }
        });
    }

    public void beforeInitSdk() {

    }


    /**
     * getIdentifier looks up a drawable by name in this package and yields 0 when no such resource
     * exists.
     */
    private int GetIconID(String name) {
        return getResources().getIdentifier(name, "drawable", getPackageName());
    }

    @Override
    protected void onResume() {
        // Reconnects the download client only if a download was started and not cancelled;
        // otherwise the stub is null and this step is skipped.
        if (null != mDownloaderClientStub)
            mDownloaderClientStub.connect(this);
        super.onResume();
        // Resets the launcher badge count to 0 each time the activity returns to the foreground.
        SamsungNotificationUtil.setBadge(this, 0);
    }

    @Override
    protected void onStop() {
        // Disconnecting before super.onStop stops download callbacks while the activity is not
        // visible; onResume reconnects them.
        if (null != mDownloaderClientStub)
            mDownloaderClientStub.disconnect(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The exit event is logged before super.onDestroy, while the activity is still intact.
        UserSDKManager.logEvent("1090020", "{\"result\":\"0\"}");
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent delivered to the running activity is checked for a push message.
        IxriZaPush.checkPushMessage(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to both the share and the account handlers, which each decide
        // whether the request code is theirs.
        IxriZaShare.onShareResult(requestCode, resultCode, data);
        IxriZaAccount.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Restarts the app by scheduling its launch intent through an RTC alarm at the current time,
     * then finishing this activity. The alarm fires immediately and reopens the app.
     */
    public void U3dRestartActivity() {
        Context ctx = this;
        PackageManager pm = ctx.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(ctx.getPackageName());
        PendingIntent mPendingIntent;
        // From API 31, a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
        // there; older versions get only FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= 31) {
            mPendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            mPendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        AlarmManager mgr = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 0, mPendingIntent);
        this.finish();
    }

    /**
     * Returns the free external storage in bytes as a decimal string, or "0" when the query fails.
     */
    public String U3dGetAvailableDiskSize() {
        long size = getAvailableExternalStorage();
        return "" + size;
    }

    public long getAvailableExternalStorage() {
        File path = Environment.getExternalStorageDirectory();
        return getAvailableBlockSize(path);
    }

    /**
     * Computes free bytes as available blocks times block size. For example, 1,000,000 blocks of
     * 4096 bytes gives 4,096,000,000, which fits only because both factors are long. Any failure,
     * such as a bad path, is caught and leaves the result at 0.
     */
    private long getAvailableBlockSize(File file) {
        long size = 0;

        try {
            StatFs fs = new StatFs(file.getPath());
            // The long-returning getters exist from API 18. Older devices use the deprecated int
            // getters, whose values are widened into long variables before the multiplication.
            if (Build.VERSION.SDK_INT >= 18) {
                long blockSize = fs.getBlockSizeLong();
                long blocks = fs.getAvailableBlocksLong();
                size = blocks * blockSize;
            } else {
                @SuppressWarnings("deprecation")
                long blockSize = fs.getBlockSize();
                @SuppressWarnings("deprecation")
                long blocks = fs.getAvailableBlocks();

                size = blocks * blockSize;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return size;
    }

    public void U3dSetLanguage(String languageId) {
        // The language id arrives as text. A non-numeric or null value makes Integer.parseInt
        // throw a NumberFormatException here, before the SDK is called.
        UserSDKManager.setLanguage(Integer.parseInt(languageId));
    }

    public void U3dSetAppVersion(String version) {
        UserSDKManager.setAppVersion(version);
    }

    public void U3dOnline(String severID, String uid, String roleName, String powerLevel, String vipLevel) {
        // This and the following U3d methods pass their arguments unchanged to UserSDKManager, so
        // arguments are checked there, not here.
        UserSDKManager.online(severID, uid, roleName, powerLevel, vipLevel);
    }

    public void U3dReline() {
        UserSDKManager.reline();
    }

    public void U3dOffline() {
        UserSDKManager.offline();
    }

    public void U3dUpdateUserRoleInfo(String severID, String uid, String roleName, String serverName, String vipLevel) {
        UserSDKManager.updateGameUserInfo(severID, uid, roleName, serverName, vipLevel);
    }

    public void U3dReleaseResources() {
        UserSDKManager.releaseRes();
    }

    public void U3dLogin() {
        UserSDKManager.login();
    }

    public void U3dShowUserCenter() {
        UserSDKManager.showUserCenter();
    }

    public void U3dShowAccountBind() {
        UserSDKManager.showBindView();
    }

    public void U3dSwitchAccount() {
        UserSDKManager.showSwitchAccountView();
    }

    public void U3dStartNewGame() {
        UserSDKManager.showStartNewGameView();
    }

    public boolean U3dIsAccountBind() {
        return UserSDKManager.isAccountBind();
    }

    // sns
    public void U3dShowSocial() {
        UserSDKManager.showSocial();
    }

    public void U3dShowFAQ() {
        UserSDKManager.showFAQs();
    }

    public void U3dFeedback(String extraInfo, boolean addScreenShot) {
        UserSDKManager.openFeedback(extraInfo, addScreenShot);
    }

    public void U3dShowFAQSection(String sectionId) {
        UserSDKManager.showFAQSection(sectionId);
    }

    public void U3dShowSingleFAQ(String aid) {
        UserSDKManager.showSingleFAQ(aid);
    }

    // report

    public void U3dReportFinishGuide() {
        UserSDKManager.reportFinishGuide();
    }

    public void U3dReportLevelUp(String roleLevel) {
        UserSDKManager.reportLevelUp(roleLevel);
    }

    public void U3dReportStartCheckOut() {
        UserSDKManager.reportStartCheckOut();
    }

    public void U3dReportCancelPay() {
        UserSDKManager.reportCancelPay();
    }

    public void U3dReportPay(String userPayBehavior) {
        UserSDKManager.reportPay(userPayBehavior);
    }

    public void U3dReportJoinGroup() {
        UserSDKManager.reportJoinGroup();
    }

    public void U3dReportAlliance() {
        UserSDKManager.reportAlliance();
    }

    public void U3dReportPvp() {
        UserSDKManager.reportPvp();
    }

    public void U3dReportEnterGameStore() {
        UserSDKManager.reportEnterGameStore();
    }

    public void U3dReportEnterGiftBagStore() {
        UserSDKManager.reportEnterGiftBagStore();
    }

    public void U3dReportGetGift() {
        UserSDKManager.reportGetGift();
    }

    public void U3dReportConsumerVirtualCurrency() {
        UserSDKManager.reportConsumerVirtualCurrency();
    }

    public void U3dReportShare() {
        UserSDKManager.reportShare();
    }

    /**
     * logEvent is the same path initSdk and onDestroy use for their fixed startup and exit events.
     */
    public void U3dReportLogEvent(String eventType, String eventData) {
        UserSDKManager.logEvent(eventType, eventData);
    }

    public void U3dReportCustomLogEvent(String eventType, String eventData) {
        UserSDKManager.logCustomEvent(eventType, eventData);
    }

    public void U3dReportLogError(String errorCode, String errorMessage) {
        UserSDKManager.logError(errorCode, errorMessage);
    }

    public void U3dSetGameReviewing(boolean isReviewing) {
        UserSDKManager.setGameReviewing(isReviewing);
    }

    public void U3dSetBizInfo(String bizInfo) {
        UserSDKManager.setBizInfo(bizInfo);
    }

    // pay
    public void U3dRequestProducts(String json) {
        // The pay and subscription calls receive raw JSON or product id strings and forward them
        // as-is; any parsing happens inside UserSDKManager.
        UserSDKManager.requestProducts(json);
    }

    public void U3dPay(String json) {
        UserSDKManager.pay(json);
    }

    public void U3dRequestSubscriptionList(String productIds) {
        UserSDKManager.requestSubscriptionList(productIds);
    }

    public void U3dRequestSubscriptionStatus(String productIds) {
        UserSDKManager.requestSubscriptionStatus(productIds);
    }

    public void U3dSubscribe(String productId) {
        UserSDKManager.subscribe(productId);
    }

    public void U3dOpenGooglePlaySubs() {
        UserSDKManager.openGooglePlaySubs();
    }

    public void U3dRestoreTransaction() {
        UserSDKManager.restoreTransaction();
    }

    public void U3dProcessReward() {
        UserSDKManager.processReward();
    }

    // share
    public void U3dShareLinkContent(String title, int platform, String url, String imageUrl, String description) {
        // The platform is passed as an int chosen by the caller; this class does not check its
        // range.
        UserSDKManager.shareLinkContent(title, platform, url, imageUrl, description);
    }

    public void U3dSharePhotoContent(String title, int platform, String imagePath, String description, String json) {
        UserSDKManager.SharePhotoContent(title, platform, imagePath, description, json);
    }

    public void U3dShowForms(String extraInfo) {
        UserSDKManager.showQuestionnaireView(extraInfo);
    }

    public void U3dOpenSDKLink(String link) {
        UserSDKManager.openSDKLink(link);
    }

    public void U3dOpenSettings(String action) {
        // Starts whatever activity handles the given action string. If nothing handles it,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(action);
        startActivity(intent);
    }

    @Override
    public void onDownloadProgress(DownloadProgressInfo progress) {

        // Sends Unity overall progress as JSON, for example total 200000000 and current 50000000
        // gives {"total":200000000,"current":50000000}. If a put fails, the partly filled object
        // is still sent.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("total", progress.mOverallTotal);
            jsonData.put("current", progress.mOverallProgress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Utils.UnitySendMessage("ExpansionDownProcess", jsonData.toString());
    }

    @Override
    public void onDownloadStateChanged(int newState) {
        Log.v("Unity", "onDownloadStateChanged: " + newState);
        // Only the states named by the existing comments produce a message; any other state is
        // logged above and otherwise ignored.
        switch (newState) {
            // downloading
            case 4: {
                Utils.UnitySendMessage("ExpansionDownStart", "");
                break;
            }
            // completed
            case 5: {
                Utils.UnitySendMessage("ExpansionDownCompleted", "");
                break;
            }
            // failure states
            case 15:
            case 16:
            case 17:
            case 18:
            case 19: {
                // The failure message carries the numeric state, so the Unity side can tell the
                // five failure codes apart.
                Utils.UnitySendMessage("ExpansionDownFailed", "下载失败：" + newState);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onServiceConnected(Messenger m) {
        // Wraps the service messenger in a proxy, then gives the service this client's messenger,
        // so progress and state callbacks can reach this activity.
        mRemoteService = DownloaderServiceMarshaller.CreateProxy(m);
        mRemoteService.onClientUpdated(mDownloaderClientStub.getMessenger());
    }

    /**
     * Builds the save path of the main expansion file, which the true argument selects, for the
     * installed versionCode. Returns an empty string if the package lookup fails.
     */
    public String GetExpansionPath() {
        String p = "";
        try {
            String mainFileName = Helpers.getExpansionAPKFileName(this, true, this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0).versionCode);
            p = Helpers.generateSaveFileName(this, mainFileName);
        } catch (Exception ex) {
            Log.w("Unity", "Check GetExpansionPath Failed: " + ex.getMessage());
        }
        return p;
    }

    /**
     * @return true if the expansion file is not yet present on the device
     */
    public boolean NeedDownExpansion() {
        // Starts as true, so a failed lookup makes the caller attempt a download instead of
        // assuming the file exists. Only the file's existence is checked, not its size or content.
        boolean need = true;
        try {
            String mainFileName = Helpers.getExpansionAPKFileName(this, true, this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0).versionCode);
            String fileName = Helpers.generateSaveFileName(this, mainFileName);
            File expansionFile = new File(fileName);
            need = !expansionFile.exists();
        } catch (Exception ex) {
            Log.w("Unity", "Check NeedDownExpansion Failed: " + ex.getMessage());
        }
        return need;
    }

    /**
     * Clearing the stub after disconnecting also stops onResume from reconnecting it on the next
     * resume.
     */
    public void CancelDownload() {
        Log.v("Unity", "Expansion CancelDownload");
        if (mDownloaderClientStub != null) {
            mDownloaderClientStub.disconnect(this);
            mDownloaderClientStub = null;
        }
    }

    public void StartDownload() {
        // If the file is already present, Unity gets the same completion message it would get
        // after a finished download, and no service is started.
        if (!NeedDownExpansion()) {
            Utils.UnitySendMessage("ExpansionDownCompleted", "");
            return;
        }

        // Stub creation, connection and the service start are posted to the UI thread, so the
        // method can be called from another thread.
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    mDownloaderClientStub = DownloaderClientMarshaller.CreateStub(GameMainActivityBase.this, SFDownloaderService.class);
                    // Event listener
                    mDownloaderClientStub.connect(GameMainActivityBase.this);

                    /*
                     * Build an intent that brings this activity back, with the
                     * current intent's action and categories, for the pending
                     * intent handed to the download service.
                     */
                    Intent currentIntent = getIntent();
                    // The pending intent handed to the service reopens this activity's own class.
                    // It reuses the current intent's action and categories, and NEW_TASK with
                    // CLEAR_TOP brings back the existing instance instead of stacking another.
                    Intent launchIntent = new Intent(GameMainActivityBase.this, GameMainActivityBase.this.getClass());
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    launchIntent.setAction(currentIntent.getAction());
                    if (currentIntent.getCategories() != null) {
                        for (String category : currentIntent.getCategories()) {
                            launchIntent.addCategory(category);
                        }
                    }

                    PendingIntent pendingIntent;
                    // From API 31, the download service's pending intent needs an explicit
                    // mutability flag, the same rule as in U3dRestartActivity.
                    if (Build.VERSION.SDK_INT >= 31) {
                        pendingIntent = PendingIntent.getActivity(
                                GameMainActivityBase.this, 0, launchIntent,
                                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pendingIntent =
                                PendingIntent.getActivity(GameMainActivityBase.this, 0, launchIntent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    // Start the download service (if required)
                    int result = DownloaderClientMarshaller.startDownloadServiceIfRequired(
                            GameMainActivityBase.this, pendingIntent, SFDownloaderService.class);
                    if (result != DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED)
                        return;

                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("Unity", "Cannot find own package! MAYDAY!");
                    e.printStackTrace();
                    // A package lookup failure is reported to Unity as a download failure, so the
                    // game does not wait for progress that will never come.
                    Utils.UnitySendMessage("ExpansionDownFailed", "download exception");
                }
            }
        });

    }

    // 开始录制消息的语音
    void U3dStartRecordMsgVoice() {
        // This and the following voice methods forward to UserSDKManager; the activity keeps no
        // recording or playback state of its own.
        UserSDKManager.startRecordMsgVoice();
    }
    // 取消录制消息的语音
    void U3dCancelRecordMsgVoice() {
        UserSDKManager.cancelRecordMsgVoice();
    }
    // 结束录制消息的语音
    void U3dStopRecordMsgVoice() {
        UserSDKManager.stopRecordMsgVoice();
    }
    // 上传消息的语音
    void U3dUploadMsgVoice(String path) {
        UserSDKManager.uploadMsgVoice(path);
    }
    // 获取消息的语音时长
    int U3dGetMsgVoiceDuration(String url) {
        return UserSDKManager.getMsgVoiceDuration(url);
    }
    // 下载消息的语音
    void U3dDownloadMsgVoice(String path) {
        UserSDKManager.downloadMsgVoice(path);
    }
    // 播放、停止播放消息的语音
    void U3dPlayOrStopMsgVoice(String path) {
        UserSDKManager.playOrStopMsgVoice(path);
    }

    // 停止播放消息的语音
    void U3dStopPlayMsgVoice() {
        UserSDKManager.stopPlayMsgVoice();
    }

    // 设置CTK参数
    void U3dSetCTKParam(String appId,String appSign,String host,String serverID,String userLevel) {
        // The CTK parameters are passed through in the given order with no checks;
        // U3dAddCTKFixedParam and U3dLogEventCtk use the same manager.
        UserSDKManager.setCTKParam(appId,appSign,host,serverID,userLevel);
    }

    void U3dLogEventCtk(String eventCode, String param) {
        UserSDKManager.logEventCtk(eventCode, param);
    }

    // 添加上报的固定参数
    void U3dAddCTKFixedParam(String key, String value) {
        UserSDKManager.addCTKFixedParam(key, value);
    }

    void U3dShowPolicyTerms() {
        UserSDKManager.showPolicyTerms();
    }

    void U3dHidePolicyTerms() {
        UserSDKManager.hidePolicyTerms();
    }

    public String U3dGetCarrier() {
        // Returns whatever NetworkUtil reports for this context, passed through unchanged.
        String carrier = NetworkUtil.getCarrier(this);
        return carrier;
    }

    public String GetSysLanguageName() {
        return LanguageUtil.getDeviceLanguage();
    }

    void U3dTestCrash() {
        // Throws on the calling thread and is not caught here, so the exception reaches the
        // thread's uncaught-exception handling.
        throw new RuntimeException("Test Crash");
    }

    void U3dShowAccountDeletedHintDialog() {
        IxriZaAccount.showAccountDeletedHintDialog(this);
    }

    void U3dGetAdvertisingStrategy(String json) {
        // The parsed request map is reused for the reply. The listener adds isSuccess and isMatch
        // to it, so {"id":"home"} comes back as that map plus the two booleans, for example
        // {"id":"home","isSuccess":true,"isMatch":false}.
        Map map = GsonUtil.parseToMap(json);
        IxriZaReport.getAdvertisingStrategy(map, new OnAdvertisingStrategyListener() {
            @Override
            public void onAdvertisingStrategy(boolean isSuccess, boolean isMatch) {
                map.put("isSuccess", isSuccess);
                map.put("isMatch", isMatch);
                Utils.UnitySendMessage("AdvertisingStrategyNtf", GsonUtil.toJsonStr(map));
            }
        });
    }

    String U3dGetMetaData(String name) {
        // Reads a named metadata value through TargetConfigure, which onCreate initialised with
        // this activity.
        return TargetConfigure.getMetaData(name);
    }

    void U3dDisableSystemGesture() {
        // Both gesture calls act on mUnityPlayer from the superclass; disabling also needs the
        // activity, while enabling needs only the player view.
        SystemGestureUtil.updateGestureExclusion(this, mUnityPlayer);
    }

    void U3dEnableSystemGesture() {
        SystemGestureUtil.cancelGestureExclusion(mUnityPlayer);
    }

    String U3dGetAvatarUrl(String accountId) {
        // Returns null at this level, so callers must handle a missing avatar URL unless a
        // subclass overrides this method.
        return null;
    }

    /**
     * This and the other avatar and advert methods have empty bodies here, so calling them has no
     * effect unless a subclass overrides them.
     */
    void U3dChooseAvatar() {
    }

    void U3dCaptureAvatar() {
    }

    void U3dReportAvatar(String filePath) {
    }

    // advert: the game's activity fills these in
    void U3dAdvertInit() {
    }

    void U3dAdvertPreloadWithInfo(String placementId) {
    }

    void U3dAdvertStartPreload() {
    }

    void U3dAdvertShow(String appId, String rewardPlacementId, String ext) {
    }

    void U3dAdvertShowAndPreload(String appId, String rewardPlacementId, String ext) {
    }

    void U3dAdvertCheckConsentCallback() {
    }

    void U3dAdvertSetTestDeviceIdentifiers(String devices) {
    }

    void U3dAdvertSetConsentStatus(int consentStatus) {
    }

    int U3dAdvertGetConsentStatus() {
        // Reports a consent status of 0 unless a subclass overrides it; U3dAdvertSetConsentStatus
        // stores nothing at this level.
        return 0;
    }

    /**
     * The size arrives as a string and is neither parsed nor used at this level.
     */
    void U3dSetAvatarSize(String sizeStr) {
    }

    void U3dGetLastTimeAvatar() {
    }
}
