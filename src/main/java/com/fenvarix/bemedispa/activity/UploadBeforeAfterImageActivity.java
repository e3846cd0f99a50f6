/*
 * Lets the user pick a before photo and an after photo, each from the camera or the gallery, shows
 * them in two image views, and uploads both in one multipart request with the salon id, client id
 * and TYPE. Tapping a slot sets isBeforeClicked or isAfterClicked and checks storage and camera
 * permissions, asking through DynamicPermissionsActivity when needed. It then offers a chooser
 * that starts the camera or gallery for a result, and onActivityResult uses the flags to decide
 * which view receives the image. Save reads the bitmaps back out of the two views, writes them as
 * PNG files in the cache directory and posts them; a successful reply closes the activity.
 */
package com.fenvarix.bemedispa.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.databinding.ActivityUploadBeforeAfterImageBinding;
import com.fenvarix.bemedispa.models.GetUploadBeforeAfterImagesResponseModel;
import com.fenvarix.bemedispa.retrofit.ApiRequest;
import com.fenvarix.bemedispa.retrofit.RetrofitRequest;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.wacclientlib.helpers.DynamicPermissionsActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashSet;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadBeforeAfterImageActivity extends DynamicPermissionsActivity {
    private ActivityUploadBeforeAfterImageBinding uploadBeforeAfterImageBinding;
    /**
     * Exactly one of these flags is true after a slot is tapped. Both are false until the first
     * tap, and then a returned image is not shown anywhere.
     */
    private boolean isAfterClicked;
    private boolean isBeforeClicked;
    /**
     * Request code for the camera intent; the gallery uses the literal 2. onActivityResult tells
     * the two apart only by these values, so they must stay different.
     */
    private int PICK_FROM_CAMERA = 1;
    /**
     * Sent unchanged as the third plain-text part of the upload.
     */
    private String TYPE = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uploadBeforeAfterImageBinding = DataBindingUtil.setContentView(this, R.layout.activity_upload_before_after_image);
        uploadBeforeAfterImageBinding.header.setActivityAndTitle(this, "My Before/Afters");
        uploadBeforeAfterImageBinding.header.info.setVisibility(View.GONE);
        // Each layout tap only marks the slot and opens the chooser; nothing is uploaded until the
        // save button is pressed.
        uploadBeforeAfterImageBinding.beforeLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beforeClicked();
            }
        });
        uploadBeforeAfterImageBinding.afterLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                afterClicked();
            }
        });
        uploadBeforeAfterImageBinding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendData();
            }
        });
    }

    private void afterClicked() {
        // The flags are set before the permission check so the slot is remembered even when the
        // permission prompt runs first and the chooser opens from its callback.
        isAfterClicked = true;
        isBeforeClicked = false;
        // All three permissions must already be granted to go straight to the chooser; if any one
        // is missing, the full set is requested.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            showImageChosePopup();
        } else {
            askPermissionPopup();
        }
    }

    private void beforeClicked() {
        // Mirrors afterClicked with the flags reversed.
        isBeforeClicked = true;
        isAfterClicked = false;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            showImageChosePopup();
        } else {
            askPermissionPopup();
        }
    }

    private void askPermissionPopup() {
        // The listener supplies the permissions to request, and the chooser opens only from
        // onRequestedPermissionsGranted.
        requestDynamicPermissions(new DynamicPermissionsListener() {
            @Override
            public void addRequiredPermissions(LinkedHashSet<String> requiredPermissions) {
                requiredPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                requiredPermissions.add(Manifest.permission.CAMERA);
            }

            @Override
            public void onRequestedPermissionsGranted() {
                showImageChosePopup();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void showImageChosePopup() {
        final CharSequence[] options = {
                "Take Photo",
                "Choose from Gallery",
                "Cancel"
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        // The tapped option is matched by comparing its text, so renaming an entry in options also
        // means changing the matching string here.
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (options[which].equals("Take Photo")) {
                    Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(takePicture, PICK_FROM_CAMERA);
                } else if (options[which].equals("Choose from Gallery")) {
// LAUNCH GALLERY TO SELECT AN IMAGE
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // 2 is the gallery request code that onActivityResult checks.
                    startActivityForResult(pickPhoto, 2);

                } else if (options[which].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored, and the view keeps whatever image it had.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_FROM_CAMERA) {
                try {
                    // Without an output file, the camera app returns a small thumbnail Bitmap in
                    // the "data" extra; a null intent or missing extra throws and is only logged.
                    Bundle extra = data.getExtras();
                    Bitmap bitmap = (Bitmap) extra.get("data");
                    // The bitmap is scaled so its longer side is 200 px before display, and this
                    // displayed bitmap is what sendData later uploads.
                    Bitmap resizeBitmap = getResizedBitmap(bitmap, 200);
                    if (isAfterClicked) {
                        uploadBeforeAfterImageBinding.uploadAfterImageIv.setImageBitmap(resizeBitmap);
                        uploadBeforeAfterImageBinding.uploadAfterImageTv.setVisibility(View.GONE);
                    } else if (isBeforeClicked) {
                        uploadBeforeAfterImageBinding.uploadBeforeImageIv.setImageBitmap(resizeBitmap);
                        uploadBeforeAfterImageBinding.uploadBeforeImageTv.setVisibility(View.GONE);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } else if (requestCode == 2) {
                // The DATA column is queried for a file path only so it can be logged; the view
                // itself is loaded from the content URI.
                Uri selectedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
                String picturePath = null;
                if (c != null) {
                    try {
                        int columnIndex = c.getColumnIndex(filePath[0]);
                        // Guards against providers that lack the column (index -1) or return no
                        // rows, which leaves picturePath null; the cursor is closed either way.
                        if (columnIndex >= 0 && c.moveToFirst()) {
                            picturePath = c.getString(columnIndex);
                        }
                    } finally {
                        c.close();
                    }
                }
                try {
                    Log.w("path of image from gallery......******************.........", picturePath + "");
                    if (isAfterClicked) {
                        uploadBeforeAfterImageBinding.uploadAfterImageIv.setImageURI(selectedImage);
                        uploadBeforeAfterImageBinding.uploadAfterImageTv.setVisibility(View.GONE);
                    } else if (isBeforeClicked) {
                        uploadBeforeAfterImageBinding.uploadBeforeImageIv.setImageURI(selectedImage);
                        uploadBeforeAfterImageBinding.uploadBeforeImageTv.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Encodes the bitmap as PNG and returns the raw bytes that sendData writes to the upload
     * files.
     */
    public byte[] bitMapByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 60, stream);
        byte[] images = stream.toByteArray();
        Base64.encodeToString(images, Base64.DEFAULT);
        return images;
    }

    /**
     * Scales so the longer side becomes maxSize while keeping the aspect ratio, enlarging smaller
     * images too. A 400 x 300 image has ratio 1.333 and becomes 200 x 150; 300 x 400 has ratio
     * 0.75 and becomes 150 x 200; a square falls to the else branch and becomes 200 x 200.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Resolves a content URI to a file path through the DATA column. getColumnIndexOrThrow throws
     * IllegalArgumentException when the provider has no such column, and the cursor is still
     * closed in finally.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Uploads both images together. Until both views hold a bitmap the cast fails and the error
     * alert shows.
     */
    private void sendData() {
        // Creating a progress bar to show while waiting for the response
        final ProgressDialog pd = new ProgressDialog(UploadBeforeAfterImageActivity.this);
        pd.setMessage("Uploading Image...");
        // Not cancelable, so the dialog stays until a callback or the outer catch dismisses it.
        pd.setCancelable(false);
        pd.show();

        // Getting the Drawable from the image view
        Drawable afterDrawable = uploadBeforeAfterImageBinding.uploadAfterImageIv.getDrawable();
        Drawable beforeDrawable = uploadBeforeAfterImageBinding.uploadBeforeImageIv.getDrawable();

        try {
            // Converting the drawable to bitmap
            Bitmap afterBitmap = ((BitmapDrawable) afterDrawable).getBitmap();
            Bitmap beforeBitmap = ((BitmapDrawable) beforeDrawable).getBitmap();

            // Creating a file in the cache directory with the specified name
            File afterImageFile = new File(getCacheDir(), "afterImageFile");
            afterImageFile.createNewFile();

            File beforeImageFile = new File(getCacheDir(), "beforeImageFile");
            beforeImageFile.createNewFile();

            // Output stream to write the bitmap data into the file
            FileOutputStream fosAfter = null, fosBefore = null;
            try {
                fosAfter = new FileOutputStream(afterImageFile);
                fosBefore = new FileOutputStream(beforeImageFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Both files are written and closed here, before the request reads them when it is
            // sent.
            try {
                fosAfter.write(bitMapByteArray(afterBitmap));
                fosBefore.write(bitMapByteArray(beforeBitmap));
                fosAfter.flush();
                fosBefore.flush();
                fosAfter.close();
                fosBefore.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Creating the RequestBody and Multipart.Part required for the network request
            RequestBody requestFileBefore = RequestBody.create(MediaType.parse("multipart/form-data"), beforeImageFile);
            RequestBody requestFileAfter = RequestBody.create(MediaType.parse("multipart/form-data"), afterImageFile);
            MultipartBody.Part beforeImage = MultipartBody.Part.createFormData("before_image", beforeImageFile.getName(), requestFileBefore);
            MultipartBody.Part afterImage = MultipartBody.Part.createFormData("after_image", afterImageFile.getName(), requestFileAfter);
            Log.e("requestFileBefore", requestFileBefore.toString());

            // The salon id from Globals and the client id from saved preferences are sent as
            // plain-text parts alongside TYPE.
            String sid = Globals.getSalonId();
            String cid = Globals.loadPreferences(this, "client_id");
            // Executing the network request and handling the response
            Call<GetUploadBeforeAfterImagesResponseModel> call = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class).saveBeforeAfterImages(beforeImage, afterImage, RequestBody.create(MediaType.parse("text/plain"), sid), RequestBody.create(MediaType.parse("text/plain"), cid), RequestBody.create(MediaType.parse("text/plain"), TYPE));
            try {
                call.enqueue(new Callback<GetUploadBeforeAfterImagesResponseModel>() {
                    @Override
                    public void onResponse(Call<GetUploadBeforeAfterImagesResponseModel> call, Response<GetUploadBeforeAfterImagesResponseModel> response) {
                        // The progress dialog is dismissed first on both the success and failure
                        // paths.
                        pd.dismiss();
                        try {
                            if (response != null && response.body() != null) {
                                if (response.body().getStatus()) {
                                    // On success the activity finishes and the server's message is
                                    // shown as a toast.
                                    finish();
                                    Toast.makeText(UploadBeforeAfterImageActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Utils.showIosAlert(UploadBeforeAfterImageActivity.this, "My Before/Afters", response.body().getMsg());
                                }
                            } else {
                                Utils.showIosAlert(UploadBeforeAfterImageActivity.this, "My Before/Afters", "Something went wrong. Please try again later");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Utils.showIosAlert(UploadBeforeAfterImageActivity.this, "My Before/Afters", "Something went wrong. Please try again later");
                        }
                    }

                    @Override
                    public void onFailure(Call<GetUploadBeforeAfterImagesResponseModel> call, Throwable t) {
                        pd.dismiss();
                        Utils.showIosAlert(UploadBeforeAfterImageActivity.this, "My Before/Afters", "Something went wrong. Please try again later");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            pd.dismiss();
            Utils.showIosAlert(UploadBeforeAfterImageActivity.this, "My Before/Afters", "Something went wrong. Please try again later");
        }
    }
}
