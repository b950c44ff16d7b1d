/*
 * Builds one "name - userId" text row per stored payment user, in the order the view model returns
 * them, and shows them in a plain list. The rows list and the users field share that order, so a
 * tapped position picks out the same user in users. The up arrow closes the screen without setting
 * a result.
 */
package com.cloud.lgts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the payment users kept from the last login; the tapped one's user id goes back to the
 * caller as the "result" extra.
 */
public class ToUserListActivity extends AppCompatActivity {
    /**
     * Kept as a field so the click listener can map a list position back to its user, since the
     * adapter holds only the row strings.
     */
    public List<PaymentUserList> users;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_user_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("SELECT USER");
        users = new ViewModelProvider(this).get(ContactViewModel.class).getAll();
        List<String> rows = new ArrayList<>();
        for (PaymentUserList user : users) {
            rows.add(user.name + " - " + user.userId);
        }
        ListView listView = findViewById(R.id.listView_ToUserList);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes users directly because rows was filled in the same loop order.
                // An empty store gives an empty list, so no click can arrive.
                setResult(RESULT_OK, new Intent().putExtra("result", users.get(position).userId));
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing without setResult leaves the caller with the default cancelled result and no
        // "result" extra.
        finish();
        return true;
    }
}
