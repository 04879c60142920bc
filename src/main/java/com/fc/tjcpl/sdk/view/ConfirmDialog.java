/*
 * Builds a confirmation dialog in code, with no layout resource: a vertical column of an optional
 * title, the message and a row with cancel on the left and confirm on the right. Both button
 * clicks, and cancelling the dialog with the back key or an outside touch, go to the one
 * DialogListener2 set through setCallback; with none set, they do nothing. The buttons never
 * dismiss the dialog themselves, so the listener has to do that.
 */
package com.fc.tjcpl.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A question with two buttons: confirm (right) and cancel (left); the title shows only when set. */
public class ConfirmDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;
    private DialogListener2 listener;

    public ConfirmDialog(Context context) {
        super(context);
        // Must run before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp in pixels: at density 2.0 the padding is 32 px on every side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);
        messageView = new TextView(context);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        // Added first, so cancel sits on the left; the ids are the platform's standard button2 and
        // button1 ids.
        negativeButton = addButton(buttons, android.R.id.button2, "取消");
        positiveButton = addButton(buttons, android.R.id.button1, "确定");
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        // Runs when the dialog is cancelled (back key, outside touch, cancel()), not on a plain
        // dismiss(); the cancel button doesn't cancel the dialog, so it reports onCancel and never
        // this onDismiss.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        setContentView(root);
    }

    private static Button addButton(LinearLayout row, int id, String text) {
        Button button = new Button(row.getContext());
        button.setId(id);
        button.setText(text);
        // Width 0 with weight 1 gives each of the two buttons half the row.
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /** @param type the dialog's kind; the SDK shows only the two-button one (1) */
    public void setCallback(int type, DialogListener2 listener) {
        // The type is ignored; only the listener is kept, replacing any earlier one.
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // A null or empty title hides the view again, so the text column takes no space for it.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /** An empty text keeps the button's own word. */
    public void setPositiveText(String text) {
        if (!TextUtils.isEmpty(text)) {
            positiveButton.setText(text);
        }
    }

    public void setNegativeText(String text) {
        if (!TextUtils.isEmpty(text)) {
            negativeButton.setText(text);
        }
    }
}
