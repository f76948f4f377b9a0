/*
 * Keeps all placement in one Matrix from content to view coordinates. place sets it once both
 * sizes are known, touches post translations, scales and rotations onto it, and onDraw
 * concatenates it before drawing the content and, in edit, maps the corners for the frame and
 * handles. Subclasses change only what is drawn, through contentWidth, contentHeight, drawContent
 * and onTap. The down event picks a mode that later events follow until up or cancel.
 */
package com.calterix.smarttvphotoframes.Sticker_Class;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A view that fills its parent and draws one bitmap the user drags, scales and rotates; in edit it
 * draws a frame with delete (X), flip (F), resize/rotate (R) and bring-to-top (T) handles.
 */
public class StickerView_Resize extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView_Resize stickerView);

        void onTop(StickerView_Resize stickerView);
    }

    /**
     * mode is the gesture in progress. ZOOM is entered only from DRAG when a second finger lands,
     * and ROTATE only from the R handle.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2, ROTATE = 3;
    // Corner order of the content: top-left, top-right, bottom-right, bottom-left.
    private static final String[] HANDLES = {"X", "F", "R", "T"};
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private final int touchSlop;
    private float[] corners = new float[8];
    private Bitmap mBitmap;
    private OperationListener operationListener;
    /**
     * Once placed is set, place stops recentring. flipped mirrors the content without changing the
     * matrix. moved marks a drag that went past the touch slop, so it is not a tap.
     */
    private boolean isInEdit, placed, flipped, moved;
    private int mode = NONE;
    /**
     * lastX/lastY hold the previous event's position for drag steps and downX/downY hold the drag
     * start. lastDist and lastAngle hold the previous zoom or rotate vector, with lastDist 0
     * meaning there is none yet.
     */
    private float lastX, lastY, downX, downY, lastDist, lastAngle;

    public StickerView_Resize(Context context) {
        super(context);
        handleRadius = 14 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        handlePaint.setTextAlign(Paint.Align.CENTER);
        handlePaint.setTextSize(handleRadius);
        handlePaint.setStrokeWidth(2);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        // Clearing placed lets a new bitmap be centred afresh; if the view has no size yet, place
        // waits for onSizeChanged.
        placed = false;
        place();
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public boolean getInEdit() {
        return isInEdit;
    }

    /** Alpha 0..255 the bitmap is drawn with. */
    public void SetOpavityBitmap(int alpha) {
        paint.setAlpha(alpha);
        invalidate();
    }

    // Content hooks: BubbleTextView draws text over its bubble instead of the bitmap.
    int contentWidth() {
        return mBitmap == null ? 0 : mBitmap.getWidth();
    }

    int contentHeight() {
        return mBitmap == null ? 0 : mBitmap.getHeight();
    }

    void drawContent(Canvas canvas, Paint paint) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, paint);
        }
    }

    /** A touch that neither moved nor used a handle. */
    void onTap() {
    }

    /** Centres the content once the view has a size, shrunk to at most 60% of the view. */
    private void place() {
        int w = contentWidth(), h = contentHeight();
        // A zero content size would divide by zero below, and a zero view width means layout has
        // not happened yet.
        if (placed || w == 0 || h == 0 || getWidth() == 0) {
            return;
        }
        // The content is never scaled up. For example, a 2000×1000 bitmap in a 1000×800 view gives
        // min(600/2000, 480/1000) = 0.3, so it is drawn at 600×300 and translated by (200, 250).
        float s = Math.min(1f, Math.min(getWidth() * 0.6f / w, getHeight() * 0.6f / h));
        matrix.setScale(s, s);
        matrix.postTranslate((getWidth() - w * s) / 2, (getHeight() - h * s) / 2);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            // The mirror is about the content centre in content space, so the unflipped corners
            // that the frame and hit tests use still match the drawn content.
            canvas.scale(-1, 1, contentWidth() / 2f, contentHeight() / 2f);
        }
        drawContent(canvas, paint);
        canvas.restore();
        if (!isInEdit) {
            return;
        }
        // The frame and handles are drawn after restore, in view coordinates, so they keep their
        // size at any scale.
        mapCorners();
        for (int i = 0; i < 8; i += 2) {
            handlePaint.setColor(Color.WHITE);
            canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], handlePaint);
        }
        for (int i = 0; i < 8; i += 2) {
            handlePaint.setColor(i == 0 ? Color.RED : Color.DKGRAY);
            canvas.drawCircle(corners[i], corners[i + 1], handleRadius, handlePaint);
            handlePaint.setColor(Color.WHITE);
            canvas.drawText(HANDLES[i / 2], corners[i], corners[i + 1] + handleRadius / 3, handlePaint);
        }
    }

    private void mapCorners() {
        float w = contentWidth(), h = contentHeight();
        corners = new float[]{0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(corners);
    }

    /** Index in corners of the handle under (x, y), or -1. */
    private int handleAt(float x, float y) {
        mapCorners();
        for (int i = 0; i < 8; i += 2) {
            // The hit area is 1.5 times the drawn radius. Corners are tried in order, so when
            // handles overlap on tiny content, X wins.
            if (Math.hypot(x - corners[i], y - corners[i + 1]) <= handleRadius * 1.5f) {
                return i;
            }
        }
        return -1;
    }

    private boolean contains(float x, float y) {
        // The inverse matrix maps the touch back into content coordinates, so hits follow the
        // rotation and scale.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= contentWidth() && p[1] <= contentHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts clean; lastDist 0 makes the first rotate move only record
                // the vector.
                mode = NONE;
                lastDist = 0;
                // Handles respond only in edit mode; outside it a touch can only drag or tap.
                int handle = isInEdit ? handleAt(x, y) : -1;
                if (handle == 0) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                } else if (handle == 2) {
                    flipped = !flipped;
                } else if (handle == 4) {
                    mode = ROTATE;
                } else if (handle == 6) {
                    bringToFront();
                    if (operationListener != null) {
                        operationListener.onTop(this);
                    }
                } else if (contains(x, y)) {
                    // Touches outside the content fall through to the views below.
                    mode = DRAG;
                    moved = false;
                    downX = x;
                    downY = y;
                    if (operationListener != null) {
                        operationListener.onEdit(this);
                    }
                } else {
                    // Returning false on down means this view gets no more events of the gesture,
                    // so the views below handle them.
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger zooms only a drag already on the content; any further fingers
                // are ignored.
                if (mode == DRAG && event.getPointerCount() == 2) {
                    mode = ZOOM;
                    lastDist = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // lastX/lastY from the previous event give the step, so the content follows
                    // the finger without jumping.
                    matrix.postTranslate(x - lastX, y - lastY);
                    moved |= Math.hypot(x - downX, y - downY) > touchSlop;
                } else if (mode == ZOOM || mode == ROTATE) {
                    // Scale and rotate by how a vector changed: between two fingers around their
                    // midpoint, or from the content centre to the R handle around that centre.
                    float px, py, dx, dy;
                    if (mode == ZOOM) {
                        px = (event.getX(0) + event.getX(1)) / 2;
                        py = (event.getY(0) + event.getY(1)) / 2;
                        dx = event.getX(1) - event.getX(0);
                        dy = event.getY(1) - event.getY(0);
                    } else {
                        float[] c = {contentWidth() / 2f, contentHeight() / 2f};
                        matrix.mapPoints(c);
                        px = c[0];
                        py = c[1];
                        dx = x - px;
                        dy = y - py;
                    }
                    float dist = (float) Math.hypot(dx, dy);
                    float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
                    // The first sample is only recorded. For example, fingers going from 100 px
                    // apart at 0° to 150 px apart at 30° scale the content by 1.5 and rotate it by
                    // 30° about the midpoint.
                    if (lastDist > 0 && dist > 0) {
                        matrix.postScale(dist / lastDist, dist / lastDist, px, py);
                        matrix.postRotate(angle - lastAngle, px, py);
                    }
                    lastDist = dist;
                    lastAngle = angle;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting a finger ends the zoom without going back to a drag, so the remaining
                // finger moves nothing until the next down.
                if (mode == ZOOM) {
                    mode = NONE;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a drag that never went past the slop counts as a tap.
                if (mode == DRAG && !moved) {
                    onTap();
                }
                mode = NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
