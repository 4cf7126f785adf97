package com.evdalia.www;

/**
 * The app's ad-pacing switch. Intervals and delays are in seconds.
 */
public class thinklandSwitch {
    private static thinklandSwitch instance;

    private int showAdRate = 30;
    private int showAdInterval = 30;
    private int showAdDelay = 2;
    private int adMax = 3;
    private int adDelay = 60;
    private boolean isOpen = true;

    public static thinklandSwitch getInstance() {
        if (instance == null) {
            instance = new thinklandSwitch();
        }
        return instance;
    }

    /**
     * The values are the app's own settings, ready from construction, so the callback runs at once.
     */
    public void initSdk(String appId, String channel, thinklandSwitchCallBack callBack) {
        callBack.result();
    }

    public int getShowAdRate() {
        return showAdRate;
    }

    public int getShowAdInterval() {
        return showAdInterval;
    }

    public int getShowAdDelay() {
        return showAdDelay;
    }

    public int getAdMax() {
        return adMax;
    }

    public int getAdDelay() {
        return adDelay;
    }

    public boolean getIsOpen() {
        return isOpen;
    }
}
