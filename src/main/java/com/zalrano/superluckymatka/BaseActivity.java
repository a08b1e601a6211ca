/*
 * Subclasses define proceedAfterDelay. The result callback ignores the request code and the
 * grants, so every answer leads there once the superclass has handled it.
 */
package com.zalrano.superluckymatka;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that asks for permissions and goes on once the request is answered, granted or not.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public String[] permissions;

    public abstract void proceedAfterDelay();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        proceedAfterDelay();
    }
}
