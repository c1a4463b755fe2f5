package com.tordavia.earning_app;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tordavia.allinone_ai.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Start_screen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);
        
        // shutdown below still lets this already scheduled delayed task run.
        ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.schedule(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread two seconds after onCreate. This screen is not
                // finished, so it stays beneath MainActivity. An instance replaced by a rotation
                // leaves the launch to the new one.
                if (!isChangingConfigurations()) {
                    startActivity(new Intent(Start_screen.this, MainActivity.class));
                }
            }
        }, 2, TimeUnit.SECONDS);


        scheduledExecutorService.shutdown();

    }
}
