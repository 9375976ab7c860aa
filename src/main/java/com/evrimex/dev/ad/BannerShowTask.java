package com.evrimex.dev.ad;

/**
 * Runnable wrapper that calls AdController.showBanner, which does nothing without a banner proxy.
 */
class BannerShowTask implements Runnable {
    final Dayz dayz;

    BannerShowTask(Dayz dayz) {
        this.dayz = dayz;
    }

    @Override
    public void run() {
        AdController.getInstance().showBanner();
    }
}
