package com.myapp.wrap.dibaqu;

/**
 * Four public string fields with no methods or defaults.
 */
public class DibaquAD {
    public String open;
    public String time;
    public String action;
    public String url;
}
