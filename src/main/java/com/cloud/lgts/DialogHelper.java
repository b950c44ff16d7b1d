package com.cloud.lgts;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

public class DialogHelper {
    /** Puts the message into its view, then builds and shows the dialog around root. */
    public static AlertDialog showMessageDialog(TextView messageView, String message, AlertDialog.Builder builder,
                                                View root, boolean cancelable) {
        messageView.setText(message);
        builder.setView(root);
        builder.setCancelable(cancelable);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
