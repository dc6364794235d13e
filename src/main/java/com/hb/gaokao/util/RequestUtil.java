package com.hb.gaokao.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signature of request parameters, checked by the server.
 */
public class RequestUtil {

    // 签名密钥，服务器用同一个值校验
    private static final String SIGN_KEY = "gaokao_sign_key_2020";

    /**
     * Sorts the parameters by key (String order, the key "sign" left out, a null value taken as ""),
     * joins them as k1=v1&k2=v2, appends "&key=" + SIGN_KEY and returns the MD5 of that in lower-case
     * hex. encode: whether each value is URL-encoded (UTF-8, URLEncoder) in the joined string.
     */
    public static String createUrlSign(Map<String, String> params, boolean encode) {
        // TreeMap orders keys by String.compareTo, so upper-case sorts before lower-case ("Z"
        // before "a"). A null key throws here.
        TreeMap<String, String> sorted = new TreeMap<>(params);
        // Dropping "sign" lets a map that already carries a signature be signed again with the
        // same result.
        sorted.remove("sign");
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            if (encode) {
                try {
                    // URLEncoder turns a space into "+", so the encoded and the plain signs differ
                    // for such values.
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(value);
        }
        // Example: {b=2, a=1, sign=x} becomes "a=1&b=2&key=" plus the key. An empty map gives
        // "&key=" plus the key, with the leading '&'.
        builder.append("&key=").append(SIGN_KEY);
        return md5(builder.toString());
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // %02x keeps leading zeros, so the result is always 32 lower-case hex characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
