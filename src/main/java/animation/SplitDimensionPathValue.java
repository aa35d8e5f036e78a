package animation;

import android.graphics.PointF;

import java.util.List;

import keyframe.BaseKeyframeAnimation;
import keyframe.SplitDimensionPathKeyframeAnimation;
import value.Keyframe;

/**
 * A point built from two separate float tracks, one for x and one for y.
 */
public class SplitDimensionPathValue implements AnimatableValue<PointF, PointF> {

    public final FloatKeyframes xPath;
    public final FloatKeyframes yPath;

    public SplitDimensionPathValue(FloatKeyframes xPath, FloatKeyframes yPath) {
        this.xPath = xPath;
        this.yPath = yPath;
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new SplitDimensionPathKeyframeAnimation(xPath.createAnimation(), yPath.createAnimation());
    }

    /**
     * There is no single keyframe list here. Use xPath and yPath.
     */
    @Override public List<Keyframe<PointF>> getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean hasAnimation() {
        // True only when both the x track and the y track report animation.
        return xPath.hasAnimation() && yPath.hasAnimation();
    }
}
