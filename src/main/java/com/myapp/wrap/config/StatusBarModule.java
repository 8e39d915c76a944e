package com.myapp.wrap.config;

/**
 * Status bar settings held as four public string fields.
 */
public class StatusBarModule {
    public String open;
    public String type;
    public String backgroundColor;
    public String barStyle;
}
