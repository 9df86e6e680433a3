/*
 * Receives ad-quality SDK initialization results. The constructor ignores its module argument, and
 * both the success and failure callbacks are empty, so neither outcome changes anything.
 */
package ads.mediation;

import com.dalveren.is.IsDfModule;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

public class AdQualityInitListener implements ISAdQualityInitListener {
    public AdQualityInitListener(final IsDfModule module) {
    }

    @Override public void adQualitySdkInitSuccess() {
    }

    @Override public void adQualitySdkInitFailed(final ISAdQualityInitError error, final String errorMessage) {
    }
}
