/*
 * Declares UI feedback hooks for toasts, a loading indicator with a message, and a refresh
 * indicator.
 */
package pers.geolo.android.app;

public interface ViewGuider {
    //Toast
    void showToast(String msg);
    //Loading
    void showLoading(String msg);
    void hideLoading();
    //Refreshing
    void showRefreshing();
    void hideRefreshing();
}
