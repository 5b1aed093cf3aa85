package com.galdavik.browser.bean;

/**
 * Night-mode page settings parsed from the night_mode_content preference (JSON). No code reads a
 * field yet, so it has none.
 */
public class NightModeConfig {
}
