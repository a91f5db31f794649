package com.a.a.util;

import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.actor2.Hittable;
import com.melbemex.implementation.Logger;

import gnu.trove.stack.TDoubleStack;
import gnu.trove.stack.array.TDoubleArrayStack;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public final class MathUtil {

    private static final Random RANDOM = new Random();
    /**
     * One time stack per thread, keyed by Thread and created on first use. Entries stay in the
     * map.
     */
    private static HashMap threadStacks = new HashMap();

    /**
     * Calculates the angle of 2 2D vectors in radians
     * Results in a positive float between 0 and pi
     */
    public static float angleBetween(Vector2 a, Vector2 b) {
        float f = Vector3.dotProduct(a, b) / a.length() / b.length();
        // Rounding can put the cosine of parallel vectors just past 1 or -1, where acos is NaN.
        return (float) Math.acos(Math.max(-1f, Math.min(1f, f)));
    }

    /**
     * Checks a statement in a single statement
     */
    public static void check(boolean b, String s) {
        if (!b) {
            throw new DeveloperException(s);
        }
    }

    /**
     * Calculates the cotangent of an angle in degrees
     */
    public static double cot(double degrees) {
        // Near multiples of 180 degrees the sine is zero or almost zero, so the result is infinite
        // or huge.
        return Math.cos(degrees * 0.01745329238474369) / Math.sin(degrees * 0.01745329238474369);
    }

    public static Object newInstanceOf(Class clazz, Object... params) {
        try {
            // Lookup uses each argument's exact runtime class, so constructors declared with
            // primitive or supertype parameters are not found.
            Class[] paramTypes = new Class[params.length];
            int i = 0;
            for (Object o : params) {
                paramTypes[i++] = o.getClass();
            }

            Constructor constructor = clazz.getConstructor(paramTypes);
            return constructor.newInstance(params);
        } catch (Exception e) {
            // Any failure, including a null argument, is logged with the current stack trace and
            // returns null.
            if (e instanceof InvocationTargetException) {
                Logger.error("InvocationTargetException: ");
                Logger.error(((InvocationTargetException) e).getCause());
            } else {
                Logger.error(e);
            }
            for (StackTraceElement el : Thread.currentThread().getStackTrace()) {
                Logger.error(el.toString());
            }
        }
        return null;
    }

    /**
     * Maps to Random.nextInt(limit), but returns 0 for 0 and negative numbers.
     */
    public static int nextInt(int limit) {
        if (limit <= 0) {
            return 0;
        }
        return RANDOM.nextInt(limit);
    }

    public static float nextFloat() {
        return RANDOM.nextFloat();
    }

    /**
     * Shortcut to Random
     */
    public static boolean nextBoolean() {
        return RANDOM.nextBoolean();
    }

    /**
     * 64 bit random signed long int
     */
    public static long nextLong() {
        return RANDOM.nextLong();
    }

    /**
     * Shortcut method for generating floats in range [-1, 1]
     */
    public static float nextFloatSigned() {
        // nextFloat lies in [0, 1), so results lie in [-1, 1) and exactly 1 never occurs.
        return nextFloat() * 2f - 1f;
    }

    /**
     * Controller axis values closer than 0.2 to the centre count as 0
     */
    public static float deadZone(float value) {
        return Math.abs(value) < 0.2f ? 0f : value;
    }

    /**
     * The distance from a point to a line
     */
    public static float pointLineDistance(Vector2 lineStart, Vector2 direction, Vector2 point) {
        Vector2 toPoint = lineStart.vectorTo(point);
        float angle = MathUtil.angleBetween(direction, toPoint);
        // at an angle of 90 degrees or more, the distance to the start point is used
        if (angle >= 1.5707964f) {
            return toPoint.length();
        }

        // otherwise the length of the cross product of the unit direction and the offset
        Vector3 n = new Vector3(direction).normalize();
        Vector2 toStart = point.vectorTo(lineStart);

        Vector3 crossProduct = new Vector3(
                n.y * toStart.getZ() - n.z * toStart.getY(),
                n.z * toStart.getX() - n.x * toStart.getZ(),
                n.x * toStart.getY() - n.y * toStart.getX());

        return crossProduct.length();
    }

    /**
     * Rounds float numbers after 2 places
     */
    public static float round2(float d) {
        // Math.round rounds halves up: 2.718 gives 2.72, and -0.125 gives -0.12.
        return (float) Math.round(d * 100f) / 100f;
    }

    /**
     * Get the sign of a float. For 0, returns 0
     */
    public static int sign(float d) {
        // NaN fails both comparisons and returns 0.
        if (d < 0f) {
            return -1;
        }
        if (d > 0f) {
            return 1;
        }
        return 0;
    }

    private static TDoubleStack getTimeStack() {
        TDoubleStack stack = (TDoubleStack) threadStacks.get(Thread.currentThread());
        if (stack == null) {
            stack = new TDoubleArrayStack(10);
            threadStacks.put(Thread.currentThread(), stack);
        }
        return stack;
    }
    
    /**
     * Times are in milliseconds. Each popElapsed pairs with the same thread's latest pushTime, so
     * nested pairs time inner spans.
     */
    public static void pushTime() {
        getTimeStack().push(System.nanoTime() / 1E6);
    }

    public static double popElapsed() {
        double last = getTimeStack().pop();
        double now = System.nanoTime() / 1E6;
        return now - last;
    }

    /**
     * Get the next bigger power of 2.
     */
    public static int nextPowerOfTwo(int a) {
        // Example: 5 becomes 4, the bits smear to 7, and the result is 8. An exact power like 8
        // returns itself, 0 returns 0, and inputs above 2^30 overflow.
        --a;
        a |= a >> 1;
        a |= a >> 2;
        a |= a >> 4;
        a |= a >> 8;
        a |= a >> 16;
        // Java masks int shift distances to 5 bits, so a shift of 32 leaves a unchanged.
        a |= a >> 32;
        return ++a;
    }

    public static float lerp(float v0, float v1, float amount) {
        // amount is not clamped: lerp(2, 4, 1.5) is 5.
        return v0 + (v1 - v0) * amount;
    }

    public static ObjectList listOf(Object... objects) {
        ObjectList list = new ObjectList();
        for (Object o : objects) {
            list.add(o);
        }
        return list;
    }

    public static boolean allAlive(Iterable iterab) {
        // Empty input returns true. Every element must be a Hittable, or the cast throws.
        for (Iterator iterator = iterab.iterator(); iterator.hasNext();) {
            Hittable hittable = (Hittable) iterator.next();
            if (!hittable.isSolid()) {
                return false;
            }
        }
        return true;
    }

    public static final int countLines(String multiline) {
        // CRLF is tried first, so it counts as one break. split drops trailing empty lines, so a
        // text ending in one newline counts 1.
        String lines[] = multiline.split("\r\n|\r|\n");
        return lines.length;
    }
}
