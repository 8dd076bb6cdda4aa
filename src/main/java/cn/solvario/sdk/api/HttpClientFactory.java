/*
 * Builds an HTTP client for the SDK's requests after first checking connectivity. The registry
 * maps "http" to the library's plain factory and "https" to the nested TlsSocketFactory. That
 * factory opens a plain socket, connects it, then layers TLS over it with the platform's default
 * factory and host name verifier.
 */
package cn.solvario.sdk.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

public class HttpClientFactory
{
  /**
   * A client with 20 s connect and read timeouts, or null while the device has no connected
   * network. https goes through the platform's TLS socket factory and host name check, since
   * Android's own org.apache.http.conn.ssl classes stand in place of the library's.
   */
  public static HttpClient create(Context context)
  {
    // getSystemService may give null, which is treated like having no network.
    ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
    // Callers must handle null as "no connected network".
    if ((network == null) || (!network.isConnected()))
      return null;
    // Both the connect timeout and the socket read timeout are 20000 ms.
    RequestConfig config = RequestConfig.custom().setConnectTimeout(20000).setSocketTimeout(20000).build();
    // This connection manager holds a single connection, so one client serves one request at a
    // time.
    BasicHttpClientConnectionManager connections = new BasicHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
        .register("http", PlainConnectionSocketFactory.getSocketFactory())
        .register("https", new TlsSocketFactory())
        .build());
    return HttpClients.custom().setConnectionManager(connections).setDefaultRequestConfig(config).build();
  }

  static class TlsSocketFactory implements LayeredConnectionSocketFactory
  {
    public Socket createSocket(HttpContext context)
    {
      // Returns an unconnected socket; connectSocket connects it.
      return new Socket();
    }

    public Socket connectSocket(int timeout, Socket socket, HttpHost host, InetSocketAddress remote, InetSocketAddress local, HttpContext context) throws IOException
    {
      if (socket == null)
        socket = createSocket(context);
      if (local != null)
        socket.bind(local);
      // timeout is the connect timeout the library passes, 20000 ms from the config above.
      socket.connect(remote, timeout);
      // The host name, not the resolved address, goes to the TLS layer so it can be checked
      // against the certificate.
      return createLayeredSocket(socket, host.getHostName(), remote.getPort(), context);
    }

    public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException
    {
      // The true flag means closing the TLS socket also closes the socket under it.
      SSLSocket ssl = (SSLSocket)HttpsURLConnection.getDefaultSSLSocketFactory().createSocket(socket, target, port, true);
      // The handshake runs before the check, since the session's peer certificate exists only
      // after it.
      ssl.startHandshake();
      if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(target, ssl.getSession()))
      {
        // Closed before throwing, so a failed check leaves no open connection.
        ssl.close();
        throw new SSLPeerUnverifiedException("host name does not match: " + target);
      }
      return ssl;
    }
  }
}
