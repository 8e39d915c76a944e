package com.myapp.wrap.config;

/**
 * Guide-page settings: open flag, color and button text, as strings.
 */
public class GuideModule {
    public String open;
    public String color;
    public String btnText;
}
