// Stand-in for ImagePicker (com.lwkandroid)'s ImagePickerCropParams: crop ratio and size (the stand-in does not crop).
package com.lwkandroid.imagepicker.data;

public class ImagePickerCropParams {
    public final int aspectX, aspectY, outputX, outputY;

    public ImagePickerCropParams(int aspectX, int aspectY, int outputX, int outputY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }
}
