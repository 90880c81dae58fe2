package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the Android support library's AlertDialog (not served as a jar); its Builder hands
 * each call on to the framework's android.app.AlertDialog.Builder.
 */
public class AlertDialog {

    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        // Sets the message.
        public Builder a(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        // Sets the positive button.
        public Builder a(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        // Builds and shows the dialog.
        public android.app.AlertDialog c() {
            // Gives the framework's AlertDialog, not the support-library AlertDialog the real
            // Builder returns.
            return builder.show();
        }
    }
}
