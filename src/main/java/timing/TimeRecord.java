package timing;

import com.mobile.utils.SPUtils;

/**
 * The time the app was first used, recorded on the first ask.
 */
public class TimeRecord {

    public static long getRecordedTime() {
        long time = SPUtils.getLong("first_use_time", 0L);
        if (time == 0L) {
            time = System.currentTimeMillis();
            SPUtils.put("first_use_time", time);
        }
        return time;
    }
}
