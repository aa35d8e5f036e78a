package animation;

import java.util.List;

import keyframe.BaseKeyframeAnimation;
import keyframe.ColorKeyframeAnimation;
import keyframe.IntegerKeyframeAnimation;
import keyframe.PointKeyframeAnimation;
import keyframe.ScaleKeyframeAnimation;

/**
 * Picks the animation from type: 0 integer, 1 color, 2 point. Any other value falls back to
 * createDefault, a scale animation.
 */
public class KeyframeSelector extends animatable.BaseAnimatableValue {
    public final int type;

    public KeyframeSelector(List list, int i) {
        super(list, 1);
        this.type = i;
    }

    @Override
    public BaseKeyframeAnimation createAnimation() {
        switch (this.type) {
            case 0:
                return new IntegerKeyframeAnimation((List) this.keyframes);
            case 1:
                return new ColorKeyframeAnimation((List) this.keyframes);
            case 2:
                return new PointKeyframeAnimation((List) this.keyframes);
            default:
                return createDefault();
        }
    }

    /**
     * Also callable directly, whatever type holds.
     */
    public ScaleKeyframeAnimation createDefault() {
        return new ScaleKeyframeAnimation((List) this.keyframes);
    }
}
