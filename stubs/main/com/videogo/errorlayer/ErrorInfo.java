// Stand-in for the EZVIZ (videogo) SDK's ErrorInfo: what a failed play message carries in msg.obj.
package com.videogo.errorlayer;

public class ErrorInfo {
    public int errorCode;
    public String moduleCode;
    public String description;
    public String sulution;
}
