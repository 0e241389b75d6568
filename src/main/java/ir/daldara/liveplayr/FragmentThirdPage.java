package ir.daldara.liveplayr;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * The Articles tab: every article, listed as FragmentSecondPage lists the live items.
 */
public class FragmentThirdPage extends FragmentSecondPage {

    @Override
    ArrayList<Item> list() {
        return Application.articles;
    }

    public static Fragment instance() {
        FragmentThirdPage fragment = new FragmentThirdPage();
        return fragment;
    }
}
