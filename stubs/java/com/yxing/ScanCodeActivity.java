/*
 * Stand-in for YXing's ScanCodeActivity: an AppCompatActivity that shows the subclass's layout,
 * draws the scan frame and shadow from the ScanCodeConfig it was started with, and switches the
 * torch. The layout must hold a parent `rlparent` and the camera view `pvCamera`. There is no
 * camera here, so nothing is scanned.
 */
package com.yxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.yxing.bean.ScanRect;

public abstract class ScanCodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initData();
    }

    public abstract int getLayoutId();

    /**
     * Puts the frame and shadow over the camera view when the activity was started through
     * ScanCodeConfig with a scan rect. The ids are the app's, so they are looked up by name.
     */
    public void initData() {
        ScanCodeConfig config = (ScanCodeConfig) getIntent().getSerializableExtra(ScanCodeConfig.EXTRA_CONFIG);
        if (config == null || config.scanRect == null) {
            return;
        }
        ViewGroup parent = findViewById(getResources().getIdentifier("rlparent", "id", getPackageName()));
        View camera = findViewById(getResources().getIdentifier("pvCamera", "id", getPackageName()));
        parent.addView(new FrameView(this, config), parent.indexOfChild(camera) + 1,
                new ViewGroup.LayoutParams(-1, -1));
    }

    /** Turns the torch of the first camera that has a flash on or off; no camera, nothing happens. */
    public void setFlashStatus(boolean isOpen) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraManager.setTorchMode(id, isOpen);
                    return;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /** Shadow outside the scan rect and a line at each of its corners. */
    private static class FrameView extends View {
        private final ScanCodeConfig config;
        private final Paint shadowPaint = new Paint();
        private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path framePath = new Path();

        FrameView(Context context, ScanCodeConfig config) {
            super(context);
            this.config = config;
            float density = context.getResources().getDisplayMetrics().density;
            if (config.showShadow) {
                shadowPaint.setColor(ContextCompat.getColor(context, config.shadowColor));
            }
            if (config.showFrame) {
                framePaint.setColor(ContextCompat.getColor(context, config.frameColor));
                framePaint.setStyle(Paint.Style.STROKE);
                framePaint.setStrokeWidth(config.frameWidth * density);
                framePaint.setPathEffect(new CornerPathEffect(config.frameRadius * density));
                ScanRect r = config.scanRect;
                float len = config.frameLength * density;
                corner(r.getLeft(), r.getTop() + len, r.getLeft(), r.getTop(), r.getLeft() + len, r.getTop());
                corner(r.getRight() - len, r.getTop(), r.getRight(), r.getTop(), r.getRight(), r.getTop() + len);
                corner(r.getRight(), r.getBottom() - len, r.getRight(), r.getBottom(), r.getRight() - len, r.getBottom());
                corner(r.getLeft() + len, r.getBottom(), r.getLeft(), r.getBottom(), r.getLeft(), r.getBottom() - len);
            }
        }

        private void corner(float x1, float y1, float x2, float y2, float x3, float y3) {
            framePath.moveTo(x1, y1);
            framePath.lineTo(x2, y2);
            framePath.lineTo(x3, y3);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            ScanRect r = config.scanRect;
            if (config.showShadow) {
                int w = getWidth();
                canvas.drawRect(0, 0, w, r.getTop(), shadowPaint);
                canvas.drawRect(0, r.getTop(), r.getLeft(), r.getBottom(), shadowPaint);
                canvas.drawRect(r.getRight(), r.getTop(), w, r.getBottom(), shadowPaint);
                canvas.drawRect(0, r.getBottom(), w, getHeight(), shadowPaint);
            }
            if (config.showFrame) {
                canvas.drawPath(framePath, framePaint);
            }
        }
    }
}
