// Stand-in for the MNProgressHUD library's MDialogConfig (vendored under this package, not here).
package com.hjq.ui.widget.loadingdialog.config;

public class MDialogConfig {
    public boolean canceledOnTouchOutside;
    public boolean cancelable;
    public String message;

    public static class Builder {
        private final MDialogConfig config = new MDialogConfig();

        public Builder isCancelable(boolean cancelable) {
            config.cancelable = cancelable;
            return this;
        }

        public Builder isCanceledOnTouchOutside(boolean outside) {
            config.canceledOnTouchOutside = outside;
            return this;
        }

        public MDialogConfig build() {
            return config;
        }
    }
}
