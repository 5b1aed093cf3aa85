package spider;

/**
 * Per-domain limits for the video spider script, parsed from the js_video_spider_rules remote
 * config (JSON). No code reads a field yet, so it has none.
 */
public class VideoSpiderRules {
}
