package com.ixriza.sdk.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixriza.sdk.component.permission.OnPermissionResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已授权时直接回调；否则在游戏 Activity 上申请，拒绝时提示 deniedMsg
 */
public class IxriZaPermission {

    private static final String FRAGMENT_TAG = "ixriza_permission";
    private static final int REQUEST_CODE = 0x1b2;

    public static void requestPermission(Context context, String requestMsg, String deniedMsg,
                                         OnPermissionResultListener listener, String... permissions) {
        if (listener == null) {
            return;
        }
        if (permissions == null || permissions.length == 0) {
            listener.onGranted();
            return;
        }
        Context appContext = context != null ? context : IxriZaCore.getApplicationContext();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(appContext, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
            return;
        }
        Activity activity = context instanceof Activity ? (Activity) context : IxriZaCore.getGameActivity();
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            showMessage(appContext, deniedMsg);
            listener.onDenied(denied);
            return;
        }
        if (!TextUtils.isEmpty(requestMsg)) {
            showMessage(appContext, requestMsg);
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = denied.toArray(new String[0]);
        fragment.deniedMsg = deniedMsg;
        fragment.listener = listener;
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    public static void requestSDCardPermission(Context context, OnPermissionResultListener listener) {
        requestSDCardPermission(context, null, null, listener);
    }

    public static void requestSDCardPermission(Context context, String requestMsg, String deniedMsg,
                                               OnPermissionResultListener listener) {
        requestPermission(context, requestMsg, deniedMsg, listener, storagePermissions());
    }

    /**
     * 分享图片需要读取图片
     */
    public static void requestSharePhotoPermission(Context context, OnPermissionResultListener listener) {
        requestPermission(context, null, null, listener, storagePermissions());
    }

    /**
     * 发送（选择）图片
     */
    public static void requestPhotoPermission(Context context, OnPermissionResultListener listener) {
        requestPermission(context, null, null, listener, storagePermissions());
    }

    /**
     * 保存图片到相册
     */
    public static void requestSavePhotoPermission(Context context, OnPermissionResultListener listener) {
        requestPermission(context, null, null, listener, storagePermissions());
    }

    private static String[] storagePermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    private static void showMessage(Context context, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 无界面的 Fragment，接收权限申请结果
     */
    public static class PermissionFragment extends Fragment {
        String[] permissions;
        String deniedMsg;
        OnPermissionResultListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // recreated by the system without a request: nothing to ask
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<String> denied = new ArrayList<>();
            if (permissions.length == 0 && this.permissions != null) {
                // request interrupted: nothing was granted
                for (String permission : this.permissions) {
                    denied.add(permission);
                }
            }
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            if (listener != null) {
                if (denied.isEmpty()) {
                    listener.onGranted();
                } else {
                    showMessage(getContext(), deniedMsg);
                    listener.onDenied(denied);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
