/*
 * Bottom-menu settings: initMenuDown uses open, the colours, selectedColor, and list, giving one
 * grid column per item.
 */
package com.myapp.wrap.config;

import java.util.List;

public class BottomNavModule {
    public String open;
    public String backgroundColor;
    public String color;
    public String selectedColor;
    public String showType;
    public String show;
    public List<ButtonItem> list;
    public int navigatorHeight;
}
