/*
 * Holds the ImageLoader singleton, created when this class is initialized on the first read of
 * instance.
 */
package com.android.library.network;

class ImageLoaderHolder {

    static ImageLoader instance = new ImageLoader();

}
