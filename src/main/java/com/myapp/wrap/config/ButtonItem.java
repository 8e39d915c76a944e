package com.myapp.wrap.config;

/**
 * One menu entry: action, url, icon, label and msg strings.
 */
public class ButtonItem {
    public String action;
    public String url;
    public String icon;
    public String label;
    public String msg;
}
