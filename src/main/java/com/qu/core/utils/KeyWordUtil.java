/*
 * Highlights each literal occurrence of a keyword by giving it a foreground color span.
 * matcherSearchTitle escapes the keyword with escapeExprSpecialWord so the compiled regex matches
 * only the literal text, then sets a span on each match in the original, unescaped string.
 */
package com.qu.core.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 关键字变色显示工具类
 */
public class KeyWordUtil {

    /**
     * @param color  替换的颜色
     * @param text   要变色的文本
     * @param target 目标文本
     * @return 可变色的文本
     */
    public static SpannableString matcherSearchTitle(int color, String text, String target) {
        SpannableString spannableString = new SpannableString(text);
        target = escapeExprSpecialWord(target); // 消除关键字中特殊字符的影响
        String sourceText = escapeExprSpecialWord(text); // 消除字符串中特殊字符的影响
        // Comparing the escaped forms keeps this check consistent with the escaped target. An
        // empty keyword, or one absent from the text, returns the text uncolored.
        if (sourceText.contains(target) && !TextUtils.isEmpty(target)) {
            try {
                Pattern pattern = Pattern.compile(target);
                Matcher matcher = pattern.matcher(spannableString);
                int start;
                int end;
                while (matcher.find()) {
                    start = matcher.start();
                    end = matcher.end();
                    ForegroundColorSpan span = new ForegroundColorSpan(color);
                    spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception ignored) {

            }

        }
        return spannableString;
    }

    /**
     * 消除正则表达式特殊字符的影响
     *
     * @param after 目标文本
     * @return 消除特殊文本后的文本
     */
    public static String escapeExprSpecialWord(String after) {
        if (!TextUtils.isEmpty(after)) {
            // The backslash comes first so that backslashes added for later characters are not
            // escaped again; for example "a.b" becomes "a\.b".
            String specialChars[] = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
            for (String key : specialChars) {
                if (after.contains(key)) {
                    after = after.replace(key, "\\" + key);
                }
            }
        }
        return after;
    }
}
