// Stand-in for SocialAuth Android's DialogListener: the outcome of a provider's sign-in dialog.
package org.brickred.socialauth.android;

import android.os.Bundle;

public interface DialogListener {
    void onComplete(Bundle values);

    void onError(SocialAuthError error);

    void onCancel();

    void onBack();
}
