package com.cloud.lgts;

import androidx.lifecycle.ViewModel;

/** Created by the login screens; it holds nothing yet. */
public class NotificationViewModel extends ViewModel {
}
