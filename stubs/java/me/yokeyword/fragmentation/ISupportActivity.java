/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which is not served in a
 * form this build can use: only the members the app calls.
 */
package me.yokeyword.fragmentation;

public interface ISupportActivity {
    void onBackPressedSupport();
}
