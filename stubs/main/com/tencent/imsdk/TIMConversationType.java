// Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service not rebuilt here: conversation kinds.
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
