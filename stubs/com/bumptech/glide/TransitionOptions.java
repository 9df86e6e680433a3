// Stand-in for Glide (AAR, not on Maven Central): the base of a request's transition options.
package com.bumptech.glide;

public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, TranscodeType>, TranscodeType> {
}
