package com.fenvevan.yunbudao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.fenvevan.lib_common.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择图片：opens the phone's gallery, copies the picked image into the app's cache and returns the copy's path
 * under "IMAGE_PATH".
 */
public class PhotoSelectorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation. After a re-creation the gallery is already open, and its result
        // still arrives in onActivityResult.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the pick is cancelled or has no URI, no result is set, so the caller sees
        // RESULT_CANCELED.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A new name for each pick, so an image cached under an earlier path is not shown again.
            File file = new File(getCacheDir(), "avatar_" + System.currentTimeMillis());
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read reports the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                setResult(RESULT_OK, new Intent().putExtra("IMAGE_PATH", file.getAbsolutePath()));
            } catch (IOException e) {
                // No result is set on failure, so the caller again sees RESULT_CANCELED.
                ToastUtil.showToast(this, "图片读取失败");
            }
        }
        // Finishes in every case; this activity has no screen of its own.
        finish();
    }
}
