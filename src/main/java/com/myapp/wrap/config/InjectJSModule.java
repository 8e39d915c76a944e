package com.myapp.wrap.config;

/**
 * Script-injection settings, six public strings and no behaviour at all.
 */
public class InjectJSModule {
    public String open;
    public String quoteJs;
    public String bufanJSURL;
    public String type;
    public String url;
    public String content;
}
