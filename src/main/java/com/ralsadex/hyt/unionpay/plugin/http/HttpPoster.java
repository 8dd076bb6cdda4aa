/*
 * Sends one HTTP POST with a UTF-8 body and returns the response text, with each line ending in
 * "\n". The timeouts come from the ConfigReader singleton, and a sessionId header is added from
 * SessionManager when it has a plugin config. A status other than 200, and each caught failure,
 * becomes an unchecked NetworkException with one fixed message. The body is gathered in the sb
 * field before it is returned.
 */
package com.ralsadex.hyt.unionpay.plugin.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.apache.http.NoHttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;

import com.ralsadex.hyt.unionpay.plugin.data.ConfigReader;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.http.error.NetworkException;

/**
 * 类说明：发送HTTP POST请求的方法工具类
 *
 */
public final class HttpPoster {

    /**
     * Set afresh only when a call gets status 200; post returns its text, so every call on one
     * instance writes the same field.
     */
    private StringBuffer sb;

    /**
     * 发送HTTP POST请求
     */
    public final String post (String strUrl, String args_str) throws IOException {
        HttpURLConnection urlConn = null;
        OutputStream urlWriter = null;
        BufferedReader urlReader = null;

        try {
            URL realUrl = new URL(strUrl);
            urlConn = (HttpURLConnection) realUrl.openConnection();
            urlConn.setDoOutput(true);
            urlConn.setDoInput(true);
            urlConn.setUseCaches(false);
            urlConn.setRequestMethod("POST");

            // The configured value is a millisecond string used for both timeouts, e.g. "30000"
            // gives 30 s; a non-numeric value makes parseInt throw NumberFormatException, an
            // IllegalArgumentException caught below.
            if (ConfigReader.getInstance().getServerTimeout() != null) {
                urlConn.setConnectTimeout(Integer.parseInt(ConfigReader
                        .getInstance().getServerTimeout()));
                urlConn.setReadTimeout(Integer.parseInt(ConfigReader
                        .getInstance().getServerTimeout()));
            } else {
                // 60 * 1000 = 60000 ms, so connect and read each wait at most 60 s.
                urlConn.setConnectTimeout(60 * 1000);
                urlConn.setReadTimeout(60 * 1000);
            }

            // Content-length counts encoded bytes, not chars, so "é" adds 2.
            byte[] myData = args_str.getBytes("UTF-8");
            urlConn.setRequestProperty("Content-length", "" + myData.length);
            urlConn.setRequestProperty("Content-Type",
                    "application/octet-stream");
            urlConn.setRequestProperty("Charset", "UTF-8");

            // With no plugin config the request is sent with no sessionId header.
            if(SessionManager.getInstance().getPluginConfig()!=null) {
                urlConn.setRequestProperty("sessionId", SessionManager.getInstance().getPluginConfig().getSessionID());
            }

            urlWriter = urlConn.getOutputStream();
            urlWriter.write(myData, 0, myData.length);

            // Any code other than 200 is rejected, including other 2xx such as 201.
            int responseCode = urlConn.getResponseCode();
            if (200 == responseCode) {
                sb = new StringBuffer();
                urlReader = new BufferedReader(new InputStreamReader(
                        urlConn.getInputStream(), "UTF-8"), 8 * 1024);
                String line;
                // readLine drops line terminators and each line gets "\n", so "a\r\nb" comes back
                // as "a\nb\n".
                while ((line = urlReader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
            } else {
                throw new NetworkException("网络异常，请稍后再试！");
            }
        } catch (NoHttpResponseException e) {
            throw new NetworkException("网络异常，请稍后再试！");
        } catch (ConnectTimeoutException e) {
            throw new NetworkException("网络异常，请稍后再试！");
        } catch (SocketTimeoutException e) {
            throw new NetworkException("网络异常，请稍后再试！");
        } catch (SocketException e) {
            throw new NetworkException("网络异常，请稍后再试！");
        } catch (MalformedURLException e) {
            throw new NetworkException("网络异常，请稍后再试！");
        } catch (ProtocolException e) {
            throw new NetworkException("网络异常，请稍后再试！");
        } catch (UnsupportedEncodingException e) {
            throw new NetworkException("网络异常，请稍后再试！");
        } catch (IOException e) {
            throw new NetworkException("网络异常，请稍后再试！");
        } catch (IllegalAccessError e) {
            throw new NetworkException("网络异常，请稍后再试！");
        } catch (IllegalStateException e) {
            throw new NetworkException("网络异常，请稍后再试！");
        } catch (IllegalArgumentException e) {
            throw new NetworkException("网络异常，请稍后再试！");
        } finally {
            // These close failures throw from finally, so they replace any exception already on
            // its way out.
            if (urlWriter != null) {
                try {
                    urlWriter.close();
                } catch (IOException e) {
                    throw new NetworkException("网络异常，请稍后再试！");
                }
            }
            if (urlReader != null) {
                try {
                    urlReader.close();
                } catch (IOException e) {
                    throw new NetworkException("网络异常，请稍后再试！");
                }
            }
            if (urlConn != null)
                urlConn.disconnect();
        }
        // Only reached after a 200 response, because every other path throws, so sb is set here.
        return sb.toString();
    }

}
