/*
 * Feedback screen with a five-star rating and a text form. initView takes an optional starting
 * rating from the "praise_dialog" extra, lights the matching stars and lets a tap on any star set
 * selectedRating and redraw the row. On submit, onItemClick rejects empty content and checks for
 * an active network. It then builds a map with the rating-tagged text and the email, shows a
 * success toast and finishes. The submitting flag stops a second submission in between.
 */
package com.galdavik.browser.activity.settings;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.widget.XToast;
import util.ResUtil;

import app.AppContext;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AFeedbackActivity extends XBaseActivity {

    @Bind(R.id.tv_title)
    public TextView tv_title_settings;

    @Bind(R.id.et_feedback_content)
    public EditText et_feedback_content;

    @Bind(R.id.et_feedback_email)
    public EditText et_feedback_email;

    @Bind(R.id.iv_feedback_star_1)
    public ImageView iv_feedback_star_1;
    @Bind(R.id.iv_feedback_star_2)
    public ImageView iv_feedback_star_2;
    @Bind(R.id.iv_feedback_star_3)
    public ImageView iv_feedback_star_3;
    @Bind(R.id.iv_feedback_star_4)
    public ImageView iv_feedback_star_4;
    @Bind(R.id.iv_feedback_star_5)
    public ImageView iv_feedback_star_5;

    @Bind(R.id.tv_feedback_btn)
    public TextView tv_feedback_btn;

    /**
     * Set once a submission passes both checks and never reset, since the activity then finishes.
     */
    public boolean submitting = false;

    /**
     * Both ratings are zero-based star indexes with -1 meaning none, so 2 means three stars;
     * selectedRating stays -1 until a star is tapped.
     */
    public int initialRating = -1;
    public int selectedRating = -1;

    @Override
    public void onEvent(EventInfo eventInfo) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }
    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        tv_title_settings.setText(R.string.feedback_title);

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // Only an Integer value is taken; a missing extra or a value of another type leaves
            // initialRating at -1.
            Object object = intent.getExtras().get("praise_dialog");
            if (object instanceof Integer) {
                initialRating = (Integer) object;
            }
        }


        ArrayList<ImageView> stars = new ArrayList<>();
        stars.add(iv_feedback_star_1);
        stars.add(iv_feedback_star_2);
        stars.add(iv_feedback_star_3);
        stars.add(iv_feedback_star_4);
        stars.add(iv_feedback_star_5);

        for (int i = 0; i< stars.size(); i++) {
            // Stars up to and including the index are lit: -1 lights none and 4 lights all five;
            // the rest keep the layout's image.
            if (i <= initialRating) {
                stars.get(i).setImageDrawable(ResUtil.getDrawable(R.drawable.dialog_guide_5_star_orange_c));
            }

            final int index = i;
            stars.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping star 3 sets selectedRating to 3, lights stars 0 to 3 and whitens
                    // star 4; each tap redraws all five.
                    selectedRating = index;
                    for (int j = 0;j<stars.size(); j++) {
                        if (j <= index) {
                            stars.get(j).setImageDrawable(ResUtil.getDrawable(R.drawable.dialog_guide_5_star_orange_c));
                        } else {
                            stars.get(j).setImageDrawable(ResUtil.getDrawable(R.drawable.dialog_guide_5_star_white_c));
                        }
                    }
                }
            });
        }

        AnalyticsUtil.logEvent("feedback_pv");
    }

    @Override
    public void onBackPressed() {
        // Only delegates, so the back arrow and the system back key behave the same.
        super.onBackPressed();
    }

    @OnClick({R.id.iv_back, R.id.tv_feedback_btn})
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_feedback_btn:
                // A tap while a submission is under way returns without any toast.
                if (submitting) {
                    return;
                }
                String content = et_feedback_content.getText().toString();
                String email = et_feedback_email.getText().toString();

                if (TextUtils.isEmpty(content)) {
                    // TextUtils.isEmpty only catches null or length zero, so content made only of
                    // spaces is accepted.
                    XToast.showToast(R.string.menu_addbookmark_title_not_none);
                } else {
                    // Stays false when the system returns no ConnectivityManager, which counts as
                    // offline.
                    boolean isNetConnect = false;
                    //1.获取ConnectivityManager
                    ConnectivityManager manager = (ConnectivityManager) AppContext.getInstance().context.getSystemService(CONNECTIVITY_SERVICE);
                    //2.获取NetworkCapabilities对象
                    if (manager != null) {
                        // From API 23 the active network counts only if it has Wi-Fi, cellular or
                        // ethernet transport; missing capabilities mean offline.
                        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            Network network = manager.getActiveNetwork();
                            NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(network);

                            if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                                isNetConnect =  true;
                            } else {
                                isNetConnect =  false;
                            }
                        }else{
                            // Before API 23 the connected state of the active NetworkInfo decides.
                            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                            if (networkInfo != null && networkInfo.isConnected()) {
                                isNetConnect = true;
                            }else{
                                isNetConnect = false;
                            }
                        }
                    }
                    //3.判断是否有外网连接

                    if (!isNetConnect) {
                        XToast.showToast(R.string.feedback_error_msg);
                    } else {
                        submitting = true;
                        Map<String, Object> map = new HashMap<>();
                        // A rating never tapped falls back to the one from the intent; if both are
                        // -1 the text is tagged with 0 stars.
                        if (selectedRating == -1) {
                            selectedRating = initialRating;
                        }
                        // The tag shows the index plus one, so selectedRating 4 puts "<Stars = 5>
                        // " before the content.
                        map.put("feedbackContent", "<Stars = " + (selectedRating + 1) + "> " + content);
                        map.put("email", email);


                        XToast.showToast(R.string.feedback_success_msg);
                        finish();
                    }
                }
                break;
        }
    }

}
