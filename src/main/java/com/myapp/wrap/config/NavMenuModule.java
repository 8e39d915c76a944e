package com.myapp.wrap.config;

import java.util.List;

/**
 * Menu bar colors and flags as strings, plus a list of ButtonItem entries.
 */
public class NavMenuModule {
    public String open;
    public String showIcon;
    public String backgroundColor;
    public String topColor;
    public String color;
    public String lineColor;
    public List<ButtonItem> list;
}
