/*
 * When run, posts event 4024 through EventUtil and discards any Exception, so a failed post does
 * not propagate to whoever runs the task.
 */
package app.web.listeners;

import com.galdavik.browser.activity.web.WebFragment;

import com.galdavik.browser.utils.EventUtil;

public class ReportEventTask implements Runnable {

    public ReportEventTask(WebFragment webFragment) {
    }

    @Override
    public void run() {
        try {
            EventUtil.post(4024);
        } catch (Exception e) {
        }
    }
}
