package com.dalnotro.cloner;

/**
 * The screen that RouterActivity opens when its target is unknown.
 */
public class FallbackActivity extends BaseActivity {
}
