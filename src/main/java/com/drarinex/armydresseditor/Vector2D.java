package com.drarinex.armydresseditor;

import android.graphics.PointF;

/**
 * A 2D vector, such as the span from one finger to the other.
 */
public class Vector2D extends PointF {

    /**
     * Signed angle in degrees, from -180 to 180, that turns the first vector onto the second.
     */
    public static float getAngle(Vector2D vector1, Vector2D vector2) {
        double cross = vector1.x * vector2.y - vector1.y * vector2.x;
        double dot = vector1.x * vector2.x + vector1.y * vector2.y;
        return (float) Math.toDegrees(Math.atan2(cross, dot));
    }
}
