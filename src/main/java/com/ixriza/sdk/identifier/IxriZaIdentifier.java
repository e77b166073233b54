package com.ixriza.sdk.identifier;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallations;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.util.ThreadPool;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 设备标识：
 * <ul>
 * <li>adId：Google 广告 ID（国内版不获取）</li>
 * <li>sdId：SDK 设备 ID，首次获取时取 adId，没有时取新的 UUID，之后保持不变；sdidSource 说明其来源</li>
 * <li>uuid：本次安装的 UUID</li>
 * <li>ifId：Firebase installation ID</li>
 * </ul>
 * 第一次 getInstance 时在后台获取，完成后回调 {@link IdCompletionCallback}
 */
public class IxriZaIdentifier {

    public static final String SDID_SOURCE_CACHE = "cache";
    public static final String SDID_SOURCE_ADID = "adid";
    public static final String SDID_SOURCE_UUID = "uuid";

    private static final String SP_NAME = "ixriza_identifier";
    private static final String KEY_SDID = "sdid";
    private static final String KEY_UUID = "uuid";
    private static final String INVALID_AD_ID = "00000000-0000-0000-0000-000000000000";

    @SuppressLint("StaticFieldLeak")
    private static volatile IxriZaIdentifier instance;
    private static volatile boolean chinaVersion;

    private final Context context;
    private final SharedPreferences preferences;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<IdCompletionCallback> callbacks = new ArrayList<>();

    private volatile String adId;
    private volatile boolean adIdFetched;
    private volatile String sdId;
    private volatile String sdidSource;
    private volatile String ifId;
    private volatile boolean completed;

    private IxriZaIdentifier(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        this.sdId = preferences.getString(KEY_SDID, null);
        if (!TextUtils.isEmpty(sdId)) {
            sdidSource = SDID_SOURCE_CACHE;
        }
    }

    public static IxriZaIdentifier getInstance(Context context) {
        if (instance == null) {
            synchronized (IxriZaIdentifier.class) {
                if (instance == null) {
                    instance = new IxriZaIdentifier(context);
                    instance.start();
                }
            }
        }
        return instance;
    }

    public static void setChinaVersion(boolean china) {
        chinaVersion = china;
    }

    public static boolean isChinaVersion() {
        return chinaVersion;
    }

    private void start() {
        ThreadPool.newNamedThread("ixriza-identifier", new Runnable() {
            @Override
            public void run() {
                getSdIdSync();
                fetchIfId();
                onComplete();
            }
        }).start();
    }

    private void onComplete() {
        final List<IdCompletionCallback> pending;
        synchronized (callbacks) {
            completed = true;
            pending = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IdCompletionCallback callback : pending) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 标识已获取时立即（在主线程）回调，否则获取完成后回调
     */
    public void setCompletionCallback(final IdCompletionCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (callbacks) {
            if (!completed) {
                callbacks.add(callback);
                return;
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete();
            }
        });
    }

    public String getAdId() {
        return adId == null ? "" : adId;
    }

    /**
     * 还未获取时在当前线程获取（不要在主线程调用）
     */
    public String getAdIdSync() {
        if (!adIdFetched) {
            fetchAdId();
        }
        return getAdId();
    }

    /**
     * 重新获取广告 ID（用户可能已重置）
     */
    public String getRealTimeAdId() {
        fetchAdId();
        return getAdId();
    }

    private synchronized void fetchAdId() {
        String id = null;
        if (!chinaVersion) {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (info != null && !info.isLimitAdTrackingEnabled()) {
                    id = info.getId();
                }
            } catch (Throwable t) {
                LogUtil.d("IxriZaIdentifier", "advertising id unavailable: " + t);
                id = adId;
            }
        }
        if (id != null && !INVALID_AD_ID.equals(id)) {
            adId = id;
        } else {
            adId = null;
        }
        adIdFetched = true;
    }

    private void fetchIfId() {
        try {
            ifId = Tasks.await(FirebaseInstallations.getInstance().getId(), 10, TimeUnit.SECONDS);
        } catch (Throwable t) {
            LogUtil.d("IxriZaIdentifier", "firebase installation id unavailable: " + t);
        }
    }

    public String getSdId() {
        return sdId;
    }

    public synchronized String getSdIdSync() {
        if (TextUtils.isEmpty(sdId)) {
            String id = getAdIdSync();
            if (!TextUtils.isEmpty(id)) {
                sdidSource = SDID_SOURCE_ADID;
            } else {
                id = UUID.randomUUID().toString();
                sdidSource = SDID_SOURCE_UUID;
            }
            sdId = id;
            preferences.edit().putString(KEY_SDID, id).apply();
        }
        return sdId;
    }

    public String getSdidSource() {
        return sdidSource;
    }

    /**
     * SDK 请求中的设备 ID
     */
    public String getDeviceId() {
        return sdId;
    }

    public synchronized String getUUID() {
        String uuid = preferences.getString(KEY_UUID, null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    public String getIfId() {
        return ifId;
    }

    /**
     * 账号信息中的设备认证 ID（Android ID）
     */
    @SuppressLint("HardwareIds")
    public String getAuthIdSync() {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
            return "";
        }
    }
}
