/*
 * Lists request codes; SwitchActivity uses the SIMPLE_REQUEST ordinal, which is zero.
 */
package pers.geolo.android.app;

public enum ActivityRequestCode {
    SIMPLE_REQUEST,
    CHOOSE_PHOTO,
    TAKE_PHOTO;
}
