// Stand-in for the Embrace Android SDK's WebViewClient hook (io.embrace.android.embracesdk.WebViewClientSwazzledHooks),
// which no registry here serves. Like the SDK's WebView capture, it records the URL of each page that starts loading.
package io.embrace.android.embracesdk;

import android.graphics.Bitmap;
import android.webkit.WebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WebViewClientSwazzledHooks {

    public static final List<String> startedUrls = new CopyOnWriteArrayList<>();

    private WebViewClientSwazzledHooks() {
    }

    public static void _preOnPageStarted(WebView view, String url, Bitmap favicon) {
        startedUrls.add(url);
    }
}
