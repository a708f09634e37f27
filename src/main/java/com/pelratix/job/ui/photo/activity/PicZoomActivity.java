/*
 * Lets the user drag and pinch-zoom a picture behind a fixed frame, then crop it. initContent
 * reads the source string and its kind from AppCache under "uri" and "from"; loadContent turns
 * them into a file path, decodes a screen-sized, EXIF-rotated bitmap and shows it. Touches edit
 * baseMatrix, which becomes the ImageView's image matrix. Confirming crops a square from the view
 * as drawn, stores it as JPEG bytes under "bitmap" and closes the page.
 */
package com.pelratix.job.ui.photo.activity;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.library.util.CommonUtils;
import com.android.library.util.WLog;
import com.android.library.util.ScreenMeasure;
import com.pelratix.job.R;
import com.android.screen.base.AppCache;
import com.pelratix.job.base.BaseWebActivity;
import com.pelratix.job.component.ClipView;
import com.pelratix.job.component.dialog.ToastHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片缩放与裁剪
 */
public class PicZoomActivity extends BaseWebActivity
        implements View.OnClickListener, View.OnTouchListener {
    private ImageView imageView;
    private Button confirmButton;
    private Button cancelButton;
    private Button backButton;
    private ClipView clipView;

    /**
     * baseMatrix is the transform currently shown; savedMatrix is a snapshot taken when a gesture
     * starts, and each move rebuilds baseMatrix from it so steps never compound.
     */
    private Matrix baseMatrix = new Matrix();//基础矩阵
    private Matrix savedMatrix = new Matrix();//保存矩阵
    // 初始状态
    private static final int NONE = 0;
    // 拖动
    private static final int DRAG = 1;
    // 缩放
    private static final int ZOOM = 2;
    private int mode = NONE;

    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();// 中心点
    /**
     * Finger spacing when the pinch began; the zoom factor is measured against it.
     */
    private float oldDist = 1f;

    private Uri uri = null;
    private String finalPath = "";
    private String fromType = "";//判断调取相机还是相册
    private String uriString = "";

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentView(R.layout.activity_pic_zoom);
        imageView = (ImageView) findView(R.id.img_pic_zoom);
        imageView.setOnTouchListener(this);

        confirmButton = (Button) findView(R.id.btn_pic_zoom_confirm);
        confirmButton.setOnClickListener(this);
        cancelButton = (Button) findView(R.id.btn_pic_zoom_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        backButton = (Button) findView(R.id.btn_pic_zoom_back);
        backButton.setOnClickListener(new BackClickListener(this));
        uriString = AppCache.getInstance().getString("uri");
        fromType = AppCache.getInstance().getString("from");
    }

    @Override
    protected void loadContent() {
        super.loadContent();
        try {
            // Any value other than "album" or "camera" leaves finalPath empty, the decode yields
            // no bitmap, and the resulting exception reaches the catch, which shows a toast and
            // closes the page.
            if (fromType.equals("album")){
                uri = Uri.parse(uriString);
                finalPath = getRealPath(uri);
                WLog.info("finalUri = " + finalPath);

            }else if (fromType.equals("camera")){
                // For the camera, the cached string is used directly as a file path, with no URI
                // parsing.
                finalPath = uriString;
            }
            //做这个个图片缩放和旋转，是为了解决图片过大，和判断摄像头拍摄的图片的旋转角度
            Bitmap bitmap = loadRotatedBitmap(finalPath);
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            ToastHelper.showShort(this, "操作失败");
            finishPage();
            e.printStackTrace();
        }
    }

    /**
     *  计算图片旋转角度
     * @param filePath
     * @return
     */
    public static int getExifRotation(String filePath) {

        ExifInterface exif;
        int rotate = 0;
        try {
            exif = new ExifInterface(filePath);
            // A missing tag counts as normal; mirrored or transposed orientations match no case,
            // so they also give 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * 加载图片并将其旋转正确
     *
     * @param path 待加载图片路径
     * @return 已旋转正确
     */
    public static final Bitmap loadRotatedBitmap(String path) {

        int angle = getExifRotation(path);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the header, filling outWidth and outHeight without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        //旋转参数
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);//顺时针
        //处理过大图片
        int width = options.outWidth;
        int height = options.outHeight;
        int realWidth = ScreenMeasure.getWidth();
        int realHeight = ScreenMeasure.getHeight();
        options.inSampleSize = 1;
        // The longer side is divided by the matching screen side using integer division: a
        // 4000x3000 photo on a 1080-wide screen gives 4000/1080 = 3, while a 1000x800 photo keeps
        // 1. Square images take the height branch.
        if(width > height) {
            if (width > realWidth) {
                options.inSampleSize = width / realWidth;
            }
        }else {
            if (height > realHeight) {
                options.inSampleSize = height / realHeight;
            }
        }

        options.inJustDecodeBounds = false;
        // RGB_565 uses two bytes per pixel and drops alpha, halving memory against ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap oldbm = BitmapFactory.decodeFile(path, options);
        return Bitmap.createBitmap(oldbm, 0,0, oldbm.getWidth(), oldbm.getHeight(), matrix, true ); // Rotated Bitmap
    }

    @Override
    protected void releaseContent() {
        System.gc();
        super.releaseContent();
    }

    @Override
    public void onClick(View v) {
        // A second tap in quick succession is dropped; disabling the button also blocks further
        // taps before the page closes.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        } else {
            confirmButton.setEnabled(false);
            byte[] cache;
            Bitmap bitmap = getClipBitmap();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG quality 100; readers of "bitmap" in AppCache get these bytes, not a Bitmap.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            cache = baos.toByteArray();
            AppCache.getInstance().put("bitmap", cache);
            finishPage();
        }

    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_MASK strips the pointer index, so a second finger arrives as ACTION_POINTER_DOWN.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts from the current transform, and this finger position is the
                // origin for drag offsets.
                savedMatrix.set(baseMatrix);
                startPoint.set(event.getX(), event.getY()); // 记录ImageView当前的移动位置
                mode = DRAG;
                Log.d("11", "mode=DRAG");
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                Log.d("11", "oldDist=" + oldDist);
                // Fingers 10 px apart or closer are ignored, since a tiny oldDist would blow up
                // the scale ratio; the mode then stays DRAG.
                if (oldDist > 10f) {
                    savedMatrix.set(baseMatrix);
                    setMidPoint(midPoint, event);
                    mode = ZOOM;
                    Log.d("11", "mode=ZOOM");
                }
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture; a finger still down does not drag until the
            // next ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                Log.d("11", "mode=NONE");
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    baseMatrix.set(savedMatrix);
                    baseMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y); // 平移
                } else if (mode == ZOOM) {
                    float newDist = spacing(event);
                    Log.d("11", "newDist=" + newDist);
                    if (newDist > 10f) {
                        baseMatrix.set(savedMatrix);
                        // Scale is relative to the pinch start: spacing going from 100 to 150 px
                        // gives 1.5, applied around the starting midpoint.
                        float scale = newDist / oldDist;
                        baseMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        // 縮放
                    }
                }
                break;
        }
        if(v instanceof ImageView){
            ImageView view = (ImageView)v;
            view.setImageMatrix(baseMatrix);
        }
        // Returning true consumes ACTION_DOWN, which keeps the later move and up events coming to
        // this listener.
        return true;
    }

    /**
     * 两点的距离
     */
    private float spacing(MotionEvent event) {
        // Needs two pointers; it is called only when a second finger goes down or while zooming.
        // Pointers at (0,0) and (30,40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 两点的中点
     */
    private void setMidPoint(PointF point, MotionEvent event) {
        // Writes into the given point, so the same PointF is reused for every pinch.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * 裁剪取景框区域图片
     */
    private Bitmap getClipBitmap() {
        Bitmap resultBitmap = getDrawingCacheBitmap();
        clipView = (ClipView)findViewById(R.id.clip_pic_zoom);
        int clipViewWidth = clipView.getWidth();
        int clipViewHeight = clipView.getHeight();
        // Square side is half the frame's height, centred horizontally, with its top at a quarter
        // of the height: a 1080x1920 frame gives side 960, x = 60, y = 480. Frame coordinates are
        // applied directly to the ImageView's cache, so both views must share size and origin.
        int outSize = clipViewHeight / 2;
        int x = (clipViewWidth - outSize) / 2;
        int y = clipViewHeight / 4;
        return Bitmap.createBitmap(resultBitmap, x, y, outSize, outSize);
    }

    /**
     * Imageview画布转位图的方法
     */
    private Bitmap getDrawingCacheBitmap() {
        imageView.setDrawingCacheEnabled(true);
        imageView.buildDrawingCache();
        // The cache holds the view as drawn, including the current image matrix, so the crop
        // matches what the user sees; the bitmap belongs to the view's cache.
        Bitmap resultBitmap = imageView.getDrawingCache();
        return resultBitmap;
    }

    /**
     * 通过uri 拿到 图片的存储路径
     * @param contentUri 图片的uri
     * @return
     * 1.cacpture 的图片的uri是有"com.android.provider"，直接通过uri.getpath也可以拿到真路径
     * 2.非"com.android.provider"的图片要存入数据库，通过对应的api来获取
     * 3.单个用一个api，没法照顾到所有的图库，所以除了1以外的图片用一个try，catch来获取
     */
    public String getRealPath(Uri contentUri) {

        WLog.info("uri.getPath = %s \n uri = %s", (Object) contentUri.getPath(), contentUri);
        String path;
        String[] proj = {MediaStore.Images.Media.DATA};
        if (contentUri.toString().indexOf("com.android.provider") != -1) {
            path = contentUri.getPath();
        } else {
            // managedQuery leaves the cursor to the activity's lifecycle. A null cursor or an
            // empty result throws inside this try, since moveToFirst is not checked, and the code
            // falls back to the URI's own path.
            try {
                Cursor cursor = managedQuery(contentUri,
                        proj, // Which columns to return
                        null, // WHERE clause; which rows to return (all rows)
                        null, // WHERE clause selection arguments (none)
                        null); // Order-by clause (ascending by name)
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
            } catch (Exception e) {
                path = contentUri.getPath();
            }
        }
        return path;
    }
}
