package com.a.a.util;

/**
 * Calculates an easing function over a stage from 0 to 1, made of an
 * ease-in part and an ease-out part. Increase stage over time to animate it.
 */
public final class Easing {

    private final Ease easeIn, easeOut;
    private final float inDuration, outDuration;

    public static final Ease EASE_IN = new EaseInCubic();
    public static final Ease EASE_OUT = new EaseOutCubic();

	public static final Ease LINEAR = new Linear();

    public Easing(Ease easeIn, /*Stage when easeIn should be finished, exclusive*/ float easeInDuration,
            Ease easeOut, /*Length of the easeOut part at the end of the stages*/ float easeOutDuration) {
        this.easeIn = easeIn;
        this.inDuration = easeInDuration;
        this.easeOut = easeOut;
        this.outDuration = easeOutDuration;

        // Zero is accepted for either duration.
        if (easeInDuration < 0f) {
            throw new IllegalArgumentException("Parameter easeInDuration must be greater than 0");
        }

        if (easeOutDuration < 0f) {
            throw new IllegalArgumentException("Parameter easeOutDuration must be greater than 0");
        }

        // A sum of exactly 1 passes and leaves no plateau at value 1.
        if (easeInDuration + easeOutDuration > 1) {
            throw new IllegalArgumentException("Parameters easeInDuration + easeOutDuration must be smaller than 1");
        }
    }

    /**
     * Calculates the ease value for 0 <= stage < 1:
     * during the first inDuration it rises with the ease-in function,
     * then it is at value 1,
     * during the last outDuration it falls with the ease-out function.
     */
    public final float ease(float stage) {
        // Example with inDuration 0.2 and outDuration 0.3: stage 0.1 gives easeIn(0.5), 0.5 gives
        // 1, and 0.85 gives 1 - easeOut(0.5).
        if (stage < inDuration) {
            return easeIn.apply(stage / inDuration);
        }

        if (stage < 1f - outDuration) {
            return 1f;
        }

        if (stage < 1f) {
            // The argument is 0 at stage 1 - outDuration and nears 1 as stage nears 1.
            return 1f - easeOut.apply((stage - 1 + outDuration) / outDuration);
        }

        // A stage of 1 or more, or NaN, ends here.
        throw new DeveloperException("Ease value was: " + stage);
    }
}
