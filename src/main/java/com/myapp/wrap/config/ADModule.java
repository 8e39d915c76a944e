package com.myapp.wrap.config;

/**
 * Four ad settings, each a public string, including the "open" one.
 */
public class ADModule {
    public String open;
    public String time;
    public String action;
    public String url;
}
