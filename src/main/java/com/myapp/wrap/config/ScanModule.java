/*
 * Configuration block holding just an open switch, stored as a string value.
 */
package com.myapp.wrap.config;

public class ScanModule {
    public String open;
}
