/*
 * Shows an image that, once zooming is turned on, can be pinched, double-tapped and dragged;
 * otherwise it behaves as a plain ImageView. Two matrices hold the state. baseMatrix fits the
 * drawable into the padded view and is rebuilt whenever the drawable, the size or the zoom switch
 * changes. suppMatrix collects the user's scaling and panning on top of it. Each gesture edits
 * suppMatrix and then calls applyMatrix, which combines the two, shifts the result so the image
 * stays centred or edge to edge, and passes it to setImageMatrix.
 */
package com.telderel.artizstudio.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * 可缩放的图片控件：setZoomable(true) 后可双指缩放、双击放大/还原、放大后拖动查看，单击仍触发点击事件。
 * 默认不缩放，就是普通 ImageView（按布局里的 scaleType 显示，触摸交给父控件，如列表的条目点击）。
 */
public class SmoothImageView extends ImageView {

    /**
     * Highest zoom as a multiple of the fitted size; onScale clamps to it.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private boolean zoomable;
    /**
     * The scale type from the layout or from the last setScaleType call, restored when zooming is
     * turned off.
     */
    private ScaleType layoutScaleType;
    /** Fits the image into the view; the user's zoom and pan are applied on top of it. */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan, applied after baseMatrix. Only uniform scales and translations are posted
     * to it, so its MSCALE_X entry is the zoom factor, and 1 means fitted.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public SmoothImageView(Context context) {
        this(context, null);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutScaleType = getScaleType();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Keeps the zoom between the fitted size and MAX_SCALE.
                if (scale * factor < 1f) factor = 1f / scale;
                if (scale * factor > MAX_SCALE) factor = MAX_SCALE / scale;
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // This fires only after the double-tap window has passed, so a single tap still
                // reaches click listeners even though onTouchEvent consumes every event while
                // zoomable.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above fitted goes back to fitted. At fitted size the image doubles
                // around the tapped point, and applyMatrix then closes any gap at the edges.
                if (getScale() > 1f) {
                    suppMatrix.reset();
                } else {
                    suppMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At fitted size there is nothing to pan, so drags are not consumed.
                if (getScale() <= 1f) {
                    return false;
                }
                // distanceX and distanceY are the previous position minus the current one, so they
                // are negated to move the image with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        suppMatrix.reset();
        if (zoomable) {
            // MATRIX makes ImageView draw with setImageMatrix. The superclass setter is called
            // directly so that the override does not record MATRIX as the layout scale type.
            super.setScaleType(ScaleType.MATRIX);
            updateBaseMatrix();
        } else {
            super.setScaleType(layoutScaleType);
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Kept for when zooming is turned off; while zoomable the matrix decides.
        layoutScaleType = scaleType;
        // baseMatrix is null only while the superclass constructor runs, before this class's field
        // initialisers, so such calls go straight to the superclass.
        if (!zoomable || baseMatrix == null) {
            super.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable can have a different intrinsic size, so the fit is recomputed and the
        // zoom is reset.
        updateBaseMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBaseMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomable) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed in, drags move the image instead of paging the parent.
        ViewParent parent = getParent();
        if (parent != null) {
            // With one finger at fitted size this passes false, so the parent may take the drag
            // again, for example to page.
            parent.requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        return true;
    }

    private float getScale() {
        suppMatrix.getValues(values);
        // This reads only suppMatrix, so 1 means the fitted size whatever baseMatrix scales by.
        return values[Matrix.MSCALE_X];
    }

    private void updateBaseMatrix() {
        // Also called from ImageView's constructor, before the fields exist.
        if (baseMatrix == null || !zoomable) {
            return;
        }
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d == null || vw <= 0 || vh <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // CENTER scales uniformly and centres: a 1000x500 image in a 500x500 area becomes 500x250
        // with a 125-pixel top offset.
        baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        suppMatrix.reset();
        applyMatrix();
    }

    /**
     * Keeps the image centred where it is smaller than the view and without gaps at the edges
     * where it is larger, then shows it.
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        // Maps the drawable's bounds through the combined matrix to find where the image lands
        // inside the padding.
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = 0, dy = 0;
        if (rect.width() <= vw) {
            // Example: in a 500-wide area, an image 400 wide at left 20 gets dx = (500 - 400) / 2
            // - 20 = 30, so it sits at 50 with 50 on each side. One 1000 wide at left 50 gets dx =
            // -50, which closes the left gap.
            dx = (vw - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < vw) {
            dx = vw - rect.right;
        }
        if (rect.height() <= vh) {
            dy = (vh - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < vh) {
            dy = vh - rect.bottom;
        }
        // The correction also goes into suppMatrix, so the next gesture starts from the corrected
        // position.
        suppMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }
}
