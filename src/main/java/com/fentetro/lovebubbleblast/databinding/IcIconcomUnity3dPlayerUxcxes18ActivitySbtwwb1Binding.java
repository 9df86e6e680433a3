/*
 * Exposes the views of one layout as typed fields: a LinearLayout root and the TextView
 * tvTextPrymxu inside it. The inflate overloads inflate the layout and delegate to bind. bind
 * resolves the child by id and either returns a new instance or throws with the id's resource name
 * when the child cannot be found.
 */
package com.fentetro.lovebubbleblast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentetro.lovebubbleblast.R;

import util.StringDecoder;

public final class IcIconcomUnity3dPlayerUxcxes18ActivitySbtwwb1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextPrymxu;

  private IcIconcomUnity3dPlayerUxcxes18ActivitySbtwwb1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextPrymxu) {
    this.rootView = rootView;
    this.tvTextPrymxu = tvTextPrymxu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IcIconcomUnity3dPlayerUxcxes18ActivitySbtwwb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IcIconcomUnity3dPlayerUxcxes18ActivitySbtwwb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself while still using parent for layout
    // params. It is then added to parent only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ic_iconcom_unity3d_player_uxcxes18_activity_sbtwwb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IcIconcomUnity3dPlayerUxcxes18ActivitySbtwwb1Binding bind(@NonNull View rootView) {
    // Leaves the block to report the missing view by its resource name.
    int id;
    missingId: {
      id = R.id.tv_text_prymxu;
      TextView tvTextPrymxu = ViewBindings.findChildViewById(rootView, id);
      if (tvTextPrymxu == null) {
        break missingId;
      }

      // Built only when the child was found, so the public field never holds null. This also
      // assumes the root view is a LinearLayout.
      return new IcIconcomUnity3dPlayerUxcxes18ActivitySbtwwb1Binding((LinearLayout) rootView,
          tvTextPrymxu);
    }
    // Looks up the resource name of the id that failed, and that name is appended to the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
