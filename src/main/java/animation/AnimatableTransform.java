package animation;

import android.graphics.PointF;

import com.airbnb.lottie.c0_2;
import com.airbnb.lottie.i_2;

import content.ContentModel;
import drawing.Content;
import transform.AnchorPointValue;

/**
 * The animatable parts of a transform. Any field may be null, and the no-argument constructor
 * leaves every field null.
 */
public class AnimatableTransform implements ContentModel {

    public final AnchorPointValue anchor;
    public final AnimatableValue<PointF, PointF> position;
    public final SplitFloatKeyframes scale;
    public final KeyframeSelector opacity;
    public final FloatKeyframes rotation;
    public final FloatKeyframes skew;
    public final FloatKeyframes skewAngle;
    public final FloatKeyframes startOpacity;
    public final FloatKeyframes endOpacity;
    public AnimatableTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }
    /**
     * Parameter order differs from field order. Skew, skewAngle, startOpacity and endOpacity share
     * one type, so the compiler won't catch them passed in the wrong order.
     */
    public AnimatableTransform(AnchorPointValue anchor,
                               AnimatableValue<PointF, PointF> position,
                               SplitFloatKeyframes scale,
                               FloatKeyframes rotation,
                               KeyframeSelector opacity, FloatKeyframes skew,
                         FloatKeyframes skewAngle,
                         FloatKeyframes startOpacity,
                         FloatKeyframes endOpacity) {
        this.anchor = anchor;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    @Override public Content toContent(c0_2 drawable,
                                      i_2 composition,
                                      com.airbnb.lottie.model.layer.a_2 layer) {
        return null;
    }
}
