// Stand-in for the EZVIZ (videogo) SDK's EZConstants: only the playback-rate type the player names.
package com.videogo.openapi;

public class EZConstants {

    public enum EZPlaybackRate {
    }
}
