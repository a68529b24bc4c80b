/*
 * Declares one method that returns an integer view identifier.
 */
package pers.geolo.android;

public interface ViewController {
    int getViewId();
}
