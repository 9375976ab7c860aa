package com.evrimex.dev.ad.listener;

/**
 * Handed to the banner proxy as it is; the library calls none of its members.
 */
public interface IBannerProxyListener {
}
