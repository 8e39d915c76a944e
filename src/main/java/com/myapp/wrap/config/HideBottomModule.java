package com.myapp.wrap.config;

/**
 * A single string field, open, with no other state.
 */
public class HideBottomModule {
    public String open;
}
