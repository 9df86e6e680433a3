/*
 * Gives typed access to one inflated layout: a LinearLayout root holding a single TextView,
 * exposed as tvTextApswmi. Both inflate overloads build the view tree and hand it to bind. bind
 * looks up the child by id and returns a new instance, or throws naming that id when the child is
 * absent.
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

public final class IcIconcomUnity3dPlayerTxvkfn13ActivityZwphfb1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextApswmi;

  private IcIconcomUnity3dPlayerTxvkfn13ActivityZwphfb1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextApswmi) {
    this.rootView = rootView;
    this.tvTextApswmi = tvTextApswmi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IcIconcomUnity3dPlayerTxvkfn13ActivityZwphfb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IcIconcomUnity3dPlayerTxvkfn13ActivityZwphfb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater take layout params from parent, but it returns the
    // layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.ic_iconcom_unity3d_player_txvkfn13_activity_zwphfb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IcIconcomUnity3dPlayerTxvkfn13ActivityZwphfb1Binding bind(@NonNull View rootView) {
    // Leaves the block to report the missing view by its resource name.
    int id;
    missingId: {
      id = R.id.tv_text_apswmi;
      TextView tvTextApswmi = ViewBindings.findChildViewById(rootView, id);
      if (tvTextApswmi == null) {
        break missingId;
      }

      // Reached only after the lookup succeeded, so the TextView field is never null. The cast
      // requires the inflated root to be a LinearLayout.
      return new IcIconcomUnity3dPlayerTxvkfn13ActivityZwphfb1Binding((LinearLayout) rootView,
          tvTextApswmi);
    }
    // Converts the numeric id to its resource name, which is appended at the end of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
