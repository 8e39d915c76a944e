/*
 * Sharing switch; a test expects share buttons to report the plugin off once it is "0".
 */
package com.myapp.wrap.config;

public class SystemShareModule {
    public String open;
}
