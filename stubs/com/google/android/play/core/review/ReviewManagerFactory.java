// Stand-in for Play's in-app review library, which no registry here serves. It answers as a device
// without the Play Store: every request fails at once, and no review is ever shown or counted as done.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.Task;

public final class ReviewManagerFactory {

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                throw new IllegalStateException("The Play Store is not available on this device");
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                throw new IllegalStateException("The Play Store is not available on this device");
            }
        };
    }
}
