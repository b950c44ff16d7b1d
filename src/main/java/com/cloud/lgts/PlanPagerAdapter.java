package com.cloud.lgts;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page per tab of MobilePlanActivity. "BEST OFFER" lists the offers in jresponse[0]'s records
 * array; every other tab lists the plans under its own key of jresponse[1]'s records object.
 */
public class PlanPagerAdapter extends FragmentPagerAdapter {
    public final String type, result;
    public final ArrayList<String> tabs;

    public PlanPagerAdapter(FragmentManager fragmentManager, String type, String result, ArrayList<String> tabs) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.type = type;
        this.result = result;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        JSONArray rows = new JSONArray();
        try {
            JSONArray jresponse = new JSONObject(result).getJSONArray("jresponse");
            String tab = tabs.get(position);
            rows = tab.equals("BEST OFFER") ? jresponse.getJSONObject(0).getJSONArray("records")
                    : jresponse.getJSONObject(1).getJSONObject("records").getJSONArray(tab);
        } catch (Exception ex) {
            // A tab whose rows can't be read shows an empty page.
        }
        return PlanFragment.newInstance(rows.toString());
    }
}
