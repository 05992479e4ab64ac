/*
 * Converts text to and from standard Base64 over its UTF-8 bytes, so decoding an encoded string
 * gives it back.
 */
package com.melnetix.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class SecurityUtils {

    public static String encodeBase64String(String value) {
        // java.util.Base64 needs Android API 26 or later.
        return Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Throws IllegalArgumentException when the text is not Base64.
     */
    public static String decodeBase64String(String value) {
        return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
    }
}
