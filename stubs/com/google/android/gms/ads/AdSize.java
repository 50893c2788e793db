/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: it loads and shows no
 * ad. See README.md.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * It carries no width or height, unlike the real 320 by 50 banner.
     */
    public static final AdSize BANNER = new AdSize();
}
