/*
 * Callback pair that reports, by url, whether a download succeeded or failed.
 */
package com.car.keshida.listener;

public interface DownLoadListener {
    void downLoadSucceed(String url);
    void downLoadFailed(String url);
}
