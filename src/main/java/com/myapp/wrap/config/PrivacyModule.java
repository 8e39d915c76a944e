/*
 * Privacy-panel settings: showPrivacy fills the title, content, link texts and button labels, and
 * leftLink and rightLink are the pages the links open.
 */
package com.myapp.wrap.config;

public class PrivacyModule {
    public String open;
    public String title;
    public String content;
    public String cancleBtn;
    public String confirmBtn;
    public String leftLink;
    public String rightLink;
    public String leftText;
    public String rightText;
    public String type;
}
