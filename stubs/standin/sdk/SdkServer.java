package standin.sdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.solvario.security.Encrypt;
import com.ralsadex.hyt.unionpay.gateway.UnionPayGateway;

/**
 * STAND-IN for the SDK's own sign-in and billing server (cn.solvario.sdk.api.ApiClient posts to
 * https://sdk.gamesdk.example/sdk.action?a=1&requestId=N). Bodies both ways are JSON in the
 * cn.solvario.security.Encrypt encoding, in the members ApiClient parses: "result" (code,
 * message, orderNo, orderInfo, data), "session", "payments".
 * Requests: 0 register, 1 login, 10 quick login (one guest account per deviceId), 9 password
 * change, 8 channel list, 3 charge (needs a signed-in sessionId), 11 result report, 6 online,
 * 7 logout, 13 channel message. Passwords arrive as hex MD5 and are compared so.
 * A UnionPay charge makes its order at the UnionPay gateway stand-in (unionPay), as a billing
 * server does, and hands on the signed order XML that the gateway gives back.
 * A billing stand-in: every order stays unpaid; only a test's own call to setPaid marks one paid.
 * How it starts: in-process on loopback, port 0: SdkServer.start() binds 127.0.0.1, serves
 * /sdk.action and points the system property solvario.sdk.url (ApiClient's setting, default the
 * address above) at itself; stop() unbinds.
 */
public final class SdkServer implements HttpHandler {

    public static final class Account {
        public int userId;
        public String userName;
        public String passwordMd5;
        public String guestPassword;
        public String deviceId;
        public String sessionId;
    }

    public static final class Order {
        public String orderNo;
        public int type;
        public int amount;
        public String orderInfo;
        public boolean paid;
        /** The channels' answers that the SDK reported for this order. */
        public final java.util.List<String> reports = new java.util.ArrayList<String>();
    }

    private static final String SIGN_KEY = "standin-key";
    private static final Object[][] CHANNELS = {
        {1, "充值卡", 1}, {2, "支付宝", 2}, {3, "财付通", 3}, {4, "银联", 4}};

    public final Map<String, Account> accounts = new HashMap<String, Account>();
    public final Map<String, Order> orders = new HashMap<String, Order>();
    public Order lastOrder;
    /** The UnionPay gateway stand-in that UnionPay orders are made at; a test sets it. */
    public UnionPayGateway unionPay;
    private HttpServer server;
    private int nextId = 10001;

    public static SdkServer start() throws IOException {
        SdkServer sdk = new SdkServer();
        sdk.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        sdk.server.createContext("/sdk.action", sdk);
        sdk.server.start();
        System.setProperty("solvario.sdk.url", "http://127.0.0.1:" + sdk.server.getAddress().getPort() + "/sdk.action");
        return sdk;
    }

    public void stop() {
        server.stop(0);
    }

    /** A test's own call: marks the order paid. */
    public synchronized void setPaid(String orderNo) {
        orders.get(orderNo).paid = true;
    }

    public void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            String requestId = null;
            for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
                if (pair.startsWith("requestId=")) {
                    requestId = pair.substring("requestId=".length());
                }
            }
            String body = read(exchange.getRequestBody());
            JSONObject request = body.length() == 0 ? new JSONObject() : new JSONObject(Encrypt.decode(body));
            synchronized (this) {
                reply = answer(requestId, request).toString();
            }
        } catch (JSONException e) {
            reply = "{\"result\":{\"code\":400,\"message\":\"bad request\"}}";
        }
        byte[] bytes = Encrypt.encode(reply).getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private JSONObject answer(String requestId, JSONObject request) throws JSONException {
        JSONObject session = request.optJSONObject("session");
        if (session == null) {
            session = new JSONObject();
        }
        String name = session.optString("userName", "");
        Account account = accounts.get(name);
        if ("0".equals(requestId)) {
            if (name.length() == 0 || session.isNull("password")) {
                return result(1, "用户名和密码不能为空");
            }
            if (account != null) {
                return result(2, "用户名已存在");
            }
            account = newAccount(name, session.getString("password"));
            return signedIn(account);
        } else if ("1".equals(requestId)) {
            if (account == null || !account.passwordMd5.equals(session.optString("password"))) {
                return result(3, "用户名或密码错误");
            }
            return signedIn(account);
        } else if ("10".equals(requestId)) {
            JSONObject device = request.optJSONObject("device");
            String deviceId = device == null ? "" : device.optString("deviceId", "");
            Account guest = null;
            for (Account each : accounts.values()) {
                if (each.guestPassword != null && each.deviceId.equals(deviceId)) {
                    guest = each;
                }
            }
            if (guest == null) {
                String password = String.valueOf(100000 + (int) (Math.random() * 900000));
                guest = newAccount("guest" + nextId, md5(password));
                guest.guestPassword = password;
                guest.deviceId = deviceId;
            }
            JSONObject reply = signedIn(guest);
            reply.getJSONObject("session").put("password", guest.guestPassword);
            return reply;
        } else if ("9".equals(requestId)) {
            if (account == null || !account.passwordMd5.equals(session.optString("password"))) {
                return result(3, "原密码错误");
            }
            account.passwordMd5 = session.getString("newPassword");
            account.guestPassword = null;
            return result(0, "修改成功");
        } else if ("8".equals(requestId)) {
            JSONObject reply = result(0, null);
            reply.getJSONObject("result").put("tokenConfig", "{}").put("payConfig", "{}");
            JSONArray payments = new JSONArray();
            for (Object[] channel : CHANNELS) {
                payments.put(new JSONObject().put("paymentId", channel[0]).put("paymentName", channel[1]).put("type", channel[2]));
            }
            return reply.put("payments", payments);
        } else if ("3".equals(requestId)) {
            return charge(session, request.optJSONObject("charge"));
        } else if ("11".equals(requestId)) {
            JSONObject report = request.optJSONObject("payResult");
            Order order = report == null ? null : orders.get(report.optString("orderNo"));
            if (order == null) {
                return result(6, "订单不存在");
            }
            order.reports.add(report.optString("payResult"));
            return result(0, order.paid ? "paid" : "unpaid");
        } else if ("13".equals(requestId)) {
            JSONObject reply = result(0, null);
            reply.getJSONObject("result").put("data", new JSONObject().put("a", "").toString());
            return reply;
        } else if ("6".equals(requestId) || "7".equals(requestId)) {
            return result(0, null);
        }
        return result(99, "unknown request " + requestId);
    }

    private JSONObject charge(JSONObject session, JSONObject charge) throws JSONException {
        Account account = null;
        for (Account each : accounts.values()) {
            if (each.sessionId != null && each.sessionId.equals(session.optString("sessionId"))) {
                account = each;
            }
        }
        if (account == null) {
            return result(4, "帐号信息已经过时，请重新登录");
        }
        int type = 0;
        for (Object[] channel : CHANNELS) {
            if (charge != null && channel[0].equals(charge.optInt("payType"))) {
                type = (Integer) channel[2];
            }
        }
        if (type == 0 || charge.optInt("amount") <= 0) {
            return result(5, "充值方式或金额不正确");
        }
        Order order = new Order();
        order.orderNo = String.valueOf(System.currentTimeMillis()) + nextId++;
        order.type = type;
        order.amount = charge.optInt("amount");
        String data = null;
        if (type == 1) {
            // the query that the card-charge channel reads
            order.orderInfo = "orderNo=" + order.orderNo + "&amount=" + order.amount + "&cardNo="
                    + charge.optString("cardNo") + "&cardPassword=" + charge.optString("cardPassword");
        } else if (type == 2) {
            order.orderInfo = "orderNo=" + order.orderNo + "&amount=" + order.amount + "&sign=" + md5(order.orderNo + SIGN_KEY);
        } else if (type == 3) {
            // a 32-character token and the merchant id
            order.orderInfo = md5(order.orderNo + SIGN_KEY);
            data = "1000000001";
        } else {
            // made at the UnionPay gateway, which signs it; the amount in fen, the time as the plugin reads it
            order.orderInfo = unionPay.createOrder("1000000001", order.orderNo,
                    new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), String.valueOf(order.amount * 100));
        }
        orders.put(order.orderNo, order);
        lastOrder = order;
        JSONObject reply = result(0, null);
        reply.getJSONObject("result").put("orderNo", order.orderNo).put("orderInfo", order.orderInfo).put("data", data);
        return reply;
    }

    private Account newAccount(String name, String passwordMd5) {
        Account account = new Account();
        account.userId = nextId++;
        account.userName = name;
        account.passwordMd5 = passwordMd5;
        accounts.put(name, account);
        return account;
    }

    private JSONObject signedIn(Account account) throws JSONException {
        account.sessionId = md5(account.userName + System.nanoTime());
        String timestamp = String.valueOf(System.currentTimeMillis());
        JSONObject session = new JSONObject().put("userId", account.userId).put("userName", account.userName)
                .put("sessionId", account.sessionId).put("timestamp", timestamp)
                .put("sign", md5(account.userId + "&" + timestamp + "&" + SIGN_KEY));
        return result(0, null).put("session", session);
    }

    private static JSONObject result(int code, String message) throws JSONException {
        return new JSONObject().put("result", new JSONObject().put("code", code).put("message", message));
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, count);
        }
        return bytes.toString("UTF-8");
    }
}
