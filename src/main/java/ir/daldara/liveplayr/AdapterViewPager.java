/*
 * Supplies the four pages of a ViewPager and their tab titles by position. Position 2 is the main
 * page, which matches the start index Application assigns to viewPagerCurrentItem. Any position
 * outside 0 to 3 falls back to the main page and its title.
 */
package ir.daldara.liveplayr;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class AdapterViewPager extends FragmentPagerAdapter {

    public AdapterViewPager(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment ;
        switch (position){
            case 0:
                fragment = FragmentSetting.instance();
                break;
            case 1:
                fragment = FragmentThirdPage.instance();
                break;
            case 2:
                fragment = FragmentMainPage.instance();
                break;
            case 3:
                fragment = FragmentSecondPage.instance();
                break;
            default:
                fragment = FragmentMainPage.instance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the cases handled in getItem and getPageTitle.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        switch (position){
            case 0:
                title = "تنظیمات";
                break;
            case 1:
                title = "مقالات";
                break;
            case 2:
                title = "خانه";
                break;
            case 3:
                title = "پخش";
                break;
            default:
                title = "خانه";
                break;
        }
        return title;
    }
}
