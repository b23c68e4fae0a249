// Stand-in for foamtrace's PhotoPicker (com.foamtrace.photopicker): ImageConfig, the image filter put
// into the picker intent as a Serializable extra. The app never builds one, so it holds no settings.
package com.foamtrace.photopicker;

import java.io.Serializable;

public class ImageConfig implements Serializable {
}
