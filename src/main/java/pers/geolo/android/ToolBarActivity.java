/*
 * Holds a single package-visible toolbar field and has no behavior.
 */
package pers.geolo.android;

import android.widget.Toolbar;

public class ToolBarActivity {
    Toolbar toolbar;
}
