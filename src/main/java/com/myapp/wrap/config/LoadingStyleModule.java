/*
 * Page-loading animation settings: open "1" shows it on page start, and color tints it.
 */
package com.myapp.wrap.config;

public class LoadingStyleModule {
    public String open;
    public String color;
    public String type;
}
