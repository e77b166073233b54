/*
 * Hosts a PhotoFragment in the activity's layout and reacts to the result of the permission
 * request with code 1.
 */
package com.ixriza.sdk.component.pictureselector;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixriza.picture.lib.config.PictureMimeType;
import com.ixriza.picture.lib.tools.PictureFileUtils;

public class PhotoFragmentActivity extends AppCompatActivity {
    private PhotoFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_simp);
        // On first creation the fragment is added under the tag "picture". After recreation the
        // fragment manager has already restored it, so it is found by that tag instead of being
        // added a second time.
        if (savedInstanceState == null) {
            fragment = new PhotoFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.tab_content, fragment, "picture")
                    .show(fragment)
                    .commit();
        } else {
            fragment = (PhotoFragment) getSupportFragmentManager().findFragmentByTag("picture");
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. Each granted entry clears the image cache directory and
        // each denied entry shows a toast, so two results can clear the cache twice or show two
        // toasts. An empty result array does nothing.
        switch (requestCode) {
            case 1:
                //检查权限返回
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
                    } else {
                        Toast.makeText(this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                break;
        }
    }
}
