// Stand-in for ImagePicker (com.lwkandroid): start() opens ImagePickerActivity, which answers with the chosen images
// as the ParcelableArrayList extra "ImageBeans" (crop, camera and displayer are accepted and not used).
package com.lwkandroid.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.imagepicker.data.ImagePickerCropParams;
import com.lwkandroid.imagepicker.utils.GlideImagePickerDisplayer;

public class ImagePicker {
    static final String INTENT_RESULT_DATA = "ImageBeans";

    private ImagePickType pickType = ImagePickType.MULTI;
    private int maxNum = 9;

    public ImagePicker pickType(ImagePickType type) {
        pickType = type;
        return this;
    }

    public ImagePicker maxNum(int num) {
        maxNum = num;
        return this;
    }

    public ImagePicker needCamera(boolean need) {
        return this;
    }

    public ImagePicker doCrop(ImagePickerCropParams params) {
        return this;
    }

    public ImagePicker displayer(GlideImagePickerDisplayer displayer) {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_MAX, pickType == ImagePickType.MULTI ? Math.max(1, maxNum) : 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
