/*
 * Builds the home page: two category rows filled from the shared Application.items and
 * Application.articles lists, and one banner. Each row's more link switches the ActivityMain pager
 * to the page with the full list, page 3 for items and page 1 for articles.
 */
package ir.daldara.liveplayr;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentMainPage extends Fragment {

    public static Fragment instance() {
        FragmentMainPage fragment = new FragmentMainPage();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not resolved against
        // container.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_main_page, null);

        CustomCategoryItem categoryFirst = (CustomCategoryItem) layout.findViewById(R.id.categoryFirst);
        CustomCategoryItem categorySecond = (CustomCategoryItem) layout.findViewById(R.id.categorySecond);

        // The rows are handed the lists held in Application as they stand when the view is built.
        categoryFirst.setArray(Application.items);
        categorySecond.setArray(Application.articles);

        categoryFirst.setTitle("پخش زنده :");
        categorySecond.setTitle("مقالات :");

        categoryFirst.setListener(new CustomCategoryItem.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                // Relies on the static ActivityMain.viewPager being set by the time the user taps.
                ActivityMain.viewPager.setCurrentItem(3);
            }
        });

        categorySecond.setListener(new CustomCategoryItem.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                ActivityMain.viewPager.setCurrentItem(1);
            }
        });

        CustomBannerItem bannerFirst = (CustomBannerItem) layout.findViewById(R.id.bannerFirst);
        bannerFirst.setBackgroundPicture(R.drawable.aaaa);

        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
