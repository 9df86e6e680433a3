/*
 * Shows a searchable list of options in a dialog and reports the tapped option to a
 * caller-supplied listener. The caller builds the dialog with newInstance, which stores the hint,
 * the option list and the listener before any view exists. onCreateView copies every option into
 * filteredOptions and hands that same list object to the adapter. Each text change then refills it
 * in place from allOptions and refreshes the adapter. onStart sizes and styles the window, and
 * dragging the list hides the keyboard.
 */
package ui.account.edit;

import app.device.DeviceUtils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.R;
import com.hjq.http.bean.AccountEditBean;

import java.util.ArrayList;
import java.util.List;

import common.StringUtils;

import codec.StringDecoder;

import ui.decoration.DividerDecoration;

public class AccountEditDialog extends DialogFragment {
  public EditText searchInput;
  public List<AccountEditBean.Options> allOptions = new ArrayList<>();
  public InputMethodManager inputMethodManager;
  public String hint = "";
  /**
   * The adapter holds this exact ArrayList, so it must be changed in place with clear and add;
   * assigning a new list would leave the adapter showing stale rows.
   */
  public ArrayList<AccountEditBean.Options> filteredOptions = new ArrayList<>();
  public OptionListener listener;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme resource changes the dialog's
    // look.
    setStyle(0, R.style.YyyY55y);
  }

  @NonNull @Override public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    Window window = dialog.getWindow();
    if (window != null) {
      // requestFeature only works before content is set, which holds here because the view is
      // attached after onCreateDialog returns.
      window.requestFeature(Window.FEATURE_NO_TITLE);
    }
    return dialog;
  }

  @Override public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                               @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.YyyyY5, container, false);
    searchInput = view.findViewById(R.id.y5555y);
    // hint starts as "", so a dialog built without a hint keeps whatever hint the layout defines.
    if (!StringUtils.isEmpty(hint)) {
      searchInput.setHint(hint);
    }
    // Set up search input and close button
    ((ImageView) view.findViewById(R.id.y555y5yy)).setOnClickListener(closeView -> onCloseClick(closeView));

    // Set up RecyclerView
    RecyclerView recyclerView = view.findViewById(R.id.y55YYY5Y);
    // The service name comes from StringDecoder, and the result is cast to InputMethodManager for
    // the scroll listener below.
    inputMethodManager = (InputMethodManager) getContext().getSystemService(StringDecoder.decode("", ""));
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The keyboard is hidden only when the user starts dragging, not while the list settles or
        // scrolls by code.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
      }
    });
    // Initialize adapter with all options
    filteredOptions.clear();
    filteredOptions.addAll(allOptions);

    OptionAdapter adapter = new OptionAdapter(getContext());
    // Row taps go through selectOption, so the dialog closes before the outer listener hears of
    // the choice.
    adapter.setOptionListener(options -> selectOption(options));
    DividerDecoration divider = new DividerDecoration.Builder(getContext())
        .setColor(Color.parseColor(StringDecoder.decode("", "")))
        .setHeight(DeviceUtils.dpToPx(0.5f))
        .build();
    recyclerView.addItemDecoration(divider);
    // The adapter receives filteredOptions itself, which lets the text watcher's in-place edits
    // show up after notifyDataSetChanged.
    adapter.setOptions(filteredOptions);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    // Add text change listener for search
    searchInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override
      public void afterTextChanged(Editable s) {
        // Query and fields are all lowercased, so matching ignores case. An empty query matches
        // every option because contains("") is true. For example, "ca" keeps an option named
        // "Cash".
        String query = s.toString().toLowerCase();
        filteredOptions.clear();

        // The loop filters from the full allOptions list on every change, so deleting characters
        // brings earlier rows back. Each option needs a non-null name and value here.
        for (AccountEditBean.Options option : allOptions) {
          String name = option.getName().toLowerCase();
          String label = option.getValue().toLowerCase();
          if (name.contains(query) || label.contains(query)) {
            filteredOptions.add(option);
          }
        }
        adapter.notifyDataSetChanged();
      }
    });

    return view;
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      applyWindowStyle(window);
    }
  }

  public static AccountEditDialog newInstance(String hint, List<AccountEditBean.Options> options, OptionListener listener) {
    AccountEditDialog dialog = new AccountEditDialog();
    dialog.hint = hint;
    // The caller's list is kept by reference, not copied.
    dialog.allOptions = options;
    dialog.listener = listener;
    return dialog;
  }

  private void onCloseClick(View v) {
    dismiss();
  }

  private void selectOption(AccountEditBean.Options option) {
    // The dialog is dismissed even when no listener was given.
    dismiss();
    if (listener != null) {
      listener.onOptionSelected(option);
    }
  }

  public interface OptionListener {
    void onOptionSelected(AccountEditBean.Options option);
  }

  public void applyWindowStyle(Window window) {
    WindowManager.LayoutParams params = window.getAttributes();
    // Width is the screen width minus 32 dp, and height is 1.4 times the screen width, cut to an
    // int. For example, on a 1080 px screen where dpToPx(32) gives 96, the window is 984 by 1512.
    // If params is null, only the size and navigation-bar colour are skipped.
    if (params != null) {
      int screenWidth = DeviceUtils.getScreenWidth();
      params.width = screenWidth - DeviceUtils.dpToPx(32.0f);
      params.height = (int) (screenWidth * 1.4);
      window.setAttributes(params);
      window.setNavigationBarColor(getResources().getColor(R.color.YyyYYYY));
    }
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    // A translucent status bar together with a transparent status-bar colour lets the dialog's
    // window draw behind the status bar area.
    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.setStatusBarColor(Color.TRANSPARENT);
    window.setBackgroundDrawableResource(R.color.YyyYy5Y);
  }

  /**
   * This is an inner class, so each adapter belongs to one dialog instance.
   */
  public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {
    public ArrayList<AccountEditBean.Options> options = new ArrayList<>();
    public final Context context;
    public final LayoutInflater inflater;
    public OptionListener listener = null;
    public int selectedPosition = -1;

    public OptionAdapter(Context context) {
      this.inflater = LayoutInflater.from(context);
      this.context = context;
    }


    /**
     * Keeps the passed list itself, so later changes by the owner appear after a notify call.
     */
    public void setOptions(ArrayList<AccountEditBean.Options> options) {
      this.options = options;
      notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
      return options.size();
    }

    public void setOptionListener(OptionListener optionListener) {
      this.listener = optionListener;
    }

    @Override
    @NonNull
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new OptionViewHolder(inflater.inflate(R.layout.Yyyy5Y5, parent, false));
    }

    @Override
    public void onBindViewHolder(final OptionViewHolder viewHolder, int i) {
      AccountEditBean.Options option = options.get(i);
      viewHolder.nameView.setText(option.getName());
      // A new click listener is set on each bind and captures the option at that position, so
      // reused rows report their current option.
      viewHolder.itemView.setOnClickListener(view -> onItemClick(option, view));
    }

    private void onItemClick(AccountEditBean.Options option, View view) {
      if (listener != null) {
        listener.onOptionSelected(option);
      }
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
      public TextView nameView;
      public TextView labelView;

      public OptionViewHolder(View view) {
        super(view);
        this.nameView = view.findViewById(R.id.y55y55Y5);
        this.labelView = view.findViewById(R.id.y55y55Yy);
      }
    }
  }
}
