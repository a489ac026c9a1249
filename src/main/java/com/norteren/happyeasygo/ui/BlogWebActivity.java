package com.norteren.happyeasygo.ui;

/**
 * The web screen for blog articles.
 */
public class BlogWebActivity extends HybridWebActivity {
}
