package animation;

import java.util.Arrays;
import java.util.List;

import content.GradientColor;
import keyframe.BaseKeyframeAnimation;
import keyframe.GradientColorKeyframeAnimation;
import keyframe.ShapeKeyframeAnimation;
import value.Keyframe;

/**
 * Types 0 and 1 both build a gradient color animation and pass the type through. Any other type
 * builds a shape animation.
 */
public class SplitFloatKeyframes extends animatable.BaseAnimatableValue {

    public final int type;

    public SplitFloatKeyframes(List list, int i) {
        super(list, 1);
        this.type = i;
    }

    @Override
    public BaseKeyframeAnimation createAnimation() {
        switch (this.type) {
            case 0:
                return new GradientColorKeyframeAnimation((List) this.keyframes, 0);
            case 1:
                return new GradientColorKeyframeAnimation((List) this.keyframes, 1);
            default:
                return new ShapeKeyframeAnimation((List) this.keyframes);
        }
    }

    /**
     * Rewrites the list in place so each gradient keyframe's start and end share one positions
     * array. Type is always 0 here.
     */
    public SplitFloatKeyframes(List list) {
        super(list, 1);
        this.type = 0;
        for (int i3 = 0; i3 < list.size(); i3++) {
            Keyframe keyframe = (Keyframe) list.get(i3);
            GradientColor keyframeStart = (GradientColor) keyframe.startValue;
            GradientColor keyframeEnd = (GradientColor) keyframe.endValue;
            // A keyframe missing either end value is kept unchanged.
            if (keyframeStart == null || keyframeEnd == null) {
                list.set(i3, keyframe);
            } else {
                float[] scaleRelativeStart = keyframeStart.positions;
                int startLength = scaleRelativeStart.length;
                float[] scaleRelativeEnd = keyframeEnd.positions;
                // Arrays of equal length are left alone, even if their positions differ.
                if (startLength != scaleRelativeEnd.length) {
                    int startEndLength = scaleRelativeStart.length + scaleRelativeEnd.length;
                    float[] unifiedTimeArray = new float[startEndLength];
                    System.arraycopy(scaleRelativeStart, 0, unifiedTimeArray, 0, scaleRelativeStart.length);
                    System.arraycopy(scaleRelativeEnd, 0, unifiedTimeArray, scaleRelativeStart.length, scaleRelativeEnd.length);
                    // Merges both position sets, then sorts and drops duplicates. For example,
                    // start {0, 0.5, 1} and end {0, 1} give {0, 0.5, 1}.
                    Arrays.sort(unifiedTimeArray);
                    int uniqueIndex = 0;
                    // NaN never equals any float, so the first element is always kept.
                    float uniqueValue = Float.NaN;
                    for (int i2 = 0; i2 < startEndLength; i2++) {
                        float value = unifiedTimeArray[i2];
                        if (value != uniqueValue) {
                            unifiedTimeArray[uniqueIndex] = unifiedTimeArray[i2];
                            uniqueIndex++;
                            uniqueValue = value;
                        }
                    }
                    float[] newNormalized = Arrays.copyOfRange(unifiedTimeArray, 0, uniqueIndex);
                    // Both ends get the same merged positions array.
                    keyframe = new Keyframe(keyframeStart.copyWithPositions(newNormalized), keyframeEnd.copyWithPositions(newNormalized));
                }
                list.set(i3, keyframe);
            }
        }
    }
}
