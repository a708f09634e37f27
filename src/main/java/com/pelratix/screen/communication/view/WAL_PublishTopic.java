/*
 * Builds the compose screen for a new topic post, with text, an optional photo and a secret
 * switch. A photo comes from the gallery or the camera through startActivityForResult.
 * handleActivityResult resolves it to a file path, and loadImage decodes it, rotates it by its
 * EXIF angle, scales it and compresses it into the bitmap field. submit then Base64-encodes that
 * bitmap, or sends an empty string when there is none, together with the newline-stripped text and
 * groupId through ApiClient. The bitmap field is shared state: confirmDiscard and submit both
 * treat null as "no photo chosen".
 */
package com.pelratix.screen.communication.view;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.library.third.UmengAnalytics;
import com.android.library.util.WLog;
import com.android.library.util.SharedPreferenceTool;
import com.android.screen.base.BaseActivity;
import com.android.screen.base.AppCache;
import com.android.screen.component.dialog.GuideDialog;
import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.component.dialog.MessageDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.R;
import com.pelratix.job.api.ApiClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class WAL_PublishTopic extends BaseActivity {
    /**
     * 发布内容的输入框
     */
    EditText contentEdit = null;

    /**
     * 发布的字数
     */
    TextView wordsCountText = null;

    /**
     * 选择本地照片按钮
     */
    ImageView chooseImage = null;

    /**
     * 选择对象开关框
     */
    private CheckBox switchButton;

    /**
     * 图标
     */
    ImageView neighborImage;

    /**
     * 提交按钮
     */
    private TextView actionButton;

    /**
     * 取消按钮
     */
    private TextView cancelButton;

    /**
     * Request codes let handleActivityResult tell a camera result (0) from a gallery result (1).
     */
    private final int cameraRequestCode = 0;

    private final int galleryRequestCode = 1;

    /**
     * Compressed photo to upload, written by loadImage; null means no photo was picked.
     */
    Bitmap bitmap = null;

    /**
     * Screen width in pixels, set in onScreenCreate; loadImage divides by the image width to get
     * its scale, so it must be set before any image loads.
     */
    private int screenWidth = 0;

    /**
     * Absolute path of the file the camera writes to, chosen in openCamera and read back when the
     * camera result arrives.
     */
    private String cameraImagePath = "";

    /**
     * Circle id read from AppCache at creation and sent with the post.
     */
    private String groupId = "";

    /**
     * Created on the first submit and reused for later submits.
     */
    LoadingDialog loadingDialog = null;

    /**
     * 获取照片旋转的类性
     *
     * @param filepath 照片文件路径
     * @return 旋转角度
     */
    public static int getExifRotation(String filepath) {
        // Stays 0 for normal, missing or mirrored orientations, and when the file can't be read.
        int degree = 0;
        ExifInterface ei;
        try {
            ei = new ExifInterface(filepath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Re-encodes the bitmap as JPEG, lowering quality until it fits in 100 KB, and decodes the
     * result back into a new Bitmap; returns null on OutOfMemoryError.
     */
    private static Bitmap compressBitmap(Bitmap bitmap) {
        Bitmap resizedBitmap = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // A first pass at quality 100 only measures the size; if it is already 100 KB or less,
            // that encoding is decoded unchanged.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 80;

            WLog.info("baos before = " + (baos.toByteArray().length / 1024));
            // Tries qualities 80, 70, … 20: after the pass at 20, options becomes 10 and the loop
            // ends, so at most seven passes run. Sizes are whole KB, so 100.9 KB counts as 100 and
            // passes.
            while ((baos.toByteArray().length / 1024) > 100 && options > 10) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                if (options > 10) { // 每次降低10的质量
                    options -= 10;
                } else {
                    options = 10;
                }
            }
            // The logged options value is the next quality that would have been tried, 10 lower
            // than the one actually used.
            WLog.info("baos after = " + (baos.toByteArray().length / 1024) + "\nbaos options = " + options);
            ByteArrayInputStream bism = new ByteArrayInputStream(baos.toByteArray());
            resizedBitmap = BitmapFactory.decodeStream(bism, null, null);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            resizedBitmap = null;
        }

        return resizedBitmap;
    }

    /**
     * Produces two bitmaps from one file: a full-size copy that becomes the upload bitmap, and a
     * one-eighth-size copy that is shown as the preview.
     */
    private void loadImage(String imagePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4, halving memory for the full decode.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        try {
            Bitmap decoded = BitmapFactory.decodeFile(imagePath, opts);
            // A file that fails to decode leaves the previously chosen photo in place.
            if (decoded == null) {
                return;
            }
            bitmap = decoded;
            // Reuses the same options, so the second decode reads every 8th pixel per side, about
            // 1/64 of the memory.
            opts.inSampleSize = 8;
            Bitmap bmp = BitmapFactory.decodeFile(imagePath, opts);
            WLog.info("bmp = " + bmp);

            int exiRortation = getExifRotation(imagePath);
            int width = bitmap.getWidth();
            // The width is taken before rotation, so a 90° photo is scaled by its unrotated width.
            // For example, screen 1080 and width 4000 give 0.27, so the preview from a 500-pixel
            // sampled copy ends up about 135 pixels wide.
            float scaleWidth = screenWidth / (float) width;
            WLog.info("scaleWidth = " + scaleWidth);
            Matrix matrix = new Matrix();
            // Rotation is applied before scaling; because the scale is the same on both axes, the
            // final size is the same either way.
            matrix.postRotate(exiRortation);
            matrix.postScale(scaleWidth, scaleWidth);

            Bitmap resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            WLog.info("resizedBitmap = " + resizedBitmap);
            // The upload bitmap is replaced by its compressed copy, which is null if compression
            // ran out of memory.
            bitmap = compressBitmap(bitmap);
            chooseImage.setImageBitmap(resizedBitmap);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        contentEdit = (EditText) findViewById(R.id.et_publish_topic_content);
        wordsCountText = (TextView) findViewById(R.id.tv_publish_topic_words_num);
        chooseImage = (ImageView) findViewById(R.id.iv_publish_topic_choose_pic);
        switchButton = (CheckBox) findViewById(R.id.cjeck_publish_topic_switch_button);
        neighborImage = (ImageView) findViewById(R.id.img_publish_topic_neighbor);
        actionButton = (TextView) findViewById(R.id.bt_publish_topic_action);
        cancelButton = (TextView) findViewById(R.id.bt_publish_topic_cancel);
    }

    private void bindListeners() {
        contentEdit.addTextChangedListener(new PublishContentWatcher(this));
        chooseImage.setOnClickListener(new PublishChoosePicListener(this));
        switchButton.setOnCheckedChangeListener(new PublishSwitchListener(this));
        actionButton.setOnClickListener(new PublishActionListener(this));
        cancelButton.setOnClickListener(new PublishCancelListener(this));
    }

    /**
     * 放弃输入草稿
     */
    final void confirmDiscard() {

        // Newlines are stripped first, so text made only of line breaks counts as empty; with no
        // photo either, the screen closes without asking.
        if (TextUtils.isEmpty(contentEdit.getText().toString().replaceAll("\n", "")) && bitmap == null) {
            closeScreen();
        } else {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage("真的要放弃本次发布？");
            dialog.setConfirmText("放弃");
            dialog.setOnConfirmListener(new PublishDiscardListener(this, dialog));
            dialog.show();
        }
    }

    /**
     * 提交
     */
    final void submit() {

        // Stays empty when no photo was chosen, and it is sent that way.
        String imgBase64Codes = "";
        String content = contentEdit.getText().toString().replaceAll("\n", "");

        if (!TextUtils.isEmpty(content)) {

            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.show();

            // The secret flag is sent as "1" when the switch is checked and "0" otherwise; each
            // case also logs its own analytics event.
            String isSecret = "0";

            if (switchButton.isChecked()) {
                isSecret = "1";
                UmengAnalytics.onEvent(this, "click_newserect", "group_newserect");
            } else {
                UmengAnalytics.onEvent(this, "click_newpost", "group_newpost");
            }

            String groupId = this.groupId;
            if (bitmap != null) {
                // Encodes the already compressed bitmap, re-encoded at JPEG quality 100.
                imgBase64Codes = encodeBase64(bitmap);
                WLog.info("&image=" + imgBase64Codes);
            }

            ApiClient.getInstance().publishTopic(content, isSecret, groupId, imgBase64Codes, new PublishTopicCallback(this));

        } else {
            ToastHelper.show(this, "发布内容不能为空", 1000);
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100, then as Base64 with DEFAULT flags, which inserts
     * line breaks into the output.
     */
    public String encodeBase64(Bitmap bitmap) {
        String imgbase64 = "";

        // 将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
        WLog.info("bStream.toByteArray().length = " + (bStream.toByteArray().length / 1024));
        string = Base64.encodeToString(bStream.toByteArray(), Base64.DEFAULT);
        imgbase64 = string;

        return imgbase64;
    }

    public String getPathFromUri(Uri contentUri) {
        String path = "";
        // URIs whose text contains that provider string use their path directly; the rest are
        // looked up in the media store's DATA column.
        if (contentUri.toString().indexOf("com.android.provider") != -1) {
            path = contentUri.getPath();
        } else {
            try {
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = managedQuery(contentUri, proj, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
            } catch (Exception e) {
                // Any failure in the query, including a null cursor or an empty result, falls back
                // to the URI's own path.
                path = contentUri.getPath();
            }
        }
        return path;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        WLog.info("onActivityResult code = " + requestCode);
        // Cancelled or failed results are ignored, so any earlier photo stays.
        switch (resultCode) {
            case RESULT_OK:
                if (data != null) {
                    WLog.info("onActivityResult data = " + data.toString());
                    Uri selectedImage = data.getData();
                    WLog.info("uri = " + selectedImage);
                    // Only gallery results are read from the returned Intent; a camera result that
                    // carries an Intent loads nothing.
                    if (requestCode == galleryRequestCode) {
                        String imagePath = getPathFromUri(selectedImage);
                        loadImage(imagePath);
                    }

                } else if (requestCode == cameraRequestCode) {
                    // The camera writes to cameraImagePath, so a result without an Intent is
                    // loaded from that file.
                    loadImage(cameraImagePath);
                }
                break;

            default:
                break;
        }

    }

    @Override
    protected void onScreenCreate(Bundle savedInstanceState) {
        super.onScreenCreate(savedInstanceState);

        setContentView(R.layout.wal_publish_topic);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Must run before any image loads, since loadImage divides by this width.
        screenWidth = dm.widthPixels;

        groupId = AppCache.getInstance().getString("groupId");
        bindViews();
        bindListeners();
        showFirstTimeTip();
    }

    @Override
    protected void onScreenResume() {
        super.onScreenResume();

    }

    @Override
    protected void onScreenPause() {
        super.onScreenPause();
        System.gc();
    }

    protected void showFirstTimeTip() {
        // Defaults to true, so the guide shows on the first visit; the flag is then stored as
        // false so it never shows again.
        boolean firstTime = SharedPreferenceTool.getBoolean(SharedPreferenceTool.IS_PUBLISH_TOPIC_FIRST, true);
        if (firstTime) {
            GuideDialog dialog = new GuideDialog(this, 3);
            dialog.show();
            SharedPreferenceTool.setValue(SharedPreferenceTool.IS_PUBLISH_TOPIC_FIRST, false);
        }
    }

    public void openGallery() {
        WLog.info("bitmap restart = " + bitmap);
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, galleryRequestCode);
    }

    public void openCamera() {
        // Without mounted external storage there is nowhere to save the photo, so only a log line
        // is written.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!path.exists()) {
                path.mkdirs();
            }
            // The name comes from the current time in milliseconds, so each capture gets its own
            // file in the public Pictures folder.
            File file = new File(path, System.currentTimeMillis() + ".jpg");
            cameraImagePath = file.getAbsolutePath();
            Uri imageUri = Uri.fromFile(file);

            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntent.putExtra(android.provider.MediaStore.EXTRA_VIDEO_QUALITY, 1);

            startActivityForResult(cameraIntent, cameraRequestCode);
        } else {
            WLog.info("请确认已经插入SD卡");
        }
    }

}
