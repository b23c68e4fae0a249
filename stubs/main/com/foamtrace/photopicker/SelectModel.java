// Stand-in for foamtrace's PhotoPicker (com.foamtrace.photopicker): the selection mode; toString()
// gives the number the picker reads ("0" single, "1" multi).
package com.foamtrace.photopicker;

public enum SelectModel {
    SINGLE(0), MULTI(1);

    private final int value;

    SelectModel(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
