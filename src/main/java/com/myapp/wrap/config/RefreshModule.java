/*
 * Pull-to-refresh switch; initWebView enables the refresh layout only when open is "1".
 */
package com.myapp.wrap.config;

public class RefreshModule {
    public String open;
}
