package com.melvotia.flyingtranslate.Theme;

import android.support.v7.app.AppCompatActivity;

public class ThemedActivity extends AppCompatActivity {
}
