package model;

import android.graphics.Bitmap;

/**
 * A promoted app: its package, where its icon is fetched, and the icon once loaded.
 */
public class PromoApp {
    private final String appId;
    private final String iconUrl;
    private Bitmap icon;
    private int iconSize;

    public PromoApp(String appId, String iconUrl) {
        this.appId = appId;
        this.iconUrl = iconUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIconSize() {
        return iconSize;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public boolean hasIcon() {
        return icon != null;
    }

    /**
     * True while the icon was loaded at the size asked for now.
     */
    public boolean isIconUpToDate() {
        return icon != null && icon.getWidth() == iconSize;
    }
}
