package cn.solvario.sdk.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.HttpClients;

public class HttpClientFactory
{
  /**
   * A client with 20 s connect and read timeouts, or null while the device has no connected
   * network.
   */
  public static HttpClient create(Context context)
  {
    ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
    if ((network == null) || (!network.isConnected()))
      return null;
    RequestConfig config = RequestConfig.custom().setConnectTimeout(20000).setSocketTimeout(20000).build();
    return HttpClients.custom().setDefaultRequestConfig(config).build();
  }
}
