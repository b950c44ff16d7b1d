package com.cloud.lgts;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the support number. */
public class ContactActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getResources().getString(R.string.app_name) + " | Contact");
        TextView numberView = findViewById(R.id.textView_Contact_Number);
        numberView.setText(getResources().getString(R.string.contact_number));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
