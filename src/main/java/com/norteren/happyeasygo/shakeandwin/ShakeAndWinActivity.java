package com.norteren.happyeasygo.shakeandwin;

import androidx.appcompat.app.AppCompatActivity;

/** Shell so the flight list's ad routing compiles; the screen comes with issue 12 (its version replaces this one). */
public class ShakeAndWinActivity extends AppCompatActivity {
}
