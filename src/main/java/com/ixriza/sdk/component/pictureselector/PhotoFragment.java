package com.ixriza.sdk.component.pictureselector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixriza.picture.lib.config.PictureMimeType;
import com.ixriza.picture.lib.tools.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * PhotoFragment : 列出相册中的图片(或视频)，选中至多 SELECT_MAX_NUM 个后把路径交回 SimpleActivity
 */
public class PhotoFragment extends Fragment {

    private final List<String> mMediaPaths = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private int mMaxNum;
    private boolean mPermissionAsked;
    private boolean mLoaded;
    private TextView mDoneView;
    private MediaAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.picture_fragment_photo, container, false);
        mMaxNum = SPUtils.getPictureSpUtils().getInt("SELECT_MAX_NUM", 1);
        GridView gridView = view.findViewById(R.id.picture_grid);
        mDoneView = view.findViewById(R.id.picture_done);
        mAdapter = new MediaAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                toggle(mMediaPaths.get(position));
            }
        });
        mDoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(Activity.RESULT_OK);
            }
        });
        view.findViewById(R.id.picture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelected.clear();
                finishWith(Activity.RESULT_CANCELED);
            }
        });
        updateDone();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLoaded) {
            return;
        }
        int mediaType = SPUtils.getPictureSpUtils().getInt("MEDIA_TYPE", PictureMimeType.ofImage());
        String[] permissions;
        if (Build.VERSION.SDK_INT < 33) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else if (mediaType == PictureMimeType.ofVideo()) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_VIDEO};
        } else if (mediaType == PictureMimeType.ofAll()) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            mLoaded = true;
            loadMedia();
        } else if (!mPermissionAsked) {
            mPermissionAsked = true;
            // 结果在 PhotoFragmentActivity.onRequestPermissionsResult(1)，之后回到 onResume
            ActivityCompat.requestPermissions(requireActivity(), permissions, 1);
        } else {
            finishWith(SimpleActivity.RESULT_NO_PERMISSION);
        }
    }

    private void loadMedia() {
        int mediaType = SPUtils.getPictureSpUtils().getInt("MEDIA_TYPE", PictureMimeType.ofImage());
        Uri uri;
        String selection = null;
        if (mediaType == PictureMimeType.ofVideo()) {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if (mediaType == PictureMimeType.ofAll()) {
            uri = MediaStore.Files.getContentUri("external");
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN ("
                    + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + ","
                    + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")";
        } else {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        mMediaPaths.clear();
        Cursor cursor = requireContext().getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, selection, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null) {
                        mMediaPaths.add(path);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void toggle(String path) {
        if (mSelected.remove(path)) {
            updateDone();
            mAdapter.notifyDataSetChanged();
            return;
        }
        if (mSelected.size() >= mMaxNum) {
            Toast.makeText(requireContext(), getString(R.string.picture_message_max_num, mMaxNum),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        mSelected.add(path);
        updateDone();
        mAdapter.notifyDataSetChanged();
    }

    private void updateDone() {
        mDoneView.setEnabled(!mSelected.isEmpty());
        mDoneView.setText(getString(R.string.picture_done_front_num, mSelected.size(), mMaxNum));
    }

    private void finishWith(int resultCode) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(SimpleActivity.EXTRA_PATHS, new ArrayList<>(mSelected));
        activity.setResult(resultCode, data);
        activity.finish();
    }

    private class MediaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMediaPaths.size();
        }

        @Override
        public Object getItem(int position) {
            return mMediaPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
                imageView.setLayoutParams(new GridView.LayoutParams(size, size));
            }
            String path = mMediaPaths.get(position);
            GlideEngine.createGlideEngine().loadGridImage(parent.getContext(), path, imageView);
            imageView.setAlpha(mSelected.contains(path) ? 0.5f : 1f);
            return imageView;
        }
    }
}
