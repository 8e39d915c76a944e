package com.myapp.wrap.config;

/**
 * A single string field, open, with no other state.
 */
public class InstallTipModule {
    public String open;
}
