// Stand-in for the one-key share kit (com.zijing.sharesdk.KSDOnekeyShare): no share app here; show() keeps what
// would have been shared, readable through getLastShared().
package com.zijing.sharesdk;

import android.content.Context;

public class KSDOnekeyShare {
    private static KSDOnekeyShare lastShared;

    private String platform;
    private String url;
    private String titleUrl;
    private String title;
    private String text;

    // Test hook: the share last shown, or null.
    public static KSDOnekeyShare getLastShared() {
        return lastShared;
    }

    public void show(Context context) {
        lastShared = this;
    }

    /**
     * The callback is never invoked in this stub.
     */
    public void setShareContentCustomizeCallback(KSDShareContentCustomizeCallback callback) {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Image path, image URL and site are dropped in this stub, so getLastShared cannot show them.
     */
    public void setImagePath(String imagePath) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setSite(String site) {
    }

    public String getPlatform() {
        return platform;
    }

    public String getUrl() {
        return url;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
