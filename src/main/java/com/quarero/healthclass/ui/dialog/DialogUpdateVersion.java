/*
 * Builds a version-update dialog from a layout. The dialog has no window title and cannot be
 * cancelled, and it shows a title, a version, a message and two text views that act as buttons.
 * The Builder collects the texts and listeners. create copies the texts into the views once. The
 * listeners are read from the Builder only when a button is tapped. Each tap passes the dialog and
 * BUTTON_POSITIVE or BUTTON_NEGATIVE to its listener.
 */
package com.quarero.healthclass.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quarero.healthclass.R;

/**
 * 版本更新对话框：标题、版本、更新说明和两个按钮，只能通过按钮关闭
 */
public class DialogUpdateVersion extends Dialog {

    public DialogUpdateVersion(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        /**
         * The title and both button texts are string resource ids passed to setText(int), so each
         * must be set to a real resource before create.
         */
        private int title;
        private String version;
        private String message;
        private int positiveButtonText;
        private int negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public DialogUpdateVersion create() {
            final DialogUpdateVersion dialog = new DialogUpdateVersion(context);
            // Must run before setContentView, because a window feature cannot be requested once
            // content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated with no parent, so the layout_ attributes on the XML root are not applied.
            View layout = LayoutInflater.from(context).inflate(R.layout.home_dialog_update_version, null);
            ((TextView) layout.findViewById(R.id.update_title)).setText(title);
            ((TextView) layout.findViewById(R.id.update_version)).setText(version);
            ((TextView) layout.findViewById(R.id.update_message)).setText(message);
            TextView positiveButton = (TextView) layout.findViewById(R.id.update_positive);
            positiveButton.setText(positiveButtonText);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap does not dismiss the dialog by itself. Since the dialog cannot be
                    // cancelled, the listener is the only place it can be closed.
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            TextView negativeButton = (TextView) layout.findViewById(R.id.update_negative);
            negativeButton.setText(negativeButtonText);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            dialog.setContentView(layout);
            // 强制更新时不能绕过按钮关闭，两种形式都只能点按钮
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
