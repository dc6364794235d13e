/* Stand-in for BigImageViewPager's ImagePreview (cc.shinichi.library), which no Maven registry serves: only the members this app calls. */
package cc.shinichi.library;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.lang.ref.WeakReference;
import java.util.List;

import cc.shinichi.library.bean.ImageInfo;

/**
 * Shows one picture of a list full screen in a dialog. A single tap closes it, a double tap steps
 * through the zoom levels. It can offer a "查看原图" button (the thumbnail is shown first) and a
 * "下载" button that saves the original to Pictures/folderName.
 */
public class ImagePreview {

    private static final String TAG = "ImagePreview";
    private static final ImagePreview instance = new ImagePreview();

    // Weak, so the singleton does not keep a finished activity alive.
    private WeakReference<Context> contextRef = new WeakReference<>(null);
    private int index;
    private List<ImageInfo> imageInfoList;
    private boolean showDownButton;
    private boolean showOriginButton;
    private String folderName = "Download";
    private float[] scaleLevels = {1, 2, 3};
    private int zoomTransitionDuration = 200;

    public static ImagePreview getInstance() {
        return instance;
    }

    public ImagePreview setContext(Context context) {
        contextRef = new WeakReference<>(context);
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageInfoList(List<ImageInfo> imageInfoList) {
        this.imageInfoList = imageInfoList;
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        this.showDownButton = show;
        return this;
    }

    public ImagePreview setShowOriginButton(boolean show) {
        this.showOriginButton = show;
        return this;
    }

    public ImagePreview setFolderName(String folderName) {
        this.folderName = folderName;
        return this;
    }

    /** The scales a double tap steps through, smallest first. */
    public ImagePreview setScaleLevel(int min, int medium, int max) {
        this.scaleLevels = new float[]{min, medium, max};
        return this;
    }

    /** Length in ms of the fade when the picture appears and of each zoom step. */
    public ImagePreview setZoomTransitionDuration(int duration) {
        this.zoomTransitionDuration = duration;
        return this;
    }

    public void start() {
        Context context = contextRef.get();
        if (context == null || imageInfoList == null || index < 0 || index >= imageInfoList.size()) {
            Log.w(TAG, "start: nothing to show (no context, no list or index out of range)");
            return;
        }
        ImageInfo info = imageInfoList.get(index);
        // Only the picture at index is shown, in a full-screen dialog, and the user cannot swipe
        // to the rest of the list; in the library, start opens its own preview activity whose
        // pager moves through the whole list.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        GestureDetector gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            private int level;

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                dialog.dismiss();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                level = (level + 1) % scaleLevels.length;
                imageView.animate().scaleX(scaleLevels[level]).scaleY(scaleLevels[level])
                        .setDuration(zoomTransitionDuration).start();
                return true;
            }
        });
        imageView.setOnTouchListener((v, event) -> gestures.onTouchEvent(event));

        int margin = (int) (16 * context.getResources().getDisplayMetrics().density);
        if (showOriginButton && info.getThumbnailUrl() != null) {
            // Thumbnail first, falling back to the original if the thumbnail cannot be loaded.
            load(context, info.getThumbnailUrl())
                    .error(load(context, info.getOriginUrl()))
                    .into(imageView);
            TextView originButton = button(context, "查看原图");
            originButton.setOnClickListener(v -> {
                load(context, info.getOriginUrl()).into(imageView);
                v.setVisibility(View.GONE);
            });
            root.addView(originButton, buttonParams(Gravity.BOTTOM | Gravity.START, margin));
        } else {
            load(context, info.getOriginUrl()).into(imageView);
        }

        if (showDownButton) {
            TextView downButton = button(context, "下载");
            downButton.setOnClickListener(v -> download(context, info.getOriginUrl()));
            root.addView(downButton, buttonParams(Gravity.BOTTOM | Gravity.END, margin));
        }

        dialog.setContentView(root);
        dialog.show();
    }

    private RequestBuilder<Drawable> load(Context context, String url) {
        return Glide.with(context).load(url)
                .transition(DrawableTransitionOptions.withCrossFade(zoomTransitionDuration));
    }

    private void download(Context context, String url) {
        if (url == null) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            String name = uri.getLastPathSegment() == null ? "image" : uri.getLastPathSegment();
            DownloadManager.Request request = new DownloadManager.Request(uri)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, folderName + "/" + name)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
            Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
        } catch (RuntimeException e) {
            Log.w(TAG, "download failed: " + url, e);
            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
        }
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(0xFFFFFFFF);
        button.setBackgroundColor(0x66000000);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad * 2, pad, pad * 2, pad);
        return button;
    }

    private static FrameLayout.LayoutParams buttonParams(int gravity, int margin) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }
}
