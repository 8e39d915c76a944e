/*
 * User-agent setting: open "1" applies content, appended when type is "1" and replacing the agent
 * otherwise.
 */
package com.myapp.wrap.config;

public class UserAgentModule {
    public String open;
    public String type;
    public String content;
}
