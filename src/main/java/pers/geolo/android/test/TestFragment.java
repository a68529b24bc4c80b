/*
 * Plain support Fragment whose onCreateView fetches the fragment manager without using the result
 * and returns the superclass's view.
 */
package pers.geolo.android.test;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TestFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getFragmentManager();
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
