/*
 * Binds the title bar layout, a LinearLayout with a back TextView and a title TextView; it is only
 * bound to existing views, never inflated here.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hjq.http.R;

/**
 * View binding of R.layout.view_title_bar (included by the web page).
 */
public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView title;

  private TitleBarBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // rootView must be the LinearLayout root of the title bar, for example the included view that
    // OrderAdapter passes in; another view type fails the cast.
    return new TitleBarBinding((LinearLayout) rootView, rootView.findViewById(R.id.back), rootView.findViewById(R.id.title));
  }
}
