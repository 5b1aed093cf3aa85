package com.galdavik.browser.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The browser's main screen. Only its type exists so far; the screen itself is still to be
 * written.
 */
public class BrowserActivity extends AppCompatActivity {
}
