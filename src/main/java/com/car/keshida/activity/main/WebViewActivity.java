/*
 * Displays a web page whose address arrives in the launch bundle, titled from the optional "title"
 * extra or a default. init turns on JavaScript, DOM storage, database and app cache, then loads
 * the page. Links with the baidumap scheme are handed to another app through an ACTION_VIEW
 * intent, and all other links follow the WebViewClient default.
 */
package com.car.keshida.activity.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.car.keshida.R;
import com.car.keshida.base.BasicActivity;
import com.car.keshida.view.ProgressWebView;

public class WebViewActivity extends BasicActivity {
    @InjectView(R.id.wb)
    ProgressWebView wb;
    private String url;
    @InjectView(R.id.title_toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // init loads this value, so the bundle must be delivered before init runs; a missing key
        // leaves it null.
        url = bundle.getString("url");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init() {
        setToolbar(toolbar, getIntent().hasExtra("title") ? getIntent().getStringExtra("title") : "车辆定位");

        WebSettings settings = wb.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);//使网页支持JavaScript
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean flag;
                // baidumap:// 链接交给百度地图客户端打开
                if (url != null
                        && url.startsWith("baidumap://")) {
                    // Returning true stops the WebView from loading the link itself, even when no
                    // app can handle it.
                    flag = true;
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // 未安装百度地图客户端
                    }
                } else {
                    // The base WebViewClient returns false here, so the WebView loads these links
                    // in place.
                    flag = super.shouldOverrideUrlLoading(view, url);
                }
                return flag;
            }
        });
        wb.loadUrl(url);
    }
}
