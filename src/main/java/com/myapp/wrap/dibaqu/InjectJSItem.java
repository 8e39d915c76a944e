package com.myapp.wrap.dibaqu;

/**
 * Six public string fields describing a script to inject.
 */
public class InjectJSItem {
    public String open;
    public String quoteJs;
    public String injectJSURL;
    public String type;
    public String url;
    public String content;
}
