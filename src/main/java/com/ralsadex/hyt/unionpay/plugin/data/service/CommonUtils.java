/*
 * Static helpers for a payment plugin's forms and screens: input validators built on regular
 * expressions and length checks, formatters for amounts, phone numbers, card numbers and dates, a
 * check of the active network, and a no-trade window read from ConfigReader. The methods share no
 * state beyond the formats and constants set once in the static block. The no-trade methods expect
 * ConfigReader's value to hold a begin time in its first four characters and an end time in
 * characters six to nine, each as HHmm digits.
 */
package com.ralsadex.hyt.unionpay.plugin.data.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ralsadex.hyt.unionpay.plugin.data.ConfigReader;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonUtils {

    /**
     * Set in the static block below: NONE is 0, OTHER is 1 and WAP is 2, and getNetworkType
     * returns one of them.
     */
    public static int NETWORK_NONE;
    public static int NETWORK_WAP;
    public static int NETWORK_OTHER;

    static {
        new DecimalFormat("#################");
        // Two decimals and at least one integer digit, so 0.05 prints as "0.05" rather than ".05".
        amountFormat = new DecimalFormat("################0.00");
        String[] months = new String[12];
        months[0] = "1";
        months[1] = "2";
        months[2] = "3";
        months[3] = "4";
        months[4] = "5";
        months[5] = "6";
        months[6] = "7";
        months[7] = "8";
        months[8] = "9";
        months[9] = "10";
        months[10] = "11";
        months[11] = "12";
        NETWORK_NONE = 0;
        NETWORK_WAP = 2;
        NETWORK_OTHER = 1;

    }

    public CommonUtils() {
    }

    /**
     * A null context, a missing ConnectivityManager or no available active network all give NONE;
     * an available network gives OTHER, raised to WAP when its extra info contains "cmwap".
     */
    public static int getNetworkType(Context context) {
        int networkType = NETWORK_NONE;
        if (context != null) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni != null && ni.isAvailable()) {
                    networkType = NETWORK_OTHER;
                    if (ni.getExtraInfo() != null && ni.getExtraInfo().contains("cmwap")) {
                        networkType = NETWORK_WAP;
                    }
                }
            }
        }
        return networkType;
    }

    /**
     * Example: begin 2300 and end 0600 give "23:00至次日06:00", since the window crosses midnight;
     * begin 0900 and end 1700 give "09:00至17:00". A value shorter than nine characters or with
     * non-digits in either time throws.
     */
    public static final String formatNoTradeTime() {
        String stopBuss = ConfigReader.getInstance().getNoTradeTime();
        String dateReturn = null;
        if (Integer.valueOf(ConfigReader.getInstance().getNoTradeTime().substring(0, 4))
                .intValue() > Integer
                .valueOf(ConfigReader.getInstance().getNoTradeTime().substring(5, 9)).intValue()) {
            dateReturn = stopBuss.substring(0, 2) + ":" + stopBuss.substring(2, 4) + "至次日"
                    + stopBuss.substring(5, 7) + ":" + stopBuss.substring(7, 9);
        } else {
            dateReturn = stopBuss.substring(0, 2) + ":" + stopBuss.substring(2, 4) + "至"
                    + stopBuss.substring(5, 7) + ":" + stopBuss.substring(7, 9);
        }
        return dateReturn;
    }

    /**
     * One SimpleDateFormat parses with the input pattern and is then switched to the output
     * pattern to format; a parse failure becomes an unchecked RuntimeException carrying only the
     * message.
     */
    public static String reformatDate(String inputFormatter, String outputFormatter,
            String date) {

        try {
            java.text.SimpleDateFormat df = new java.text.SimpleDateFormat(inputFormatter);
            java.util.Date e = df.parse(date);
            df.applyPattern(outputFormatter);
            return df.format(e);
        } catch (ParseException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * A string of only whitespace counts as non-empty.
     */
    public static final boolean isEmpty(String s) {
        return s == null || "".equals(s);
    }

    /**
     * Two nulls give false, not true.
     */
    public static boolean isSameString(String a, String b) {
        return a != null && b != null ? a.equals(b) : false;
    }

    private static DecimalFormat amountFormat;

    /**
     * The input is divided by 100 before formatting: "1234" gives "12.34" and "5" gives "0.05". A
     * non-numeric string throws NumberFormatException.
     */
    public static String formatAmount(String amount) {
        String s = null;
        double b = Double.parseDouble(amount);
        s = amountFormat.format(b / 100.0D);
        return s;
    }

    /**
     * Both ends of the window are excluded. Wrapped example: begin 2300, end 0600, now 0130 gives
     * 130 < 600, so true; at exactly 2300 or 0600 the result is false.
     */
    public static final boolean isNoTradeTime() {
        String currTime_str = null;
        SimpleDateFormat formatter = new SimpleDateFormat("HHmm");
        Date curDate = new Date(System.currentTimeMillis());
        currTime_str = formatter.format(curDate);

        // Integer.valueOf drops leading zeros, so "0130" compares as 130; the HHmm order still
        // holds because every value comes from four digits.
        int currTime = Integer.valueOf(currTime_str);
        int stopBegin =
                Integer.valueOf(ConfigReader.getInstance().getNoTradeTime().substring(0, 4));
        int stopEnd =
                Integer.valueOf(ConfigReader.getInstance().getNoTradeTime().substring(5, 9));

        if (stopBegin > stopEnd) {
            // the range wraps past midnight
            if (currTime > stopBegin || currTime < stopEnd) {
                return true;
            }
        } else if (currTime > stopBegin && currTime < stopEnd) {
            return true;
        }
        return false;
    }


    /**
     * True only for eleven or more characters, all digits.
     */
    public static final boolean isLongDigits(String trimmed) {
        return !TextUtils.isEmpty(trimmed) && TextUtils.isDigitsOnly(trimmed)
                && trimmed.length() > 10;
    }

    /**
     * Keeps the first three and last three characters: "13812345678" becomes "138*****678". Null
     * or any other trimmed length gives an empty string.
     */
    public static String maskPhoneNumber(String mobilePhone) {
        if (mobilePhone != null && mobilePhone.trim().length() == 11) {
            return mobilePhone.substring(0, 3) + "*****" + mobilePhone.substring(8);
        }
        return "";
    }

    /**
     * Accepts 6 to 20 characters inclusive; null throws.
     */
    public static final boolean isValidPasswordLength(String psw) {
        return psw.length() <= 20 && psw.length() >= 6;
    }

    public static final boolean isLength6To12(String psw) {
        return psw.length() >= 6 && psw.length() <= 12;
    }

    /**
     * The whole string must match: eleven digits, a 1 followed by 3, 4, 5 or 8.
     */
    public static final boolean isMobileNumber(String mobile) {
        Pattern p = Pattern.compile("1[3458]\\d{9}");
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    public static final boolean isLength6(String captcha) {
        return captcha.length() == 6;
    }

    /**
     * Accepts 2 to 16 characters, none of them ! $ % ^ & * ? < >; letters, digits, spaces and
     * Chinese characters all pass. isValidDisplayName and isValidInputText use the same pattern.
     */
    public static final boolean isValidLoginName(String loginName) {
        Pattern p = Pattern.compile("[^!$%\\^&*?<>]{2,16}");
        Matcher m = p.matcher(loginName);
        return m.matches();
    }

    public static final boolean isValidDisplayName(String name) {
        Pattern p = Pattern.compile("[^!$%\\^&*?<>]{2,16}");
        Matcher m = p.matcher(name);
        return m.matches();
    }


    /**
     * Length is counted after trimming, so " 1234 " passes.
     */
    public static final boolean isValidCaptcha(String captcha) {
        return !TextUtils.isEmpty(captcha) && captcha.trim().length() == 4;
    }

    /**
     * Exactly three ASCII digits, nothing else.
     */
    public static final boolean isValidCvv(String cvv) {
        Pattern p = Pattern.compile("[0-9]{3}");
        Matcher m = p.matcher(cvv);
        return m.matches();
    }

    /**
     * Character.isSpaceChar matches Unicode space separators, so tabs and line breaks are kept;
     * null or empty input gives "".
     */
    public static String removeSpaces(String cardNo) {
        StringBuffer sb = new StringBuffer();
        if (cardNo != null && cardNo.length() > 0) {
            for (char cur : cardNo.toCharArray()) {
                if (!Character.isSpaceChar(cur)) {
                    sb.append(cur);
                }
            }
        }

        return sb.toString();
    }

    /**
     * Strings of four characters or fewer, and null, come back unchanged.
     */
    public static String getLastFourChars(String source) {
        if (source != null && source.length() > 4) {
            return source.substring(source.length() - 4);
        }
        return source;
    }

    /**
     * 判断合法输入的名字
     */
    public static boolean isValidInputText(String str) {
        Pattern p = Pattern.compile("[^!$%\\^&*?<>]{2,16}");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static String removeLineBreaks(String str) {
        if (str != null) {
            return str.replaceAll("\r|\n|\t", "");
        }
        return null;
    }

    /**
     * Examples: "123456" and "abcdef" are weak because they use one class only, "abc123" is not;
     * "!!!!" is weak because it holds no letter or digit, "ab!12" is not. Letters and digits
     * longer than twelve fall into the second branch and are not weak.
     */
    public static boolean isWeakPassword(String passWord) {
        if (passWord.matches("[0-9a-zA-Z]{6,12}")) {
            if (passWord.matches("[0-9]{6,12}") || passWord.matches("[a-z A-Z]{6,12}")) {
                return true;
            }
            return false;
        } else {
            if (!passWord.matches(".*[0-9a-zA-Z]+.*")) {
                return true;
            }
            return false;
        }
    }
}
