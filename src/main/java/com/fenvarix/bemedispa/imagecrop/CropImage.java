/*
 * Loads the file named by the intent into the cropper and lets the user size a crop window. On
 * Save it overwrites that same file with the cropped bitmap before returning. onCreate only
 * configures the view and starts an asynchronous load, so saveAndFinish relies on getCroppedImage
 * returning null until that load has ended. Every path through saveAndFinish sets a result and
 * finishes.
 */
package com.fenvarix.bemedispa.imagecrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.fenvarix.bemedispa.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the image file given in the "image-path" extra, in place. "aspectX" and "aspectY" fix the
 * shape of the crop window. Save writes the cropped part back to the same file as JPEG and returns
 * RESULT_OK with the path in "image-path"; Cancel or back returns RESULT_CANCELED and leaves the
 * file alone. ("scale" only matters with an output size, which no caller gives, so it is not read.)
 */
public class CropImage extends Activity {

    public static final String IMAGE_PATH = "image-path";
    public static final String ASPECT_X = "aspectX";
    public static final String ASPECT_Y = "aspectY";

    private CropImageView cropImageView;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagecrop_crop_image);
        cropImageView = (CropImageView) findViewById(R.id.crop_image_view);

        Intent intent = getIntent();
        imagePath = intent.getStringExtra(IMAGE_PATH);
        int aspectX = intent.getIntExtra(ASPECT_X, 0);
        int aspectY = intent.getIntExtra(ASPECT_Y, 0);
        // Both extras must be positive to lock the shape; with either missing or zero the window
        // stays free. Example: 1 and 1 give a square.
        if (aspectX > 0 && aspectY > 0) {
            cropImageView.setAspectRatio(aspectX, aspectY);
        }
        cropImageView.setGuidelines(CropImageView.Guidelines.ON_TOUCH);
        // With no path nothing loads, so Save later finds no cropped image and cancels.
        if (imagePath != null) {
            cropImageView.setImageUriAsync(Uri.fromFile(new File(imagePath)));
        }

        findViewById(R.id.crop_discard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.crop_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndFinish();
            }
        });
    }

    private void saveAndFinish() {
        Bitmap cropped = cropImageView.getCroppedImage();
        if (cropped == null) {
            Toast.makeText(this, "The image could not be loaded", Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(imagePath);
            // JPEG at quality 90 is written whatever the file's original format or extension.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            Toast.makeText(this, "The cropped image could not be saved", Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The result carries the same path that came in, since the crop replaced the file in
        // place.
        Intent result = new Intent();
        result.putExtra(IMAGE_PATH, imagePath);
        setResult(RESULT_OK, result);
        finish();
    }
}
