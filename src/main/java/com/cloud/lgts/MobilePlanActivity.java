/*
 * Shows the plans for one mobile number in swipeable tabs, built from a JSON string passed in the
 * intent extras. The first element of jresponse supplies the number and operator for the header,
 * and the circle name comes from its own extra. A fixed BEST OFFER tab comes first, followed by
 * one tab for each key of the second element's records object. The raw string and the tab titles
 * go to PlanPagerAdapter with type MOBILE, and the TabLayout mirrors the pager.
 */
package com.cloud.lgts;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class MobilePlanActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public TextView operatorNameView, circleNameView, numberView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobileplan);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.mipmap.ic_launcher);
        setTitle(getResources().getString(R.string.app_name) + " | Offers & Plans");

        Bundle extras = getIntent().getExtras();
        // Both extras are expected. A missing response gives null, which makes the JSONObject
        // constructor throw into the catch below and leaves tabs empty.
        String result = extras.getString("response");
        String circleName = extras.getString("circlename");

        operatorNameView = (TextView) findViewById(R.id.textView_MobilePlan_OperatorNameV);
        circleNameView = (TextView) findViewById(R.id.textView_MobilePlan_CircleNameV);
        numberView = (TextView) findViewById(R.id.textView_MobilePlan_NumberV);
        ArrayList<String> tabs = new ArrayList<String>();
        // Parse errors are swallowed, and tabs keeps whatever was added before the error. Example:
        // if jresponse has only one element, the header is filled and tabs is just BEST OFFER when
        // getJSONObject(1) throws.
        try {
            JSONObject json = new JSONObject(result);
            JSONArray jresponse = json.getJSONArray("jresponse");

            JSONObject c = jresponse.getJSONObject(0);
            String tel = c.getString("tel");
            String operator = c.getString("operator");

            operatorNameView.setText(operator);
            circleNameView.setText(circleName);
            numberView.setText(tel);
            tabs.add("BEST OFFER");

            c = jresponse.getJSONObject(1);
            JSONObject records = c.getJSONObject("records");
            Iterator<String> keys = records.keys();

            while(keys.hasNext()) {
                String key = keys.next();
                tabs.add(key);
            }

        } catch (Exception ex) {
        }

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter receives the unparsed response again, together with the titles gathered
        // above.
        PlanPagerAdapter adapter = new PlanPagerAdapter(getSupportFragmentManager(), "MOBILE", result,tabs);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tabs are created from the adapter's pages and stay in step with swipes.
        tabLayout.setupWithViewPager(viewPager);
    }
}
