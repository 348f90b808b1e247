/*
 * Lets the user pick one picture from the camera or the gallery, shows a scaled preview and, on
 * accept, moves the file to the path given in the "path" extra. onCreate starts the capture or
 * pick chosen by the "mode" extra. onActivityResult then sets tempImgFile and isFromGallery and
 * posts a preview through loadImage. The accept handler passes both to FileHandler.mvFile on a
 * worker thread and returns RESULT_OK or RESULT_CANCELED. tempImgFile and reqPath are saved and
 * restored across recreation, so a pending choice survives.
 */
package ir.jalderia.tncFramework.basegui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.Utils;
import ir.jalderia.tncFramework.baseclass.FileHandler;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.component.HBusyView;
import ir.jalderia.tncFramework.component.HImageView;

import java.io.File;

public class BaseImageSelectorActivity extends SimpleBaseActivity {

    /**
     * onActivityResult uses these request codes to tell a camera result from a gallery result.
     */
    public static int CAPTURE_REQUEST_CODE = 1001;
    public static int GALLERY_REQUEST_CODE = 1002;

    HImageView imageView;
    HImageView btnCamera;
    HImageView btnGallery;
    HImageView btn_accept;
    HImageView btn_cancel;
    HBusyView busyView;

    /**
     * Holds either the temp file the camera writes into or the gallery image's own file;
     * isFromGallery records which one, and reqPath is the destination.
     */
    private File tempImgFile;
    private boolean isFromGallery = true;
    private String reqPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pickers launch only on first creation; after recreation the saved state supplies
        // tempImgFile and reqPath instead. mode 1 chooses the camera, and any other value,
        // including a missing extra (0), chooses the gallery.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                int mode = intent.getIntExtra("mode", 0);
                if (mode == 1) // Camera
                    takePicture();
                else
                    getFromGallery();
                // Reading reqPath after starting the picker works because startActivityForResult
                // returns at once and the result arrives later through onActivityResult.
                reqPath = intent.getStringExtra("path");
            }
        }
    }

    @Override
    public void initParam() {
        super.initParam();

        // Inflates the layout whose ids setComponents looks up.
        setContentView(R.layout.activity_select_picture);
        GlobalClass.setBackGround(MyCurActivity.findViewById(R.id.MainImageLay), getResources().getDrawable(R.drawable.main_background));
        setAcurActivityTitle(getResources().getString(R.string.select_image));
        setAcurActivityMode(GlobalClass.ActivityShowMode.aDialogMode);

    }

    @Override
    public void setComponents() {
        super.setComponents();

        btn_accept = (HImageView) MyCurActivity.findViewById(R.id.btn_Save);
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until an image has been chosen, accept does nothing.
                if (tempImgFile != null) {
                    busyView.show(true);

                    // The file move runs off the UI thread. A failed move, whether it returns false
                    // or throws (logged), sets RESULT_CANCELED instead of RESULT_OK.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            boolean moved;
                            try {
                                moved = FileHandler.mvFile(tempImgFile, new File(reqPath), isFromGallery, true);
                            } catch (Exception e) {
                                GlobalClass.logException(e);
                                moved = false;
                            }
                            final boolean success = moved;

                            // post hands the outcome back to the UI thread, where the busy view,
                            // setResult and finish must run.
                            busyView.post(new Runnable() {
                                @Override
                                public void run() {
                                    busyView.show(false);
                                    setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
                                    finish();
                                }
                            });
                        }
                    }).start();
                }
            }
        });

        btn_cancel = (HImageView) MyCurActivity.findViewById(R.id.btn_Cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        btnCamera = (HImageView) MyCurActivity.findViewById(R.id.btnCamera);
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });

        // INVISIBLE hides the camera button but keeps its space in the layout.
        if (GlobalClass.deviceHasCamera()) {
            btnCamera.setVisibility(View.VISIBLE);
        } else
            btnCamera.setVisibility(View.INVISIBLE);

        btnGallery = (HImageView) MyCurActivity.findViewById(R.id.btnGallery);
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFromGallery();
            }
        });

        imageView = (HImageView) MyCurActivity.findViewById(R.id.hImageSelector);

        busyView = (HBusyView) MyCurActivity.findViewById(R.id.spWait);
    }

    private void takePicture() {
        try {
            // When the device has no camera or checkPermissionGranted returns false, nothing is
            // launched.
            if (GlobalClass.deviceHasCamera() && Utils.checkPermissionGranted(this, Manifest.permission.CAMERA
                    , getResources().getString(R.string.txtCameraPermissionTitle),
                    getResources().getStringArray(R.array.whyWeNeedCameraPermission), null, -1)) {
                // Created before launching so its path can go in EXTRA_OUTPUT. The camera writes
                // the full image there, which is why the capture branch of onActivityResult never
                // reads data.
                tempImgFile = FileHandler.createTempFile(null);

                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

                // Reset the VM policy so a file:// uri can be passed to the camera app
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());

                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImgFile));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                startActivityForResult(intent, CAPTURE_REQUEST_CODE);
            }
        } catch (Exception e) {
            GlobalClass.logException(e);
            // Any failure while preparing the capture is logged and a generic error message is
            // shown.
            GlobalClass.showMessage(R.string.erGlobalMsg);
        }
    }

    private void getFromGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK leave the preview untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == GALLERY_REQUEST_CODE && data != null) {
                isFromGallery = true;

                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Asks the media provider for the DATA column, the image's file path, and reads
                // the first row; finally closes the cursor even if reading throws.
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                try {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    tempImgFile = new File(cursor.getString(columnIndex));
                } finally {
                    cursor.close();
                }

                loadImage();
            } else if (requestCode == CAPTURE_REQUEST_CODE) {
                isFromGallery = false;

                loadImage();
            }
        }
    }

    private void loadImage() {
        imageView.post(new Runnable() {
            @Override
            public void run() {
                // The decode runs in a posted Runnable on the UI thread and sizes the bitmap to
                // imageView's current width and height; a null bitmap leaves the previous image in
                // place.
                Bitmap bitmap = Utils.loadImageFileBySize(tempImgFile.getAbsolutePath(), imageView.getWidth(), imageView.getHeight());
                if (bitmap != null)
                    imageView.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // Only paths are stored; onRestoreInstanceState rebuilds the File from them and reloads
        // the preview.
        if (tempImgFile != null)
            outState.putString("tempImgFile", tempImgFile.getAbsolutePath());

        if (reqPath != null)
            outState.putString("reqPath", reqPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        String tempImgFilePath = savedInstanceState.getString("tempImgFile");
        if (tempImgFilePath != null) {
            tempImgFile = new File(tempImgFilePath);

            loadImage();
        }

        // Restored here because onCreate reads the intent extras only when savedInstanceState is
        // null.
        reqPath = savedInstanceState.getString("reqPath");
    }
}
