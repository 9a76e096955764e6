/*
 * Supplies a ViewPager with three titled pages whose fragments are added from outside through
 * addItem.
 */
package cl.lanvanor.accesible.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private static int NUM_ITEMS = 3;
    private static final String[] titles =  { "Detalle", "Biografía", "Descripción" };
    Context ctxt = null;


    private List<Fragment> fragments;
    public ViewPagerAdapter(Context ctxt, FragmentManager mgr,Bundle args) {
        super(mgr);
        this.ctxt=ctxt;
        fragments = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // The count is fixed at three, so addItem must run three times before the pager asks for
        // pages; with fewer, getItem throws IndexOutOfBoundsException.
        return(NUM_ITEMS);
    }
    public void addItem(Fragment frg){
        fragments.add(frg);
    }
    @Override
    public int getItemPosition(Object object)
    {
        // POSITION_NONE makes the pager treat every page as changed whenever notifyDataSetChanged
        // is called.
        return POSITION_NONE;
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are matched by index, so fragments must be added in the order detail, biography,
        // description.
        return titles[position];
    }
}
