package com.cloud.lgts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

/** One plans page: each row shows the amount ("rs"), the "validity" where given and the "desc". */
public class PlanFragment extends Fragment {
    public static PlanFragment newInstance(String rows) {
        Bundle arguments = new Bundle();
        arguments.putString("rows", rows);
        PlanFragment fragment = new PlanFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_plan, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView_Plan);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        try {
            recyclerView.setAdapter(new PlanAdapter(new JSONArray(requireArguments().getString("rows"))));
        } catch (Exception ex) {
            recyclerView.setAdapter(new PlanAdapter(new JSONArray()));
        }
        return root;
    }

    public static class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder> {
        public final JSONArray rows;

        public PlanAdapter(JSONArray rows) {
            this.rows = rows;
        }

        @Override
        public int getItemCount() {
            return rows.length();
        }

        @Override
        public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PlanViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.planrowlayout, parent, false));
        }

        @Override
        public void onBindViewHolder(PlanViewHolder holder, int position) {
            JSONObject row = rows.optJSONObject(position);
            holder.amountView.setText("₹ " + row.optString("rs"));
            holder.validityView.setText(row.optString("validity"));
            holder.descriptionView.setText(row.optString("desc"));
        }

        public static class PlanViewHolder extends RecyclerView.ViewHolder {
            public final TextView amountView, validityView, descriptionView;

            public PlanViewHolder(View itemView) {
                super(itemView);
                amountView = itemView.findViewById(R.id.textView_Plan_Amount);
                validityView = itemView.findViewById(R.id.textView_Plan_Validity);
                descriptionView = itemView.findViewById(R.id.textView_Plan_Description);
            }
        }
    }
}
