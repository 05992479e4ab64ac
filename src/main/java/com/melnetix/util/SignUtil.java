/*
 * Builds the request sign. paraFilter removes the fields that must not be signed, buildMysign
 * sorts the rest, appends the app key from SessionUtils and hashes the text with MD5, and getSign
 * applies both steps to an annotation's argument names and the values of one call.
 */
package com.melnetix.util;

import com.zalbetro.sdk.manager.util.SessionUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Signs JF API requests: MD5 of the sorted fields joined as k=v with '&', then "&key=" and the
 * app key.
 */
public class SignUtil {

    /**
     * Drops the sign itself and every empty value.
     */
    public static Map<String, String> paraFilter(Map<String, String> params) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null or empty value is left out entirely, not signed as "k=".
            if (entry.getValue() == null || entry.getValue().isEmpty() || "sign".equals(entry.getKey())) {
                continue;
            }
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    public static String buildMysign(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Sorting makes the sign independent of the map's order; keys compare as Java strings, so
        // uppercase letters sort before lowercase.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(key).append('=').append(params.get(key)).append('&');
        }
        // For {b=2, a=1} the hashed text is a=1&b=2&key= followed by the app key.
        sb.append("key=").append(SessionUtils.getInstance().getJFAppkey());
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            // %032x keeps leading zeros, so the result is always 32 lowercase hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The sign of the raw arguments, for the request log.
     */
    public static String getSign(String[] arguments, Object[] params) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < arguments.length; i++) {
            // String.valueOf turns a null argument into the text "null", which paraFilter keeps
            // because it is not empty.
            map.put(arguments[i], String.valueOf(params[i + 1]));
        }
        return buildMysign(paraFilter(map));
    }
}
