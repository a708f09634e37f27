/*
 * Lets the user pan and pinch-zoom a photo under a crop overlay, then crops a square and returns
 * it as JPEG bytes. handleCreate reads the source kind and URI string from AppCache. handleResume
 * turns them into a file path and shows a screen-sized, EXIF-rotated bitmap. onTouch edits
 * imageMatrix as fingers move. On confirm, onClick snapshots the image view, cuts the square,
 * stores the bytes in AppCache under "bitmap" and closes the page.
 */
package com.pelratix.screen.dest.fragment.my.photo;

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

import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.util.ScreenUtils;
import com.android.screen.component.CommonTitleBar;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.R;
import com.pelratix.job.component.ClipView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WAL_PicZoom extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	private CommonTitleBar titleBar = null;

	private ImageView srcPicView;

	// 剪切按钮
	private Button sureButton; 

	// 剪切图层
	private ClipView clipview;

	/**
	 * imageMatrix is the live transform on the view; savedMatrix is a copy taken when a gesture
	 * starts, so every move event rebuilds the transform from that copy instead of stacking
	 * deltas.
	 */
	private Matrix imageMatrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	private int touchMode = 0; // 图片的的可触摸模式：0为不能拖动和缩放；1为可以拖动；2为可以放大

	// 定义坐标和中点
	private PointF startPoint = new PointF();
	private PointF midPoint = new PointF();
	/**
	 * Finger spacing when a pinch starts; it is the divisor of the zoom ratio in ACTION_MOVE.
	 */
	private float oldDist = 1f; // 两指的手机屏幕的距离

	private Uri imageUri = null;
	private String imagePath = "";

	private String sourceFrom = "";
	private String uriString = "";

	/**
	 * 读取一个缩放并按EXIF方向旋转后的图片，缩放倍数根据屏幕大小计算，
	 * 得到合适的缩放倍数之后，再去读取图片为bitmap
	 */

	public static final Bitmap loadRotatedBitmap(String pathName) {

		// A failed EXIF read, and any orientation other than the three rotations, gives 0, which
		// makes the rotation matrix below an identity.
		int angle = getExifRotation(pathName); // 旋转的角度
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Get the dimensions of the bitmap
		opts.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this call only fills outWidth and outHeight and decodes no
		// pixels.
		BitmapFactory.decodeFile(pathName, opts);
		 Matrix matrix = new Matrix();
		 matrix.postRotate(angle); // 因为图片是需要旋转的，所以这里设置旋转
		// Determine how much to scale down the image
		int photoWidth = opts.outWidth;
		int photoHeight = opts.outHeight;
		int targetWidth = ScreenUtils.getScreenWidth();
		int targetHeight = ScreenUtils.getScreenHeight();
		opts.inSampleSize = 1;
		// The longer side is divided by the matching screen side with integer division: a
		// 4000x3000 photo on a 1080-wide screen gives 4000/1080 = 3. Images already within the
		// screen keep 1.
		if (photoWidth > photoHeight) {// 宽是长边
			if (photoWidth > targetWidth) {
				opts.inSampleSize = photoWidth / targetWidth;
			}
		} else {
			if (photoHeight > targetHeight) {
				opts.inSampleSize = photoHeight / targetHeight;
			}
		}

		// Decode the image file into a Bitmap with the computed sample size
		opts.inJustDecodeBounds = false;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bmp = BitmapFactory.decodeFile(pathName, opts);
		Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
				bmp.getHeight(), matrix, true);
		return bitmap;
	}

	/**
	 * 
	 * 移动时的偏移量取中点
	 */
	private void calcMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * 
	 * 返回图片的旋转角度
	 */

	public static int getExifRotation(String imgPath) {
		// This code is used for get photo's rotation degree
		try {
			ExifInterface exifInterface = new ExifInterface(imgPath);
			// Get the image's orientation
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, 1);
			// Check the exif direction
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@SuppressWarnings("deprecation")
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	// 截取剪切框内的图片
	private Bitmap getClipBitmap() {
		Bitmap bitmap = getViewBitmap();
		clipview = (ClipView) findViewById(R.id.clipview);
		// The crop square's side is half the clip view's height, centred horizontally and starting
		// a quarter of the way down. A 1080x1600 view gives side 800 at (140, 400). The
		// coordinates come from the clip view but are cut from the image view's snapshot, so both
		// views must cover the same area.
		int topx = clipview.getWidth();
		int topy = clipview.getHeight();
		int radius = topy / 2;
		bitmap = Bitmap.createBitmap(bitmap, (topx - radius) / 2, topy / 4,
				radius, radius);// 截出正确的图形
		return bitmap;
	}

	// 得到图片控件的bitmap
	private Bitmap getViewBitmap() {
		/*
		 * 下面代码为得到修改后的图片的关键代码
		 */
		srcPicView.setDrawingCacheEnabled(true);
		// The drawing cache renders the view with its current imageMatrix, which is how the user's
		// pan and zoom reach the crop.
		srcPicView.buildDrawingCache();
		return srcPicView.getDrawingCache();
	}

	/**
	 * 
	 * 从图片的uri中获取路径
	 */

	public String getRealPathFromUri(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		// If the query finds no row, reading the column throws, and handleResume catches that and
		// shows the failure toast.
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	@Override
	protected void handleCreate(Bundle savedInstanceState) {
		super.handleCreate(savedInstanceState);
		setContentView(R.layout.wal_pic_zoom);
		
		srcPicView = (ImageView) findViewById(R.id.src_pic);
		srcPicView.setOnTouchListener(this);
		
		sureButton = (Button) findViewById(R.id.sure);
		sureButton.setOnClickListener(this);

		titleBar = (CommonTitleBar) findViewById(R.id.wal_pic_zoom_bar);
		titleBar.setBarTitle("剪裁图片");
		titleBar.setRightBtnVisiblity(false);
		uriString = AppCache.getInstance().getString("uri");
		sourceFrom = AppCache.getInstance().getString("from");
	}

	@Override
	protected void handleResume() {
		super.handleResume();
		
		try {
			// "album" is a content URI resolved through MediaStore, while "camera" is used
			// directly as a file path. Any other value leaves imagePath empty, so decoding fails
			// and the catch below shows the toast.
			if (sourceFrom.equals("album")) {
				imageUri = Uri.parse(uriString);
				imagePath = getRealPathFromUri(imageUri);
			} else if (sourceFrom.equals("camera")) {
				imagePath = uriString;
			}
			Bitmap bitmap = loadRotatedBitmap(imagePath);
			srcPicView.setImageBitmap(bitmap);

		} catch (Exception e) {
			ToastHelper.show(this, "操作失败...", 2000);
			e.printStackTrace();
		}
		

	}
	
	@Override
	protected void handleStop() {
		System.gc();
		super.handleStop();
	}

	@Override
	public void onClick(View v) {
		Bitmap bitmap = getClipBitmap();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

		byte[] b = bos.toByteArray();
		AppCache.getInstance().put("bitmap", b);
		
		closePage();
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent event) {

		ImageView view = (ImageView) arg0; // 可以看写touch是对哪个对象起作用的
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(imageMatrix); // 将当前的matrix传递进来保存
			startPoint.set(event.getX(), event.getY());
			Log.d("11", "mode=DRAG");
			touchMode = 1; // 设置为可以拖动状态码
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);// 如果点下的不是一个了，就是两个，获取两个坐标的距离
			Log.d("11", "oldDist=" + oldDist);
			// Pinches that start with fingers closer than 10 pixels are ignored, which keeps the
			// ratio's divisor away from zero; the mode stays as it was.
			if (oldDist > 10f) {
				savedMatrix.set(imageMatrix);
				calcMidPoint(midPoint, event);
				touchMode = 2; // 设置为可以缩放
				Log.d("11", "mode=ZOOM");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture, so after a pinch the remaining finger does not
			// drag until a new press.
			touchMode = 0;
			Log.d("11", "mode=NONE");
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == 1) { // 拖动：在保存的matrix上平移
				// The translation is the total offset since the press, applied to the saved
				// matrix, so repeated move events do not add up.
				imageMatrix.set(savedMatrix);
				imageMatrix.postTranslate(event.getX() - startPoint.x, // 当前位置的偏移量
						event.getY() - startPoint.y);
			} else if (touchMode == 2) {
				float newDist = spacing(event);
				Log.d("11", "newDist=" + newDist);
				if (newDist > 10f) {
					imageMatrix.set(savedMatrix);
					// Scale is relative to the pinch start: fingers 200 px apart that spread to
					// 300 px give 1.5, around the midpoint fixed when the pinch began.
					float scale = newDist / oldDist;
					imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		}
		view.setImageMatrix(imageMatrix);
		// Returning true claims the gesture, so later move and up events keep arriving.
		return true;
	}

}
