/*
 * Configuration block whose only field is an open switch stored as a string.
 */
package com.myapp.wrap.config;

public class ZoomModule {
    public String open;
}
