/*
 * Volley GET request that decodes the response body into a Bitmap, optionally bounded by maxWidth
 * and maxHeight. parseNetworkResponse runs on Volley's worker threads; it serializes decoding
 * through a shared lock and turns OutOfMemoryError into a ParseError. For a bounded request,
 * doParse first reads only the image size and computes the target size from scaleType. It then
 * decodes with a power-of-two sample size and scales down if the result is still too large. The
 * result reaches the listener through deliverResponse.
 */
package com.android.net.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView.ScaleType;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * 图片请求。使用给定的最大宽高来限制取到的图片大小。
 */
public class ImageRequest extends Request<Bitmap> {

    /**
     * 监听器
     */
    private final Response.Listener<Bitmap> listener;

    /**
     * 配置
     */
    private final Bitmap.Config decodeConfig;

    /**
     * 图片的最大宽度
     */
    private final int maxWidth;

    /**
     * 图片的最大高度
     */
    private final int maxHeight;

    /**
     * 图片缩放类型
     */
    private ScaleType scaleType;

    /**
     * 为线程保护
     */

    private static final Object lock = new Object();

    /**
     * 创建新的图片请求，具有大小限制。要想不管大小都要取到原图，可以将 maxWidth 和 maxHeight 都设为 0。
     *
     * @param url 图片地址
     * @param listener 当图片被取到后触发该监听器。
     * @param maxWidth 允许图片的最大宽度。
     * @param maxHeight 允许图片的最大高度。
     * @param scaleType 适用于图片视图的 ScaleType。
     * @param decodeConfig 用于解码图片的 Bitmap.Config。
     * @param errorListener 请求失败时的监听器。
     */
    public ImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
            ScaleType scaleType, Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        // Method code 0 is GET in Volley. The retry policy allows a 1000 ms timeout, 2 retries and
        // a backoff multiplier of 2.
        super(0, url, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(1000, 2, 2f));
        this.listener = listener;
        this.decodeConfig = decodeConfig;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.scaleType = scaleType;

    }


    /**
     * 计算不超过两组宽高比例中较小者的最大 2 的幂，作为采样率。
     */
    static int calculateInSampleSize(int targetWidth, int targetHeight,
            int actualWidth, int actualHeight) {
        // Returns the largest power of two not above the smaller ratio. Ratios 4 and 4 give 4,
        // ratios 3.0 and 5.0 give 2, and any ratio below 2 gives 1.
        double ratio = Math.min((double) targetWidth / actualWidth,
                (double) targetHeight / actualHeight);

        float n = 1.0f;
        while ((n * 2) <= ratio) {
            n *= 2;
        }

        return (int) n;
    }

    /**
     * 处理最大尺寸以及缩放类型
     */
    private static int getResizedDimension(int maxPrimary, int maxSecondary, int actualPrimary,
            int actualSecondary, ScaleType scaleType) {

        // Both limits at 0 means this side is unbounded and keeps its real size.
        if ((maxPrimary == 0) && (maxSecondary == 0)) {
            return actualPrimary;
        }

        // FIT_XY stretches, so the bound is used as given.
        if (scaleType == ScaleType.FIT_XY) {
            if (maxPrimary == 0) {
                return actualPrimary;
            }
            return maxPrimary;
        }

        // Only the other side is bounded, so this side scales by the same factor. maxSecondary
        // 200, actualSecondary 800 and actualPrimary 1000 give 1000 * 0.25 = 250.
        if (maxPrimary == 0) {
            double ratio = (double)maxSecondary / (double)actualSecondary;
            return (int)(actualPrimary * ratio);
        }

        // Only this side is bounded, so the bound is used directly.
        if (maxSecondary == 0) {
            return maxPrimary;
        }

        // ratio is secondary length per primary length. With both bounds at 300 and an image 1200
        // wide and 600 high: for width, ratio is 0.5 and 300 * 0.5 = 150 fits, so the width is
        // 300. For height, ratio is 2 and 300 * 2 = 600 exceeds 300, so the height is 300 / 2 =
        // 150. The result is 300x150.
        double ratio = (double)actualSecondary / (double)actualPrimary;
        int resized = maxPrimary;

        // CENTER_CROP enlarges the side instead, so the image covers both bounds. The same
        // 1200x600 image gives width 300 / 0.5 = 600 and height 300, so 600x300.
        if (scaleType == ScaleType.CENTER_CROP) {
            if ((resized * ratio) < maxSecondary) {
                resized = (int)(maxSecondary / ratio);
            }
            return resized;
        }

        if ((resized * ratio) > maxSecondary) {
            resized = (int)(maxSecondary / ratio);
        }
        return resized;
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        // 在并行中取到的图片是互斥的。
        synchronized (lock) {
            try {
                return doParse(response);
            } catch (OutOfMemoryError e) {
                // An OutOfMemoryError during decoding is reported to the error listener as a
                // ParseError instead of escaping the worker thread.
                VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
                return Response.error(new ParseError(e));
            }
        }
    }

    /**
     * 将网络响应解码为位图。
     */
    private Response<Bitmap> doParse(NetworkResponse response) {
        byte[] data = response.data;
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        Bitmap bitmap = null;
        // With no bounds, the whole image decodes at full size with the requested config.
        if (maxWidth == 0 && maxHeight == 0) {
            decodeOptions.inPreferredConfig = decodeConfig;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
        } else {
            // 如果要求固定范围，那么尝试匹配请求的范围。
            decodeOptions.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call fills outWidth and outHeight without
            // allocating pixels.
            BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            int actualWidth = decodeOptions.outWidth;
            int actualHeight = decodeOptions.outHeight;

            // 处理最大尺寸以及缩放类型
            int desiredWidth = getResizedDimension(maxWidth, maxHeight,
                    actualWidth, actualHeight, scaleType);
            // The arguments are swapped, so the same helper computes the height with height as the
            // primary side.
            int desiredHeight = getResizedDimension(maxHeight, maxWidth,
                    actualHeight, actualWidth, scaleType);

            // 解码为固定范围。
            decodeOptions.inJustDecodeBounds = false;
            // The sample size comes from actual size over desired size. Actual 1000x800 and
            // desired 250x200 give ratios 4 and 4, so the decoder produces a quarter of each
            // dimension.
            decodeOptions.inSampleSize =
                    calculateInSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
            Bitmap tempBitmap =
                    BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);

            // 如果需要的话则进行缩放。
            if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth ||
                    tempBitmap.getHeight() > desiredHeight)) {
                // Sampling divides only by powers of two, so the result may still exceed the
                // desired size. It is then scaled to the exact size, and the intermediate bitmap
                // is recycled.
                bitmap = Bitmap.createScaledBitmap(tempBitmap,
                        desiredWidth, desiredHeight, true);
                tempBitmap.recycle();
            } else {
                bitmap = tempBitmap;
            }
        }

        // A failed decode leaves null, which is reported as a ParseError. Success carries the
        // cache headers parsed from the response.
        if (bitmap == null) {
            return Response.error(new ParseError(response));
        } else {
            return Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
        }
    }

    @Override
    protected void deliverResponse(Bitmap response) {
        listener.onResponse(response);
    }

    @Override
    public Priority getPriority() {
        // 图片请求的优先级较低
        return Priority.LOW;
    }
}
