package com.evrimex.dev.ad.listener.nor;

public interface IInitSdk {
    void onInitFailed(int code, String object);

    void onInitSuccess();
}
