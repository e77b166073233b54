package com.ixriza.sdk.component.util;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class ViewUtil {

    private static final String SDK_CONFIG_FILE = "onemt-sdk-config.json";

    /**
     * 防止连续点击：两次点击间隔小于 500ms 时忽略后一次
     */
    public static class ClickProxy implements View.OnClickListener {

        private static final long MIN_INTERVAL_MS = 500;

        private final View.OnClickListener origin;
        private long lastClickTime;

        public ClickProxy(View.OnClickListener origin) {
            this.origin = origin;
        }

        @Override
        public void onClick(View v) {
            long now = SystemClock.elapsedRealtime();
            if (now - lastClickTime < MIN_INTERVAL_MS) {
                return;
            }
            lastClickTime = now;
            if (origin != null) {
                origin.onClick(v);
            }
        }
    }

    /**
     * 按 SDK 配置的 ucLoginType 显示登录方式按钮：tag 为登录方式名的 view，配置里有则显示，没有则隐藏
     */
    public static void toggleViewsVisibilityByUcLoginType(View... views) {
        if (views == null || views.length == 0) {
            return;
        }
        Set<String> loginTypes = null;
        for (View view : views) {
            if (view == null) {
                continue;
            }
            if (loginTypes == null) {
                loginTypes = readUcLoginTypes(view.getContext());
            }
            Object tag = view.getTag();
            view.setVisibility(tag != null && loginTypes.contains(tag.toString()) ? View.VISIBLE : View.GONE);
        }
    }

    private static Set<String> readUcLoginTypes(Context context) {
        Set<String> types = new HashSet<>();
        InputStream in = null;
        try {
            in = context.getAssets().open(SDK_CONFIG_FILE);
            byte[] bytes = new byte[in.available()];
            int offset = 0;
            int count;
            while (offset < bytes.length && (count = in.read(bytes, offset, bytes.length - offset)) > 0) {
                offset += count;
            }
            JSONArray array = new JSONObject(new String(bytes, 0, offset, "UTF-8")).optJSONArray("ucLoginType");
            for (int i = 0; array != null && i < array.length(); i++) {
                types.add(array.optString(i));
            }
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        } finally {
            FileUtil.closeQuietly(in);
        }
        return types;
    }

    /**
     * 禁止输入框的复制、粘贴
     */
    public static void disableCopyAndPaste(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        ActionMode.Callback callback = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        editText.setCustomSelectionActionModeCallback(callback);
        editText.setCustomInsertionActionModeCallback(callback);
    }
}
