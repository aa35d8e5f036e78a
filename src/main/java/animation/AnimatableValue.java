package animation;

import java.util.List;

import keyframe.BaseKeyframeAnimation;
import value.Keyframe;

/**
 * Supplies keyframes of K and builds an animation typed <K, A>.
 */
public interface AnimatableValue<K, A> {
    BaseKeyframeAnimation<K, A> createAnimation();
    List<Keyframe<K>> getKeyframes();
    boolean hasAnimation();
}
