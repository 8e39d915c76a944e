package com.myapp.wrap.dibaqu;

/**
 * Holds open, type and userAgent strings, nothing else.
 */
public class UserAgentModule {
    public String open;
    public String type;
    public String userAgent;
}
