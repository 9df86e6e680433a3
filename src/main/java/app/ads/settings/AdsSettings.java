/*
 * Copies values from a mutable builder into an immutable object. Callers set the builder's public
 * fields, then build() hands the builder to the constructor, which reads each string through the
 * builder's static readers.
 */
package app.ads.settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds three optional settings strings, created through {@link Builder}.
 */

public final class AdsSettings {

    public static final class Builder {
        @Nullable public String title;
        @Nullable public String body;
        @Nullable public String footer;

        public static String readTitle(Builder builder) {
            return builder.title;
        }

        public static String readBody(Builder builder) {
            return builder.body;
        }

        public static String readFooter(Builder builder) {
            return builder.footer;
        }
		
        @NonNull
        public AdsSettings build() {
            return new AdsSettings(this);
        }
    }

    /**
     * Copies the current references, so later assignments to the builder's fields do not reach
     * this object; any field left unset stays null.
     */
    public AdsSettings(@NonNull Builder builder) {
		this.title = Builder.readTitle(builder);
        this.body = Builder.readBody(builder);
        this.footer = Builder.readFooter(builder);
    }
	
    @Nullable public final String title;
    @Nullable public final String body;
    @Nullable public final String footer;

    @Nullable public String getTitle() {
        return title;
    }
    @Nullable public String getBody() {
        return body;
    }
    @Nullable public String getFooter() {
        return footer;
    }

}
