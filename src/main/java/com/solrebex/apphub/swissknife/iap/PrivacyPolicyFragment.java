/*
 * Shows the privacy policy layout as a fragment. It reads two optional string arguments when they
 * are present and holds its host as an IapFragmentListener while attached.
 */
package com.solrebex.apphub.swissknife.iap;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrebex.apphub.R;

public class PrivacyPolicyFragment extends Fragment {
    private IapFragmentListener listener;
    private String secondParam, firstParam;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement IapFragmentListener makes attach throw, with the
        // context named in the message.
        if (context instanceof IapFragmentListener) {
            listener = (IapFragmentListener) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_privacy_policy, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to a host it has left.
        listener = null;
    }
}
