package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for the Android-Image-Cropper library, which the Maven registry doesn't serve: holds
 * the guideline modes the callers pass to the crop builder.
 */
public class CropImageView {

    public enum Guidelines {
        ON
    }
}
