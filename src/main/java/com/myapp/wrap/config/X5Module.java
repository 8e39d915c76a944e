/*
 * Single-field configuration block: an open switch for one feature, as text.
 */
package com.myapp.wrap.config;

public class X5Module {
    public String open;
}
