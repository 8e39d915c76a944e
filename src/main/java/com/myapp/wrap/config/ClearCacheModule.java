/*
 * Cache-clearing settings kept as strings: an open switch, auto_clear and clear_size.
 */
package com.myapp.wrap.config;

public class ClearCacheModule {
    public String open;
    public String auto_clear;
    public String clear_size;
}
