// Stand-in for Umeng share (com.umeng.socialize, share-core 7.x): the platforms, only those the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE,
    MORE, SMS, EMAIL, FLICKR, FOURSQUARE, TUMBLR, POCKET, PINTEREST, INSTAGRAM, GOOGLEPLUS, YNOTE, EVERNOTE;

    /** The board's label for the platform. */
    public String toSnsPlatformName() {
        switch (this) {
            case WEIXIN: return "微信";
            case WEIXIN_CIRCLE: return "微信朋友圈";
            case WEIXIN_FAVORITE: return "微信收藏";
            default: return name();
        }
    }
}
