// Stand-in for ImagePicker (com.lwkandroid)'s ImagePickType: pick one image, several, or camera only (camera not rebuilt: picks one).
package com.lwkandroid.imagepicker.data;

public enum ImagePickType { ONLY_CAMERA, SINGLE, MULTI }
