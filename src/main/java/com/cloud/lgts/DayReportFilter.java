package com.cloud.lgts;

import java.util.ArrayList;
import java.util.List;

/** The day report's search: keeps the rows whose date or user id contains the typed text. */
public class DayReportFilter {
    public final DayReportActivity.DayReportAdapter adapter;

    public DayReportFilter(DayReportActivity.DayReportAdapter adapter) {
        this.adapter = adapter;
    }

    public void filter(CharSequence text) {
        String query = text.toString();
        if (query.isEmpty()) {
            // Back to the activity's own list, so that rows it loads later show again.
            adapter.displayedItems = adapter.items;
        } else {
            List<DayReportItem> matches = new ArrayList<>();
            for (DayReportItem item : adapter.items) {
                if (String.valueOf(item.getTDate()).contains(query) || String.valueOf(item.getUserID()).contains(query)) {
                    matches.add(item);
                }
            }
            adapter.displayedItems = matches;
        }
        adapter.notifyDataSetChanged();
    }
}
