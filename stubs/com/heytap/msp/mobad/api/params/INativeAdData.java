package com.heytap.msp.mobad.api.params;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the OPPO ad service's native ad: one plain ad that a test builds and queues with
 * ad.NativeAd.queueFill. A null URL leaves that file out. It remembers the views it was shown on
 * and clicked through.
 */
public class INativeAdData {
    private final String title;
    private final String desc;
    private final String clickBnText;
    private final List<INativeAdFile> imgFiles;
    private final List<INativeAdFile> iconFiles;
    private final INativeAdFile logoFile;
    public View shownView;
    public View clickedView;

    public INativeAdData(String title, String desc, String clickBnText, String imgUrl, String iconUrl, String logoUrl) {
        this.title = title;
        this.desc = desc;
        this.clickBnText = clickBnText;
        imgFiles = imgUrl == null ? null : Collections.singletonList(new INativeAdFile(imgUrl));
        iconFiles = iconUrl == null ? null : Collections.singletonList(new INativeAdFile(iconUrl));
        logoFile = logoUrl == null ? null : new INativeAdFile(logoUrl);
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getClickBnText() {
        return clickBnText;
    }

    public List<INativeAdFile> getImgFiles() {
        return imgFiles;
    }

    public List<INativeAdFile> getIconFiles() {
        return iconFiles;
    }

    public INativeAdFile getLogoFile() {
        return logoFile;
    }

    public boolean isAdValid() {
        return true;
    }

    public void onAdShow(View view) {
        shownView = view;
    }

    public void onAdClick(View view) {
        clickedView = view;
    }
}
