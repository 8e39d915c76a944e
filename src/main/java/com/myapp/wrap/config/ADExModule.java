/*
 * Extends the ad fields with start and end times, all as strings.
 */
package com.myapp.wrap.config;

public class ADExModule extends ADModule {
    public String start_time;
    public String end_time;
}
