package io.bhex.baselib.mvp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen. It tracks whether the screen is in the foreground (active, from onCreate,
 * where presenters get their view ready, and then between onResume and onPause) and whether it
 * still lives (alive, from onCreate until onDestroy).
 */
public abstract class BaseCoreActivity extends AppCompatActivity {
    private boolean active;
    private boolean alive;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alive = true;
        active = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    public void onDestroy() {
        alive = false;
        super.onDestroy();
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAlive() {
        return alive && !isFinishing();
    }
}
