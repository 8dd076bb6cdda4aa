/*
 * deal takes the text after the first '|' (or the whole body), Base64-decodes it and decrypts it
 * with DESede under CryptoUtils.getDesKey(). It flattens the root element's attributes and child
 * elements into a map and adds the sessionId header. answer then runs under the instance lock: it
 * switches on the application attribute, reads or changes the in-memory orders, users, cards and
 * SMS codes, and renders a .Rsp XML. deal encrypts three Base64 fields joined by '|' and
 * Base64-encodes them, or answers 500 on any exception. One serial counter feeds session ids, bind
 * ids, SMS codes and the plugin serial number. codeImage counts requests and returns a generated
 * PNG.
 */
package com.ralsadex.hyt.unionpay.gateway;

import com.ralsadex.hyt.unionpay.plugin.crypto.CryptoUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the UnionPay mobile payment gateway (a billing service) that the plugin posts to.
 * It runs on loopback: start() opens an HttpServer on a free port and points the plugin at it
 * through the system properties unionpay.gateway.url and unionpay.image.host. It keeps merchant
 * orders, users, bound cards and SMS codes in memory and answers each request in the upomp XML
 * that the plugin's response classes read. Every payment answers unpaid unless a test has called
 * setPaid for that order.
 */
public final class UnionPayGateway {
    public static final String PATH = "/qzjy/GateWay/deal.action";
    public static final String CODE_PATH = "/qzjy/validateCode.png";

    private final HttpServer server;
    private final SecretKey key = CryptoUtils.getDesKey();
    private final Map<String, Map<String, String>> orders = new HashMap<>();
    private final Map<String, Map<String, String>> users = new HashMap<>();
    private final Map<String, List<Map<String, String>>> cards = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private int serial;
    private int imageRequests;

    private UnionPayGateway() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this::deal);
        server.createContext(CODE_PATH, this::codeImage);
    }

    /** Starts the gateway on loopback and points the plugin at it. */
    public static UnionPayGateway start() throws IOException {
        UnionPayGateway gateway = new UnionPayGateway();
        gateway.server.start();
        String host = "http://127.0.0.1:" + gateway.server.getAddress().getPort();
        System.setProperty("unionpay.gateway.url", host + PATH);
        System.setProperty("unionpay.image.host", host);
        return gateway;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("unionpay.gateway.url");
        System.clearProperty("unionpay.image.host");
    }

    /** A merchant order; returns the signed order XML that the merchant hands to the plugin. */
    public synchronized String createOrder(String merchantId, String orderId, String time, String amount) {
        Map<String, String> order = new LinkedHashMap<>();
        order.put("merchantId", merchantId);
        order.put("merchantOrderId", orderId);
        order.put("merchantOrderTime", time);
        order.put("merchantOrderAmt", amount);
        order.put("sign", sign(merchantId + orderId + time + amount));
        orders.put(orderId, order);
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp application=\"LanchPay.Req\" version=\"1.0.0\">"
                + "<merchantId>" + merchantId + "</merchantId><merchantOrderId>" + orderId + "</merchantOrderId>"
                + "<merchantOrderTime>" + time + "</merchantOrderTime><sign>" + order.get("sign") + "</sign></upomp>";
    }

    /** Marks an order paid; only a test calls this. */
    public synchronized void setPaid(String orderId) {
        orders.get(orderId).put("paid", "1");
    }

    public synchronized void addUser(String loginName, String password, String mobile, String question, String answer) {
        Map<String, String> user = new HashMap<>();
        user.put("loginName", loginName);
        user.put("password", password);
        user.put("mobileNumber", mobile);
        user.put("welcome", "Hello " + loginName);
        user.put("email", "");
        user.put("secureQuestion", question);
        user.put("secureAnswer", answer);
        users.put(loginName, user);
        cards.put(loginName, new ArrayList<>());
    }

    public synchronized void addCard(String loginName, String pan, String mobile) {
        bind(loginName, pan, mobile, cards.get(loginName).isEmpty() ? "1" : "0");
    }

    public synchronized Map<String, String> user(String loginName) {
        return users.get(loginName);
    }

    public synchronized List<Map<String, String>> cards(String loginName) {
        return cards.get(loginName);
    }

    /** The last SMS code sent to the mobile number. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized int imageRequests() {
        return imageRequests;
    }

    private static String sign(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(("gateway-secret" + text).getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] des(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede");
        cipher.init(mode, key);
        return cipher.doFinal(data);
    }

    private String plain(String encrypted) throws Exception {
        return new String(des(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private void deal(HttpExchange exchange) throws IOException {
        byte[] answer;
        try {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
            String xml = plain(body.substring(body.indexOf('|') + 1));
            Map<String, String> req = parse(xml);
            req.put("sessionId", exchange.getRequestHeaders().getFirst("sessionId"));
            String[] reply;
            synchronized (this) {
                reply = answer(req);
            }
            String text = b64("1") + "|" + b64(reply[1]) + "|" + b64("");
            answer = Base64.getEncoder().encode(des(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parse(String xml) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        Map<String, String> fields = new HashMap<>();
        NamedNodeMap attrs = root.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            fields.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
        }
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node n = children.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                fields.put(n.getNodeName(), n.getTextContent());
            }
        }
        return fields;
    }

    private String decryptPassword(String encrypted) {
        try {
            return plain(encrypted);
        } catch (Exception e) {
            return null;
        }
    }

    private boolean macMatches(String mobile, String mac) {
        return mac != null && mac.equals(smsCodes.get(mobile));
    }

    /** Bin, bank and card type in the bank lookup's code (GetBankInfo): 00 credit, 01 debit. */
    private static final String[][] BANKS = {
        {"622202", "工商银行", "00"}, {"622700", "建设银行", "00"}, {"622588", "招商银行", "00"},
        {"625802", "招商银行", "01"}, {"438088", "民生银行", "01"}, {"622848", "农业银行", "00"},
    };

    private static String[] bankOf(String pan) {
        for (String[] b : BANKS) {
            if (pan != null && pan.startsWith(b[0])) {
                return b;
            }
        }
        return null;
    }

    private Map<String, String> bind(String loginName, String pan, String mobile, String isDefault) {
        String[] bank = bankOf(pan);
        Map<String, String> card = new LinkedHashMap<>();
        card.put("bindId", "B" + (++serial));
        card.put("pan", pan);
        card.put("panBank", bank == null ? "银行" : bank[1]);
        // The bound-card list's code is the other way round: 01 credit, 00 debit.
        card.put("panType", bank != null && "00".equals(bank[2]) ? "01" : "00");
        card.put("isDefault", isDefault);
        card.put("mobileNumber", mobile);
        if ("1".equals(isDefault)) {
            for (Map<String, String> c : cards.get(loginName)) {
                c.put("isDefault", "0");
            }
        }
        cards.get(loginName).add(card);
        return card;
    }

    /** {status, upomp xml}; the plugin shows respDesc when respCode is not 0000. */
    private String[] answer(Map<String, String> request) {
        String app = request.get("application");
        Map<String, String> reply = new LinkedHashMap<>();
        List<Map<String, String>> list = null;
        String code = "0000";
        String desc = "成功";
        Map<String, String> user = users.get(request.get("loginName"));
        switch (app) {
            case "PluginInit.Req":
                reply.put("configVersion", request.get("configVersion"));
                reply.put("sessionID", "S" + (++serial));
                reply.put("merchantId", request.get("merchantId"));
                reply.put("configFile", "");
                break;
            case "CheckOrder.Req": {
                Map<String, String> order = orders.get(request.get("merchantOrderId"));
                if (order == null || !order.get("sign").equals(request.get("sign"))) {
                    code = "3001";
                    desc = "订单不存在";
                } else {
                    reply.putAll(order);
                    reply.remove("paid");
                    reply.put("merchantName", "测试商户");
                    reply.put("merchantOrderDesc", "156");
                    reply.put("merchantPublicCert", "CERT");
                }
                break;
            }
            case "GetBanksService.Req":
                // One item a bank, with the flags of all its card prefixes.
                Map<String, Map<String, String>> byBank = new LinkedHashMap<>();
                for (String[] b : BANKS) {
                    Map<String, String> item = byBank.computeIfAbsent(b[1], k -> new LinkedHashMap<>());
                    item.put("panBank", b[1]);
                    item.putIfAbsent("creditCard", "0");
                    item.putIfAbsent("debitCard", "0");
                    item.put("00".equals(b[2]) ? "creditCard" : "debitCard", "1");
                }
                list = new ArrayList<>(byBank.values());
                break;
            case "GetVerifyCode.Req":
                reply.put("validateCodeUrl", CODE_PATH);
                break;
            case "GetMobileMac.Req": {
                String sms = String.format("%06d", 100000 + (++serial) * 7919 % 900000);
                smsCodes.put(request.get("mobileNumber"), sms);
                try {
                    reply.put("mobileMac", Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5")
                            .digest((sms + request.get("sessionId")).getBytes(StandardCharsets.UTF_8))));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                reply.put("mobileNumber", request.get("mobileNumber"));
                reply.put("secureInfo", "");
                break;
            }
            case "UserLogin.Req":
                if (user == null || !user.get("password").equals(decryptPassword(request.get("password")))) {
                    code = "2001";
                    desc = "用户名或密码错误";
                } else {
                    for (String k : new String[] {"loginName", "welcome", "mobileNumber", "email"}) {
                        reply.put(k, user.get(k));
                    }
                }
                break;
            case "GetPanBankBindList.Req":
                reply.put("loginName", request.get("loginName"));
                list = user == null ? new ArrayList<>() : cards.get(request.get("loginName"));
                break;
            case "CheckUserExist.Req":
                reply.put("isExist", user == null ? "0" : "1");
                break;
            case "UserRegisterExpress.Req":
                if (user != null) {
                    code = "2002";
                    desc = "用户名已存在";
                } else {
                    addUser(request.get("loginName"), decryptPassword(request.get("password")), request.get("loginName"),
                            request.get("secureQuestion"), request.get("secureAnswer"));
                    users.get(request.get("loginName")).put("welcome", request.get("welcome"));
                    for (String k : new String[] {"loginName", "welcome", "merchantId", "merchantOrderId", "merchantOrderTime"}) {
                        reply.put(k, request.get(k));
                    }
                }
                break;
            case "GetSecureQuestion.Req":
                if (user == null || !user.get("mobileNumber").equals(request.get("mobileNumber"))
                        || !macMatches(request.get("mobileNumber"), request.get("mobileMac"))) {
                    code = "2003";
                    desc = "用户信息不符";
                } else {
                    reply.put("loginName", request.get("loginName"));
                    reply.put("secureQuestion", user.get("secureQuestion"));
                }
                break;
            case "UserResetPwd.Req":
                if (user == null || !user.get("secureAnswer").equals(request.get("secureAnswer"))) {
                    code = "2004";
                    desc = "安全问题答案错误";
                } else {
                    user.put("password", decryptPassword(request.get("newPassword")));
                    reply.put("loginName", request.get("loginName"));
                }
                break;
            case "UserUpdatePwd.Req":
                if (user == null || !user.get("password").equals(decryptPassword(request.get("password")))
                        || !macMatches(request.get("mobileNumber"), request.get("mobileMac"))) {
                    code = "2005";
                    desc = "原密码或短信验证码错误";
                } else {
                    user.put("password", decryptPassword(request.get("newPassword")));
                }
                break;
            case "UpdateMobileNumber.Req":
                if (user == null || !user.get("password").equals(decryptPassword(request.get("password")))
                        || !macMatches(request.get("newMobileNumber"), request.get("mobileMac"))) {
                    code = "2006";
                    desc = "密码或短信验证码错误";
                } else {
                    user.put("mobileNumber", request.get("newMobileNumber"));
                }
                break;
            case "GetBankInfo.Req": {
                String[] bank = bankOf(request.get("pan"));
                if (bank == null) {
                    code = "4001";
                    desc = "不支持的银行卡";
                } else {
                    reply.put("pan", request.get("pan"));
                    reply.put("panBank", bank[1]);
                    reply.put("panType", bank[2]);
                }
                break;
            }
            case "PanBankBind.Req":
            case "PanBankBindExpress.Req":
                if (user == null || bankOf(request.get("pan")) == null) {
                    code = "4002";
                    desc = "银行卡关联失败";
                } else {
                    bind(request.get("loginName"), request.get("pan"), request.containsKey("mobileNumber") ? request.get("mobileNumber") : user.get("mobileNumber"),
                            cards.get(request.get("loginName")).isEmpty() || "1".equals(request.get("isDefault")) ? "1" : "0");
                    reply.put("loginName", request.get("loginName"));
                    reply.put("mobileNumber", request.get("mobileNumber"));
                }
                break;
            case "PanDelete.Req":
                if (user == null || !cards.get(request.get("loginName")).removeIf(c -> c.get("bindId").equals(request.get("bindId")))) {
                    code = "4003";
                    desc = "银行卡不存在";
                }
                break;
            case "DefaultPanSet.Req":
                if (user == null) {
                    code = "4003";
                    desc = "银行卡不存在";
                } else {
                    for (Map<String, String> c : cards.get(request.get("loginName"))) {
                        c.put("isDefault", c.get("bindId").equals(request.get("bindId")) ? "1" : "0");
                    }
                }
                break;
            case "CommonPay.Req":
            case "PreAuth.Req":
            case "QueryPayResult.Req": {
                Map<String, String> order = orders.get(request.get("merchantOrderId"));
                reply.put("merchantId", request.get("merchantId"));
                reply.put("merchantOrderId", request.get("merchantOrderId"));
                reply.put("merchantOrderTime", request.get("merchantOrderTime"));
                reply.put("mobileNumber", request.get("mobileNumber"));
                if (order == null || !"1".equals(order.get("paid"))) {
                    code = "3051";
                    desc = "订单未支付";
                }
                break;
            }
            default:
                code = "9001";
                desc = "不支持的交易";
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp application=\"")
                .append(app.replace(".Req", ".Rsp")).append("\" version=\"1.1.0\"");
        if ("PluginInit.Req".equals(app)) {
            sb.append(" pluginSerialNo=\"PSN").append(serial).append('"');
        }
        sb.append("><respCode>").append(code).append("</respCode><respDesc>").append(desc).append("</respDesc>");
        for (Map.Entry<String, String> e : reply.entrySet()) {
            if (e.getValue() != null) {
                sb.append('<').append(e.getKey()).append('>').append(e.getValue()).append("</").append(e.getKey()).append('>');
            }
        }
        if (list != null) {
            sb.append("<list>");
            for (Map<String, String> item : list) {
                sb.append("<panItem>");
                for (Map.Entry<String, String> e : item.entrySet()) {
                    sb.append('<').append(e.getKey()).append('>').append(e.getValue()).append("</").append(e.getKey()).append('>');
                }
                sb.append("</panItem>");
            }
            sb.append("</list>");
        }
        sb.append("</upomp>");
        return new String[] {"1", sb.toString()};
    }

    /** The validation-code picture: a small grey PNG. */
    private void codeImage(HttpExchange exchange) throws IOException {
        synchronized (this) {
            imageRequests++;
        }
        byte[] png = png(40, 16);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
    }

    private static byte[] png(int w, int h) throws IOException {
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            rows.write(0);
            for (int x = 0; x < w; x++) {
                rows.write(new byte[] {(byte) 0xc0, (byte) 0xc0, (byte) 0xc0});
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows.toByteArray());
        deflater.finish();
        byte[] buf = new byte[8192];
        int n = deflater.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[] {(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[] {(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
