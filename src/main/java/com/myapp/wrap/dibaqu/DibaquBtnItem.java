package com.myapp.wrap.dibaqu;

/**
 * Button entry with icon, text and action, all strings.
 */
public class DibaquBtnItem {
    public String icon;
    public String text;
    public String action;
}
