package com.alipay.android.app;

/**
 * STAND-IN for the callback type that a client of Alipay's payment service registers around a
 * Pay call. The SDK calls none of its members, so the stand-in names the type alone.
 */
public interface IRemoteServiceCallback {
}
