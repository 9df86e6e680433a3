/*
 * Binds the web page layout: a LinearLayout root holding an included title bar, a progress bar and
 * a WebView. It follows the same inflate-then-bind path as the other bindings. bind resolves the
 * children once and wraps the title bar in its own TitleBarBinding, so the back button and title
 * are reached through titleBar.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.http.R;

/**
 * View binding of R.layout.activity_webview (WebviewActivity).
 */
public final class OrderAdapter implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private OrderAdapter(@NonNull LinearLayout rootView, @NonNull TitleBarBinding titleBar,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderAdapter inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderAdapter inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added to parent by hand only when asked.
    // In that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderAdapter bind(@NonNull View rootView) {
    // The included view with id title_bar is handed to TitleBarBinding.bind, which searches only
    // inside it. Its back and title views therefore resolve within the include, not across the
    // whole page.
    return new OrderAdapter((LinearLayout) rootView, TitleBarBinding.bind(rootView.findViewById(R.id.title_bar)),
        rootView.findViewById(R.id.progress_bar), rootView.findViewById(R.id.web_view));
  }
}
