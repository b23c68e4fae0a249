package com.stx.xhb.xbanner.entity;

/**
 * Stand-in for XBanner's (com.xhb:xbanner, served by no registry) banner model: a subclass says
 * which image its page shows.
 */
public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
