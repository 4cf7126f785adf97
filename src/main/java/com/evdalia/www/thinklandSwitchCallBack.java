package com.evdalia.www;

/**
 * Called by thinklandSwitch.initSdk once the switch values are ready.
 */
public interface thinklandSwitchCallBack {
    void result();
}
