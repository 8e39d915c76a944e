package support.ui.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class AlertPopup {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
