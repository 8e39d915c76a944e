/*
 * Reads the claims (payload) part of a JWT as UTF-8 JSON text without checking the signature,
 * returning an empty string on failure.
 */
package com.myapp.utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

public class JwtUtils {
    /**
     * JWT的载荷部分(base64url)解码为JSON，不校验签名；不是JWT时返回空串
     */
    public static String mainDecode(String jwt) {
        try {
            // The dot is escaped because split takes a regex, so "a.b.c" yields "b". Null input, a
            // missing segment or bad base64 all land in the catch.
            byte[] payload = Base64.decode(jwt.split("\\.")[1], Base64.URL_SAFE);
            return new String(payload, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e("JwtUtils", "mainDecode: " + e);
            return "";
        }
    }
}
