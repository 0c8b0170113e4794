/*
 * Hosts a SurfaceView for a camera preview and starts the camera once a start was requested and
 * the surface is ready. startIfReady opens the camera under the CameraSource's own lock, attaches
 * it either to the visible surface or to an offscreen texture according to a user preference, and
 * starts the frame-processing thread. It then passes the preview size, oriented to the screen, to
 * the GraphicOverlay and requests a layout, in which onLayout sizes the surface to cover the view
 * at the preview's aspect ratio.
 */
package com.bumptech.matrix.ui.qrcode;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.dalnotro.cloner.CameraSource;
import com.dalnotro.cloner.PreviewSurfaceCallback;
import com.dalnotro.cloner.R;
import com.dalnotro.cloner.Size;
import com.dalnotro.cloner.StringResolver;

import java.io.IOException;

public class CameraSourcePreview extends ViewGroup {

    public static final String TAG = StringResolver.resolve("", "");

    public final Context context;

    public final SurfaceView surfaceView;

    /**
     * startIfReady acts only while this is true and clears it after a start, so each request
     * starts the camera at most once.
     */
    public boolean startRequested;

    public boolean surfaceAvailable;

    public CameraSource cameraSource;

    public GraphicOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.startRequested = false;
        this.surfaceAvailable = false;
        this.surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new PreviewSurfaceCallback(this));
        this.addView(surfaceView);
    }

    // Starts the camera preview once it was requested and the surface exists.
    public final void startIfReady() throws IOException {
        // If either flag is false nothing happens and startRequested stays set for a later call.
        if (startRequested && surfaceAvailable) {
            final Context context = this.context;
            // When the live-viewport preference is off or unset, the camera previews into an
            // offscreen SurfaceTexture instead of the visible surface.
            final boolean boolean1 = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.pref_key_camera_live_viewport), false);
            final boolean selectionAggregationFactory = true;
            if (boolean1) {
                final CameraSource cameraSource = this.cameraSource;
                final SurfaceHolder holder = this.surfaceView.getHolder();
                synchronized (cameraSource) {
                    // The null check under the lock leaves an already open camera as is, so a
                    // repeated call does not start a second preview thread.
                    if (cameraSource.camera == null) {
                        cameraSource.camera = cameraSource.createCamera();
                        cameraSource.camera.setPreviewDisplay(holder);
                        cameraSource.camera.startPreview();
                        cameraSource.thread = new Thread(cameraSource.frameProcessor);
                        cameraSource.frameProcessor.setActive(true);
                        cameraSource.thread.start();
                    }
                }
            }
            else {
                final CameraSource cameraSource2 = this.cameraSource;
                synchronized (cameraSource2) {
                    if (cameraSource2.camera == null) {
                        cameraSource2.camera = cameraSource2.createCamera();
                        if (cameraSource2.surfaceTexture == null) {
                            cameraSource2.surfaceTexture = new SurfaceTexture(100);
                        }
                        cameraSource2.camera.setPreviewTexture(cameraSource2.surfaceTexture);
                        cameraSource2.camera.startPreview();
                        cameraSource2.thread = new Thread(cameraSource2.frameProcessor);
                        cameraSource2.frameProcessor.setActive(true);
                        cameraSource2.thread.start();
                    }
                }
            }
            // Requests a new layout so onLayout can fit the surface to the preview size just
            // opened.
            this.requestLayout();
            if (this.overlay != null) {
                final Size previewSize = this.cameraSource.previewSize;
                // Short and long sides are split so the overlay width follows the screen
                // orientation: a 1280x720 preview gives setCameraInfo(720, 1280) in portrait and
                // (1280, 720) in landscape.
                final int min = Math.min(previewSize.width, previewSize.height);
                final int max = Math.max(previewSize.width, previewSize.height);
                // The constant true leaves the mirroring flag to facing alone: it is set only when
                // facing equals 1.
                final boolean b = this.cameraSource.facing == 1 && selectionAggregationFactory;
                if (this.isPortraitMode()) {
                    this.overlay.setCameraInfo(min, max, b);
                }
                else {
                    this.overlay.setCameraInfo(max, min, b);
                }
                this.overlay.clearGraphics();
            }
            this.startRequested = false;
        }
    }

    public final boolean isPortraitMode() {
        final int orientation = this.context.getResources().getConfiguration().orientation;
        // Android reports 2 for landscape and 1 for portrait; any other value is logged and
        // treated as landscape.
        if (orientation == 2) {
            return false;
        }
        if (orientation == 1) {
            return true;
        }
        Log.d(CameraSourcePreview.TAG, StringResolver.resolve("", ""));
        return false;
    }

    // Scales the surface to fill the view while keeping the preview's aspect ratio.
    @Override
    public final void onLayout(boolean changed, final int n, final int n2, final int n3, final int n4) {
        final CameraSource cameraSource = this.cameraSource;
        // 320x240 is used when there is no camera source or it has no preview size yet.
        int width = 320;
        int height = 240;
        if (cameraSource != null) {
            final Size previewSize = cameraSource.previewSize;
            if (previewSize != null) {
                width = previewSize.width;
                height = previewSize.height;
            }
        }
        int n5 = width;
        int n6 = height;
        if (this.isPortraitMode()) {
            n6 = width;
            n5 = height;
        }
        final float n7 = n5 / (float)n6;
        final int n8 = n3 - n;
        final int n9 = n4 - n2;
        final float n10 = n8 / (float)n9;
        // When the preview is relatively wider than the view, the surface keeps the view height
        // and overflows left and right equally: a 640x480 landscape preview in a 1000x1000 view
        // gives n7 = 1.333, n11 = (int)(333.3) / 2 = 166, and layout(-166, 0, 1166, 1000).
        if (n7 > n10) {
            final int n11 = (int)(n7 * n9 - n8) / 2;
            this.surfaceView.layout(-n11, 0, n11 + n8, n9);
        }
        else {
            // Otherwise the surface keeps the view width and overflows top and bottom by n12 each;
            // equal ratios give n12 = 0 and an exact fit.
            final int n12 = (int)(n8 / n7 - n9) / 2;
            this.surfaceView.layout(0, -n12, n8, n12 + n9);
        }
    }
}
