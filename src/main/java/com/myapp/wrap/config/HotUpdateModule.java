package com.myapp.wrap.config;

/**
 * Hot-update prompt settings, each a plain public string field.
 */
public class HotUpdateModule {
    public String open;
    public String content;
    public String title;
    public String conform;
}
