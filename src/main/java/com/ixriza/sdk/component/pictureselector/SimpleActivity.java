package com.ixriza.sdk.component.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixriza.picture.lib.tools.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * SimpleActivity : 图片选择器的入口，打开选择页，把选中(需要时压缩后)的路径交给 PictureSelector 的回调
 */
public class SimpleActivity extends AppCompatActivity {

    public static final String EXTRA_PATHS = "paths";
    /** 选择页因没有读取图片的权限而关闭 */
    public static final int RESULT_NO_PERMISSION = Activity.RESULT_FIRST_USER;

    private static final int REQUEST_CHOOSE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, PhotoFragmentActivity.class), REQUEST_CHOOSE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CHOOSE) {
            return;
        }
        PictureSelector.GetPathsCallback callback = PictureSelector.mCallback;
        PictureSelector.mCallback = null;
        if (callback != null) {
            if (resultCode == RESULT_NO_PERMISSION) {
                callback.hasPermission(false);
            } else {
                List<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_PATHS);
                if (paths == null) {
                    paths = new ArrayList<>();
                }
                if (!paths.isEmpty() && SPUtils.getPictureSpUtils().getBoolean("IS_PRESS", false)) {
                    List<String> pressed = PicturePress.synchPress(this, paths);
                    if (pressed != null) {
                        paths = pressed;
                    }
                }
                callback.getPaths(paths);
            }
        }
        finish();
    }
}
