/*
 * Each GET's raw query is split on "&" and URL-decoded into fields, and pairs with no name before
 * "=" are dropped. When orderNo, cardNo and cardPassword are all non-empty, the order is recorded
 * under a lock on orders. Every reply, including the missing-field one, goes back as HTTP 200 with
 * UTF-8 text lines. start() must run before any request arrives, and stop() needs the server that
 * start() made.
 */
package standin.sdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the card-charge channel that ApiClient.fetchCommandList sends a card order to
 * (GET https://www.yeepay.com/app-merchant-proxy/command.action?<order query>). A billing
 * stand-in: it takes the order query that the SDK server made (orderNo, amount, cardNo,
 * cardPassword) and answers lines of text, never charging a card: "r1_Code=0" (not charged)
 * with the order number, or "r1_Code=-1" when the query lacks a field.
 * How it starts: in-process on loopback, port 0: CardChannelServer.start() binds 127.0.0.1,
 * serves /command.action and points the system property solvario.card.url (ApiClient's
 * setting, default the address above) at itself; stop() unbinds.
 */
public final class CardChannelServer implements HttpHandler {
    /** The order queries received, each as its fields. */
    public final List<Map<String, String>> orders = new ArrayList<Map<String, String>>();
    private HttpServer server;

    public static CardChannelServer start() throws IOException {
        CardChannelServer channel = new CardChannelServer();
        channel.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        channel.server.createContext("/command.action", channel);
        channel.server.start();
        System.setProperty("solvario.card.url", "http://127.0.0.1:" + channel.server.getAddress().getPort() + "/command.action");
        return channel;
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String reply;
        if (isEmpty(fields.get("orderNo")) || isEmpty(fields.get("cardNo")) || isEmpty(fields.get("cardPassword"))) {
            reply = "r1_Code=-1\nr2_Msg=missing field\n";
        } else {
            synchronized (orders) {
                orders.add(fields);
            }
            reply = "r1_Code=0\nr2_TrxId=" + fields.get("orderNo") + "\nr3_Msg=not charged\n";
        }
        byte[] bytes = reply.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
