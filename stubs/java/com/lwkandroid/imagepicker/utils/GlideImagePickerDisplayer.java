// Stand-in for ImagePicker (com.lwkandroid)'s GlideImagePickerDisplayer: the stand-in picker lists file names, so it draws nothing.
package com.lwkandroid.imagepicker.utils;

public class GlideImagePickerDisplayer {
}
