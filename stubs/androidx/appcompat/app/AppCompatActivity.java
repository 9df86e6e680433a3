// Stand-in for androidx.appcompat AppCompatActivity (an AAR, not to be had here): the FragmentActivity
// the screens extend; the platform theme draws the widgets.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
