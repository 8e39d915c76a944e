/*
 * Header settings used by initHeader: an open switch, colour strings, a fixed title, and button
 * lists for the left and right ends.
 */
package com.myapp.wrap.config;

import java.util.List;

public class AppBarModule {
    public String open;
    public String backgroundColor;
    public String color;
    public String title;
    public List<ButtonItem> left;
    public List<ButtonItem> right;
}
