/*
 * Stand-in for Fragmentation's SupportActivity: an AppCompatActivity that hosts SupportFragments,
 * with the members the app calls.
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class SupportActivity extends AppCompatActivity implements ISupportActivity {

    @Override
    public final void onBackPressed() {
        onBackPressedSupport();
    }

    /** Called on back; finishes the activity unless a subclass handles it first. */
    @Override
    public void onBackPressedSupport() {
        // Always finishes here; Fragmentation first pops its own fragment stack when that holds
        // more than one fragment.
        finish();
    }

    /** Adds every fragment to the container and shows only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            ft.add(containerId, fragments[i], fragments[i].getClass().getName());
            if (i != showPosition) {
                ft.hide(fragments[i]);
            }
        }
        ft.commitNow();
    }

    /** Shows one fragment and hides every other fragment of the activity. */
    public void showHideFragment(SupportFragment show) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != show) {
                ft.hide(f);
            }
        }
        ft.show(show).commitNow();
    }
}
