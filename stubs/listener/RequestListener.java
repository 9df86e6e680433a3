// Stand-in for Glide's RequestListener under the app's obfuscated package (Glide is an AAR, not to be had here).
package listener;

import com.bumptech.glide.load.DataSource;

import engine.GlideException;
import target.Target;

public interface RequestListener<R> {

    boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);
}
