package request;

/**
 * Transition options for a given resource type.
 *
 * @param <TranscodeType> The type of resource the transition applies to.
 */
public final class ImageRequestBuilder<TranscodeType>
        extends com.bumptech.glide.TransitionOptions<ImageRequestBuilder<TranscodeType>, TranscodeType> {

}
