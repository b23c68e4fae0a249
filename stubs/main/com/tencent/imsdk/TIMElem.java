// Stand-in for the Tencent IM SDK (com.tencent.imsdk), a messaging service not rebuilt here: one element of a message.
package com.tencent.imsdk;

public class TIMElem {
}
