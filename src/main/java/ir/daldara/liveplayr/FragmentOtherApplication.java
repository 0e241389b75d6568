/*
 * Shows the shared Application.otherApplications list in a vertical RecyclerView through
 * AdapterOtherApplication, rebuilt each time the view is created. instance() returns a new
 * fragment with no arguments.
 */
package ir.daldara.liveplayr;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentOtherApplication extends Fragment {

    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not resolved against
        // container.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_other_application, null);
        recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
        adapter = new AdapterOtherApplication(getActivity(), Application.otherApplications, getActivity());
        // LinearLayoutManager lays items out vertically by default.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        return layout;
    }

    public static Fragment instance() {
        FragmentOtherApplication fragment = new FragmentOtherApplication();
        return fragment;
    }
}
