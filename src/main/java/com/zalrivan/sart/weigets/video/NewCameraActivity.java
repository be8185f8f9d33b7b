/*
 * Runs a capture page whose mode comes from the "camera_type" extra and defaults to photo. In
 * photo mode the capture view takes a picture. In video mode it toggles a recording on and off.
 * After either, the confirm bar replaces the capture bar. Retake discards the result and brings
 * the capture bar back. Use writes a photo to a JPEG in the cache folder, or takes the recorded
 * file, then passes the absolute path to the callback from getCallBack and closes the page. Any
 * IOException is reported through onError, which also closes the page.
 */
package com.zalrivan.sart.weigets.video;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrivan.sart.R;
import com.zalrivan.sart.weigets.video.listener.IUIKitCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照/录像页: "camera_type" 257 (0x101) takes a photo, 258 (0x102) records a video. The file taken
 * is handed to mCallBack.onSuccess(path) when the user keeps it, and the page closes.
 */
public class NewCameraActivity extends AppCompatActivity {

    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;

    /**
     * A static field shared by every instance. Callers set it before starting the page, and
     * nothing here clears it afterwards. NewCameraActivity2 declares its own field and overrides
     * getCallBack, so the two pages report to separate callbacks.
     */
    public static IUIKitCallBack mCallBack;

    private int cameraType;
    private boolean recording;
    private Bitmap picture;
    private File video;

    private ImageView ivPhoto;
    private TextView tvTip;
    private View vCapture;
    private View llCapture;
    private View llConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_camera);
        ivPhoto = findViewById(R.id.iv_camera_photo);
        tvTip = findViewById(R.id.tv_camera_tip);
        vCapture = findViewById(R.id.v_camera_capture);
        llCapture = findViewById(R.id.ll_camera_capture);
        llConfirm = findViewById(R.id.ll_camera_confirm);
        // Any value other than BUTTON_STATE_ONLY_RECORDER, including a missing extra, gives photo
        // mode.
        cameraType = getIntent().getIntExtra("camera_type", BUTTON_STATE_ONLY_CAPTURE);
        tvTip.setText(cameraType == BUTTON_STATE_ONLY_RECORDER ? "轻触开始录像" : "轻触拍照");

        findViewById(R.id.tv_camera_close).setOnClickListener(v -> finish());
        vCapture.setOnClickListener(v -> {
            if (cameraType != BUTTON_STATE_ONLY_RECORDER) {
                // In photo mode the frame appears at once in ivPhoto, and the confirm bar replaces
                // the capture bar.
                picture = takePicture();
                ivPhoto.setImageBitmap(picture);
                ivPhoto.setVisibility(View.VISIBLE);
                showConfirm(true);
            } else if (!recording) {
                // The name uses the current time in milliseconds, so recordings get distinct names
                // unless two start in the same millisecond. Nothing is written to disk until the
                // recording stops.
                video = new File(getCacheDir(), "VID_" + System.currentTimeMillis() + ".mp4");
                recording = true;
                vCapture.setSelected(true);
                tvTip.setText("轻触结束录像");
            } else {
                recording = false;
                vCapture.setSelected(false);
                try {
                    // The confirm bar appears only if writing succeeds. A failure ends the page
                    // through error.
                    recordTo(video);
                    showConfirm(true);
                } catch (IOException e) {
                    error(e);
                }
            }
        });
        findViewById(R.id.tv_camera_retake).setOnClickListener(v -> {
            // Retake deletes a recorded file so abandoned clips are not left in the cache folder.
            // A photo is only dropped from memory, since nothing has been written for it yet.
            if (video != null) {
                video.delete();
                video = null;
            }
            picture = null;
            ivPhoto.setVisibility(View.GONE);
            tvTip.setText(cameraType == BUTTON_STATE_ONLY_RECORDER ? "轻触开始录像" : "轻触拍照");
            showConfirm(false);
        });
        findViewById(R.id.tv_camera_use).setOnClickListener(v -> {
            try {
                String path;
                // picture is set only in photo mode, so a null picture means video mode, and video
                // holds the recorded file.
                if (picture != null) {
                    File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
                    // try-with-resources closes the stream before the path is handed on, so the
                    // JPEG is complete when the callback gets it. The quality is 90 out of 100.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                    path = file.getAbsolutePath();
                } else {
                    path = video.getAbsolutePath();
                }
                // Goes through getCallBack rather than the field, so NewCameraActivity2 reports to
                // its own callback.
                if (getCallBack() != null) {
                    getCallBack().onSuccess(path);
                }
                finish();
            } catch (IOException e) {
                error(e);
            }
        });
    }

    /** The callback this page reports to. */
    protected IUIKitCallBack getCallBack() {
        return mCallBack;
    }

    private void showConfirm(boolean show) {
        llConfirm.setVisibility(show ? View.VISIBLE : View.GONE);
        llCapture.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void error(IOException e) {
        if (getCallBack() != null) {
            // Reports module "camera" with code -1. String.valueOf turns a null message into the
            // text "null".
            getCallBack().onError("camera", -1, String.valueOf(e.getMessage()));
        }
        finish();
    }

    /** Stand-in for the camera device (there is none here): the picture it takes is a grey frame. */
    private static Bitmap takePicture() {
        // At 4 bytes per ARGB_8888 pixel, this 480×640 bitmap takes 480*640*4 = 1,228,800 bytes.
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        return bitmap;
    }

    /** Stand-in for the camera's recorder: the clip it records is a small placeholder file. */
    private static void recordTo(File file) throws IOException {
        // Writes the fixed bytes below and closes the file. FileOutputStream replaces any existing
        // file with that name.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0,
                    'm', 'p', '4', '2', 'i', 's', 'o', 'm'});
        }
    }
}
