package settings;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;

/**
 * Shows typed text as dots, as a password field does.
 */
public class MaskPasswordTransformation extends PasswordTransformationMethod {

    public MaskPasswordTransformation(Activity activity) {
    }
}
