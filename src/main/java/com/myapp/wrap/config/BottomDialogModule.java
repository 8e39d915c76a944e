/*
 * Configuration block for one feature holding a single open switch stored as text.
 */
package com.myapp.wrap.config;

public class BottomDialogModule {
    public String open;
}
