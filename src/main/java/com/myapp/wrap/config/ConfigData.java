package com.myapp.wrap.config;

/**
 * Envelope with an int code, a message and an AppConfig payload.
 */
public class ConfigData {
    public int code;
    public String msg;
    public AppConfig data;
}
