/*
 * Converts symbol and emoji characters to and from a plain-ASCII escape form, or strips them.
 * escape and stripSymbols walk the string one code point at a time and test each against a fixed
 * set of ranges plus everything above the Basic Multilingual Plane; escape writes each match as
 * "&", the hex digit count, "u:", then lowercase hex, and unescape parses that form, or the
 * shorter "&u" plus four hex digits, back into characters. Null input gives null from every
 * method.
 */
package com.jallanex.utils.textloader;

/**
 * 对字符串中的unicode的表情进行转译
 */
public class UnicodeEscaper {

    private static final char ESCAPE_START = '&';
    private static final char UNICODE_MARKER = 'u';
    private static final char LENGTH_SEPARATOR = ':';

    /**
     * @return whether the codepoint is a "symbol character"
     */
    private static boolean isSymbolCodePoint(int candidate) {
        return isWithinUnicodePlaneRanges(candidate) || isSupplemental(candidate);
    }

    /**
     * The ranges include the surrogate block 0xD800–0xDFFF, so an unpaired surrogate is also
     * treated as a symbol.
     */
    private static boolean isWithinUnicodePlaneRanges(int candidate) {
        return (candidate >= 0x2600 && candidate <= 0x27BF) || (candidate == 0x303D) || (candidate == 0x2049) ||
                (candidate == 0x203C) || (candidate >= 0x2000 && candidate <= 0x200F) ||
                (candidate >= 0x2028 && candidate <= 0x202F) || (candidate == 0x205F) ||
                (candidate >= 0x2065 && candidate <= 0x206F) || (candidate >= 0x2100 && candidate <= 0x214F) ||
                (candidate >= 0x2300 && candidate <= 0x23FF) || (candidate >= 0x2B00 && candidate <= 0x2BFF) ||
                (candidate >= 0x2900 && candidate <= 0x297F) || (candidate >= 0x3200 && candidate <= 0x32FF) ||
                (candidate >= 0xD800 && candidate <= 0xDFFF) || (candidate >= 0xE000 && candidate <= 0xF8FF) ||
                (candidate >= 0xFE00 && candidate <= 0xFE0F);
    }

    private static boolean isSupplemental(int candidate) {
        return candidate >= 0x10000;
    }


    /**
     * 返回转译字符串
     *
     * @return 如果字符串是emoji，则返回转义后的字符串，其他不变
     */
    public static String escape(String input) {
        String result = null;
        if (input != null) {
            // len counts code points, not chars; last is the char offset of the final code point, or -1
            // when the input is empty.
            int len = input.codePointCount(0, input.length());
            int first = input.offsetByCodePoints(0, 0);
            int last = len == 0 ? -1 : input.offsetByCodePoints(0, len - 1);
            StringBuilder escaped = new StringBuilder(input.length());
            while (first <= last) {
                int tentative = input.codePointAt(first);
                if (isSymbolCodePoint(tentative)) {
                    // Example: U+2600 gives "2600" and "&4u:2600"; U+1F600 gives "1f600" and
                    // "&5u:1f600". Matches in the BMP are at least 0x2000 and so have four hex
                    // digits, supplementary ones five or six, keeping the count within the 4–6
                    // that unescape accepts.
                    String charCode = Integer.toHexString(tentative);
                    escaped.append(ESCAPE_START).append(charCode.length()).append(UNICODE_MARKER).append
                            (LENGTH_SEPARATOR).append(charCode);
                } else {
                    // Every code point at or above 0x10000 counts as a symbol, so one reaching
                    // this cast is in the BMP and fits in one char unchanged.
                    escaped.append((char) tentative);
                }
                // A supplementary code point occupies two chars, a surrogate pair, so the offset
                // skips both.
                first += Character.isSupplementaryCodePoint(tentative) ? 2 : 1;
            }
            result = escaped.toString();
        }
        return result;
    }

    /**
     * 将转译后的字符串 反转译回来
     *
     * @return 如果是转译后的字符串则变为emoji，否则不变
     */
    public static String unescape(String input) {
        String result = null;
        if (input != null) {
            StringBuilder origin = new StringBuilder(input.length());
            char[] inputBuffer = input.toCharArray();
            int position = 0;
            while (position < inputBuffer.length) {
                // An '&' that does not start a well-formed escape is copied as a literal '&' and
                // scanning resumes at the next char.
                if (inputBuffer[position] == ESCAPE_START) {
                    // At least six chars, counting '&', must be present before any escape form is tried.
                    if (position + 5 < inputBuffer.length) {
                        // If the "&" + digit 4–6 + "u:" header is absent or its hex digits run past the
                        // end, the "&u" form with four hex digits is tried instead.
                        if (!(inputBuffer[position + 1] >= '4' && inputBuffer[position + 1] <= '6') ||
                                inputBuffer[position + 2] != UNICODE_MARKER || inputBuffer[position + 3] != LENGTH_SEPARATOR ||
                                position + 4 + (inputBuffer[position + 1] - '0') > inputBuffer.length) {
                            // This form needs exactly four hex digits right after "u"; e.g.
                            // "&u2600" becomes U+2600 and consumes six chars.
                            if (inputBuffer[position + 1] == UNICODE_MARKER) {
                                char[] code = new char[4];
                                int i = 0;
                                for (; i < 4; i++) {
                                    char c = inputBuffer[position + 2 + i];
                                    // Only digits and lowercase a–f are accepted, matching
                                    // Integer.toHexString's output in escape; "&u26A0" is left as
                                    // text.
                                    if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f')) {
                                        code[i] = c;
                                    } else {
                                        // On a bad digit only the '&' is emitted; the chars after
                                        // it are re-read as plain text.
                                        origin.append(inputBuffer[position]);
                                        position++;
                                        break;
                                    }
                                }
                                // i reaches 4 only when the loop did not break, so a code point is
                                // decoded only if all four digits were valid.
                                if (i == 4) {
                                    origin.append(Character.toChars(Integer.parseInt(String.valueOf(code), 16)));
                                    position += 6;
                                }
                            } else {
                                origin.append(inputBuffer[position]);
                                position++;
                            }
                        } else {
                            // The count digit, 4 to 6 by the header check, sets how many hex chars
                            // follow "u:"; "&5u:1f600" yields U+1F600 and advances nine chars, the
                            // count plus the four header chars.
                            int length = Integer.parseInt(String.valueOf(inputBuffer[position + 1]));
                            char[] code = new char[length];
                            int i = 0;
                            for (; i < length; i++) {
                                char c = inputBuffer[position + 4 + i];
                                if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f')) {
                                    code[i] = c;
                                } else {
                                    origin.append(inputBuffer[position]);
                                    position++;
                                    break;
                                }
                            }
                            if (i == length) {
                                // Character.toChars returns a surrogate pair for values above
                                // 0xFFFF, restoring the two chars that escape consumed.
                                origin.append(Character.toChars(Integer.parseInt(new String(code), 16)));
                                position = position + length + 4;
                            }
                        }
                    } else {
                        origin.append(inputBuffer[position]);
                        position++;
                    }
                } else {
                    origin.append(inputBuffer[position]);
                    position++;
                }
            }
            result = origin.toString();
        }
        return result;
    }

    /**
     * strip emoji characters from string
     *
     * @return cleared string
     */
    public static String stripSymbols(String input) {
        String result = null;
        if (input != null) {
            // Same code-point walk as escape, but symbol code points are dropped instead of
            // encoded.
            int len = input.codePointCount(0, input.length());
            int first = input.offsetByCodePoints(0, 0);
            int last = len == 0 ? -1 : input.offsetByCodePoints(0, len - 1);
            StringBuilder strippedBuilder = new StringBuilder(input.length());
            while (first <= last) {
                int tentative = input.codePointAt(first);
                if (!isSymbolCodePoint(tentative)) {
                    // Each kept code point is also printed in hex to standard error.
                    System.err.println("codepoint:" + Integer.toHexString(tentative));
                    strippedBuilder.append((char) tentative);
                }
                first += Character.isSupplementaryCodePoint(tentative) ? 2 : 1;
            }
            result = strippedBuilder.toString();
        }
        return result;
    }



}
