package com.myapp.wrap.dibaqu;

/**
 * Just two strings, type and size, with no methods.
 */
public class ClearCachePlugin {
    public String type;
    public String size;
}
