/*
 * Lets the user replace the profile picture. A tap on the camera icon checks storage permission
 * and opens the system image picker. The returned URI is resolved to a file path, and that file is
 * uploaded as multipart form data. On upload success, the returned URL is shown in the head image,
 * stored in AppConfig.headImageUrl and bound to the enter button, whose tap sends the URL to the
 * head-image update call. apiService is created in uploadImage, so submitHeadImage depends on an
 * upload having succeeded, and the enter button's late binding ensures that order.
 */
package com.hb.gaokao.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hb.gaokao.Bean.VerificationCodeBean;
import com.hb.gaokao.Info.ReportImageInfo;
import com.hb.gaokao.R;

import config.AppConfig;

import com.bumptech.glide.Glide;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import api.ApiService;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import util.RetrofitClient;
import utils.StatusBarUtil;

public class ReplaceHeadImgActivity extends BaseActivity {
    public String TAG = "ReplaceHeadImgActivity";

    public ImageView exitButton;
    public ImageView headImage;
    public View headContainer;
    public ImageView editIcon;
    public TextView enterButton;
    public TextView dismissButton;
    public ImageView cameraButton;

    /**
     * Assigned only in uploadImage, so it stays null until the first upload starts.
     */
    public ApiService apiService;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_head_img);
        StatusBarUtil.setTransparent(ReplaceHeadImgActivity.this);
        StatusBarUtil.setLightMode(ReplaceHeadImgActivity.this);
        initViews();
        initListeners();
       }

    public final void initListeners() {
        exitButton.setOnClickListener(view -> {
            finish();
        });
        dismissButton.setOnClickListener(view -> {
            finish();
        });
        // The enter button gets no listener here; it is bound only after an upload returns a URL.
        cameraButton.setOnClickListener(this::onCameraClick);
    }

    public final void initViews() {
        exitButton = findViewById(R.id.exit);
        headImage = findViewById(R.id.head);
        headContainer = findViewById(R.id.view);
        editIcon = findViewById(R.id.edit_icon);
        enterButton = findViewById(R.id.enter);
        dismissButton = findViewById(R.id.dismiss);
        cameraButton = findViewById(R.id.camor);
    }

    private void onExitClick(View view) {
        finish();
    }


    /**
     * Without storage permission this only asks for it, with request code 101, and doesn't open
     * the picker. With permission, a GET_CONTENT intent for any image type starts with request
     * code 102, which onActivityResult matches.
     */
    private void onCameraClick(View view) {
        // 检查权限
        if (ContextCompat.checkSelfPermission(ReplaceHeadImgActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 如果没有权限，请求权限
            ActivityCompat.requestPermissions(ReplaceHeadImgActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        } else {
            // 如果已有权限，直接从相册选择图片
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("image/*");
            startActivityForResult(intent, 102);
        }
    }

    private void onDismissClick(View view) {
        finish();
    }

    public final void handleImageBeforeKitKat(Intent data) {
        handleImagePath(getImagePath(data.getData(), null));
    }

    /**
     * Resolves the picker's URI to a filesystem path according to its kind, then passes the path
     * on. An authority not handled below leaves the path null, which handleImagePath reports as a
     * failure.
     */
    @TargetApi(19)
    public final void handleImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        Log.e(TAG, "handleImageOnKitKat: " + uri );

        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids have the form type:id, so "image:37" gives the selection
                // _ID=37 against external images.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download documents use a numeric id, or "raw:" followed by the file's path.
                if (docId.startsWith("raw:")) {
                    imagePath = docId.substring("raw:".length());
                } else {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file类型的Uri，直接获取图片路径即可
            imagePath = uri.getPath();
        }
        handleImagePath(imagePath);
    }

    @SuppressLint("Range")
    public final String getImagePath(Uri uri, String selection) {
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * A null path means resolution failed and shows a toast. Otherwise the upload starts, and an
     * IOException only goes to the stack trace.
     */
    public final void handleImagePath(String imagePath) {
        if (imagePath != null) {
            try {
                uploadImage(imagePath);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(this, "获取相册图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code is handled, and only on RESULT_OK, so a cancelled pick
        // does nothing. The KitKat handler is used on every API level.
        if (requestCode == 102) {
            // 处理从相册选择的图片结果
            if (resultCode == RESULT_OK) {
                handleImageOnKitKat(data);
            }
        }
    }

    /**
     * Success shows the server's message and closes the screen. onError has an empty body, so a
     * failed update leaves the screen open with no message.
     */
    public final void submitHeadImage(String photo) {
        apiService.updateHeadImage(photo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VerificationCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VerificationCodeBean verificationCodeBean) {
                        Toast.makeText(ReplaceHeadImgActivity.this, verificationCodeBean.getData().getMsg(), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns "" at once, while the upload result arrives later in onNext on the main thread. The
     * file is sent in a form field named "file" under its own file name.
     */
    public String uploadImage(String imagePath) throws IOException {
        File file = new File(imagePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        // A new service is built for each upload and kept in the field, and submitHeadImage later
        // reuses it.
        apiService = RetrofitClient.getRetrofit("https://api.app-backend.example/").create(ApiService.class);

        apiService.uploadImage(part).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ReportImageInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ReportImageInfo reportImageInfo) {
                        // The URL sits two data levels deep in the response. It is written to
                        // AppConfig.headImageUrl before the user confirms, so it stays changed
                        // even if they dismiss.
                        String url = reportImageInfo.getData().getData().getUrl();
                        enterButton.setBackgroundResource(R.drawable.is_sign_in);
                        AppConfig.headImageUrl = url;
                        Glide.with(ReplaceHeadImgActivity.this)
                                .load(url)                                   //load string of image url
                                .into(headImage);

                        // Each successful upload rebinds the button, so the most recently uploaded
                        // URL is the one submitted.
                        enterButton.setOnClickListener(view -> onEnterClick(url, view));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e(TAG, "onError: " + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return "";
    }

    private void onEnterClick(String url, View view) {
        submitHeadImage(url);
    }
}
