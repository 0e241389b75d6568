/*
 * A tab page that inflates a layout holding one RecyclerView and fills it with whatever list()
 * returns. A subclass changes only list() to show another of Application's shared lists.
 * instance() builds a page with no arguments.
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

import java.util.ArrayList;

/**
 * The Live tab: every live item. FragmentThirdPage lists the articles the same way.
 */
public class FragmentSecondPage extends Fragment {

    RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root layout params are not resolved
        // against the container; the fragment attaches the returned view itself.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_other_application, null);
        recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
        // The activity is passed twice, as the context and as the adapter's third argument, and
        // the adapter gets the shared static list itself from list().
        recyclerView.setAdapter(new AdapterRecyclerView(getActivity(), list(), getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return layout;
    }

    /** The items that this page lists. */
    ArrayList<Item> list() {
        return Application.items;
    }

    public static Fragment instance() {
        FragmentSecondPage fragment = new FragmentSecondPage();
        return fragment;
    }
}
