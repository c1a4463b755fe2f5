/*
 * Offline screen that shows its layout and opens the system's wireless settings when the turnOn
 * view is tapped.
 */
package com.tordavia.allinone_ai;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

public class NoInternetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);

        findViewById(R.id.turnOn).setOnClickListener(view -> startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)));
    }
}
