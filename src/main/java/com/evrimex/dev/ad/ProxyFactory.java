/*
 * Looks up IProxyAdCollection providers with ServiceLoader through this class's own loader and
 * returns the first one found, or null when none is registered.
 */
package com.evrimex.dev.ad;

import com.evrimex.dev.ad.proxy.nor.IProxyAdCollection;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * Finds the ad network that the app ships, registered in META-INF/services.
 */
public final class ProxyFactory {

    private ProxyFactory() {
    }

    /**
     * @return the first collection found, or null when the app ships none
     */
    public static IProxyAdCollection getProxy() {
        // A new ServiceLoader per call builds new provider objects each time, so callers that need
        // one shared collection keep the result.
        Iterator<IProxyAdCollection> proxys = ServiceLoader.load(IProxyAdCollection.class,
                ProxyFactory.class.getClassLoader()).iterator();
        return proxys.hasNext() ? proxys.next() : null;
    }
}
