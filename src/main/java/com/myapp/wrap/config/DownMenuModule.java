/*
 * Configuration block with one field, an open switch kept as a string.
 */
package com.myapp.wrap.config;

public class DownMenuModule {
    public String open;
}
