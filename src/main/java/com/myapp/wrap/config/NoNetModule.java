package com.myapp.wrap.config;

/**
 * Offline settings: open and blockWebError, both kept as strings.
 */
public class NoNetModule {
    public String open;
    public String blockWebError;
}
