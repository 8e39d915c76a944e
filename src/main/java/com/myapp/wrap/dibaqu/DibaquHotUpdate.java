package com.myapp.wrap.dibaqu;

/**
 * Four public string fields matching the HotUpdateModule layout.
 */
public class DibaquHotUpdate {
    public String open;
    public String content;
    public String title;
    public String conform;
}
