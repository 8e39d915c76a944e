package com.myapp.wrap.dibaqu;

/**
 * Adds start_time and end_time strings to the inherited DibaquAD fields.
 */
public class DibaquADEx extends DibaquAD {
    public String start_time;
    public String end_time;
}
