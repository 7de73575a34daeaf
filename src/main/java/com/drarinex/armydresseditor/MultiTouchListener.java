/*
 * Lets a view be dragged with one finger and pinched with two to scale, rotate and move it, by
 * changing the view's pivot, translation, scale and rotation properties. onTouch feeds every event
 * to the package's ScaleGestureDetector, whose ScaleGestureListener turns each pinch step into a
 * TransformInfo that move applies, and to a GestureDetector whose callbacks all return false
 * except the confirmed single tap. One-finger drags are tracked by hand through the active pointer
 * id and are skipped while a pinch is in progress. Touch coordinates arrive in the view's own
 * frame, so deltas are mapped through the view matrix before they become translation.
 */
package com.drarinex.armydresseditor;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

@SuppressLint({"ClickableViewAccessibility"})
public class MultiTouchListener implements View.OnTouchListener, GestureDetector.OnGestureListener {
    // Marks that no finger is tracked; findPointerIndex gives -1 for it, so a move then does
    // nothing.
    public static final int INVALID_POINTER_ID = -1;
    public final ScaleGestureDetector mScaleGestureDetector;
    // Optional view dimmed while a finger is down; it may stay null.
    public ImageView tv;
    public int mActivePointerId = INVALID_POINTER_ID;
    // Finger position in the view's own coordinates at touch-down or pointer switch; a drag does
    // not update it, because each move shifts the view by as much as the finger moved, leaving the
    // finger at the same local point.
    public float mPrevX;
    public float mPrevY;
    public final GestureDetector gd;

    public MultiTouchListener() {
        mScaleGestureDetector = new ScaleGestureDetector(new ScaleGestureListener());
        gd = new GestureDetector(this);
        gd.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent motionEvent) {
                return false;
            }
        });
    }

    private static void applyTransform(View view, TransformInfo transformInfo) {
        move(view, transformInfo);
    }

    // Maps a delta given in the view's local frame through its matrix into parent pixels. For
    // example, at scale 2 a finger moving 20 screen pixels moves 10 local units, and mapVectors
    // turns that back into 20 pixels of translation; rotation is mapped the same way.
    public static void adjustTranslation(View view, float deltaX, float deltaY) {
        float[] deltaVector = {deltaX, deltaY};
        view.getMatrix().mapVectors(deltaVector);
        view.setTranslationX(view.getTranslationX() + deltaVector[0]);
        view.setTranslationY(view.getTranslationY() + deltaVector[1]);
    }

    // moves the pivot and shifts the translation so the view stays where it is drawn
    public static void computeRenderOffset(View view, float pivotX, float pivotY) {
        if (view.getPivotX() == pivotX && view.getPivotY() == pivotY) {
            return;
        }
        // Mapping the local origin before and after the pivot change measures how far the drawing
        // would jump. At scale 2 with pivot x going from 0 to 50, the origin maps to 0 before and
        // 50 + 2 × (0 − 50) = −50 after, so dx is −50 and translationX grows by 50, putting the
        // origin back at 0.
        float[] originBefore = {0, 0};
        view.getMatrix().mapPoints(originBefore);
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);
        float[] originAfter = {0, 0};
        view.getMatrix().mapPoints(originAfter);
        float dx = originAfter[0] - originBefore[0];
        float dy = originAfter[1] - originBefore[1];
        view.setTranslationX(view.getTranslationX() - dx);
        view.setTranslationY(view.getTranslationY() - dy);
    }

    public static void move(View view, TransformInfo transformInfo) {
        // The pivot moves first so the scale and rotation that follow turn around the gesture's
        // focus, and the translation is mapped with the matrix as it stood before this step's
        // scale and rotation.
        computeRenderOffset(view, transformInfo.pivotX, transformInfo.pivotY);
        adjustTranslation(view, transformInfo.translateX, transformInfo.translateY);

        float scale = view.getScaleX() * transformInfo.scaleFactor;
        // Only scaleX is read and both axes get the result; for example a scale of 8 times a
        // factor of 1.5 gives 12, cut to 10 with the limits onScale sets.
        float clampedScale = Math.max(transformInfo.minScale, Math.min(transformInfo.maxScale, scale));
        view.setScaleX(clampedScale);
        view.setScaleY(clampedScale);

        // Rotation accumulates and is folded back by adjustAngle, e.g. 170 + 30 = 200 becomes
        // −160.
        view.setRotation(adjustAngle(view.getRotation() + transformInfo.rotation));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The scale detector sees the event first so isInProgress already reflects it; while a
        // pinch runs, the short-circuit keeps the gesture detector from being called at all.
        mScaleGestureDetector.onTouchEvent(view, motionEvent);
        boolean dispatched = mScaleGestureDetector.isInProgress() || gd.onTouchEvent(motionEvent);
        int action = motionEvent.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (tv != null) {
                    // setAlpha(int) on ImageView takes 0 to 255, so 150 dims the view while held
                    // and 255 on release restores it.
                    tv.setAlpha(150);
                }
                mPrevX = motionEvent.getX();
                mPrevY = motionEvent.getY();
                // The first finger down becomes the one that drags.
                mActivePointerId = motionEvent.getPointerId(0);
                break;
            // A second finger leaves the dragging pointer as it is; the pinch is handled by the
            // scale detector.
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = motionEvent.findPointerIndex(mActivePointerId);
                // −1 when the tracked finger is absent from this event, such as after ACTION_UP or
                // ACTION_CANCEL reset the id.
                if (pointerIndex != -1) {
                    float currX = motionEvent.getX(pointerIndex);
                    float currY = motionEvent.getY(pointerIndex);
                    // Dragging pauses during a pinch so the pinch's own translation is not applied
                    // twice.
                    if (!mScaleGestureDetector.isInProgress()) {
                        adjustTranslation(view, currX - mPrevX, currY - mPrevY);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (tv != null) {
                    tv.setAlpha(255);
                }
                mActivePointerId = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // Extracts the index of the lifted pointer from the packed action value.
                int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = motionEvent.getPointerId(pointerIndex);
                if (pointerId == mActivePointerId) {
                    // the active pointer went up, continue with the other one
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    // Taking the other of indices 0 and 1 means that with three or more fingers
                    // the new tracked finger is whichever of the first two stayed down; restarting
                    // mPrevX and mPrevY from it keeps the next move from jumping.
                    mPrevX = motionEvent.getX(newPointerIndex);
                    mPrevY = motionEvent.getY(newPointerIndex);
                    mActivePointerId = motionEvent.getPointerId(newPointerIndex);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                mActivePointerId = INVALID_POINTER_ID;
                break;
            }
        }
        return dispatched || mScaleGestureDetector.onTouchEvent(view, motionEvent);
    }

    // Folds by a single turn, so results fall in −180 to 180 only for inputs between −540 and 540;
    // for example 190 becomes −170, while 600 would become 240.
    public static float adjustAngle(float degrees) {
        if (degrees > 180.0f) {
            degrees -= 360.0f;
        } else if (degrees < -180.0f) {
            degrees += 360.0f;
        }
        return degrees;
    }

    // Returning false from these gesture callbacks leaves the events unconsumed by the
    // GestureDetector.
    @Override
    public boolean onDown(MotionEvent motionEvent) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    // One pinch step: pivot and translation in the view's local coordinates, a scale factor,
    // rotation in degrees to add, and the scale limits.
    public class TransformInfo {
        public float minScale;
        public float maxScale;
        public float rotation;
        public float pivotY;
        public float translateY;
        public float translateX;
        public float pivotX;
        public float scaleFactor;

        private TransformInfo() {

        }
    }

    public class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public float mPivotX;
        public float mPivotY;
        public final Vector2D mPrevSpanVector = new Vector2D();

        private ScaleGestureListener() {

        }

        @Override
        public boolean onScaleBegin(View view, ScaleGestureDetector scaleGestureDetector) {
            // The focus at the gesture's start stays the pivot for the whole pinch, and the
            // starting span vector is the reference the rotation is measured from.
            mPivotX = scaleGestureDetector.getFocusX();
            mPivotY = scaleGestureDetector.getFocusY();
            mPrevSpanVector.set(scaleGestureDetector.getCurrentSpanVector());
            return true;
        }

        @Override
        public boolean onScale(View view, ScaleGestureDetector scaleGestureDetector) {
            TransformInfo transformInfo = new TransformInfo();
            transformInfo.scaleFactor = scaleGestureDetector.getScaleFactor();
            // Angle and focus shift are taken against the values saved in onScaleBegin, not
            // against the previous step.
            transformInfo.rotation =
                    Vector2D.getAngle(mPrevSpanVector, scaleGestureDetector.getCurrentSpanVector());
            transformInfo.translateX = scaleGestureDetector.getFocusX() - mPivotX;
            transformInfo.translateY = scaleGestureDetector.getFocusY() - mPivotY;
            transformInfo.pivotX = mPivotX;
            transformInfo.pivotY = mPivotY;
            // Keeps the view between a tenth and ten times its size.
            transformInfo.minScale = 0.1f;
            transformInfo.maxScale = 10.0f;
            applyTransform(view, transformInfo);
            return false;
        }
    }
}
