package com.cloud.lgts;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Opens the screen that a menu tile's name names, as the gallery's "ACTIVITY" action does: a tile
 * named DayReportActivity opens com.cloud.lgts.DayReportActivity.
 */
public class MenuClickListener implements View.OnClickListener {
    public final DashboardActivity.MenuAdapter adapter;
    public final int position;

    public MenuClickListener(DashboardActivity.MenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Context context = adapter.context;
        try {
            String name = adapter.menuItems.get(position).name;
            context.startActivity(new Intent(context, Class.forName(context.getPackageName() + "." + name)));
        } catch (Exception ex) {
            ex.getMessage();
        }
    }
}
