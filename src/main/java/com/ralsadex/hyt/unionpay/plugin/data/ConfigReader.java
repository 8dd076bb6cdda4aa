/*
 * Parses an XML configuration given as bytes into string settings and a list of secure questions,
 * held in one shared instance that callers read through the getters. parseConfig walks the
 * pull-parser events once, matching tag names by substring and copying a first attribute or
 * element text into fields. Nothing is reset before a parse, so fields absent from a document keep
 * what an earlier parse left. Because the instance is a singleton, every caller sees the result of
 * the most recent parse.
 */
package com.ralsadex.hyt.unionpay.plugin.data;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ConfigReader {
    private static ConfigReader instance;
    private String bindCardCount;
    private String configVersion;
    private String frontPubKey;
    private String frontPubKeyId;
    private String noTradeTime;
    /**
     * Starts empty and is replaced by a copy only when a secureQuestion end tag is seen, so
     * otherwise it stays empty or keeps the last parsed list.
     */
    private ArrayList secureQuestions = new ArrayList();
    private String serverTimeout;
    private String upopPubKey;
    private String userRegister;

    public static synchronized ConfigReader getInstance() {
        if (instance == null) {
            instance = new ConfigReader();
        }
        return instance;
    }

    public final void parseConfig(byte[] config) {
        // Holds the text of the most recent oneline element; the frontPubKey and upopPubKey end
        // tags copy whatever it holds at that moment.
        String keyContent = null;
        ArrayList secureQuestions = new ArrayList();
        ArrayList paymentMethods = new ArrayList();
        XmlPullParser parser = Xml.newPullParser();
        // A malformed document or a read error ends parsing without notice; fields set before the
        // error keep their new values.
        try {
            parser.setInput(new ByteArrayInputStream(config), "utf-8");
            int evtType = parser.getEventType();
            while (evtType != XmlPullParser.END_DOCUMENT) {
                // getName is null for text and document events, but only the tag cases read key.
                String key = parser.getName();
                switch (evtType) {
                    case XmlPullParser.START_DOCUMENT:
                    default:
                        break;
                    case XmlPullParser.START_TAG:
                        // contains, not equals, so a tag whose name merely includes a keyword also
                        // matches, and earlier checks take precedence over later ones.
                        if (key.contains("config")) {
                            this.configVersion = parser.getAttributeValue(0);
                            break;
                        } else if (key.contains("frontPubKey")) {
                            this.frontPubKeyId = parser.getAttributeValue(0);
                            break;
                        } else if (key.contains("oneline")) {
                            // nextText leaves the parser on this element's end tag and the loop's
                            // next() steps past it, so the END_TAG case never sees the closing tag
                            // of any element read this way.
                            keyContent = parser.nextText();
                            break;
                        } else if (key.contains("bindCardCount")) {
                            this.bindCardCount = parser.nextText();
                            break;
                        } else if (key.contains("secureQuestion")) {
                            secureQuestions.clear();
                            break;
                        } else if (key.contains("paymentMethod")) {
                            paymentMethods.clear();
                            break;
                        } else if (key.contains("item")) {
                            // Each item goes into both lists; the secureQuestion and paymentMethod
                            // start tags clear their own list, so only items after the latest such
                            // start tag remain. Example:
                            // <secureQuestion><item>A</item><item>B</item></secureQuestion> leaves
                            // the stored list as [A, B].
                            String item = parser.nextText();
                            paymentMethods.add(item);
                            secureQuestions.add(item);
                            break;
                        } else if (key.contains("allowUpdate")) {
                            parser.nextText();
                            break;
                        } else if (key.contains("serverTimeout")) {
                            this.serverTimeout = parser.nextText();
                            break;
                        } else if (key.contains("noTradeTime")) {
                            this.noTradeTime = parser.nextText();
                            break;
                        } else if (key.contains("UserRegister")) {
                            this.userRegister = parser.nextText();
                            break;
                        } else {
                            break;
                        }
                    case XmlPullParser.END_TAG:
                        // Example: <frontPubKey id="k"><oneline>XYZ</oneline></frontPubKey> sets
                        // frontPubKeyId to "k" at the start tag (first attribute, whatever its
                        // name) and frontPubKey to "XYZ" here.
                        if (key.contains("frontPubKey")) {
                            this.frontPubKey = keyContent;
                            break;
                        } else if (key.contains("upopPubKey")) {
                            this.upopPubKey = keyContent;
                            break;
                        } else if (key.contains("secureQuestion")) {
                            // Copying separates the stored list from the local one, which later
                            // item or secureQuestion tags would otherwise change.
                            this.secureQuestions = new ArrayList(secureQuestions);
                            break;
                        } else if (key.contains("paymentMethod")) {
                            break;
                        } else {
                            break;
                        }
                }
                evtType = parser.next();
            }
        } catch (XmlPullParserException e) {
        } catch (IOException e) {
        }
    }

    public final String getConfigVersion() {
        return this.configVersion;
    }

    public final String getFrontPubKey() {
        return this.frontPubKey;
    }

    public final String getUpopPubKey() {
        return this.upopPubKey;
    }

    public final String getBindCardCount() {
        return this.bindCardCount;
    }

    /**
     * Returns the stored list itself, so changes made by a caller are seen by later callers until
     * the next secureQuestion section replaces it.
     */
    public final ArrayList getSecureQuestions() {
        return this.secureQuestions;
    }

    public final String getNoTradeTime() {
        return this.noTradeTime;
    }

    public final String getServerTimeout() {
        return this.serverTimeout;
    }

    public final String getFrontPubKeyId() {
        return this.frontPubKeyId;
    }

    public final String getUserRegister() {
        return this.userRegister;
    }
}
