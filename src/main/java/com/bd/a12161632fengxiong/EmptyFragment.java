/*
 * Fragment whose view is just the fragment_empty layout; false stops the inflater attaching it,
 * since the fragment system adds it to container.
 */
package com.bd.a12161632fengxiong;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class EmptyFragment extends Fragment {
    @Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  
                             Bundle savedInstanceState) {
 
        return inflater.inflate(R.layout.fragment_empty, container, false);
    }
}
