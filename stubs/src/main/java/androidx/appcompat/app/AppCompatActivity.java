// Stand-in for AndroidX AppCompat's AppCompatActivity: an Activity that hosts fragments.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {}
