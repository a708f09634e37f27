/*
 * Receives Volley image results for one ImageView and sets the bitmap only while the view's tag
 * still names the requested URL, so a view reused for another URL keeps its newer image.
 */
package com.android.library.network;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.library.util.CommonUtil;
import com.pelratix.job.R;

class ImageViewListener implements ImageListener {

    final ImageLoader loader;
    final ImageView view;

    ImageViewListener(ImageLoader loader, ImageView view) {
        this.loader = loader;
        this.view = view;
    }

    @Override
    public void onResponse(ImageContainer response, boolean immediate) {
        if (response == null) {
            return;
        }
        String requestUrl = response.getRequestUrl();
        // only set the bitmap if the view still expects this url
        String url = (String) view.getTag(R.id.image_tag);
        // Skips the immediate null-bitmap call Volley makes for uncached images, and any view
        // whose tag is empty or now points to another URL.
        if (!CommonUtil.isEmptyOrNull(url) && requestUrl.equals(url) && response.getBitmap() != null) {
            view.setImageBitmap(response.getBitmap());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

}
