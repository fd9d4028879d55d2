// Stand-in for ImagePicker (com.github.dhaval2404:imagepicker), which no registry serves.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Starts the system camera or gallery for a result with REQUEST_CODE. The crop size is not
 * applied.
 */
public class ImagePicker {
    public static final int REQUEST_CODE = 2404;

    public static final Companion Companion = new Companion();

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static final class Companion {
        private Companion() {
        }

        public Builder with(Activity activity) {
            return new Builder(activity);
        }
    }

    public static class Builder {
        private final Activity activity;
        private boolean camera;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder cameraOnly() {
            camera = true;
            return this;
        }

        public Builder galleryOnly() {
            camera = false;
            return this;
        }

        public Builder crop(float x, float y) {
            return this;
        }

        /**
         * With no EXTRA_OUTPUT, the camera intent returns only a thumbnail bitmap in the extras,
         * not the file Uri that the library's own picker activity returns.
         */
        public void start() {
            Intent intent;
            if (camera) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
            }
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
