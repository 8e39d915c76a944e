/*
 * Long-press settings kept as strings: an open switch and eleven further fields, one per listed
 * option, none of them read by MainActivity.
 */
package com.myapp.wrap.config;

public class LongPressModule {
    public String open;
    public String downloadImg;
    public String copyText;
    public String copyUrl;
    public String qrcode;
    public String copyImgUrl;
    public String openWeb;
    public String qecodeOpenWeb;
    public String wxShareImg;
    public String shareImg;
    public String captureScreen;
    public String captureFullWeb;
}
