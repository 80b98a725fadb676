/*
 * Renders bytes as space-separated hex pairs.
 */
package com.sellalin.util;

public class HexFormatter
{
    /**
     * Each byte as two lowercase hex digits, separated by single spaces, e.g. "01 ab 7f".
     */
    public static String convertBytesToString(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int n = 0; n < bytes.length; n++) {
            if (n > 0) sb.append(' ');
            // The mask after the shift removes the sign bits a negative byte carries, so (byte)
            // 0xab gives 'a' then 'b'.
            sb.append(Character.forDigit((bytes[n] >> 4) & 0xf, 16));
            sb.append(Character.forDigit(bytes[n] & 0xf, 16));
        }
        return sb.toString();
    }
}
