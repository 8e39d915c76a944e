package com.myapp.wrap.config;

/**
 * Back-button settings held as public strings with no logic.
 */
public class BackBtnModule {
    public String open;
    public String back;
    public String clearCookie;
    public String type;
    public String stat;
    public String exitConfirm;
}
