package animation;

import java.util.List;

import keyframe.BaseKeyframeAnimation;
import keyframe.FloatKeyframeAnimation;
import value.Keyframe;

/**
 * Float keyframes animated as a FloatKeyframeAnimation over the same list.
 */
public class FloatKeyframes extends animatable.BaseAnimatableValue {
    public FloatKeyframes(List<Keyframe<Float>> list) { super(list, 1); }
    @Override public BaseKeyframeAnimation<Float, Float> createAnimation() { return new FloatKeyframeAnimation((List) keyframes); }
}
