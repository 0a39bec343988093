/*
 * evaluate casts startValue to Number and returns startValue + amplitude·sin(2π·frequency·t +
 * phase) minus a stored offset, where t is the animation fraction wrapped by a stored shift;
 * endValue is ignored. syncWith writes one shared shift and offset into both evaluators, so only
 * values computed after that call reflect the sync.
 */
package com.milevex.cases.mvp.animation;

import android.animation.TypeEvaluator;

/**
 * Evaluates a sine wave around the start value. Two evaluators can be synced so that
 * their waves are shifted to where they are closest to each other.
 */
public class SinusoidalTypeEvaluator implements TypeEvaluator {

    private double amplitude;
    private double frequency;
    private double phase;
    private float offset;
    private float shift;

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue)
    {
        return compute(fraction, (Number) startValue, (Number) endValue);
    }

    public SinusoidalTypeEvaluator(double amplitude, double frequency, double phase)
    {
        this.amplitude = amplitude;
        this.frequency = frequency;
        this.phase = phase;
        offset = 0;
        shift = 0;
    }

    public Number compute(float fraction, Number startValue, Number endValue)
    {
        float origTargetY = startValue.floatValue();
        float sinusoid = value(applyShift(fraction), origTargetY).floatValue();
        return sinusoid-offset;
    }

    private float applyShift(float f)
    {
        // Wraps the fraction back into [0, 1]: with shift 0.3, f 0.8 becomes 0.1 rather than 1.1,
        // while a sum of exactly 1 stays 1.
        return (shift == 0 ? f : (f+shift > 1 ? f+shift-1 : f+shift));
    }

    private Number value(double time, float origTargetY)
    {
        return origTargetY + amplitude * Math.sin(frequency * (2 * time * Math.PI) + phase);
    }


    public void syncWith(SinusoidalTypeEvaluator e2)
    {
        Number bestShift = findShift(this, e2);

        // The offset is this evaluator's own wave at bestShift, measured from zero. Because both
        // evaluators subtract it, compute at fraction 0 returns exactly startValue for this
        // evaluator.
        Number bestOffset = value(bestShift.doubleValue(), 0);
        float newShift = bestShift.floatValue();
        shift = newShift;
        e2.shift = newShift;
        float newOffset = bestOffset.floatValue();
        offset = newOffset;
        e2.offset = newOffset;
    }

    // Finds the fraction in [0, 1] where both waves are closest to each other.
    private Number findShift(SinusoidalTypeEvaluator e1, SinusoidalTypeEvaluator e2)
    {
        float shift = 0;
        float minDelta = Float.MAX_VALUE;

        // Samples in 0.01 steps, and the strict < in the test keeps the earliest fraction when two
        // samples tie.
        for (float f=0; f<=1; f+= .01f)
        {
            float pt1 = e1.value(f, 0).floatValue();
            float pt2 = e2.value(f, 0).floatValue();
            float delta = Math.abs(pt1 - pt2);
            if (delta < minDelta)
            {
                minDelta = delta;
                shift = f;
            }
        }

        return shift;
    }
}
