/*
 * A feature's configuration, consisting solely of an open switch kept as text.
 */
package com.myapp.wrap.config;

public class SwipeBackModule {
    public String open;
}
