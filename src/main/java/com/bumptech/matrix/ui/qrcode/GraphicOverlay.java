/*
 * Draws a list of graphics over a camera preview, mapping image coordinates to view coordinates.
 * setCameraInfo records the image size and facing and marks the mapping dirty; onDraw, holding the
 * same lock that guards the list and camera info, recomputes scale, offsets and matrix when dirty,
 * then draws each graphic in insertion order. addGraphic and clearGraphics lock the list, and
 * clearGraphics and setCameraInfo request a redraw through postInvalidate, which may be called off
 * the UI thread.
 */
package com.bumptech.matrix.ui.qrcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import com.dalnotro.cloner.Graphic;
import com.dalnotro.cloner.LayoutChangeListener;
import com.dalnotro.cloner.StringResolver;

import java.util.ArrayList;
import java.util.Iterator;

public class GraphicOverlay extends View {

    /**
     * Guards graphics and the preview size, facing and dirty flag; updateTransformationIfNeeded
     * relies on onDraw already holding it.
     */
    public final Object lock;

    public final ArrayList graphics;

    public final Matrix transformationMatrix;

    public int previewWidth;

    public int previewHeight;

    public boolean isFacingFront;

    public float scaleFactor;

    public float xOffset;

    public float yOffset;

    /**
     * Starts true so the first draw with a valid image size builds the matrix.
     */
    public boolean transformationDirty;

    public GraphicOverlay(final Context context, final AttributeSet set) {
        super(context, set);
        this.lock = new Object();
        this.graphics = new ArrayList();
        this.transformationMatrix = new Matrix();
        this.scaleFactor = 1.0f;
        this.transformationDirty = true;
        GraphicOverlay.this.addOnLayoutChangeListener(new LayoutChangeListener(2, GraphicOverlay.this));
    }

    public final void addGraphic(final Graphic graphic) {
        synchronized (this.lock) {
            this.graphics.add(graphic);
        }
    }

    public final void clearGraphics() {
        synchronized (this.lock) {
            this.graphics.clear();
        }
        this.postInvalidate();
    }

    public int getImageHeight() {
        return this.previewHeight;
    }

    public int getImageWidth() {
        return this.previewWidth;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        synchronized (this.lock) {
            this.updateTransformationIfNeeded();
            final Iterator<Graphic> iterator = this.graphics.iterator();
            while (iterator.hasNext()) {
                iterator.next().draw(canvas);
            }
        }
    }

    public final void setCameraInfo(final int previewWidth, final int previewHeight, final boolean isFacingFront) {
        final String widthError = StringResolver.resolve("", "");
        // Sizes must be positive; a zero or negative value throws before any state changes.
        if (previewWidth <= 0) {
            throw new IllegalStateException(widthError);
        }
        final String heightError = StringResolver.resolve("", "");
        if (previewHeight <= 0) {
            throw new IllegalStateException(heightError);
        }
        synchronized (this.lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.isFacingFront = isFacingFront;
            this.transformationDirty = true;
        }
        this.postInvalidate();
    }

    // Recomputes the image-to-view matrix after the size or camera info changed.
    public final void updateTransformationIfNeeded() {
        if (this.transformationDirty) {
            // With no valid image size yet the dirty flag stays set, so a later draw retries.
            if (this.previewWidth > 0) {
                if (this.previewHeight > 0) {
                    final float n = GraphicOverlay.this.getWidth() / (float)GraphicOverlay.this.getHeight();
                    final float n2 = this.previewWidth / (float)this.previewHeight;
                    this.yOffset = (this.xOffset = 0.0f);
                    // The image is scaled to cover the view and the overflow is cropped evenly: a
                    // 640x480 image in a 1000x1000 view takes the else branch, scaleFactor = 1000
                    // / 480 ≈ 2.083 and xOffset = (1000 x 1.333 - 1000) / 2 ≈ 166.7, so image x 0
                    // maps to about -166.7 and x 640 to about 1166.7.
                    if (n > n2) {
                        this.scaleFactor = GraphicOverlay.this.getWidth() / (float)this.previewWidth;
                        this.yOffset = (GraphicOverlay.this.getWidth() / n2 - GraphicOverlay.this.getHeight()) / 2.0f;
                    }
                    else {
                        this.scaleFactor = GraphicOverlay.this.getHeight() / (float)this.previewHeight;
                        this.xOffset = (GraphicOverlay.this.getHeight() * n2 - GraphicOverlay.this.getWidth()) / 2.0f;
                    }
                    final Matrix transformationMatrix = this.transformationMatrix;
                    transformationMatrix.reset();
                    final float scaleFactor = this.scaleFactor;
                    transformationMatrix.setScale(scaleFactor, scaleFactor);
                    // Scale is applied first, then the offset, so the offsets are in view pixels.
                    transformationMatrix.postTranslate(-this.xOffset, -this.yOffset);
                    // Front-camera images are mirrored horizontally about the view centre, after
                    // scaling and cropping.
                    if (this.isFacingFront) {
                        transformationMatrix.postScale(-1.0f, 1.0f, GraphicOverlay.this.getWidth() / 2.0f, GraphicOverlay.this.getHeight() / 2.0f);
                    }
                    this.transformationDirty = false;
                    return;
                }
            }
        }
    }
}
