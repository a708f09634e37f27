package com.android.library.network;

/**
 * Holds the RequestManager singleton, created when this class first loads.
 */
class RequestManagerHolder {

    static RequestManager instance = new RequestManager();

}
