/*
 * Configuration block for a single feature, holding only its open switch as text.
 */
package com.myapp.wrap.config;

public class KeepScreenOnModule {
    public String open;
}
