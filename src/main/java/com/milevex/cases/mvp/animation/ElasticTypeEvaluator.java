package com.milevex.cases.mvp.animation;

import android.animation.TypeEvaluator;

/**
 * Evaluator with an elastic ease-in-out curve.
 */
public class ElasticTypeEvaluator implements TypeEvaluator {

    /** Scales the fraction and serves as the duration of the easing curve. */
    private float amplitude;

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue)
    {
        // Start and end values must be Numbers; any other type fails the cast.
        return compute(fraction, (Number)startValue, (Number)endValue);
    }

    public ElasticTypeEvaluator(float amplitude)
    {
        this.amplitude = amplitude;
    }

    /**
     * t is amplitude*fraction and d is amplitude, so the half-duration time equals 2*fraction.
     * Fraction 0.5 gives time 1, where ease-in turns into ease-out, and fraction 1 gives time 2,
     * which returns exactly the end value.
     */
    public Number compute(float fraction, Number startValue, Number endValue)
    {
        float innerFraction = amplitude * fraction;
        double elastic = elastic(innerFraction, startValue.floatValue(), endValue.floatValue() - startValue.floatValue(), amplitude);
        // The double result is boxed to a Double.
        return elastic;
    }

    /**
     * Elastic easing in and out.
     *
     * @param t current time
     * @param b starting value
     * @param c change in value
     * @param d duration
     * @return the calculated value
     */
    private double elastic(final double t, final double b, final double c, final double d) {
        // With no change or at time zero the start value is returned without evaluating the curve.
        if (c == 0) return b;

        if (t == 0) return b;

        final double period = d * 0.44999999999999996;

        // time measured in half durations
        final double time = t / (d / 2.0);

        if (time == 2.0) return b + c;

        double shift;
        if (c < Math.abs(c)) {
            shift = period / 4.0;
        } else shift = period / (2 * Math.PI) * Math.asin(c / c);

        if (time < 1.0) {
            return -0.5 * (c * Math.pow(2.0, 10.0 * (time - 1.0)) *
                    Math.sin(2.0 * Math.PI * ((time - 1.0) * d - shift) / (period))) + b;
        } else {
            return c * Math.pow(2.0, -10.0 * (time - 1.0)) *
                    Math.sin(2.0 * Math.PI * ((time - 1.0) * d - shift) / (period))*0.5 + c + b;
        }
    }
}
