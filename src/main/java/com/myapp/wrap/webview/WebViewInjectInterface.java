/*
 * Wraps a WebView and passes scan results to the loaded page as a JavaScript call.
 */
package com.myapp.wrap.webview;

import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewInjectInterface {
    public static WebViewInjectInterface instance;
    public WebView webView;

    public WebViewInjectInterface(WebView webView) {
        this.webView = webView;
        // The static instance always points to the most recently built wrapper, so a second
        // construction replaces the first.
        instance = this;
    }

    /**
     * 扫码结果交给网页
     */
    public void notifyScan(String code) {
        // JSONObject.quote turns the code into an escaped JS string literal. The && guard skips
        // the call when the page defines no handler, and the null callback drops any result.
        webView.evaluateJavascript("window.onScanResult && window.onScanResult(" + JSONObject.quote(code) + ")", null);
    }
}
